// Stand-in for the UCS (云之讯) call SDK's CallStateListener (a vendor SDK not served by any
// registry): the events of a call (incoming, ringing, answered, hung up, network state) and the
// media hooks the SDK calls. Written from its one implementer here (llong/YzxUtils).
package com.yzx.listenerInterface;

import com.yzx.api.UCSCameraType;
import com.yzxtcp.data.UcsReason;

public interface CallStateListener {
    /** the other side is ringing */
    void onAlerting(String callId);

    /** the call was answered */
    void onAnswer(String callId);

    /** the network quality during a call: level (higher is worse) and its text */
    void onNetWorkState(int level, String info);

    void onDTMF(int dtmfCode);

    void onCameraCapture(String path);

    void singlePass(int reason);

    void onRemoteCameraMode(UCSCameraType cameraType);

    void onEncryptStream(byte[] in, byte[] out, int length, int[] outLength);

    void onDecryptStream(byte[] in, byte[] out, int length, int[] outLength);

    void initPlayout(int sampleRate, int bytesPerSample, int channels);

    void initRecording(int sampleRate, int bytesPerSample, int channels);

    int writePlayoutData(byte[] data, int size);

    int readRecordingData(byte[] data, int size);

    void onTransPreviewImg(String callId, byte[] image, int length);

    /** the call ended */
    void onHangUp(String callId, UcsReason reason);

    void onConnecting(String callId);

    void onDialFailed(String callId, UcsReason reason);

    /** a call came in */
    void onIncomingCall(String callId, String callType, String callerNumber, String nickName, String userData);
}
