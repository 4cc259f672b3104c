/*
 * Stand-in for com.microblink.fragment.overlay.FieldByFieldOverlayController of the Microblink
 * BlinkInput SDK. Nothing is scanned: the recognizer's error (the refused licence) is reported to
 * its listener as an unsuccessful scan.
 */
package com.microblink.fragment.overlay;

import com.microblink.fragment.overlay.listener.FieldByFieldResultListener;
import com.microblink.recognition.RecognitionSuccessType;
import com.microblink.uisettings.FieldByFieldUISettings;

public class FieldByFieldOverlayController implements ScanningOverlay {

    private final FieldByFieldUISettings uiSettings;
    private final FieldByFieldResultListener resultListener;

    public FieldByFieldOverlayController(FieldByFieldUISettings uiSettings, FieldByFieldResultListener resultListener) {
        this.uiSettings = uiSettings;
        this.resultListener = resultListener;
    }

    @Override
    public void onRecognizerError(Throwable error) {
        resultListener.onScanningDone(RecognitionSuccessType.UNSUCCESSFUL);
    }
}
