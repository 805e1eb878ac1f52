// Stand-in for the NetEase NIM SDK's IMMessage (the NIM SDK is not served in a usable form): one
// IM message; the app reads its text.
package com.netease.nimlib.sdk.msg.model;

public interface IMMessage {
    String getContent();
}
