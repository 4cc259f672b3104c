/*
 * Stand-in for com.microblink.view.CameraAspectMode of the Microblink BlinkInput SDK.
 */
package com.microblink.view;

public enum CameraAspectMode {
    ASPECT_FILL
}
