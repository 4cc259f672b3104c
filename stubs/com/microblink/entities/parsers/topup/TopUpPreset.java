/*
 * Stand-in for com.microblink.entities.parsers.topup.TopUpPreset of the Microblink BlinkInput SDK.
 */
package com.microblink.entities.parsers.topup;

public enum TopUpPreset {
    TOP_UP_PRESET_123
}
