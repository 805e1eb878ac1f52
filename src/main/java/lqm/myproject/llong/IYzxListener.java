package lqm.myproject.llong;

import com.yzxtcp.data.UcsReason;

/**
 * Call events delivered to the screen in the foreground; YzxAnswerActivity shows that they can
 * arrive off the UI thread, so implementations post view and camera work to it.
 */
public interface IYzxListener {
    void onAlerting(String callId);

    void onAnswer(String callId);

    /**
     * YzxAnswerActivity warns the user when receiveLevel is 3 or more.
     */
    void onNetWorkState(int receiveLevel, String reason);

    void onHangUp(String reason, UcsReason ucsReason);

    /**
     * 来电
     *
     * @param callId       呼叫标识
     * @param callType     呼叫类别
     * @param callerNumber 来电号码
     * @param nikname      终端昵称
     * @param userData     扩展信息
     */
    void onIncomingCall(String callId, String callType, String callerNumber, String nikname, String userData);

    /**
     * 设置设备昵称
     *
     * @param terminalName 返回终端昵称
     *                     <p>空标识不显示昵称;</p>
     *                     <p>非空标识显示昵称;</p>
     */
    void onSetTerminalName(String terminalName);
}
