/*
 * Stand-in for the event tracker of the 3-D Secure challenge SDK whose pieces are in
 * src/main/java/com/solretix/a: writes each event to android.util.Log under the tag
 * "EventTracker".
 */
package com.solretix.a;

import android.util.Log;

final class EventTracker {

    private static final String TAG = "EventTracker";

    private static final EventTracker INSTANCE = new EventTracker();

    private EventTracker() {
    }

    static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * details may be null.
     */
    void log(String screen, String event, String details) {
        Log.i(TAG, screen + ": " + event + (details == null ? "" : " (" + details + ")"));
    }
}
