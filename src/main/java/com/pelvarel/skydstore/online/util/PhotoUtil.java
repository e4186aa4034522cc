/*
 * Reads a JPEG's EXIF orientation as degrees and rewrites the file upright. readPictureDegree
 * gives the degrees that rotateImage takes.
 */
package com.pelvarel.skydstore.online.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Photo orientation: reads the EXIF rotation and turns the picture upright.
 */
public class PhotoUtil {

    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations map to degrees. Mirrored orientations and missing
            // tags give 0, and so do unreadable files through the catch below.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** Rotates the picture by the degrees, in place; returns its path. */
    public static String rotateImage(int degree, String path) {
        if (degree == 0) {
            return path;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return path;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // A 90 or 270 degree turn swaps the sides: 4000 by 3000 becomes 3000 by 4000.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Writing to a sibling .tmp file and then renaming it keeps the original intact until a
        // complete JPEG exists.
        File tmp = new File(path + ".tmp");
        boolean written;
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            written = rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            written = false;
        }
        // If the write or the rename fails, the temp file is removed and the original stays. The
        // same path is returned either way.
        if (!written || !tmp.renameTo(new File(path))) {
            tmp.delete();
        }
        return path;
    }
}
