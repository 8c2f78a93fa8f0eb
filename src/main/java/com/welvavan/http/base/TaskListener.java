package com.welvavan.http.base;

/**
 * Follows one request task on the main thread: its start, a failure to get an answer, and the
 * server's answer (whose TaskEvent status tells success from a refusal).
 */
public interface TaskListener {

    void onTaskStart(TaskEvent event);

    void onTaskError(TaskEvent event);

    void onTaskComplete(TaskEvent event);
}
