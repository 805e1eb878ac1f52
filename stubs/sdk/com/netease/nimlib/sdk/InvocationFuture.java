// Stand-in for the NetEase NIM SDK's InvocationFuture (the NIM SDK is not served in a usable
// form): a request on its way; the caller sets the callback that gets its answer.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
