/*
 * RecyclerView adapter for a photo picker whose first tile is always a camera icon, followed by
 * one tile per Image. setList sorts the incoming images and appends them, then refreshes the list.
 * onBindViewHolder shifts every position past 0 down by one to index the list, and getItem applies
 * the same offset. Clicks on any tile, including the camera tile, go to the ClickItemListener
 * along with the adapter position.
 */
package com.pelvarel.skydstore.online.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvarel.skydstore.R;
import com.pelvarel.skydstore.online.model.Image;
import com.pelvarel.skydstore.online.util.GlideUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择相册
 */

public class ChoosePhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Starts empty and is only appended to, so it is never null here.
     */
    private List<Image> list = new ArrayList<>();
    private ClickItemListener clickItemListener;

    public ChoosePhotosAdapter(Context context) {
        this.context = context;
    }

    /*点击事件*/
    public void setClickItemListener(ClickItemListener clickItemListener) {
        this.clickItemListener = clickItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_online_choose_photos, parent, false);
        return new SampleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final SampleViewHolder sampleViewHolder = (SampleViewHolder) holder;
        sampleViewHolder.photoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the view is bound. The listener must be set before
                // the first click, because it is called without a null check.
                clickItemListener.OnClick(v, position);
            }
        });

        /*显示图片*/
        if (position == 0) {
            // Position 0 is reserved for the camera icon and uses no entry from list.
            GlideUtil.newInstance().loadImage(context, sampleViewHolder.photoImg, R.mipmap.icon_online_camera, 0);

        } else {
            // Image tiles are offset by one: position 3 reads list index 2.
            String data = list.get(position - 1).path;

            GlideUtil.newInstance().loadImage(context, sampleViewHolder.photoImg, "file://" + data.trim(), R.mipmap.default_photo);
        }
    }


    public void setList(List<Image> list) {

        // Sorts the caller's list in place, which needs Image to be Comparable. addAll then
        // appends, so repeated calls add to the items already shown.
        Collections.sort(list);
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    public Image getItem (int position){

        // Uses the same minus-one offset as binding, so position must be at least 1: getItem(1)
        // returns list index 0.
        return list.get(position-1);
    }
    @Override
    public int getItemCount() {
        // One extra slot for the camera tile: three images give a count of 4.
        return list == null ? 1 : list.size() + 1;
    }

    public static class SampleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_photo)
        ImageView photoImg;

        public SampleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ClickItemListener {

        void OnClick(View view, int position);
    }
}
