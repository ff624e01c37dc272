/*
 * Declares an empty public class with no fields or methods.
 */
package com.garvotia.app.utils;

public class CardSortDialog {
}
