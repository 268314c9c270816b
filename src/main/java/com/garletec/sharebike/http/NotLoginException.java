/*
 * Unchecked exception carrying only a detail message; throwers need not declare it.
 */
package com.garletec.sharebike.http;

/**
 * 未登录时抛出此异常
 */
public class NotLoginException extends RuntimeException {
    public NotLoginException(String detailMessage) {
        super(detailMessage);
    }
}
