/*
 * Checked exception that carries only a message string for server errors.
 */
package com.garlario.android.library.baserx;

/**
 * DES: 服务器连接错误
 */

public class ServerException extends Exception {

    public ServerException(String msg) {
        super(msg);
    }

}
