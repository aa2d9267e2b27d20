/*
 * Holds pixels in a single array of width × height, indexed y × width + x.
 */
package com.wisesharksoftware.core;

import android.graphics.Bitmap;

/**
 * The ARGB pixels of one image, row by row, with its width and height.
 */
public class Image2 {
    private final int width;
    private final int height;
    private final int[] pixels;

    public Image2(int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static Image2 fromBitmap(Bitmap bitmap) {
        Image2 image = new Image2(bitmap.getWidth(), bitmap.getHeight());
        // The stride equals the width, so bitmap rows are packed with no gaps.
        bitmap.getPixels(image.pixels, 0, image.width, 0, 0, image.width, image.height);
        return image;
    }

    public Bitmap toBitmap() {
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns the live array. Filters write into it in place.
     */
    public int[] getPixels() {
        return pixels;
    }
}
