/*
 * Reacts to focus changes on the challenge input. On gaining focus, when the input is enabled and
 * focusable, it posts a ShowKeyboardRunnable to that view, which later asks the input method
 * manager to show the soft keyboard. Losing focus only moves the two static ints, which all
 * instances share and whose parity picks branches.
 */
package com.solretix.a;

import android.view.View;

/**
 * Asks for the soft keyboard when the challenge input gains focus; losing focus never hides it here.
 */
final class FocusChangeListener implements ChallengeFocusListener {
    /**
     * ShowKeyboardRunnable reads this field through the listener to reach the activity's context
     * and challenge input.
     */
    final NativeChallengeActivity owner;
    private static int counter = 0;
    private static int state = 1;

    FocusChangeListener(NativeChallengeActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int current = counter;
        int next = (current ^ 0x7a) + ((current & 0x7a) << 1) - 0 - 1;
        state = next % 128;
        int parity = next % 2;
        keyboardCheck: {
            if ((hasFocus ? 1 : 0) != 0) {
                current += 25;
                int lowered = current - 1;
                // step is lowered - 1, because (x & ~0) + (x | -1) is x + (-1); with counter 0
                // that makes current 25, lowered 24 and state 23.
                int step = (lowered & ~0) + (lowered | 0xffffffff);
                state = step % 128;
                int stepParity = step % 2;
                // The keyboard is requested only when the challenge input is both enabled and focusable;
                // either one false skips the request.
                if ((NativeChallengeActivity.getChallengeInput(this.owner).isEnabled() ? 36 : 4) != 4) {
                    int counterValue = counter;
                    // mixed is counterValue + 77, since 2(a | b) - (a ^ b) equals a + b; its
                    // parity picks which of the two branches reads isFocusable.
                    int mixed = ((counterValue | 0x4e) << 1) - (counterValue ^ 0x4e) - 0 - 1;
                    state = mixed % 128;
                    if ((mixed % 2 == 0 ? 6 : 64) != 64) {
                        boolean focusable = NativeChallengeActivity.getChallengeInput(this.owner).isFocusable();
                        try {
                            int trap = 81 / 0;
                        } catch (Throwable th) {
                            throw th;
                        }
                        if (!focusable) {
                            break keyboardCheck;
                        }
                    } else if (!NativeChallengeActivity.getChallengeInput(this.owner).isFocusable()) {
                        break keyboardCheck;
                    }
                    // Posting puts the keyboard request on the view's message queue, so it runs
                    // after this focus callback returns instead of inside it.
                    NativeChallengeActivity.getChallengeInput(this.owner).post(new ShowKeyboardRunnable(this));
                    int stateValue = state;
                    int xored = stateValue & ~0x7b | ~stateValue & 0x7b;
                    int carry = -(-((stateValue & 0x7b) << 1));
                    int result = (xored ^ carry) + ((carry & xored) << 1);
                    counter = result % 128;
                    int resultParity = result % 2;
                }
            }
        }
        int last = state;
        int finalStep = (last & 0x13) + (last | 0x13);
        counter = finalStep % 128;
        if ((finalStep % 2 != 0 ? 88 : 53) != 88) {
            return;
        }
        try {
            int length = ((Object[]) null).length;
            return;
        } catch (Throwable th) {
            throw th;
        }
    }
}
