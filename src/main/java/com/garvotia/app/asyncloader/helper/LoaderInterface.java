/*
 * Lets a loader result hand back the typed loader that produced it.
 */
package com.garvotia.app.asyncloader.helper;

public interface LoaderInterface<T> {
    public T getLoader();
}
