/*
 * Stand-in for the Braintree drop-in's FetchMostRecentPaymentMethodCallback, under the obfuscated
 * name the app calls (com.braintreepayments.api.m5; a = onResult).
 */
package com.braintreepayments.api;

public interface m5 {
    void a(g5 result, Exception error);
}
