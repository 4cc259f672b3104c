/*
 * An inner Result keeps one text field, and toString returns it unchanged, so null when unset.
 */
package com.microblink.entities.parsers.email;

class EMailParserTemplate {

    class Result {

        String emailText;

        @Override
        public String toString() {
            return emailText;
        }
    }
}
