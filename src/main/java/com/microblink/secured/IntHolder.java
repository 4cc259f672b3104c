/*
 * Mutable int box; its field is writable within this package.
 */
package com.microblink.secured;

public final class IntHolder {

    /*package*/ int value;

    public IntHolder(int v) {
        value = v;
    }
}
