/*
 * Text field that shows fixed text before and after what the user types. The prefix is a compound
 * start drawable that draws its text with the field's paint, and the suffix is drawn in onDraw
 * just past the typed text. onDraw stores the first line's baseline and bounds, which the prefix
 * drawable reads when it draws, and the cursor is kept pinned to the end of the text.
 */
package hr.gartania.bonbonapp.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

public class CustomTextInputEditText extends TextInputEditText {
    TextPaint textPaint = new TextPaint();
    int baseline;
    String suffix = "";
    Rect bounds = new Rect();
    private boolean showOnEmpty = true;
    AffixDrawable affix = new AffixDrawable();
    /**
     * Read once during construction and used for the paint, the prefix height and the suffix
     * position.
     */
    float textSize = getTextSize();
    public CustomTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.LEFT);
        setCompoundDrawablesRelative(affix,null,null,null);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // getLineBounds returns the first line's baseline and fills bounds; both are read later in
        // this draw pass.
        baseline = getLineBounds(0, bounds);
        super.onDraw(canvas);
        // Draw the suffix right after the prefix and the entered text
        if ((!showOnEmpty && !getText().toString().equals("")) || showOnEmpty) {
            int textWidth = (int) textPaint.measureText(affix.text + getText().toString()) + getPaddingLeft();
            // Example: bounds from 10 to 70 with textSize 40 give fontHeight 20, so the suffix
            // baseline sits at 70 - 22 = 48.
            float fontHeight = (bounds.bottom - bounds.top) - textSize;
            textPaint.setTypeface(this.getTypeface());
            canvas.drawText(suffix, textWidth, bounds.bottom - (fontHeight * 1.1f), textPaint);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Any cursor move or selection that does not end at the text's length is reset to the end;
        // the repeated callback then matches and stops.
        if (getText().length() != selEnd) {
            setSelection(getText().length());
        }
    }

    public void setPrefix(String prefix){
        affix.setText(prefix);
        setCompoundDrawablesRelative(affix,null,null,null);
    }
    public void setShowOnEmpty(boolean showOnEmpty) {
        this.showOnEmpty = showOnEmpty;
    }
    public void setSuffix(String suffix){
        this.suffix = suffix;
        setCompoundDrawablesRelative(affix,null,null,null);
    }
    public class AffixDrawable extends Drawable {
        public String text = "";
        public void setText(String text){
            this.text = text;
            // Bounds must be set because the drawables are applied without intrinsic bounds; the
            // width follows the measured prefix text.
            setBounds(0, 0, getIntrinsicWidth(), getIntrinsicHeight());
            invalidateSelf();
        }
        @Override
        public void draw(Canvas canvas) {
            canvas.drawText(text, 0, baseline + canvas.getClipBounds().top, textPaint);
        }
        @Override
        public void setAlpha(int alpha) {

        }
        @Override
        public void setColorFilter(ColorFilter colorFilter) {

        }
        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
        @Override
        public int getIntrinsicHeight() {
            return (int) textSize;
        }
        @Override
        public int getIntrinsicWidth() {
            return (int) textPaint.measureText(text);
        }
    }
}
