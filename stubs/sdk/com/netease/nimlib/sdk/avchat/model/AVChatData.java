// Stand-in for the NetEase NIM SDK's AVChatData (the NIM SDK is not served in a usable form): one
// audio/video call: the other side's account, the call's id, its type and the caller's extra
// text (the door intercom puts its data there).
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

public class AVChatData {
    private final String account;
    private final long chatId;
    private final AVChatType chatType;
    private final String extra;

    public AVChatData(String account, long chatId, AVChatType chatType, String extra) {
        this.account = account;
        this.chatId = chatId;
        this.chatType = chatType;
        this.extra = extra;
    }

    public String getAccount() {
        return account;
    }

    public long getChatId() {
        return chatId;
    }

    public AVChatType getChatType() {
        return chatType;
    }

    public String getExtra() {
        return extra;
    }

    @Override
    public String toString() {
        return "AVChatData{account=" + account + ", chatId=" + chatId + ", chatType=" + chatType
                + ", extra=" + extra + "}";
    }
}
