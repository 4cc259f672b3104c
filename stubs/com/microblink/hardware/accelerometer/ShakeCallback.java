/*
 * Stand-in for com.microblink.hardware.accelerometer.ShakeCallback of the Microblink BlinkInput
 * SDK (the supertype of the first commit's CameraController; nothing calls its members).
 */
package com.microblink.hardware.accelerometer;

public interface ShakeCallback {
}
