package com.quabeNor.zhuxinIntelligence.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Prepares picked photos for upload: turns them upright and writes a smaller copy.
 */
public final class PictureUtil {

    /**
     * Longest side, in px, of the copy that bitmapToPath writes.
     */
    private static final int MAX_SIDE = 1280;

    private PictureUtil() {
    }

    /**
     * Turns the image upright by its EXIF orientation and writes it back to the same file; an
     * upright image is left untouched.
     */
    public static void correctImage(String path) throws IOException {
        // A photo without an orientation tag reads as normal and, like any upright one, returns
        // before the file is touched.
        int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int degrees;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            // Every other tag value, mirrored ones included, also leaves the file as it is.
            default:
                return;
        }
        // Sample size 1 decodes at full resolution, so the rewritten file keeps every pixel.
        Bitmap bitmap = decode(path, 1);
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // The rotated image replaces the original at the same path, at top quality.
        write(rotated, new File(path), 100);
    }

    /**
     * Writes a JPEG copy whose longest side is at most MAX_SIDE into the temporary folder and
     * returns its path.
     */
    public static String bitmapToPath(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // With inJustDecodeBounds only the width and height are read, and no pixels are allocated.
        BitmapFactory.decodeFile(path, bounds);
        int sampleSize = 1;
        // Doubles the sample size until the longest side fits: a 4000px side gives 4000, 2000,
        // then 1000 at sampleSize 4. If the bounds cannot be read they are -1, the loop stops at 1
        // and decode throws.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        Bitmap bitmap = decode(path, sampleSize);
        // Nothing here deletes the temporary file; the caller holds its path.
        File file = File.createTempFile("upload", ".jpg");
        write(bitmap, file, 80);
        return file.getPath();
    }

    private static Bitmap decode(String path, int sampleSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // decodeFile reports an unreadable or non-image file by returning null, which is turned
        // into an exception here.
        if (bitmap == null) {
            throw new IOException("Cannot decode " + path);
        }
        return bitmap;
    }

    private static void write(Bitmap bitmap, File file, int quality) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
