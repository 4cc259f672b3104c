/*
 * Stand-in for com.microblink.entities.parsers.config.fieldbyfield.FieldByFieldBundle of the
 * Microblink BlinkInput SDK.
 */
package com.microblink.entities.parsers.config.fieldbyfield;

import android.content.Intent;

public class FieldByFieldBundle {

    /**
     * Nothing is written: the stand-in never scans, so there are no results to hand back.
     */
    public void saveToIntent(Intent intent) {
    }
}
