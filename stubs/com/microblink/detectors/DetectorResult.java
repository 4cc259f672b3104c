/*
 * Stand-in for com.microblink.detectors.DetectorResult of the Microblink BlinkInput SDK, the
 * parcelable base of the first commit's MrzDetectorResult.
 */
package com.microblink.detectors;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class DetectorResult implements Parcelable {

    private final int orientation;
    private final int frameReference;
    private final float[] rect;

    protected DetectorResult(int orientation, int frameReference, float[] rect) {
        this.orientation = orientation;
        this.frameReference = frameReference;
        this.rect = rect;
    }

    /**
     * Reads what writeToParcel writes, in the same order.
     */
    protected DetectorResult(Parcel in) {
        this.orientation = in.readInt();
        this.frameReference = in.readInt();
        this.rect = in.createFloatArray();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(orientation);
        dest.writeInt(frameReference);
        dest.writeFloatArray(rect);
    }
}
