/*
 * Stand-in for a Firebase Realtime Database snapshot (com.google.firebase:firebase-database), a
 * Google service that does not run here: a copy of one node of the in-memory tree, taken when the
 * event was raised.
 */
package com.google.firebase.database;

import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    /**
     * The node as an instance of the class: children map onto the fields of the same names
     * (through Gson), a leaf onto a string, number or boolean. Null when the node is empty.
     */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        return DataTree.GSON.fromJson(DataTree.GSON.toJsonTree(value), valueType);
    }

    /** How many children this node has; a leaf has none. */
    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
