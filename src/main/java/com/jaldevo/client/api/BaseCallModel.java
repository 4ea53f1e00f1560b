package com.jaldevo.client.api;

/**
 * The envelope of every answer: error 0 is success, 10002 means no data, any other code carries
 * its reason in description. data holds the endpoint's result.
 */
public class BaseCallModel<T> {

    private int error;
    private String description;
    private T data;

    public int getError() {
        return error;
    }

    public String getDescription() {
        return description;
    }

    public T getData() {
        return data;
    }
}
