/*
 * Shows brand entries in a ListView, grouped under first letters. A letter header appears only on
 * the first entry of each run of equal letters. The constructor walks the list once and records
 * where each letter's run starts, and getLetterPosition looks that position up. getView repeats
 * the same compare-with-previous test to decide whether a row shows its header. Tapping a row's
 * name passes that entry's name to the registered OnBrandClickListener.
 */
package com.eb.xinganxian.controler.personage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.entity.BrandPickerEntity;
import com.eb.xinganxian.helper.PinyinUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrandListAdapter extends BaseAdapter {
    private Context mContext;
    private List<BrandPickerEntity> brandPickerEntities;
    private LayoutInflater inflater;
    private OnBrandClickListener onBrandClickListener;
    /**
     * Matches the three buckets returned by getItemViewType: 0, 1 and 2.
     */
    private static final int VIEW_TYPE_COUNT = 3;
    /**
     * Maps a first letter to the position where its run starts. It is filled only in the
     * constructor. If one letter appears in two separate runs, the later run's start overwrites
     * the earlier one.
     */
    private HashMap<String, Integer> letterIndexes;
    /**
     * Has one slot per entry. A slot holds the letter only at a run start and is null everywhere
     * else.
     */
    private String[] sections;

    /**
     * Holds the two TextViews of a row, looked up once when the row is inflated and kept as the
     * row view's tag.
     */
    public static class CityViewHolder {
        TextView letter;
        TextView name;
    }

    private int locateState = 111;
    private String locatedCity;

    public BrandListAdapter(Context context, List<BrandPickerEntity> brandPickerEntities) {
        this.mContext = context;
        this.brandPickerEntities = brandPickerEntities;
        inflater = LayoutInflater.from(context);

        if (brandPickerEntities == null) {
            brandPickerEntities = new ArrayList<>();
        }
        int length = brandPickerEntities.size();
        letterIndexes = new HashMap<>();
        sections = new String[length];
        // Remember the first position of each initial letter
        for (int i = 0; i < length; i++) {
            // Worked example: for first letters a, b, b, position 0 is recorded for a and position
            // 1 for b. Position 2 is skipped because it matches position 1.
            String currentStr = PinyinUtils.getFirstLetter(brandPickerEntities.get(i).getPinyin());
            String previewStr = (i - 1) >= 0 ? PinyinUtils.getFirstLetter(brandPickerEntities.get(i - 1).getPinyin()) : "";
            if (!TextUtils.equals(currentStr, previewStr)) {
                letterIndexes.put(currentStr, i);
                sections[i] = currentStr;
            }
        }
    }

    public void updateLocateState(int state, String locateCity) {
        locateState = state;
        locatedCity = locateCity;
        notifyDataSetChanged();
    }

    /**
     * Returns -1 when no entry starts with the letter, so callers must check for it before
     * scrolling.
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 each get their own type, and every later position shares type 2.
        return position >= 2 ? 2 : position;
    }

    @Override
    public int getCount() {
        return brandPickerEntities == null ? 0 : brandPickerEntities.size();
    }

    @Override
    public BrandPickerEntity getItem(int position) {
        return brandPickerEntities == null ? null : brandPickerEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        getItemViewType(position);

        CityViewHolder viewHolder = null;
        // Inflates and looks up views only for a new row. A recycled row reuses the holder stored
        // in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_brand_listview, parent, false);
            viewHolder = new CityViewHolder();
            viewHolder.letter = convertView.findViewById(R.id.tv_item_city_listview_letter);
            viewHolder.name = convertView.findViewById(R.id.tv_item_city_listview_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CityViewHolder) convertView.getTag();
        }

        if (position >= 0) {
            final String city = brandPickerEntities.get(position).getName();
            viewHolder.name.setText(city);

            String currentStr = PinyinUtils.getFirstLetter(brandPickerEntities.get(position)
                    .getPinyin());
            String previewStr = (position - 1) >= 0 ? PinyinUtils
                    .getFirstLetter(brandPickerEntities.get(position - 1).getPinyin()) : "";
            // Uses the same test as the constructor, so a header shows exactly at the positions
            // recorded in letterIndexes.
            if (!TextUtils.equals(currentStr, previewStr)) {
                viewHolder.letter.setVisibility(View.VISIBLE);
                viewHolder.letter.setText(currentStr);
            } else {
                viewHolder.letter.setVisibility(View.GONE);
            }
            // A new listener is set on each bind, so a recycled row reports the name it currently
            // shows, not the one it showed before.
            viewHolder.name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBrandClickListener != null) {
                        onBrandClickListener.onBrandClick(city);
                    }
                }
            });
        }
        return convertView;
    }

    public void setOnBrandClickListener(OnBrandClickListener listener) {
        this.onBrandClickListener = listener;
    }

    /**
     * Callback used by the adapter's host. The adapter itself only calls onBrandClick.
     */
    public interface OnBrandClickListener {
        /**
         * 点击品牌
         */
        public void onBrandClick(String brand);

        /**
         * 点击定位图标
         */
        public void onLocateClick();
    }
}
