/*
 * Stand-in for com.microblink.geometry.Rectangle of the Microblink BlinkInput SDK: a region given
 * as fractions of the view (left, top, width, height).
 */
package com.microblink.geometry;

public class Rectangle {

    private final float x;
    private final float y;
    private final float width;
    private final float height;

    public Rectangle(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}
