// Stand-in for the NetEase NIM SDK's AVChatType (the NIM SDK is not served in a usable form): the
// kind of an audio/video call, with the int value the app passes around.
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO(1),
    VIDEO(2);

    private final int value;

    AVChatType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * The type with this value, or null when none has it.
     */
    public static AVChatType typeOfValue(int value) {
        for (AVChatType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
