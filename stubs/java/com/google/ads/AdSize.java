/*
 * Only BANNER exists; AdView scales its 320 by 50 dp by screen density.
 */
package com.google.ads;

/**
 * Stand-in for the ad service's banner sizes, not the service itself: the size in dp.
 */
public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
