package com.garletec.sharebike.bean;

/**
 * The server envelope: status ("Ok" on success) and the result of type T.
 */
public class BaseBean<T> {

    /**
     * "Ok" means success, as RxHelper checks; any other value is a failure.
     */
    private String status;
    private T result;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
