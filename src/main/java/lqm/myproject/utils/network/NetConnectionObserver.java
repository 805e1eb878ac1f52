package lqm.myproject.utils.network;

/**
 * 网络状态观察者，网络类型变化时收到通知
 */
public interface NetConnectionObserver {

    /**
     * @param status 新的网络类型（Network.NetType 的 value）
     */
    void updateNetStatus(int status);
}
