/*
 * A process-wide flag, held by one eagerly built instance, that tells whether an audio/video call
 * is under way; callers set it and read it back.
 */
package lqm.myproject.avchat;

/**
 * 音视频通话状态：是否正在通话（含来电振铃、呼出等待）
 */
public class AVChatProfile {

    private static final AVChatProfile instance = new AVChatProfile();

    private boolean isAVChatting = false;

    public static AVChatProfile getInstance() {
        return instance;
    }

    private AVChatProfile() {
    }

    public boolean isAVChatting() {
        return isAVChatting;
    }

    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
    }
}
