/*
 * An inner Result keeps one text field, and toString returns it unchanged, so null when unset.
 */
package com.microblink.entities.parsers.iban;

class IbanParserTemplate {

    class Result {

        String ibanText;

        @Override
        public String toString() {
            return ibanText;
        }
    }
}
