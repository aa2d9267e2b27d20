package com.wisesharksoftware.core;

/**
 * One step of a preset's look, applied to an image in place.
 */
public interface Filter {
    void apply(Image2 image);
}
