/*
 * Holds a hardware-side response as plain fields: a status string, a message, an error code and a
 * generic payload, with getters, setters and a toString that prints all four. Callers read the
 * payload after checking success().
 */
package com.garlario.android.library.basebean;

import java.io.Serializable;

/**
 * 硬件对接BaseRespose类
 */
public class BaseHardwareRespose<T> implements Serializable {

    private String Status;
    private String Message;
    private String ErrorCode;
    private T Data;

    @Override
    public String toString() {
        return "BaseHardwareRespose{" +
                "Status='" + Status + '\'' +
                ", Message='" + Message + '\'' +
                ", ErrorCode='" + ErrorCode + '\'' +
                ", Data=" + Data +
                '}';
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public T getData() {
        return Data;
    }

    public void setData(T Data) {
        this.Data = Data;
    }

    /**
     * Compares Status against the exact string "1", so a null status, "01" or " 1" all count as
     * failure; ErrorCode is not consulted.
     */
    public boolean success() {
        return "1".equals(Status);
    }
}
