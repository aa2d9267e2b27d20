package com.wisesharksoftware.core;

/**
 * Darkens toward the corners: the centre keeps its colour, and the corners are multiplied by
 * 1 - strength, with the square of the distance from the centre in between.
 */
public class VignetteFilter implements Filter {
    private final float strength;

    public VignetteFilter(float strength) {
        this.strength = strength;
    }

    public void apply(Image2 image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getPixels();
        float cx = (width - 1) / 2f;
        float cy = (height - 1) / 2f;
        float maxDistance2 = Math.max(cx * cx + cy * cy, 1f);
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                float d2 = ((x - cx) * (x - cx) + (y - cy) * (y - cy)) / maxDistance2;
                float factor = 1 - strength * d2;
                int p = pixels[y * width + x];
                int r = Math.round(((p >> 16) & 0xFF) * factor);
                int g = Math.round(((p >> 8) & 0xFF) * factor);
                int b = Math.round((p & 0xFF) * factor);
                pixels[y * width + x] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
            }
        }
    }
}
