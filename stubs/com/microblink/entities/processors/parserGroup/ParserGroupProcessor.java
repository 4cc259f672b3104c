/*
 * Stand-in for com.microblink.entities.processors.parserGroup.ParserGroupProcessor of the
 * Microblink BlinkInput SDK: groups the parser that reads the recognized text.
 */
package com.microblink.entities.processors.parserGroup;

import com.microblink.entities.parsers.Parser;

public class ParserGroupProcessor {

    private final Parser<?, ?> parser;

    public ParserGroupProcessor(Parser<?, ?> parser) {
        this.parser = parser;
    }
}
