/*
 * Stand-in for Braintree's ThreeDSecureRequest, under the obfuscated name the app calls
 * (com.braintreepayments.api.a9; H = setAmount, K = setEmail).
 */
package com.braintreepayments.api;

public class a9 {

    private String amount;
    private String email;

    public void H(String amount) {
        this.amount = amount;
    }

    public void K(String email) {
        this.email = email;
    }
}
