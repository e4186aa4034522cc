package com.pelvarel.skydstore.exh.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * Camera and crop intents: takePhoto answers with request code 111, the caller starts the crop
 * with 112.
 */
public class EPhotoUtil {

    /** Starts the camera (request 111) writing to a new file; returns that file's Uri. */
    public static Uri takePhoto(Activity activity, Uri photoUri) {
        File dir = activity.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        Uri uri = Uri.fromFile(new File(dir, "photo_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, 111);
        return uri;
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
        return intent;
    }
}
