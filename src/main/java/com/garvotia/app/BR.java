/*
 * Numeric ids for data-binding variables. _all, 0, signals that every property changed, and the
 * named bindable variables are numbered 1 to 13.
 */
package com.garvotia.app;

public class BR {
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int item = 2;

  public static final int data = 3;

  public static final int spanner = 4;

  public static final int preference = 5;

  public static final int isSummary = 6;

  public static final int filter = 7;

  public static final int attraction = 8;

  public static final int callback = 9;

  public static final int lodge = 10;

  public static final int attractions = 11;

  public static final int region = 12;

  public static final int base = 13;
}
