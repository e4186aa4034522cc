/*
 * Fills a three-column grid from the MediaStore images table, read on the main thread in onCreate,
 * and finishes with the chosen path. Position 0 starts the camera; any other position is a stored
 * picture whose path is returned at once. The camera is started without an output file, so it
 * answers with a small Bitmap in the "data" extra. That Bitmap is written as a JPEG to the app's
 * external pictures folder and returned through the same choose path as a gallery pick.
 */
package com.pelvarel.skydstore.online.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.adapter.ChoosePhotosAdapter;
import com.pelvarel.skydstore.online.model.Image;
import com.pelvarel.skydstore.online.ui.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks one picture: the phone's pictures, newest first, after a camera tile
 * (ChoosePhotosAdapter). Returns resultCode 300 with "URL", the picture's local path.
 */
public class OnlineChoosePhotosActivity extends BaseActivity implements ChoosePhotosAdapter.ClickItemListener {
    /**
     * A custom code rather than RESULT_OK (-1), so the caller must compare the result against 300.
     */
    public static final int RESULT_PHOTO = 300;
    private static final int REQUEST_CAMERA = 1;
    private ChoosePhotosAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_choose_photos);
        ((TextView) findViewById(R.id.tv_common_title_other)).setText("选择图片");
        findViewById(R.id.img_common_back_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView photos = (RecyclerView) findViewById(R.id.rv_photos);
        photos.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new ChoosePhotosAdapter(this);
        adapter.setClickItemListener(this);
        photos.setAdapter(adapter);
        // Loaded once; a picture taken later on this screen is returned directly, not added to the
        // grid.
        adapter.setList(loadImages());
    }

    private List<Image> loadImages() {
        List<Image> images = new ArrayList<>();
        Cursor cursor = null;
        try {
            // No selection is given, so every indexed image is read.
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                            MediaStore.Images.Media.DATE_ADDED}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                // Columns follow the projection: 0 is DATA (the file path), 1 is DISPLAY_NAME, 2
                // is DATE_ADDED.
                String path = cursor.getString(0);
                // The index can list files that no longer exist or have no path; those rows are
                // dropped.
                if (path != null && new File(path).exists()) {
                    images.add(new Image(path, cursor.getString(1), cursor.getLong(2)));
                }
            }
        } catch (Exception e) {
            // Any failure ends the loop, and the images read before it are still shown.
            e.printStackTrace();
        } finally {
            // Closed in finally so the cursor is released on success and failure alike.
            if (cursor != null) {
                cursor.close();
            }
        }
        return images;
    }

    @Override
    public void OnClick(View view, int position) {
        // Position 0 is the camera tile.
        if (position == 0) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
        } else {
            choose(adapter.getItem(position).path);
        }
    }

    /**
     * Gallery picks and saved camera shots both end here, so the caller gets the same "URL" extra
     * either way.
     */
    private void choose(String path) {
        Intent intent = new Intent();
        intent.putExtra("URL", path);
        setResult(RESULT_PHOTO, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each check guards one step: a cancelled shot, a missing intent, or no Bitmap under
        // "data" leaves the screen open and does nothing.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null
                && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            try {
                // Under the external storage, where the upload takes local pictures from.
                File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo_" + System.currentTimeMillis() + ".jpg");
                // try-with-resources closes the file even when compress fails.
                try (FileOutputStream out = new FileOutputStream(file)) {
                    // Quality 90; a false from compress becomes an exception so that it reaches
                    // the toast below instead of returning the path.
                    if (!((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                        throw new IOException("compress failed");
                    }
                }
                // Reached only after the JPEG was written.
                choose(file.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
