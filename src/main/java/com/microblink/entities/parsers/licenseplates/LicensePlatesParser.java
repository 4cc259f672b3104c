package com.microblink.entities.parsers.licenseplates;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;

/**
 * <p>
 * {@link LicensePlatesParser} is used to parse variable-length alphanumeric data that may be formatted as a vehicle registration plate number.
 * </p>
 */
public final class LicensePlatesParser extends Parser<LicensePlatesParser, LicensePlatesParser.Result> {

    /**
     * Unparceling allocates a fresh native parser; the superclass constructor then restores the
     * Parcel state into it.
     */
    public static final Parcelable.Creator<LicensePlatesParser> CREATOR = new Parcelable.Creator<LicensePlatesParser>() {

        @Override
        public final LicensePlatesParser createFromParcel(Parcel in) {
            return new LicensePlatesParser(in, nativeConstruct());
        }

        @Override
        public final LicensePlatesParser[] newArray(int size) {
            return new LicensePlatesParser[size];
        }
    };

    public LicensePlatesParser() {
        this(nativeConstruct());
    }

    private LicensePlatesParser(long nativeContext) {
        // The result wraps the native result context obtained from this parser's own native
        // context; it does not get a separately allocated one.
        super(nativeContext, new LicensePlatesParser.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private LicensePlatesParser(Parcel in, long nativeContext) {
        super(nativeContext, new Result(Entity.nativeGetNativeResultContext(nativeContext)), in);
    }

    @Override
    protected final void deserializeNativeSettings(byte[] serializedSettings) {
        // no settings for this parser
    }

    @Override
    protected final byte[] serializeNativeSettings() {
        // This parser has no settings, so there is nothing to serialize, and the matching
        // deserializer ignores its input.
        return null;
    }

    @Override
    protected final void terminateNative(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * Allocates parser native object.
     *
     * @return pointer to parser native object
     */
    private static native long nativeConstruct();

    private static native void nativeConsumeResult(long nativeContext, long nativeResultContext);

    /**
     * Disposes the parser native object.
     *
     * @param nativeContext pointer to the parser native object
     */
    private static native void nativeDestruct(long nativeContext);

    @Override
    public final void consumeResult(Result result) {

        // The reference check keeps the same native result from being passed as both source and
        // destination.
        if (getResult() != result) {  // don't consume own result
            nativeConsumeResult(getNativeContext(), result.getNativeContext());
        }
    }

    @Override
    public final void consumeResultFrom(LicensePlatesParser anotherInstance) {

        // Same guard as consumeResult: a parser never consumes from itself.
        if (this != anotherInstance) {  // don't consume own result
            nativeConsumeResult(getNativeContext(), anotherInstance.getResult().getNativeContext());
        }
    }

    @Override
    public final void clearResult() {
        // Clearing goes through the same native consume call as copying, with a zero result
        // context.
        nativeConsumeResult(getNativeContext(), 0L); // consume native nullptr_t
    }

    @Override
    public final LicensePlatesParser clone() {
        // Only a new native parser is allocated; nothing is copied from this one, since it carries
        // no settings.
        return new LicensePlatesParser(nativeConstruct());
    }

    public static final class Result extends Parser.Result<Result> {

        public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {

            @Override
            public final Result createFromParcel(Parcel in) {
                // A result created from a Parcel gets its own native object, unlike a parser's
                // result, which comes from the parser context.
                Result result = new Result(nativeConstruct());
                result.readFromParcel(in);
                return result;
            }

            @Override
            public final Result[] newArray(int size) {
                return new Result[size];
            }
        };

        /**
         * Allocates result native object
         *
         * @return pointer to result native object
         */
        private static native long nativeConstruct();

        /**
         * Disposes the result native object
         *
         * @param nativeContext pointer to the result native object
         */
        private static native void nativeDestruct(long nativeContext);

        /**
         * Creates and returns a copy of native result object
         * @param nativeContext pointer to the native result object
         * @return pointer to the newly created native result object
         */
        private static native long nativeCopy(long nativeContext);

        /**
         * Deserializes native result object from serialized data
         * @param nativeContext pointer to the native result object
         * @param data serialized data
         */
        private static native void nativeDeserialize(long nativeContext, byte[] data);

        /**
         * Serializes native result object
         * @param nativeContext pointer to the native result object
         * @return serialized native object data
         */
        private static native byte[] nativeSerialize(long nativeContext);

        private static native String licensePlateStringNativeGet(long nativeContext);

        /**
         * The native pointer passed here is later released by terminateNative through
         * nativeDestruct.
         */
        protected Result(long nativeContext) {
            super(nativeContext);
        }

        @Override
        protected final void terminateNative(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Override
        public final LicensePlatesParser.Result clone() {
            // Copies the native result, so the clone holds separate native memory and is destroyed
            // on its own.
            return new LicensePlatesParser.Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected final void deserialize(byte[] serialized) {
            nativeDeserialize(getNativeContext(), serialized);
        }

        @Override
        protected final byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        public final String getLicensePlateString() {
            // Every call reads from native memory; the string is not cached on the Java side.
            return licensePlateStringNativeGet(getNativeContext());
        }

        @Override
        public final String toString() {
            return getLicensePlateString();
        }
    }
}
