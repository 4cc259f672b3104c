/*
 * Stand-in for com.microblink.util.RecognizerCompatibility of the Microblink BlinkInput SDK.
 */
package com.microblink.util;

import android.content.Context;
import android.content.pm.PackageManager;

public final class RecognizerCompatibility {

    private RecognizerCompatibility() {
    }

    /**
     * RECOGNIZER_SUPPORTED when the device has a camera, NO_CAMERA otherwise.
     */
    public static RecognizerCompatibilityStatus getRecognizerCompatibilityStatus(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            return RecognizerCompatibilityStatus.RECOGNIZER_SUPPORTED;
        }
        return RecognizerCompatibilityStatus.NO_CAMERA;
    }
}
