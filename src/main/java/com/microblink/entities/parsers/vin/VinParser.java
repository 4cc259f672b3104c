/*
 * Wraps a native VIN parser in Java objects. A native context from nativeConstruct backs each
 * parser, and its Result wraps the result context that Entity.nativeGetNativeResultContext returns
 * for it. Result reads the VIN, copies itself and converts to and from bytes through native calls.
 * The parser carries no settings of its own, so its settings bytes are null and incoming settings
 * data is ignored.
 */
package com.microblink.entities.parsers.vin;

import android.os.Parcel;
import android.os.Parcelable;

import com.microblink.entities.Entity;
import com.microblink.entities.parsers.Parser;

/**
 * A parser for VIN. Parser will try to find VIN in the text.
 */
public final class VinParser extends Parser<VinParser, VinParser.Result> {

    /**
     * Parcelable creator object.
     */
    public static final Parcelable.Creator<VinParser> CREATOR = new Parcelable.Creator<VinParser>() {
        @Override
        public final VinParser createFromParcel(Parcel parcel) {
            // A fresh native parser is built first; the superclass constructor then restores the
            // rest of the state from the parcel.
            return new VinParser(parcel, nativeConstruct());
        }

        @Override
        public final VinParser[] newArray(int size) {
            return new VinParser[size];
        }
    };

    private static native void nativeDestruct(long nativeContext);
    private static native long nativeConstruct();
    private static native void nativeConsumeResult(long nativeContext, long nativeResultContext);

    public static final class Result extends com.microblink.entities.parsers.Parser.Result<VinParser.Result> {

        /**
         * Parcelable creator object.
         */
        public static final Parcelable.Creator<VinParser.Result> CREATOR = new Parcelable.Creator<VinParser.Result>(){
            @Override
            public final VinParser.Result createFromParcel(Parcel parcel) {
                // An empty native result is created first so that readFromParcel has a context to
                // fill.
                VinParser.Result result = new VinParser.Result(nativeConstruct());
                result.readFromParcel(parcel);
                return result;
            }

            @Override
            public final VinParser.Result[] newArray(int size) {
                return new VinParser.Result[size];
            }
        };

        protected Result(long nativeContext) {
            super(nativeContext);
        }

        private static native void nativeDestruct(long nativeContext);

        private static native long nativeConstruct();

        private static native long nativeCopy(long copyFromNativeContext);

        private static native void nativeDeserialize(long nativeContext, byte[] data);

        private static native byte[] nativeSerialize(long nativeContext);

        private static native String vinNativeGet(long nativeContext);

        @Override
        public final String toString() {
            // Makes the result print as the extracted VIN, read from native memory on each call.
            return getVin();
        }

        @Override
        protected final void terminateNative(long nativeContext) {
            nativeDestruct(nativeContext);
        }

        @Override
        public final VinParser.Result clone() {
            // nativeCopy returns a separate native context, so the clone and the original each own
            // and terminate their own context.
            return new VinParser.Result(nativeCopy(getNativeContext()));
        }

        @Override
        protected final void deserialize(byte[] bytes) {
            nativeDeserialize(getNativeContext(), bytes);
        }

        @Override
        protected final byte[] serialize() {
            return nativeSerialize(getNativeContext());
        }

        /**
         * Extracted VIN
         */
        public final String getVin() {
            return vinNativeGet(getNativeContext());
        }
    }

    @Override
    protected final byte[] serializeNativeSettings() {
        // Null means there are no settings to write, which matches deserializeNativeSettings doing
        // nothing with its data.
        return null;
    }

    @Override
    protected final void deserializeNativeSettings(byte[] data) {

    }

    private VinParser(long nativeContext) {
        // The result wraps a context obtained from the parser's own context rather than one it
        // constructs.
        super(nativeContext, new VinParser.Result(Entity.nativeGetNativeResultContext(nativeContext)));
    }

    private VinParser(Parcel parcel, long nativeContext) {
        super(nativeContext, new VinParser.Result(Entity.nativeGetNativeResultContext(nativeContext)), parcel);
    }

    /**
     * Instantiate new parser
     */
    public VinParser() {
        this(nativeConstruct());
    }

    @Override
    public final void clearResult() {
        // A zero result context tells the native side to clear the current result instead of
        // copying one.
        nativeConsumeResult(getNativeContext(), 0);
    }

    @Override
    public final void consumeResult(VinParser.Result result) {
        // Passing the parser's own result would copy a context onto itself, so that case is
        // skipped.
        if(getResult() != result) {
            nativeConsumeResult(getNativeContext(), result.getNativeContext());
        }
    }

    @Override
    public final void consumeResultFrom(VinParser anotherInstance) {
        // Same guard for the same instance: its result is already this parser's result.
        if(this != anotherInstance) {
            nativeConsumeResult(getNativeContext(), anotherInstance.getResult().getNativeContext());
        }
    }

    @Override
    protected final void terminateNative(long nativeContext) {
        nativeDestruct(nativeContext);
    }

    /**
     * Creates a new parser instance of the same type. Results of the new instance are not connected to the original instance.
     * @return new parser instance
     */
    @Override
    public final VinParser clone() {
        // Only a new native parser is constructed; the current result is not carried over.
        return new VinParser(nativeConstruct());
    }
}
