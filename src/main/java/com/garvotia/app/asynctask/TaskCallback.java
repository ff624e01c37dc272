/*
 * Receives a task's start notice and then its typed result.
 */
package com.garvotia.app.asynctask;

public interface TaskCallback<DataType> {

    public void onTaskExecution();

    public void onTaskFinished(DataType result);
}
