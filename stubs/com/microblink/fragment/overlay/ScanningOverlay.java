/*
 * Stand-in for com.microblink.fragment.overlay.ScanningOverlay of the Microblink BlinkInput SDK.
 */
package com.microblink.fragment.overlay;

public interface ScanningOverlay {
}
