/*
 * Stand-in for com.microblink.hardware.camera.CameraType of the Microblink BlinkInput SDK (a type
 * the first commit's CameraController names; the camera is not rebuilt, so it has no values).
 */
package com.microblink.hardware.camera;

public enum CameraType {
}
