package com.wisesharksoftware.core;

/**
 * A 4x5 colour matrix, read as android.graphics.ColorMatrix reads it: each row gives one of
 * R, G, B and A from R, G, B, A and an offset on the 0..255 scale.
 */
public class ColorMatrixFilter implements Filter {
    private final float[] matrix;

    public ColorMatrixFilter(float[] matrix) {
        this.matrix = matrix;
    }

    public void apply(Image2 image) {
        int[] pixels = image.getPixels();
        int[] in = new int[4];
        int[] out = new int[4];
        for (int i = 0; i < pixels.length; ++i) {
            int p = pixels[i];
            in[0] = (p >> 16) & 0xFF;
            in[1] = (p >> 8) & 0xFF;
            in[2] = p & 0xFF;
            in[3] = p >>> 24;
            for (int row = 0; row < 4; ++row) {
                float v = matrix[row * 5 + 4];
                for (int col = 0; col < 4; ++col) {
                    v += matrix[row * 5 + col] * in[col];
                }
                out[row] = Math.max(0, Math.min(255, Math.round(v)));
            }
            pixels[i] = (out[3] << 24) | (out[0] << 16) | (out[1] << 8) | out[2];
        }
    }
}
