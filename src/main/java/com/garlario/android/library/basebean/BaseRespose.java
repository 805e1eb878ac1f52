/*
 * Envelope for each backend reply, with the payload type given by T; it is read-only, having no
 * setters.
 */
package com.garlario.android.library.basebean;

import java.io.Serializable;

/**
 * 后台统一返回：{"code":"200000","message":"...","data":...}，code 为 "200000" 表示成功。
 */
public class BaseRespose<T> implements Serializable {

    private String code;
    private String message;
    private T data;

    public boolean success() {
        // Putting the constant first makes a null or missing code count as failure instead of
        // throwing.
        return "200000".equals(code);
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseRespose{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }
}
