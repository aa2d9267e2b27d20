/*
 * Remaps each pixel to a source pixel taken from a copy of the original image.
 */
package com.wisesharksoftware.core;

/**
 * Barrel distortion: the centre is magnified, the edges of the inscribed ellipse stay, and
 * what falls outside the source turns black.
 */
public class FisheyeFilter implements Filter {
    private final float strength;

    public FisheyeFilter(float strength) {
        this.strength = strength;
    }

    public void apply(Image2 image) {
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = image.getPixels();
        // This copy is needed because each output pixel samples another position, which may
        // already have been overwritten in pixels.
        int[] source = pixels.clone();
        float cx = width / 2f;
        float cy = height / 2f;
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // Normalised position in -1..1 from the pixel centre. The ellipse edge is where
                // nx² + ny² = 1.
                float nx = (x + 0.5f - cx) / cx;
                float ny = (y + 0.5f - cy) / cy;
                // At the centre scale is 1 - strength, which pulls samples inward and magnifies.
                // On the ellipse it is 1. For example, with strength 0.5 and nx = 0.5, ny = 0,
                // scale = 1 - 0.5 × 0.75 = 0.625, so the pixel samples from nx = 0.3125.
                float scale = 1 - strength * (1 - (nx * nx + ny * ny));
                int sx = (int) Math.floor(cx + nx * scale * cx);
                int sy = (int) Math.floor(cy + ny * scale * cy);
                boolean inside = sx >= 0 && sx < width && sy >= 0 && sy < height;
                // Corners have a scale above 1 and may sample outside the image. Those pixels
                // become opaque black.
                pixels[y * width + x] = inside ? source[sy * width + sx] : 0xFF000000;
            }
        }
    }
}
