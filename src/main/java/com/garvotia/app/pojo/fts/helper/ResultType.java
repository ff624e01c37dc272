/*
 * Two-way label that ContextBuilder.assignWeight sets on each result it is given.
 */
package com.garvotia.app.pojo.fts.helper;

public enum ResultType {
    CONTEXT, OTHERS
}
