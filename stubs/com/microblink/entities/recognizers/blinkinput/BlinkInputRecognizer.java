/*
 * Stand-in for com.microblink.entities.recognizers.blinkinput.BlinkInputRecognizer of the
 * Microblink BlinkInput SDK.
 */
package com.microblink.entities.recognizers.blinkinput;

import com.microblink.entities.processors.parserGroup.ParserGroupProcessor;

/**
 * Only keeps its processor; it recognizes nothing.
 */
public class BlinkInputRecognizer {

    private final ParserGroupProcessor processor;

    public BlinkInputRecognizer(ParserGroupProcessor processor) {
        this.processor = processor;
    }
}
