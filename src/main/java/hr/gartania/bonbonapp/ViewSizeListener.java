/*
 * First step in centring the toolbar's middle title. After the title's first layout, it records
 * the title's width and height in the shared size array and hands off to a ViewMarginListener on
 * the bar.
 */
package hr.gartania.bonbonapp;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ViewSizeListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final TextView view;
    final int[] size;
    final RelativeLayout layout;
    final int[] margins;
    final int center;

    ViewSizeListener(LimitiActivity activity, TextView tvToolbarTitleMiddle, int[] size, RelativeLayout layout, int[] margins, int center) {
        this.view = tvToolbarTitleMiddle;
        this.size = size;
        this.layout = layout;
        this.margins = margins;
        this.center = center;
    }

    @Override
    public void onGlobalLayout() {
        // Removed at once so the size comes from the first layout only.
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        size[0] = view.getWidth();
        size[1] = view.getHeight();
        // The margins need the bar's final left position and height, so they wait for the bar's
        // own layout pass.
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewMarginListener(this));
    }
}
