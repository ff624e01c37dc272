/*
 * Declares the int type code that implementers of this interface report.
 */
package com.garvotia.app.pojo.fts.helper;

public interface BaseItem {
    int type();
}
