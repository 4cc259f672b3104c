/*
 * Stand-in for com.microblink.view.CameraEventsListener of the Microblink BlinkInput SDK.
 */
package com.microblink.view;

import android.graphics.Rect;

/**
 * Of these, the stub view calls only onError.
 */
public interface CameraEventsListener {
    void onCameraPreviewStarted();

    void onCameraPreviewStopped();

    void onCameraPermissionDenied();

    void onAutofocusFailed();

    void onAutofocusStarted(Rect[] areas);

    void onAutofocusStopped(Rect[] areas);

    void onError(Throwable exc);
}
