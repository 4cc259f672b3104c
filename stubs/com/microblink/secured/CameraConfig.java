/*
 * Stand-in for com.microblink.secured.CameraConfig of the Microblink BlinkInput SDK (a type the
 * first commit's CameraController and CameraSessionFactory name; the camera is not rebuilt).
 */
package com.microblink.secured;

public final class CameraConfig {
}
