/*
 * Handles a cancel press on the challenge screen by logging "Cancel pressed" under "Native
 * Challenge Screen" and then calling NativeChallengeActivity.cancel with the owning activity. Two
 * static ints, shared by every instance, move forward on each press, and their parity picks the
 * branch.
 */
package com.solretix.a;

import android.view.View;

/**
 * Cancel press handler: each press is logged to EventTracker under the challenge screen, then
 * handed to the owner through cancel.
 */
final class CancelClickListener implements ChallengeClickListener {
    private static int counter = 0;
    private static int state = 1;
    private NativeChallengeActivity owner;

    CancelClickListener(NativeChallengeActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        int current = counter;
        int low = current & 7;
        int high = -(-(current | 7));
        // next is counter + 7 written bitwise, since (a ^ b) + ((a & b) << 1) equals a + b; the
        // first press gives 7, odd, so the second branch runs.
        int next = (low ^ high) + ((high & low) << 1);
        state = next % 128;
        if ((next % 2 == 0 ? 29 : 65) != 65) {
            EventTracker.getInstance().log("Native Challenge Screen", "Cancel pressed", null);
            NativeChallengeActivity.cancel(this.owner);
            try {
                ((CancelClickListener) null).super$hashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            EventTracker.getInstance().log("Native Challenge Screen", "Cancel pressed", null);
            NativeChallengeActivity.cancel(this.owner);
        }
        int currentState = state;
        int sum = (currentState & 0x30) + (currentState | 0x30);
        // following is sum - 1, so counter becomes (state + 47) % 128; from state 7 that is 54,
        // even, so the method ends after this check.
        int following = ((sum | 0xffffffff) << 1) - ~sum;
        counter = following % 128;
        if ((following % 2 != 0 ? 0 : 1) != 1) {
            try {
                ((CancelClickListener) null).super$hashCode();
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
