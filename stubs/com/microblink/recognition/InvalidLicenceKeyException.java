/*
 * Stand-in for com.microblink.recognition.InvalidLicenceKeyException of the Microblink BlinkInput
 * SDK: the refusal of the licence key (MicroblinkSDK.setLicenseKey always throws it).
 */
package com.microblink.recognition;

public class InvalidLicenceKeyException extends RuntimeException {

    public InvalidLicenceKeyException() {
        super("Licencni klju\u010d za skeniranje nije valjan");
    }
}
