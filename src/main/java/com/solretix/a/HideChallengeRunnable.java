/*
 * Puts the challenge screen into a blocked state. It disables the action button when one exists
 * and actionButtonFollowsLock is true, and drops the challenge input's focusability for UI type
 * "01". It then disables the cancel button, shows the progress overlay and makes the window ignore
 * touches. ShowChallengeRunnable reverses each of these steps. Static counter and state, shared
 * across instances, move forward along the way and steer branches.
 */
package com.solretix.a;

import android.view.View;
import android.view.WindowManager;

final class HideChallengeRunnable implements Runnable {
    private static int counter = 0;
    private static int state = 1;
    private NativeChallengeActivity owner;

    HideChallengeRunnable(NativeChallengeActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void run() {
        int current = counter;
        int both = current & 0x67;
        int either = current | 0x67;
        // next is counter + 103: both is a subset of either, so 2(either) - (either ^ both) equals
        // counter + 0x67; from counter 0, state becomes 103.
        int next = ((both | either) << 1) - (either ^ both);
        state = next % 128;
        int parity = next % 2;
        ChallengeActionButton button = NativeChallengeActivity.getActionButton(this.owner);
        int zero = 0;
        buttonCheck: {
            if ((button != null ? 1 : 0) == 1) {
                int stateValue = state;
                int shared = stateValue & 0x75;
                // step is stateValue + 117, because ~-x is x - 1 here and the result reduces to (s
                // & 0x75) + (s | 0x75); from state 103 it is 220, so counter is 92, even, and the
                // second branch asks actionButtonFollowsLock.
                int step = shared - ~-(-(stateValue ^ 0x75 | shared)) - 1;
                counter = step % 128;
                if ((step % 2 != 0 ? 39 : 67) != 67) {
                    boolean flagValue = NativeChallengeActivity.actionButtonFollowsLock(this.owner);
                    int marker;
                    try {
                        int trap = 84 / 0;
                        marker = flagValue ? 4 : 65;
                    } catch (Throwable th) {
                        throw th;
                    }
                    if (marker != 4) {
                        break buttonCheck;
                    }
                } else if ((NativeChallengeActivity.actionButtonFollowsLock(this.owner) ? 0 : 1) == 1) {
                    break buttonCheck;
                }
                // The button is disabled only when it exists and actionButtonFollowsLock returns true. A null
                // button skips straight to the checks below.
                NativeChallengeActivity.getActionButton(this.owner).setEnabled(false);
                int afterState = state;
                int doubled = (afterState ^ 0x7d | afterState & 0x7d) << 1;
                int negated = -(~afterState & 0x7d | afterState & ~0x7d);
                // result is afterState + 125: doubled is 2(s | 0x7d), negated is -(s ^ 0x7d), and
                // their sum is written as (a & b) + (a | b).
                int result = (doubled & negated) + (negated | doubled);
                counter = result % 128;
                int resultParity = result % 2;
            }
        }
        // Focusability of the challenge input is dropped only when the UI type equals "01".
        if ((NativeChallengeActivity.getUiType(this.owner).equals("01") ? 0 : 1) != 1) {
            int stateValue = state;
            int xored = stateValue ^ 0x2f;
            int carry = (stateValue & 0x2f) << 1;
            int step = ((xored | carry) << 1) - (carry ^ xored);
            counter = step % 128;
            int stepParity = step % 2;
            NativeChallengeActivity.getChallengeInput(this.owner).setFocusable(false);
            int following = counter + 101 - 1 - 1;
            state = following % 128;
            int followingParity = following % 2;
        }
        // The cancel button is disabled on every run, whatever the action button or UI type.
        NativeChallengeActivity.getCancelButton(this.owner).setEnabled(false);
        // The progress overlay is shown while input is blocked.
        NativeChallengeActivity.getProgressOverlay(this.owner).setVisibility(View.VISIBLE);
        // The mask touches only FLAG_NOT_TOUCHABLE, so other window flags stay as they are.
        // Touches are ignored until ShowChallengeRunnable clears this flag.
        this.owner.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        int last = state;
        int lastShared = last & 0xb;
        // finalStep is last + 11, again (a & b) + (a | b); its parity decides whether the method
        // returns straight away.
        int finalStep = lastShared + (last ^ 0xb | lastShared);
        counter = finalStep % 128;
        if ((finalStep % 2 != 0 ? 1 : zero) != 1) {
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
