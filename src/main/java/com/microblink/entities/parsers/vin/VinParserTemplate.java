package com.microblink.entities.parsers.vin;

/**
 * A parser for VIN. Parser will try to find VIN in the text.
 */
class VinParserTemplate {

    class Result {

        /**
         * Extracted VIN
         */
        String vin;

        @Override
        public String toString() {
            // Returns null while vin has not been assigned.
            return vin;
        }
    }
}
