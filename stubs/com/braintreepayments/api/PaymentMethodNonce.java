/*
 * Stand-in for Braintree's PaymentMethodNonce, the type of g5.c() (the app never names the type,
 * only its member a() = getString, as it calls it).
 */
package com.braintreepayments.api;

public class PaymentMethodNonce {

    private final String nonce;

    PaymentMethodNonce(String nonce) {
        this.nonce = nonce;
    }

    /**
     * getString: the nonce sent to the server as bt_nonce.
     */
    public String a() {
        return nonce;
    }
}
