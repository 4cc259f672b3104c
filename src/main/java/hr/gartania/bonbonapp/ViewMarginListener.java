/*
 * Second step in centring the toolbar's middle title. Once the bar is laid out, it computes
 * margins from the bar's left edge and height and from the title size stored by ViewSizeListener,
 * then applies them to the title.
 */
package hr.gartania.bonbonapp;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class ViewMarginListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final ViewSizeListener sizeListener;

    ViewMarginListener(ViewSizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    @Override
    public void onGlobalLayout() {
        // Removing itself first makes this run only once; otherwise the layout change below could
        // trigger it again.
        sizeListener.layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        sizeListener.layout.getLayoutParams();
        // For example, a centre of 540, a title width of 200 and a bar left of 0 give a left
        // margin of 440. A bar 168 high and a title 48 high give a top margin of 60.
        int left = sizeListener.layout.getLeft();
        int height = sizeListener.layout.getHeight();

        // centre the title on the screen horizontally and in the bar vertically
        sizeListener.margins[0] =  sizeListener.center - (sizeListener.size[0]/2) - left;
        sizeListener.margins[1] =  (height/2) - (sizeListener.size[1]/2);

        RelativeLayout.LayoutParams lparams = (RelativeLayout.LayoutParams) sizeListener.view.getLayoutParams();
        lparams.setMargins(
                sizeListener.margins[0],
                sizeListener.margins[1],0,0);
        sizeListener.view.setLayoutParams(lparams);
    }
}
