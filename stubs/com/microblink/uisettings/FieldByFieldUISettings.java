/*
 * Stand-in for com.microblink.uisettings.FieldByFieldUISettings of the Microblink BlinkInput SDK.
 */
package com.microblink.uisettings;

import android.content.Intent;

import com.microblink.entities.parsers.config.fieldbyfield.FieldByFieldBundle;

public class FieldByFieldUISettings {

    private final FieldByFieldBundle fieldByFieldBundle = new FieldByFieldBundle();

    /**
     * The stand-in reads no settings from the intent.
     */
    public FieldByFieldUISettings(Intent intent) {
    }

    public FieldByFieldBundle getFieldByFieldBundle() {
        return fieldByFieldBundle;
    }
}
