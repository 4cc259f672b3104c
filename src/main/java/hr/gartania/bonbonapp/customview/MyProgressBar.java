/*
 * Two-part bar inflated from a layout: setProgress splits a fixed weight between a filled and an
 * empty section, setColor tints the filled one, and setLabels shows two HTML-formatted captions.
 */
package hr.gartania.bonbonapp.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import hr.gartania.bonbonapp.R;

public class MyProgressBar extends LinearLayout {
    int progress = 0;
    LinearLayout bar1 = null;
    LinearLayout bar2 = null;
    public MyProgressBar(Context context, AttributeSet attrs){
        super(context, attrs);
        initLayout();
    }
    private void initLayout(){
        inflate(getContext(), R.layout.progress_bar, this);
    }

    public void setLabels(String leftLabel, String rightLabel){
        ((TextView)this.findViewById(R.id.tvStanjeBar1)).setText(Html.fromHtml(leftLabel));
        ((TextView)this.findViewById(R.id.tvStanjeBar2)).setText(Html.fromHtml(rightLabel));
    }
    public int getFinalProgress() {
        return progress;
    }

    public void setColor(String color) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        findViewById(R.id.llStanjeProgressBar1).setBackgroundColor(Color.parseColor(color));
    }

    public void setProgress(int newProgress){
        progress = newProgress;
        // The bars are looked up on the first setProgress call and reused afterwards.
        if(bar1 == null){
            bar1 = findViewById(R.id.llStanjeProgressBar1);
        }
        if(bar2 == null) {
            bar2 = findViewById(R.id.llStanjeProgressBar2);
        }
        // Split a total weight of 1000 between the filled and the empty part
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(bar1.getLayoutParams().width, bar1.getLayoutParams().height);
        // Progress is a percentage: 30 gives weights 300 and 700, so the filled part takes 30% of
        // the space; 0 to 100 keeps both weights non-negative.
        params1.weight = progress*10;
        bar1.setLayoutParams(params1);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(bar2.getLayoutParams().width, bar2.getLayoutParams().height);
        params2.weight = (1000 - progress*10);
        bar2.setLayoutParams(params2);
    }
}
