/*
 * Stand-in for the Braintree drop-in's DropInRequest, under the obfuscated name the app calls
 * (com.braintreepayments.api.f5; N = setThreeDSecureRequest, M = setGooglePayRequest, O = a
 * boolean setting). The billing stand-in reads none of it.
 */
package com.braintreepayments.api;

public class f5 {

    private a9 threeDSecureRequest;
    private a6 googlePayRequest;
    private boolean flag;

    public void N(a9 threeDSecureRequest) {
        this.threeDSecureRequest = threeDSecureRequest;
    }

    public void M(a6 googlePayRequest) {
        this.googlePayRequest = googlePayRequest;
    }

    public void O(boolean flag) {
        this.flag = flag;
    }
}
