/*
 * Stand-in for com.microblink.view.recognition.ScanResultListener of the Microblink BlinkInput SDK.
 */
package com.microblink.view.recognition;

import com.microblink.recognition.RecognitionSuccessType;

public interface ScanResultListener {
    void onScanningDone(RecognitionSuccessType recognitionSuccessType);
}
