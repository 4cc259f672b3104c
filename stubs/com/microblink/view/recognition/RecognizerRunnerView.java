/*
 * Stand-in for com.microblink.view.recognition.RecognizerRunnerView of the Microblink BlinkInput
 * SDK. The camera and the OCR engine are a device and are not rebuilt, and no licence key is ever
 * accepted (MicroblinkSDK.setLicenseKey always refuses): create() reports that refusal to the
 * CameraEventsListener instead of scanning, and the view never scans.
 */
package com.microblink.view.recognition;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.geometry.Rectangle;
import com.microblink.hardware.SuccessCallback;
import com.microblink.recognition.InvalidLicenceKeyException;
import com.microblink.view.CameraAspectMode;
import com.microblink.view.CameraEventsListener;

public class RecognizerRunnerView extends View {

    private CameraEventsListener cameraEventsListener;

    public RecognizerRunnerView(Context context) {
        super(context);
    }

    public RecognizerRunnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraEventsListener(CameraEventsListener cameraEventsListener) {
        this.cameraEventsListener = cameraEventsListener;
    }

    /**
     * Never called back: nothing is scanned.
     */
    public void setScanResultListener(ScanResultListener scanResultListener) {
    }

    public void setAspectMode(CameraAspectMode aspectMode) {
    }

    public void setOptimizeCameraForNearScan(boolean optimize) {
    }

    public void setRecognizerBundle(RecognizerBundle recognizerBundle) {
    }

    public void setScanningRegion(Rectangle scanningRegion, boolean rotateWithOrientation) {
    }

    /**
     * Reports the refused licence to the CameraEventsListener; the camera is not opened.
     */
    public void create() {
        if (cameraEventsListener != null) {
            cameraEventsListener.onError(new InvalidLicenceKeyException());
        }
    }

    public void changeConfiguration(Configuration newConfig) {
    }

    public void start() {
    }

    public void resume() {
    }

    public void pause() {
    }

    public void stop() {
    }

    public void destroy() {
    }

    public void pauseScanning() {
    }

    public boolean isCameraTorchSupported() {
        return false;
    }

    public void setMeteringAreas(RectF[] meteringAreas, boolean rotateWithOrientation) {
    }

    /**
     * There is no torch: the callback is told the operation failed.
     */
    public void setTorchState(boolean on, SuccessCallback successCallback) {
        successCallback.onOperationDone(false);
    }

    public void reconfigureRecognizers(RecognizerBundle recognizerBundle) {
    }
}
