package hr.gartania.bonbonapp.animation;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import hr.gartania.bonbonapp.customview.MyProgressBar;

/**
 * Fills the bar from 0 up to the progress it holds when the animation is made. That value is
 * taken first, because every setProgress call here overwrites it.
 */
public class BarAnimation extends Animation {

    private MyProgressBar bar;
    private int finalProgress;

    public BarAnimation(MyProgressBar bar) {
        this.bar = bar;
        this.finalProgress = bar.getFinalProgress();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        bar.setProgress((int) (finalProgress * interpolatedTime));
    }
}
