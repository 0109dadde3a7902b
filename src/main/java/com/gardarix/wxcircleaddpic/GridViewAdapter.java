/*
 * Adapts a list of image paths to a grid. Each filled cell shows its picture with a delete badge.
 * mList is the caller's own list object, so a delete in a cell changes the caller's data as well.
 * A caller that adds paths must call notifyDataSetChanged for the grid to show them.
 */
package com.gardarix.wxcircleaddpic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.eb.xinganxian.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * 宫格显示已选图片，未选满 maxImages 张时最后一格为添加按钮
 */
public class GridViewAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mList;
    private int maxImages;

    public GridViewAdapter(Context context, ArrayList<String> list, int maxImages) {
        this.mContext = context;
        this.mList = list;
        this.maxImages = maxImages;
    }

    /**
     * With maxImages 9, three paths give four cells, the fourth being the add button; nine paths
     * give nine cells and no add button.
     */
    @Override
    public int getCount() {
        // 未选满时多出一格添加按钮
        return mList.size() < maxImages ? mList.size() + 1 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no path, so it yields null.
        return position < mList.size() ? mList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_pic, parent, false);
        ImageView imagePic = view.findViewById(R.id.image_pic);
        ImageView imageDelete = view.findViewById(R.id.image_delete);
        if (position < mList.size()) {
            String path = mList.get(position);
            // Paths starting with http load from the network and others load as local files; both
            // are scaled to 300 by 300 and center-cropped to fill the square cell.
            if (path.startsWith("http")) {
                Picasso.with(mContext).load(path).resize(300, 300).centerCrop().into(imagePic);
            } else {
                Picasso.with(mContext).load(new File(path)).resize(300, 300).centerCrop().into(imagePic);
            }
            imageDelete.setVisibility(View.VISIBLE);
            imageDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is fixed when the view is built; removing it shifts later paths
                    // down, and notifyDataSetChanged redraws every cell so positions match again,
                    // bringing back the add cell if the list was full.
                    mList.remove(position);
                    notifyDataSetChanged();
                }
            });
        } else {
            // 添加按钮
            imagePic.setImageResource(R.mipmap.wxcircle_pic_add);
            imageDelete.setVisibility(View.GONE);
        }
        return view;
    }
}
