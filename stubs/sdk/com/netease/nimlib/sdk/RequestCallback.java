// Stand-in for the NetEase NIM SDK's RequestCallback (the NIM SDK is not served in a usable
// form): the answer to one request: success with its result, a failure code, or an exception.
package com.netease.nimlib.sdk;

public interface RequestCallback<T> {
    void onSuccess(T param);

    void onFailed(int code);

    void onException(Throwable exception);
}
