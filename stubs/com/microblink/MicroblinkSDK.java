/*
 * Stand-in for com.microblink.MicroblinkSDK of the Microblink BlinkInput SDK, which can't be had
 * here. The licence check stays in force: no key is ever accepted.
 */
package com.microblink;

import android.content.Context;

import com.microblink.recognition.InvalidLicenceKeyException;

public final class MicroblinkSDK {

    private static Context applicationContext;

    private MicroblinkSDK() {
    }

    /**
     * Keeps the application context, then refuses the key, whatever it is: the stand-in holds no
     * licence that a key could unlock.
     */
    public static void setLicenseKey(String licenseKey, Context context) throws InvalidLicenceKeyException {
        applicationContext = context.getApplicationContext();
        throw new InvalidLicenceKeyException();
    }

    /**
     * The context given to setLicenseKey, or null before the first call.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }
}
