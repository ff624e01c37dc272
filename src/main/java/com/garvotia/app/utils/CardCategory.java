/*
 * Lists eight card categories, each followed later by a REMOVED_ counterpart in the same order.
 */
package com.garvotia.app.utils;

/**
 * CardSort compares these values by declaration order, so moving a constant changes the sort
 * order.
 */
public enum CardCategory {
    CULTURAL,
    MOUNTAINS,
    ANIMALS,
    FLOWERS,
    BIRDS,
    TREES,
    BUTTERFLIES,
    OTHERS,
    REMOVED_CULTURAL,
    REMOVED_MOUNTAINS,
    REMOVED_ANIMALS,
    REMOVED_FLOWERS,
    REMOVED_BIRDS,
    REMOVED_TREES,
    REMOVED_BUTTERFLIES,
    REMOVED_OTHERS
}
