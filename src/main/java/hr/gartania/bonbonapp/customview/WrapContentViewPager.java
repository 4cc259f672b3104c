package hr.gartania.bonbonapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height is that of its tallest attached page rather than filling the parent.
 */
public class WrapContentViewPager extends ViewPager {

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPageListener();
    }

    private void addPageListener() {
        addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                //Re-measure to fit the newly selected page
                WrapContentViewPager.this.requestLayout();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Lets ViewPager create its pages first, so the loop below has children to measure.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //Parent size for measurement
        final int parentWidth = MeasureSpec.getSize(widthMeasureSpec) -
                getPaddingLeft() -
                getPaddingRight();

        //Adjust the width spec used by the child
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(
                Math.max(0, parentWidth),
                MeasureSpec.getMode(widthMeasureSpec));

        //Maximum height we grow to
        int maxHeight = 0;

        //Loop through the children
        View child;
        int childHeight;
        for (int i = 0; i < getChildCount(); i++) {

            //Get the child and measure it into our size spec
            child = getChildAt(i);
            // A height spec of 0 is UNSPECIFIED, so each page reports its full natural height.
            child.measure(childWidthSpec, 0);

            //Get the resulting height, update our output if we have grown taller
            childHeight = child.getMeasuredHeight();
            // Offscreen neighbour pages count too. Pages of 300 and 450 px give an EXACTLY 450
            // spec.
            if (childHeight > maxHeight) {
                maxHeight = childHeight;
            }
        }
        //Adjust the height spec for our maximum child
        heightMeasureSpec = maxHeight != 0 ?
                MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY) :
                heightMeasureSpec;
        //Apply the width spec and new height spec
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
