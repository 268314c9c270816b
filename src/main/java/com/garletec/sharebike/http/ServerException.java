/*
 * Unchecked exception with only a message; no cause constructor exists.
 */
package com.garletec.sharebike.http;

/**
 * 服务器返回错误时抛出此异常
 */
public class ServerException extends RuntimeException {
    public ServerException(String detailMessage) {
        super(detailMessage);
    }
}
