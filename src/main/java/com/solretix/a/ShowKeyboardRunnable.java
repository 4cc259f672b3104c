/*
 * Runs from the challenge input's message queue after FocusChangeListener posts it. It fetches the
 * input method manager and asks it to show the soft keyboard for the challenge input; a null
 * manager skips the request.
 */
package com.solretix.a;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

final class ShowKeyboardRunnable implements Runnable {
    private static int counter = 0;
    private static int state = 1;
    private FocusChangeListener owner;

    ShowKeyboardRunnable(FocusChangeListener listener) {
        this.owner = listener;
    }

    @Override
    public final void run() {
        int current = counter;
        int sum = ((current | 0x6e) << 1) - (current ^ 0x6e);
        int next = ((sum | 0xffffffff) << 1) - ~sum;
        state = next % 128;
        int parity = next % 2;
        // "input_method" is the value of Context.INPUT_METHOD_SERVICE; the context comes from the
        // reference held by the posting listener's activity.
        InputMethodManager inputMethodManager = (InputMethodManager) ((Context) NativeChallengeActivity.getContextReference(this.owner.owner).get())
                .getSystemService("input_method");
        if ((inputMethodManager != null ? 13 : 71) != 71) {
            int stateValue = state;
            int step = ((stateValue | 0x49) << 1) - ~-(~stateValue & 0x49 | stateValue & ~0x49) - 1;
            counter = step % 128;
            if (step % 2 != 0) {}
            // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
            inputMethodManager.showSoftInput(NativeChallengeActivity.getChallengeInput(this.owner.owner), 1);
        }
        int last = state;
        int finalStep = (last ^ 0x6f) + ((last & 0x6f) << 1);
        counter = finalStep % 128;
        int finalParity = finalStep % 2;
    }
}
