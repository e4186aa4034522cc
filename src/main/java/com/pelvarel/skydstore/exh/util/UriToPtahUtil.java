/*
 * Finds a readable file path for a Uri, trying the cheapest source first and falling back to a
 * cached copy. A null scheme or a file scheme gives the Uri's own path. Next comes a non-null file
 * from EPhotoUtil.fileOf. Then comes the media store's data column, accepted only if that file can
 * be read. Otherwise the content is streamed into a new cache file. A null Uri, or any failure
 * while copying, gives null.
 */
package com.pelvarel.skydstore.exh.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file path behind a Uri: a file Uri's path, a camera picture's file, the media store's file, or else a copy of the
 * content in the cache folder.
 */
public class UriToPtahUtil {

    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri without a scheme is taken as a plain path, so "/sdcard/a.jpg" comes back
        // unchanged.
        if (uri.getScheme() == null || "file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (EPhotoUtil.fileOf(uri) != null) {
            return EPhotoUtil.fileOf(uri).getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            // The column is -1 when the query gives no cursor or lacks the data column, which
            // skips straight to the copy.
            int column = cursor == null ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            // The canRead check keeps a listed path that cannot actually be opened from being
            // returned; such a row falls through to the copy instead.
            if (column >= 0 && cursor.moveToFirst() && cursor.getString(column) != null && new File(cursor.getString(column)).canRead()) {
                return cursor.getString(column);
            }
        } catch (RuntimeException e) {
            // not a media store Uri: copied below
        } finally {
            // Closed on every path, including the early return, before any copy is made.
            if (cursor != null) {
                cursor.close();
            }
        }
        // The name embeds the current milliseconds, for example picture_1700000000000.jpg, and
        // always takes the .jpg suffix whatever the content's type.
        File copy = new File(context.getCacheDir(), "picture_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which stops the loop; with an 8192-byte
            // buffer it never returns 0.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return copy.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
