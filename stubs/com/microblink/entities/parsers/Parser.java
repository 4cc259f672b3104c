/*
 * Stand-in for com.microblink.entities.parsers.Parser (with Parser.Result and Parser.Result.State)
 * of the Microblink BlinkInput SDK. No OCR engine fills a result here.
 */
package com.microblink.entities.parsers;

import android.os.Parcel;

import com.microblink.entities.Entity;

public abstract class Parser<T extends Parser<T, R>, R extends Parser.Result<R>> extends Entity {

    private final long nativeContext;
    private final R result;

    protected Parser(long nativeContext, R result) {
        this.nativeContext = nativeContext;
        this.result = result;
    }

    /**
     * The stand-in keeps no parceled state; the parcel is not read.
     */
    protected Parser(long nativeContext, R result, Parcel parcel) {
        this(nativeContext, result);
    }

    public R getResult() {
        return result;
    }

    public long getNativeContext() {
        return nativeContext;
    }

    protected abstract byte[] serializeNativeSettings();

    protected abstract void deserializeNativeSettings(byte[] data);

    protected abstract void terminateNative(long nativeContext);

    public abstract void clearResult();

    public abstract void consumeResult(R result);

    public abstract void consumeResultFrom(T other);

    @Override
    public abstract T clone();

    public abstract static class Result<R extends Result<R>> {

        public enum State {
            Empty,
            Valid
        }

        private final long nativeContext;

        protected Result(long nativeContext) {
            this.nativeContext = nativeContext;
        }

        public long getNativeContext() {
            return nativeContext;
        }

        /**
         * Nothing is ever recognized, so no result is ever Valid.
         */
        public State getResultState() {
            return State.Empty;
        }

        protected abstract void terminateNative(long nativeContext);

        @Override
        public abstract R clone();

        /**
         * Reads the bytes that serialize() gives.
         */
        protected void readFromParcel(Parcel parcel) {
            deserialize(parcel.createByteArray());
        }

        protected abstract void deserialize(byte[] data);

        protected abstract byte[] serialize();
    }
}
