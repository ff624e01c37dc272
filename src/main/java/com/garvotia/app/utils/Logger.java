/*
 * Log helpers that store the tag and message in static fields shared by all callers, then call
 * executeLog with a level constant. A tag set by a constructor or a two-argument call stays in
 * place for later one-argument calls from anywhere.
 */
package com.garvotia.app.utils;

public class Logger {
    private static String tag = "myLog";
    private static String message;

    private static final int ERROR_LOG = 0;
    private static final int DEBUG_LOG = 1;

    public Logger() {

    }

    public Logger(String t) {
        tag = t;
    }

    public static void e(String msg) {
        message = msg;
        executeLog(ERROR_LOG);
    }

    public static void d(String msg) {
        message = msg;
        executeLog(DEBUG_LOG);
    }

    public static void e(String t, String msg) {
        tag = t;
        message = msg;
        executeLog(ERROR_LOG);
    }

    public static void d(String t, String msg) {
        tag = t;
        message = msg;
        executeLog(DEBUG_LOG);
    }

    private static void executeLog(int type) {
    }
}
