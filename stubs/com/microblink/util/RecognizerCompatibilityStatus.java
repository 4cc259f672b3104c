/*
 * Stand-in for com.microblink.util.RecognizerCompatibilityStatus of the Microblink BlinkInput SDK.
 */
package com.microblink.util;

public enum RecognizerCompatibilityStatus {
    RECOGNIZER_SUPPORTED,
    NO_CAMERA
}
