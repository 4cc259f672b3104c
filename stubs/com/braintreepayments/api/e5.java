/*
 * Stand-in for the Braintree drop-in's DropInPaymentMethod enum, under the obfuscated name the app
 * calls (com.braintreepayments.api.e5; d = getDrawable, e = getLocalizedName).
 */
package com.braintreepayments.api;

public enum e5 {
    GOOGLE_PAY,
    VISA;

    /**
     * The stand-in has no card artwork: one framework icon stands for every payment method.
     */
    public int d() {
        return android.R.drawable.ic_menu_info_details;
    }

    /**
     * The stand-in has no localized names: 0, no string resource.
     */
    public int e() {
        return 0;
    }
}
