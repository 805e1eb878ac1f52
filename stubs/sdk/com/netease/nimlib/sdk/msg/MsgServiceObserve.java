// Stand-in for the NetEase NIM SDK's MsgServiceObserve (the NIM SDK is not served in a usable
// form): the observers of incoming IM messages. The IM service is not rebuilt, so messages come
// in only when a test's (or the start's) own call receiveMessages hands some over; each
// registered observer then gets them, on the calling thread.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MsgServiceObserve {

    private static final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();

    /**
     * @param register true adds the observer, false removes it
     */
    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (register) {
            if (!receiveObservers.contains(observer)) {
                receiveObservers.add(observer);
            }
        } else {
            receiveObservers.remove(observer);
        }
    }

    /**
     * Delivers incoming messages to the registered observers (for tests and the start).
     */
    public static void receiveMessages(List<IMMessage> messages) {
        for (Observer<List<IMMessage>> observer : receiveObservers) {
            observer.onEvent(new ArrayList<>(messages));
        }
    }
}
