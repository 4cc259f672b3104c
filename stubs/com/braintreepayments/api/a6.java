/*
 * Stand-in for Braintree's GooglePayRequest, under the obfuscated name the app calls
 * (com.braintreepayments.api.a6; R = setGoogleMerchantId, T = setTransactionInfo, P = a boolean
 * setting).
 */
package com.braintreepayments.api;

import com.google.android.gms.wallet.p;

public class a6 {

    private String googleMerchantId;
    private p transactionInfo;
    private boolean flag;

    public void R(String googleMerchantId) {
        this.googleMerchantId = googleMerchantId;
    }

    public void T(p transactionInfo) {
        this.transactionInfo = transactionInfo;
    }

    public void P(boolean flag) {
        this.flag = flag;
    }
}
