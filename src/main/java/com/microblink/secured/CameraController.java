package com.microblink.secured;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.TextureView;

import com.microblink.hardware.SuccessCallback;
import com.microblink.hardware.accelerometer.ShakeCallback;
import com.microblink.hardware.camera.CameraType;

/**
 * Facade interface for controlling the opened camera.
 */
public interface CameraController extends ShakeCallback {

    /**
     * Listener used for receiving callbacks from internal camera process.
     */
    interface CameraListener {
        /**
         * Receives the failure raised by the camera work begun through open(); the listener passed
         * to open() is the one that gets it.
         */
        void onError(Throwable error);
        /**
         * Signals that the camera has started, so a caller can wait for this callback instead of
         * repeatedly polling isReady().
         */
        void onStarted();
        /**
         * Signals that the camera has stopped; it is the counterpart of onStarted().
         */
        void onStopped();
        /**
         * Delivers the new preview dimensions each time they change, so a view showing the preview
         * can resize to the given width and height.
         */
        void onPreviewSizeChanged(int width, int height);
    }

    /**
     * Check if camera has started and preview is being started.
     * @return true if camera is started or preview is being framed.
     */
    boolean isReady();

    /**
     * Start framing the camera.
     */
    void startPreview();

    /**
     * Check if camera preview is active.
     * @return true if camera is opened and preview is active.
     */
    boolean isPreviewing();

    /**
     * Stop framing the camera.
     */
    void stopPreview();

    /**
     * Check if camera has been successfully opened and is ready for interaction.
     * @return true if camera is opened.
     */
    boolean isCameraOpen();

    /**
     * Set the torch state of the opened camera.
     * @param on true if torch should be set to True state, and false for the opposite state.
     */
    void setTorchState(final boolean on, final SuccessCallback successCallback);

    /**
     * Check if autofocus is supported by camera.
     *
     * @return true if autofocus is supported, false otherwise.
     */
    Boolean isAutofocusSupported();

    /**
     * Open the specified camera.
     * @param applicationContext application context instance.
     * @param cameraConfig chosen camera configuration.
     * @param listener listener used for callbacks.
     */
    void open(Context applicationContext, CameraConfig cameraConfig, CameraListener listener);

    /**
     * Set listener used for receiving shake callbacks.
     * @param listener shake listener used for callbacks.
     */
    void setShakeListener(ShakeCallback listener);

    /**
     * Set focus areas for camera.
     *
     * @param focusAreas set of focus areas (defined by Rect instance).
     */
    void setFocusAreas(Rect[] focusAreas);

    /**
     * Set the zoom level for the camera.
     * @param zoomLevel The requested zoom level.
     */
    void setZoomLevel(float zoomLevel);

    /**
     * Dispose internal camera resources and prepare for shutdown.
     */
    void dispose();

    /**
     * Check if device is shaking.
     * @return true if device is shaking.
     */
    boolean isDeviceShaking();

    /**
     * Return the surface holder callback object.
     * @return a callback which should be used with SurfaceView implementation.
     */
    SurfaceHolder.Callback getSurfaceHolderCallback();

    /**
     * Return the surface texture callback object.
     * @return a callback which should be used with TextureView implementation.
     */
    @TargetApi(14)
    TextureView.SurfaceTextureListener getSurfaceTextureListener();

    /**
     * A type of camera that is currently in use.
     * @return camera type in use.
     */
    CameraType getOpenedCameraType();
}
