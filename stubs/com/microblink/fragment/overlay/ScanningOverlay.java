/*
 * Stand-in for com.microblink.fragment.overlay.ScanningOverlay of the Microblink BlinkInput SDK:
 * the overlay that the recognizer fragment reports to.
 */
package com.microblink.fragment.overlay;

public interface ScanningOverlay {

    /**
     * The recognizer could not run (the stand-in's licence check always refuses).
     */
    void onRecognizerError(Throwable error);
}
