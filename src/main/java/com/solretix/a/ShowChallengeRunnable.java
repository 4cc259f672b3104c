/*
 * Lifts the blocked state that HideChallengeRunnable sets. It re-enables the action button when
 * present and actionButtonFollowsLock is true, and makes the challenge input focusable for UI type
 * "01". It then hides the progress overlay, clears FLAG_NOT_TOUCHABLE and re-enables the cancel
 * button. Its first step reads state rather than counter; both statics are shared by all instances
 * and only steer branches.
 */
package com.solretix.a;

import android.view.View;
import android.view.WindowManager;

final class ShowChallengeRunnable implements Runnable {
    private static int counter = 0;
    private static int state = 1;
    private NativeChallengeActivity owner;

    ShowChallengeRunnable(NativeChallengeActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void run() {
        int current = state;
        int both = current & 0x11;
        int diff = (current | 0x11) & ~both;
        int carry = both << 1;
        // next is state + 17: diff is the xor, carry the shifted and, and 2(a | b) - (a ^ b) adds
        // them; from the initial state 1 it is 18, even, so the null check in the else-if runs.
        int next = ((diff | carry) << 1) - (diff ^ carry);
        counter = next % 128;
        buttonCheck: {
            if ((next % 2 != 0 ? 27 : 99) != 99) {
                ChallengeActionButton button = NativeChallengeActivity.getActionButton(this.owner);
                int present;
                try {
                    int trap = 46 / 0;
                    present = button != null ? 1 : 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (present == 0) {
                    break buttonCheck;
                }
            } else if ((NativeChallengeActivity.getActionButton(this.owner) != null ? 77 : 86) == 86) {
                break buttonCheck;
            }
            int stateValue = state;
            // step is stateValue + 115: ~-x equals x - 1, which the trailing - 1 cancels, leaving
            // 2(s | 0x73) - (s ^ 0x73).
            int step = ((stateValue ^ 0x73 | stateValue & 0x73) << 1) - ~-(~stateValue & 0x73 | stateValue & ~0x73) - 1;
            counter = step % 128;
            int stepParity = step % 2;
            // The action button is re-enabled only when it is non-null and actionButtonFollowsLock
            // returns true; otherwise its enabled state is left as it was.
            if ((NativeChallengeActivity.actionButtonFollowsLock(this.owner) ? 52 : 91) == 52) {
                int counterValue = counter;
                int mixed = ((counterValue ^ 0x57 | counterValue & 0x57) << 1) - (~counterValue & 0x57 | counterValue & ~0x57);
                state = mixed % 128;
                if (mixed % 2 == 0) {}
                NativeChallengeActivity.getActionButton(this.owner).setEnabled(true);
                int afterState = state;
                int shared = afterState & 0x4d;
                int doubled = (afterState ^ 0x4d | shared) << 1;
                int negated = -((afterState | 0x4d) & ~shared);
                // result is afterState + 77, the sum of 2(s | 0x4d) and -(s ^ 0x4d).
                int result = (doubled ^ negated) + ((negated & doubled) << 1);
                counter = result % 128;
                int resultParity = result % 2;
            }
        }
        // The challenge input becomes focusable only when the UI type equals "01"; any other value leaves
        // its focusability unchanged.
        if ((NativeChallengeActivity.getUiType(this.owner).equals("01") ? 12 : 63) != 63) {
            int counterValue = counter;
            int shared = counterValue & 0x43;
            int rest = (counterValue | 0x43) & ~shared;
            int doubled = -(-(shared << 1));
            // step is counterValue + 67 written bitwise; it feeds only state.
            int step = ((rest | doubled) << 1) - (rest ^ doubled);
            state = step % 128;
            int stepParity = step % 2;
            NativeChallengeActivity.getChallengeInput(this.owner).setFocusable(true);
            int afterCounter = counter;
            int sum = (afterCounter & 0x2d) + (afterCounter | 0x2d);
            state = sum % 128;
            int sumParity = sum % 2;
        }
        // The progress overlay is hidden and takes no layout space.
        NativeChallengeActivity.getProgressOverlay(this.owner).setVisibility(View.GONE);
        // Clearing FLAG_NOT_TOUCHABLE lets the window receive touches again after
        // HideChallengeRunnable set it.
        this.owner.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // The cancel button is re-enabled on every run, matching the unconditional disable in
        // HideChallengeRunnable.
        NativeChallengeActivity.getCancelButton(this.owner).setEnabled(true);
        int last = counter;
        // finalStep is counter + 13, kept in state for the next run.
        int finalStep = (last & 0xe) + (last | 0xe) - 0 - 1;
        state = finalStep % 128;
        int finalParity = finalStep % 2;
    }
}
