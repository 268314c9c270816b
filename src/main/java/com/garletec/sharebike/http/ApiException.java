package com.garletec.sharebike.http;

/**
 * The server answered with a status other than "Ok".
 */
public class ApiException extends RuntimeException {

    /**
     * Stored apart from the message, so branch on getStatus(), not on the text.
     */
    private final String status;

    /**
     * Unchecked, so no throws clause is needed where it is raised.
     */
    public ApiException(String status, String msg) {
        super(msg);
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return getMessage();
    }
}
