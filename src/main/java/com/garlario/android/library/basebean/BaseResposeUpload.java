/*
 * Carries the result of an upload call as independent flags and strings: a success flag with its
 * message and URL, an error flag with its message, and an avatar URL. Nothing ties the two flags
 * together, so callers must check each themselves; toString prints every field.
 */
package com.garlario.android.library.basebean;

import java.io.Serializable;

/**
 * 对接发送头像（人脸照片,名片照片）等客户端所需的BaseRespose类
 */
public class BaseResposeUpload implements Serializable {

    /**
     * Defaults to false, as does erroCode, so an object whose flags were never set reads as
     * neither success nor error.
     */
    private boolean successCode;
    private String successMessage;
    private String successUrl;
    private boolean erroCode;
    private String erroMessage;
    private String avatarUrl;


    @Override
    public String toString() {
        return "BaseResposeUpload{" +
                "successCode=" + successCode +
                ", successMessage='" + successMessage + '\'' +
                ", successUrl='" + successUrl + '\'' +
                ", erroCode=" + erroCode +
                ", erroMessage='" + erroMessage + '\'' +
                ", avatarUrl='" + avatarUrl + '\'' +
                '}';
    }

    /**
     * Returns the same erroCode field as isErrorCode below; both read what setErrorCode stores.
     */
    public boolean getErrorCode() {
        return erroCode;
    }

    public void setErrorCode(boolean erroCode) {
        this.erroCode = erroCode;
    }

    public String getErrorMessage() {
        return erroMessage;
    }

    public void setErrorMessage(String erroMessage) {
        this.erroMessage = erroMessage;
    }

    public boolean isSuccessCode() {
        return successCode;
    }

    public boolean isErrorCode() {
        return erroCode;
    }

    public void setSuccessCode(boolean successCode) {
        this.successCode = successCode;
    }

    public String getSuccessMessage() {
        return successMessage;
    }

    public void setSuccessMessage(String successMessage) {
        this.successMessage = successMessage;
    }

    public String getSuccessUrl() {
        return successUrl;
    }

    public void setSuccessUrl(String successUrl) {
        this.successUrl = successUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
