/*
 * Stand-in for Google Pay's com.google.android.gms.wallet.TransactionInfo, under the obfuscated
 * name the app calls (p; N = newBuilder, builder p.a with c = setTotalPrice,
 * d = setTotalPriceStatus, b = setCurrencyCode, a = build).
 */
package com.google.android.gms.wallet;

public final class p {

    private String totalPrice;
    private int totalPriceStatus;
    private String currencyCode;

    private p() {
    }

    public static p.a N() {
        return new p.a();
    }

    public static final class a {

        private final p transactionInfo = new p();

        private a() {
        }

        public p.a c(String totalPrice) {
            transactionInfo.totalPrice = totalPrice;
            return this;
        }

        public p.a d(int totalPriceStatus) {
            transactionInfo.totalPriceStatus = totalPriceStatus;
            return this;
        }

        public p.a b(String currencyCode) {
            transactionInfo.currencyCode = currencyCode;
            return this;
        }

        public p a() {
            return transactionInfo;
        }
    }
}
