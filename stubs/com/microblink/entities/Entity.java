/*
 * Stand-in for com.microblink.entities.Entity of the Microblink BlinkInput SDK, the base of its
 * parsers. The SDK's native engine is not rebuilt, so its native call stays a declaration only.
 */
package com.microblink.entities;

public abstract class Entity {

    /**
     * Native in the SDK's engine, which the stand-in does not have.
     */
    public static native long nativeGetNativeResultContext(long nativeContext);
}
