package com.microblink.secured;

import android.content.Context;
import android.hardware.Camera;

/**
 * Interface for creating a new camera session.
 */
public interface CameraSessionFactory {

    /**
     * Create a new camera session for the given camera instance and configuration.
     *
     * @param applicationContext application context.
     * @param camera an instance of android camera object.
     * @param cameraConfig chosen camera configuration.
     * @return a new instance of camera session.
     */
    CameraSession createSession(Context applicationContext, Camera camera, CameraConfig cameraConfig);
}
