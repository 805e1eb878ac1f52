/*
 * Contract for a source that keeps registered network observers and pushes each network-type
 * change to them as an integer code.
 */
package lqm.myproject.utils.network;

/**
 * 网络状态被观察者：登记观察者，并在网络类型变化时通知它们
 */
public interface NetConnectionSubject {

    void addNetObserver(NetConnectionObserver observer);

    void removeNetObserver(NetConnectionObserver observer);

    /**
     * @param netConnectionState 新的网络类型（Network.NetType 的 value）
     */
    void notifyNetObserver(int netConnectionState);
}
