/*
 * Stand-in for com.microblink.fragment.overlay.listener.FieldByFieldResultListener of the
 * Microblink BlinkInput SDK.
 */
package com.microblink.fragment.overlay.listener;

import com.microblink.recognition.RecognitionSuccessType;

public interface FieldByFieldResultListener {
    void onScanningDone(RecognitionSuccessType recognitionSuccessType);
}
