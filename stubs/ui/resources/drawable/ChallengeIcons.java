/*
 * Stand-in for the drawable ids of the 3-D Secure challenge SDK whose pieces are in
 * src/main/java/com/solretix/a (the expand/collapse indicators), as framework drawables.
 */
package ui.resources.drawable;

public final class ChallengeIcons {

    public static final int expandedIndicator = android.R.drawable.arrow_up_float;
    public static final int collapsedIndicator = android.R.drawable.arrow_down_float;

    private ChallengeIcons() {
    }
}
