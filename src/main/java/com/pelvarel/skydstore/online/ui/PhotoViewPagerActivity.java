/*
 * Reads the list extra as a Serializable, treating a missing one as empty. It builds one ImageView
 * per page only when the pager asks for it and removes the view when the page is dropped. Each
 * view loads through GlideUtil with default_photo passed along, and tapping the image finishes the
 * activity.
 */
package com.pelvarel.skydstore.online.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows pictures full screen, one per page: "EXTRA_LIST" (image names or URLs), opened at page
 * "EXTRA_INI". A tap closes it.
 */
public class PhotoViewPagerActivity extends Activity {
    private static final String IMAGE_URL = "http://images.example/image/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_view_pager);
        @SuppressWarnings("unchecked")
        List<String> list = (List<String>) getIntent().getSerializableExtra("EXTRA_LIST");
        final List<String> images = list == null ? new ArrayList<String>() : list;
        ViewPager pager = (ViewPager) findViewById(R.id.vp_photos);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so identity is the
                // match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PhotoViewPagerActivity.this);
                String name = images.get(position);
                // Names starting with "http" are used as they are, and any other name is appended
                // to IMAGE_URL: "a.jpg" becomes IMAGE_URL + "a.jpg". A null name becomes IMAGE_URL
                // + "null" through string concatenation.
                GlideUtil.newInstance().loadImage(PhotoViewPagerActivity.this, image,
                        name != null && name.startsWith("http") ? name : IMAGE_URL + name, R.mipmap.default_photo);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added for this page.
                container.removeView((View) object);
            }
        });
        // Without the extra, the first picture is shown.
        pager.setCurrentItem(getIntent().getIntExtra("EXTRA_INI", 0));
    }
}
