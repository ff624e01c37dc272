/*
 * Declares a public class in the converter package with no fields or methods.
 */
package com.garvotia.app.api.converter;

public class GsonConverter {
}
