/*
 * Stand-in for com.microblink.secured.CameraSession of the Microblink BlinkInput SDK (a type the
 * first commit's CameraSessionFactory names; the camera is not rebuilt).
 */
package com.microblink.secured;

public interface CameraSession {
}
