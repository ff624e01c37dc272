/*
 * Implemented by items that expose a single long identifier.
 */
package com.garvotia.app.adapters.helpers;

public interface QueryItem {

    long getId();
}
