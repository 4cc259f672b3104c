/*
 * Stand-in for com.microblink.hardware.SuccessCallback of the Microblink BlinkInput SDK.
 */
package com.microblink.hardware;

public interface SuccessCallback {
    void onOperationDone(boolean success);
}
