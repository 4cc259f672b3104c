/*
 * Bundles paths, paints, matrices, a typeface and a dirty flag as package-private fields without
 * methods; same-package code reads and sets them directly.
 */
package com.microblink.secured;

import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;

public final class PathRenderState {
    /**
     * Shared by all instances; its eight elements start at zero but remain writable.
     */
    static final float[] ZERO_BUFFER = new float[8];

    boolean dirty;
    Typeface textTypeface;
    Path shapePath;
    Path clipPath;
    Path outlinePath;
    Path fillPath;
    Path strokePath;
    Path contourPath;
    Path borderPath;
    Paint fillPaint;
    Paint strokePaint;
    Matrix clipMatrix;
    Matrix viewMatrix;
    Matrix transformMatrix;
    Matrix inverseMatrix;
    Matrix translationMatrix;
    Matrix rotationMatrix;
    Matrix skewMatrix;
    Matrix scaleMatrix;
    Matrix pivotMatrix;
    Matrix borderMatrix;
}
