/*
 * Runs the whole pipeline on a new thread: tile the input files into one image, apply the camera
 * preset's filters, then the processing preset's, make a bitmap and write it as a JPEG. Results go
 * to the callback through a main-looper handler in this order: both onBitmapCreated calls, then
 * onSuccess. Any Throwable on the way skips the remaining steps and posts onFail instead. onStart
 * runs on the caller's thread before the worker starts.
 */
package com.wisesharksoftware.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Gives photos the look of a camera preset and then of a processing preset, off the main thread,
 * and writes the result as a JPEG. Several photos are tiled side by side in a grid.
 */
public class ImageProcessing {
    private static final int JPEG_QUALITY = 90;

    private final Preset cameraPreset;
    private final Preset processingPreset;
    private final ProcessingCallback callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageProcessing(Context context, Preset cameraPreset, Preset processingPreset,
                           ProcessingCallback callback) {
        this.cameraPreset = cameraPreset;
        this.processingPreset = processingPreset;
        this.callback = callback;
    }

    /**
     * Reports onStart at once; the rest comes later on the main thread.
     */
    public void processPictureAsync(List<String> inputPaths, final String outPath) {
        callback.onStart();
        // The list is copied, so later changes the caller makes to its own list do not reach the
        // worker.
        final List<String> paths = new ArrayList<String>(inputPaths);
        new Thread(new Runnable() {
            public void run() {
                try {
                    final Image2 image = tile(paths);
                    // The camera look goes first, then the processing look. Both act on the same
                    // pixels.
                    cameraPreset.applyFilters(image);
                    processingPreset.applyFilters(image);
                    final Bitmap bitmap = image.toBitmap();
                    // The bitmaps are posted before the file is written, so the callback can show
                    // the result while the JPEG is still being saved.
                    mainHandler.post(new Runnable() {
                        public void run() {
                            callback.onBitmapCreated(image);
                            callback.onBitmapCreated(bitmap);
                        }
                    });
                    writeJpeg(bitmap, outPath);
                    mainHandler.post(new Runnable() {
                        public void run() {
                            callback.onSuccess();
                        }
                    });
                } catch (final Throwable t) {
                    mainHandler.post(new Runnable() {
                        public void run() {
                            callback.onFail(t);
                        }
                    });
                }
            }
        }, "ImageProcessing").start();
    }

    /**
     * Decodes the photos into one image of cells the size of the first, as many columns as
     * the square root of their number rounded up; each photo is scaled to fill its cell.
     */
    private static Image2 tile(List<String> paths) throws IOException {
        // For example, 5 photos give ceil(sqrt 5) = 3 columns and (5 + 2) / 3 = 2 rows. The sixth
        // cell stays at pixel value 0. An empty list gives 0 columns, and the division on the next
        // line throws.
        int columns = (int) Math.ceil(Math.sqrt(paths.size()));
        int rows = (paths.size() + columns - 1) / columns;
        Image2 result = null;
        for (int i = 0; i < paths.size(); ++i) {
            // A file that cannot be decoded fails the whole tiling.
            Bitmap bitmap = BitmapFactory.decodeFile(paths.get(i));
            if (bitmap == null) {
                throw new IOException("Can't read " + paths.get(i));
            }
            Image2 photo = Image2.fromBitmap(bitmap);
            // The photo's pixels are already copied into Image2, so the bitmap is freed at once.
            bitmap.recycle();
            if (result == null) {
                // The size comes from the first photo. Every later photo is stretched to that cell
                // size.
                result = new Image2(photo.getWidth() * columns, photo.getHeight() * rows);
            }
            int cellWidth = result.getWidth() / columns;
            int cellHeight = result.getHeight() / rows;
            // Cells are filled row by row: photo i goes in column i % columns and row i / columns.
            int left = (i % columns) * cellWidth;
            int top = (i / columns) * cellHeight;
            int[] target = result.getPixels();
            int[] source = photo.getPixels();
            for (int y = 0; y < cellHeight; ++y) {
                // Nearest-neighbour scaling. It maps each cell row or column back onto the photo's
                // own size.
                int sy = y * photo.getHeight() / cellHeight;
                for (int x = 0; x < cellWidth; ++x) {
                    int sx = x * photo.getWidth() / cellWidth;
                    target[(top + y) * result.getWidth() + left + x] = source[sy * photo.getWidth() + sx];
                }
            }
        }
        return result;
    }

    private static void writeJpeg(Bitmap bitmap, String outPath) throws IOException {
        File parent = new File(outPath).getParentFile();
        if (parent != null) {
            // Any missing folders are made first. A failure here shows up as the stream failing to
            // open.
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(outPath);
        try {
            // A false result from compress becomes an IOException. The stream is closed either
            // way.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Can't write " + outPath);
            }
        } finally {
            out.close();
        }
    }
}
