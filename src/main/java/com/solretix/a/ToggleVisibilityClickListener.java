/*
 * Flips the info panel on each click. A visible panel becomes gone with the collapsed icon;
 * otherwise it becomes visible with the expanded icon, and either icon is set as the info
 * indicator's end drawable. The single static counter is only ever read, so it keeps its initial
 * value of 1 for every instance.
 */
package com.solretix.a;

import android.view.View;

/**
 * Each click flips the info panel between visible and gone and swaps the end icon on the info indicator to
 * match.
 */
final class ToggleVisibilityClickListener implements ChallengeClickListener {
    private static int counter = 1;
    private NativeChallengeActivity owner;

    ToggleVisibilityClickListener(NativeChallengeActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        // With counter fixed at 1, raised is always 60 and even, so each click reaches the
        // visibility test in the else-if.
        int raised = counter + 60 - 1;
        int reduced = raised % 128;
        hideCheck: {
            if ((raised % 2 != 0 ? 0 : 1) != 1) {
                int visibility = NativeChallengeActivity.getInfoPanel(this.owner).getVisibility();
                int visible;
                try {
                    int trap = 61 / 0;
                    visible = visibility == View.VISIBLE ? 1 : 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (visible != 1) {
                    break hideCheck;
                }
            } else if ((NativeChallengeActivity.getInfoPanel(this.owner).getVisibility() == View.VISIBLE ? 0 : 1) == 1) {
                break hideCheck;
            }
            NativeChallengeActivity.getInfoPanel(this.owner).setVisibility(View.GONE);
            NativeChallengeActivity.getInfoIndicator(this.owner).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ui.resources.drawable.ChallengeIcons.collapsedIndicator, 0);
            int step = counter + 99 - 1 - 1;
            int stepReduced = step % 128;
            int stepParity = step % 2;
            return;
        }
        // Reached when the panel is INVISIBLE or GONE, since both count as hidden here.
        NativeChallengeActivity.getInfoPanel(this.owner).setVisibility(View.VISIBLE);
        NativeChallengeActivity.getInfoIndicator(this.owner).setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, ui.resources.drawable.ChallengeIcons.expandedIndicator, 0);
        int current = counter;
        int shared = current & 7;
        int rest = (current | 7) & ~shared;
        int doubled = -(-(shared << 1));
        // result is current + 7; from counter 1 it is 8, even, so the method returns at the next
        // check.
        int result = (rest ^ doubled) + ((rest & doubled) << 1);
        int resultReduced = result % 128;
        if ((result % 2 != 0 ? 78 : 69) != 78) {
            return;
        }
        try {
            ((ToggleVisibilityClickListener) null).super$hashCode();
            return;
        } catch (Throwable th) {
            throw th;
        }
    }

    private int super$hashCode() {
        return super.hashCode();
    }
}
