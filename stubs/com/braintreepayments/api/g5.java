/*
 * Stand-in for the Braintree drop-in's DropInResult, under the obfuscated name the app calls
 * (com.braintreepayments.api.g5), carried in the extra
 * "com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT". The billing stand-in only ever makes
 * an empty one (no payment method); only test code builds a paid one with the public constructor.
 */
package com.braintreepayments.api;

import android.os.Parcel;
import android.os.Parcelable;

public class g5 implements Parcelable {

    public static final Parcelable.Creator<g5> CREATOR = new Parcelable.Creator<g5>() {
        @Override
        public g5 createFromParcel(Parcel in) {
            return new g5(in);
        }

        @Override
        public g5[] newArray(int size) {
            return new g5[size];
        }
    };

    private final e5 paymentMethodType;
    private final PaymentMethodNonce paymentMethodNonce;
    private final String paymentDescription;

    /**
     * A result that holds no payment method.
     */
    g5() {
        this(null, null, null);
    }

    /**
     * A result with a payment method: its type, the nonce string and its description (the last
     * four digits of a card).
     */
    public g5(e5 paymentMethodType, String nonce, String paymentDescription) {
        this.paymentMethodType = paymentMethodType;
        this.paymentMethodNonce = nonce == null ? null : new PaymentMethodNonce(nonce);
        this.paymentDescription = paymentDescription;
    }

    private g5(Parcel in) {
        String type = in.readString();
        String nonce = in.readString();
        this.paymentMethodType = type == null ? null : e5.valueOf(type);
        this.paymentMethodNonce = nonce == null ? null : new PaymentMethodNonce(nonce);
        this.paymentDescription = in.readString();
    }

    /**
     * getPaymentMethodType, null when there is no payment method.
     */
    public e5 e() {
        return paymentMethodType;
    }

    /**
     * getPaymentMethodNonce.
     */
    public PaymentMethodNonce c() {
        return paymentMethodNonce;
    }

    /**
     * getPaymentDescription.
     */
    public String b() {
        return paymentDescription;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(paymentMethodType == null ? null : paymentMethodType.name());
        dest.writeString(paymentMethodNonce == null ? null : paymentMethodNonce.a());
        dest.writeString(paymentDescription);
    }
}
