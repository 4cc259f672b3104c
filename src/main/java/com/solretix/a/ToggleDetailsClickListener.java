/*
 * Flips the details panel. A visible panel is hidden with the collapsed icon as the indicator's
 * end drawable; any other visibility, INVISIBLE included, is shown with the expanded icon. Static
 * counter and state, shared across instances, are updated on each click and pick the branch on the
 * hiding path.
 */
package com.solretix.a;

import android.view.View;

/**
 * Toggles the details panel and keeps the end icon on the details indicator in step with it.
 */
final class ToggleDetailsClickListener implements ChallengeClickListener {
    private static int counter = 0;
    private static int state = 1;
    private NativeChallengeActivity owner;

    ToggleDetailsClickListener(NativeChallengeActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        int current = counter;
        // next is counter + 111, written as xor plus the shifted and; only state keeps it.
        int next = (current & ~0x6f | ~current & 0x6f) + ((current & 0x6f) << 1);
        state = next % 128;
        int parity = next % 2;
        if ((NativeChallengeActivity.getDetailsPanel(this.owner).getVisibility() == View.VISIBLE ? 21 : 40) != 21) {
            NativeChallengeActivity.getDetailsPanel(this.owner).setVisibility(View.VISIBLE);
            NativeChallengeActivity.getDetailsIndicator(this.owner).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ui.resources.drawable.ChallengeIcons.expandedIndicator, 0);
            int stateValue = state;
            int shared = stateValue & 0x27;
            int shownStep = shared + (stateValue ^ 0x27 | shared);
            counter = shownStep % 128;
            int shownParity = shownStep % 2;
            return;
        }
        int raised = counter + 107 - 1;
        // step is counter + 105, since adding (x | -1) subtracts one; with counter 0 it is 105,
        // odd, so the first branch sets GONE and puts the collapsed icon at the end position.
        int step = (raised & ~0) + (raised | 0xffffffff);
        state = step % 128;
        if ((step % 2 == 0 ? 0 : 1) != 0) {
            NativeChallengeActivity.getDetailsPanel(this.owner).setVisibility(View.GONE);
            NativeChallengeActivity.getDetailsIndicator(this.owner).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ui.resources.drawable.ChallengeIcons.collapsedIndicator, 0);
        } else {
            NativeChallengeActivity.getDetailsPanel(this.owner).setVisibility(49);
            NativeChallengeActivity.getDetailsIndicator(this.owner).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ui.resources.drawable.ChallengeIcons.collapsedIndicator, 1);
        }
        int last = state;
        int lastShared = last & 0x49;
        // finalStep is last + 73, written as 2(last | 0x49) - (last ^ 0x49).
        int finalStep = ((last ^ 0x49 | lastShared) << 1) - ~-((last | 0x49) & ~lastShared) - 1;
        counter = finalStep % 128;
        int finalParity = finalStep % 2;
    }
}
