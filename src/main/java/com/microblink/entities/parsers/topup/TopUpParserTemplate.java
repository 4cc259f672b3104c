package com.microblink.entities.parsers.topup;

/**
 * Parser used for extracting top-up information from mobile top-up receipts.
 */
class TopUpParserTemplate {

    private static native void prefixAndUssdCodeLengthNativeSet(long nativeContext, String prefixAndUssdCodeLength, int ussdCodeLength);

    private static native void topUpPresetNativeSet(long nativeContext, int topUpPreset);

    /**
     * Call this method to set the prefix that will be used to detect USSD code in the text.
     * @param prefixAndUssdCodeLength prefix string that will be used to detect USSD code - Ussd code
     * should begin with this string and must match correct length constraint.
     * @param ussdCodeLength length of ussd code to accept
     */
    public void setPrefixAndUssdCodeLength(String prefixAndUssdCodeLength, int ussdCodeLength) {
        // Prefix and accepted USSD code length go across in one call, so they are always set
        // together.
        prefixAndUssdCodeLengthNativeSet(0L, prefixAndUssdCodeLength, ussdCodeLength);
    }

    /**
     * Use this method to tune the parsing process for expectations. Presets are based on
     * where you think data might be.
     *
     * @param topUpPreset {@link TopUpPreset} to use
     */
    public void setTopUpPreset(TopUpPreset topUpPreset) {
        // Only the enum ordinal reaches native code, so reordering or inserting TopUpPreset
        // constants changes which preset is applied.
        topUpPresetNativeSet(0L, topUpPreset.ordinal());
    }

    class Result {

        String text;

        /**
         * Returns the string that was recognized as USSD code.
         */
        @Override
        public String toString() {
            return text;
        }
    }
}
