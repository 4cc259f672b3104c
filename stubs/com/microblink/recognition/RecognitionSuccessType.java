/*
 * Stand-in for com.microblink.recognition.RecognitionSuccessType of the Microblink BlinkInput SDK.
 */
package com.microblink.recognition;

public enum RecognitionSuccessType {
    UNSUCCESSFUL,
    PARTIAL,
    SUCCESSFUL
}
