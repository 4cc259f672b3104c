/*
 * Stand-in for the Braintree drop-in payment screen (launched by t4.l). A billing stand-in that
 * answers unpaid: it finishes at once with RESULT_CANCELED, as when the user cancels.
 */
package com.braintreepayments.api;

import android.app.Activity;
import android.os.Bundle;

public class DropInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
