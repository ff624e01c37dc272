/*
 * Marked deprecated; declares no fields, constructors or methods.
 */
package com.garvotia.app.utils;

@Deprecated
public class MapViewPager {
}
