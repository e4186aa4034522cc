package com.pelvarel.skydstore.exh.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Camera and crop intents: takePhoto answers with request code 111, the caller starts the crop
 * with 112. The picture is a new file shared through the app's FileProvider.
 */
public class EPhotoUtil {
    private static final String AUTHORITY = "com.pelvarel.skydstore.exhfiles";
    private static final Map<Uri, File> FILES = new HashMap<Uri, File>();

    /** Starts the camera (request 111) writing to a new file; returns that file's Uri. */
    public static Uri takePhoto(Activity activity, Uri photoUri) {
        File dir = activity.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = new File(activity.getFilesDir(), "Pictures");
        }
        dir.mkdirs();
        File file = new File(dir, "photo_" + System.currentTimeMillis() + ".jpg");
        Uri uri = FileProvider.getUriForFile(activity, AUTHORITY, file);
        FILES.put(uri, file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, 111);
        return uri;
    }

    /** The file behind a Uri takePhoto made, or null. */
    static File fileOf(Uri uri) {
        return FILES.get(uri);
    }

    /** The crop intent: a square of the picture at in, written to out. */
    public static Intent cropPicture(Uri in, Uri out) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(in, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }
}
