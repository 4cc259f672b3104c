/*
 * Holds the result of MRZ detection as a Parcelable detector result that also carries a
 * PointsDetectorResult built from the same orientation, frame reference and rectangle plus the
 * detected points. Parceling writes the superclass fields and then the points result, and the
 * Parcel constructor reads them back in that same order.
 */
package com.microblink.detectors.mrz;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.microblink.detectors.DetectorResult;
import com.microblink.detectors.points.PointsDetectorResult;

/**
 * Result of mrz item detection.
 */
@Deprecated
public class MrzDetectorResult extends DetectorResult {

    public static final Parcelable.Creator<MrzDetectorResult> CREATOR = new Parcelable.Creator<MrzDetectorResult>() {
        @Override
        public MrzDetectorResult createFromParcel(Parcel in) {
            return new MrzDetectorResult(in);
        }

        @Override
        public MrzDetectorResult[] newArray(int size) {
            return new MrzDetectorResult[size];
        }
    };
    PointsDetectorResult pointsDetectorResult;

    /**
     * Keep stops code shrinking from removing or renaming this constructor.
     */
    @Keep
    public MrzDetectorResult(int orientation, int frameReference, float[] rect, float[] points) {
        super(orientation, frameReference, rect);
        pointsDetectorResult = new PointsDetectorResult(orientation, frameReference, rect, points);
    }

    protected MrzDetectorResult(Parcel in) {
        super(in);
        // Must read after super(in), matching the order writeToParcel uses; swapping either side
        // would misread the parcel.
        this.pointsDetectorResult = new PointsDetectorResult(in);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        pointsDetectorResult.writeToParcel(dest, flags);
    }

    public PointsDetectorResult getPointsDetectorResult() {
        return pointsDetectorResult;
    }
}
