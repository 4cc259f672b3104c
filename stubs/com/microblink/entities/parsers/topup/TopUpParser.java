/*
 * Stand-in for com.microblink.entities.parsers.topup.TopUpParser of the Microblink BlinkInput SDK:
 * holds its settings; with no OCR engine its result stays empty.
 */
package com.microblink.entities.parsers.topup;

import com.microblink.entities.parsers.Parser;

public final class TopUpParser extends Parser<TopUpParser, TopUpParser.Result> {

    private TopUpPreset topUpPreset;
    private boolean allowNoPrefix;

    public TopUpParser() {
        super(0L, new TopUpParser.Result());
    }

    public void setTopUpPreset(TopUpPreset topUpPreset) {
        this.topUpPreset = topUpPreset;
    }

    public void setAllowNoPrefix(boolean allowNoPrefix) {
        this.allowNoPrefix = allowNoPrefix;
    }

    @Override
    protected byte[] serializeNativeSettings() {
        return null;
    }

    @Override
    protected void deserializeNativeSettings(byte[] data) {
    }

    @Override
    protected void terminateNative(long nativeContext) {
    }

    @Override
    public void clearResult() {
    }

    @Override
    public void consumeResult(TopUpParser.Result result) {
    }

    @Override
    public void consumeResultFrom(TopUpParser other) {
    }

    /**
     * A new parser with the same settings and its own, empty result.
     */
    @Override
    public TopUpParser clone() {
        TopUpParser copy = new TopUpParser();
        copy.setTopUpPreset(topUpPreset);
        copy.setAllowNoPrefix(allowNoPrefix);
        return copy;
    }

    public static final class Result extends Parser.Result<TopUpParser.Result> {

        Result() {
            super(0L);
        }

        @Override
        protected void terminateNative(long nativeContext) {
        }

        @Override
        public TopUpParser.Result clone() {
            return new TopUpParser.Result();
        }

        /**
         * No native result here, so there is nothing to carry.
         */
        @Override
        protected void deserialize(byte[] data) {
        }

        @Override
        protected byte[] serialize() {
            return new byte[0];
        }

        /**
         * The recognized USSD code; empty, since nothing is recognized.
         */
        @Override
        public String toString() {
            return "";
        }
    }
}
