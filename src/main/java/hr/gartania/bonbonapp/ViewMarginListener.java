package hr.gartania.bonbonapp;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * Second step of title centering. It runs after the bar's own layout, once ViewSizeListener has
 * stored the title's size.
 */
class ViewMarginListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final ViewSizeListener outer;

    ViewMarginListener(ViewSizeListener vp) {
        outer = vp;
    }

    @Override
    public void onGlobalLayout() {
        outer.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        outer.layout.getLayoutParams();
        int left = outer.layout.getLeft();
        int ht = outer.layout.getHeight();

        // centre the title on the screen horizontally and in the bar vertically
        outer.margins[0] =  outer.center - (outer.size[0]/2) - left;
        outer.margins[1] =  (ht/2) - (outer.size[1]/2);

        RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) outer.view.getLayoutParams();
        lparams.setMargins(
                outer.margins[0],
                outer.margins[1],0,0);
        outer.view.setLayoutParams(lparams);
    }
}
