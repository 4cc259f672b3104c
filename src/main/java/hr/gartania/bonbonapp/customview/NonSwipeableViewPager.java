/*
 * ViewPager whose paging can be switched off through setEnabled, which here only sets swipeEnabled
 * and leaves the view's enabled state unchanged. While swiping is off, both touch hooks return
 * false, so the pager neither intercepts nor handles the gesture. setElastic adds a touch listener
 * that, on the first or last page, moves the pager's view with a drag toward the open side,
 * limited by maxSlide, and animates it back on release, optionally pausing another pager's swiping
 * for that gesture.
 */
package hr.gartania.bonbonapp.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import hr.gartania.bonbonapp.UiHelper;

public class NonSwipeableViewPager extends ViewPager {
    boolean swipeEnabled = true;
    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if(swipeEnabled){
            return super.onInterceptTouchEvent(event);
        }
        return false;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(swipeEnabled){
            return super.onTouchEvent(event);
        }
        return false;
    }
    // Lets the first and last page be dragged slightly past the edge and spring back
    public void setElastic(NonSwipeableViewPager handler){
        // handler may be null. It is another pager whose swiping is paused while an edge page is
        // touched and resumed on ACTION_UP or ACTION_CANCEL.
        this.setOnTouchListener(new OnTouchListener() {
            // -1 means no gesture origin yet; it is reset on ACTION_UP and ACTION_CANCEL.
            float startTouchX = -1;
            float startViewX;
            float maxSlide = UiHelper.percentOfWidth(getContext(), 10);
            // startViewX is taken only on the first ACTION_DOWN, so later presses return the view
            // to that resting x even if a snap-back animation was still running.
            boolean startViewXSet = false;
            boolean moved = false;
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(NonSwipeableViewPager.this.getCurrentItem() == 0) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if(handler != null) {
                            handler.setEnabled(false);
                        }
                        if (!startViewXSet) {
                            startViewX = v.getX();
                            startViewXSet = true;
                        }
                        startTouchX = event.getX();
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        // A move without a preceding down on this page starts the gesture here,
                        // using the current touch and view positions.
                        if (startTouchX == -1) {
                            startTouchX = event.getX();
                            startViewX = v.getX();
                        }
                        float diffX = startTouchX - event.getX();
                        // On the first page only rightward drags count: start 500 and finger at
                        // 560 give diffX -60, moving the view 60 px right while that stays under
                        // maxSlide.
                        if (diffX < 0 && diffX > -maxSlide) {
                            v.animate().x(startViewX - diffX).setDuration(200);
                            moved = true;
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        startTouchX = -1;
                        if(handler != null) {
                            handler.setEnabled(true);
                        }
                        v.animate().x(startViewX).setDuration(200);
                        moved = false;
                    }
                }
                // An adapter must be set before touches arrive; with a single page both blocks run
                // and each handles its own direction.
                if(NonSwipeableViewPager.this.getCurrentItem() == NonSwipeableViewPager.this.getAdapter().getCount()-1) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if(handler != null) {
                            handler.setEnabled(false);
                        }
                        if (!startViewXSet) {
                            startViewX = v.getX();
                            startViewXSet = true;
                        }
                        startTouchX = event.getX();
                    }
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        if (startTouchX == -1) {
                            startTouchX = event.getX();
                            startViewX = v.getX();
                        }
                        float diffX = startTouchX - event.getX();
                        // On the last page only leftward drags shorter than maxSlide move the
                        // view.
                        if (diffX > 0 && diffX < maxSlide) {
                            v.animate().x(startViewX-diffX).setDuration(200);
                            moved = true;
                        }
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        startTouchX = -1;
                        if(handler != null) {
                            handler.setEnabled(true);
                        }
                        v.animate().x(startViewX).setDuration(200);
                        moved = false;
                    }
                }
                // Returning true while stretched consumes the event, so the pager's own scrolling
                // does not run; otherwise normal paging proceeds.
                return moved;
            }
        });
    }
    @Override
    public void setEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }
}
