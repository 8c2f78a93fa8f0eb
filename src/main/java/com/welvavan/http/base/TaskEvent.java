package com.welvavan.http.base;

/**
 * The outcome of one request task, handed to its TaskListener: which request of the caller it was
 * (the request type the caller set), the server's status (1 is success), the server's error code
 * and message, and the parsed data.
 */
public class TaskEvent {

    private final int requestType;
    private final int status;
    private final int errorCode;
    private final String errorMessage;
    private final Object data;

    public TaskEvent(int requestType, int status, int errorCode, String errorMessage, Object data) {
        this.requestType = requestType;
        this.status = status;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Object getData() {
        return data;
    }
}
