package com.garlario.android.library.baserx;

/**
 * 说明：网络异常连接返回的错误码。客户端使用,防跟服务器重复
 */
public class ExceptionCode {
    /**
     * 网络连接错误
     */
    public static final String ERR_NO_CONNECTION = "-10001";
    /**
     * 超时错误
     */
    public static final String ERR_TIME_OUT = "-10002";
    /**
     * 服务器异常
     */
    public static final String ERR_SERVICE = "-10003";

    /**
     * 服务器返回成功，但是code是其他错误的编码
     */
    public static final String ERR_CONENECTION = "-10004";

    /**
     * 服务器返回成功，但是判断数据等为空等操作，其他准备错误编码
     */
    public static final String ERR_ORTHER = "-100010";
}
