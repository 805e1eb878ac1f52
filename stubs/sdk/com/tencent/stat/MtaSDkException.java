// Stand-in for Tencent MTA's MtaSDkException (MTA is not served by any registry): the analytics
// service could not be started.
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
