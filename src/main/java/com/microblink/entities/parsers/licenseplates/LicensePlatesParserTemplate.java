/*
 * An inner Result keeps one text field; toString returns that field directly, giving null while it
 * is unset.
 */
package com.microblink.entities.parsers.licenseplates;

class LicensePlatesParserTemplate {

    class Result {

        String licensePlateText;

        @Override
        public String toString() {
            return licensePlateText;
        }
    }
}
