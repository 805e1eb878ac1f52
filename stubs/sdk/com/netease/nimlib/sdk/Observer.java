// Stand-in for the NetEase NIM SDK's Observer (the NIM SDK is not served in a usable form): the
// callback of the SDK's observe... calls, told of each event.
package com.netease.nimlib.sdk;

public interface Observer<T> {
    void onEvent(T t);
}
