/*
 * Stand-in for com.microblink.entities.parsers.config.fieldbyfield.FieldByFieldElement of the
 * Microblink BlinkInput SDK: one field to scan, with its title, its prompt text and its parser.
 */
package com.microblink.entities.parsers.config.fieldbyfield;

import android.content.Context;

import com.microblink.entities.parsers.Parser;

public class FieldByFieldElement {

    private final String title;
    private final String text;
    private final Parser<?, ?> parser;

    public FieldByFieldElement(String title, String text, Parser<?, ?> parser) {
        this.title = title;
        this.text = text;
        this.parser = parser;
    }

    public Parser<?, ?> getParser() {
        return parser;
    }

    public String getTitle(Context context) {
        return title;
    }

    public CharSequence getText(Context context) {
        return text;
    }
}
