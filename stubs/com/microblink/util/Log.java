/*
 * Stand-in for com.microblink.util.Log of the Microblink BlinkInput SDK: writes to android.util.Log.
 */
package com.microblink.util;

public final class Log {

    private Log() {
    }

    /**
     * The tag is the class name of the object that logs.
     */
    public static void e(Object tag, Throwable throwable, String message) {
        android.util.Log.e(tag.getClass().getName(), message, throwable);
    }
}
