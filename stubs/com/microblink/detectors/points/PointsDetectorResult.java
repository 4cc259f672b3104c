/*
 * Stand-in for com.microblink.detectors.points.PointsDetectorResult of the Microblink BlinkInput
 * SDK (used by the first commit's MrzDetectorResult).
 */
package com.microblink.detectors.points;

import android.os.Parcel;

import com.microblink.detectors.DetectorResult;

/**
 * Adds a points array, parceled after the base fields in the same order.
 */
public class PointsDetectorResult extends DetectorResult {

    private final float[] points;

    public PointsDetectorResult(int orientation, int frameReference, float[] rect, float[] points) {
        super(orientation, frameReference, rect);
        this.points = points;
    }

    public PointsDetectorResult(Parcel in) {
        super(in);
        this.points = in.createFloatArray();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeFloatArray(points);
    }
}
