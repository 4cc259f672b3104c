/*
 * Stand-in for the Braintree drop-in's DropInClient, under the obfuscated name the app calls
 * (com.braintreepayments.api.t4). A billing stand-in that answers unpaid: there is no stored
 * payment method, and the drop-in it launches comes back cancelled.
 */
package com.braintreepayments.api;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

public class t4 {

    /**
     * The stand-in has no gateway to hand the client token and the request to.
     */
    public t4(Context context, String clientToken, f5 dropInRequest) {
    }

    /**
     * fetchMostRecentPaymentMethod: calls back with a result that holds no payment method.
     */
    public void f(FragmentActivity activity, m5 callback) {
        callback.a(new g5(), null);
    }

    /**
     * launchDropInForResult: starts the stand-in drop-in screen, which finishes as cancelled.
     */
    public void l(FragmentActivity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, DropInActivity.class), requestCode);
    }
}
