// Stand-in for the NetEase NIM SDK's AVChatCallback (the NIM SDK is not served in a usable form):
// the answer to one call request: success with its result, a failure code, or an exception.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {
    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
