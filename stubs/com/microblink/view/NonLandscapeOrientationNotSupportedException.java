/*
 * Stand-in for com.microblink.view.NonLandscapeOrientationNotSupportedException of the Microblink
 * BlinkInput SDK (the stand-in view never throws it).
 */
package com.microblink.view;

public class NonLandscapeOrientationNotSupportedException extends RuntimeException {
}
