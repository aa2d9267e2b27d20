/*
 * Holds the two parsed preset arrays. The getters return the arrays themselves, so a change made
 * through one shows up for every caller.
 */
package com.wisesharksoftware.core;

public class Presets {
    private final Preset[] cameraPresets;
    private final Preset[] processingPresets;

    public Presets(Preset[] cameraPresets, Preset[] processingPresets) {
        this.cameraPresets = cameraPresets;
        this.processingPresets = processingPresets;
    }

    public Preset[] getCameraPresets() {
        return cameraPresets;
    }

    public Preset[] getProcessingPresets() {
        return processingPresets;
    }
}
