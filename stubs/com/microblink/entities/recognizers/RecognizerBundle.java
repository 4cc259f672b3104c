/*
 * Stand-in for com.microblink.entities.recognizers.RecognizerBundle of the Microblink BlinkInput
 * SDK.
 */
package com.microblink.entities.recognizers;

import com.microblink.entities.recognizers.blinkinput.BlinkInputRecognizer;

public class RecognizerBundle {

    private final BlinkInputRecognizer recognizer;

    public RecognizerBundle(BlinkInputRecognizer recognizer) {
        this.recognizer = recognizer;
    }
}
