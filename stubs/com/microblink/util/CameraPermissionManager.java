/*
 * Stand-in for com.microblink.util.CameraPermissionManager of the Microblink BlinkInput SDK.
 */
package com.microblink.util;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import androidx.core.app.ActivityCompat;

public class CameraPermissionManager {

    private static final int CAMERA_PERMISSION_REQUEST = 69;

    private final Activity activity;

    public CameraPermissionManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The stand-in has no overlay of its own that asks for the permission.
     */
    public View getAskPermissionOverlay() {
        return null;
    }

    public void askForCameraPermission() {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
    }

    /**
     * Nothing waits for the answer: the stand-in recognizer never opens the camera.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
