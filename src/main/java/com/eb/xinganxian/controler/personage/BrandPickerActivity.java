/*
 * Reads the brand list from assets with Gson, orders it by pinyin and hands it to
 * BrandListAdapter. A brand tap ends the screen with RESULT_OK and the chosen name, while the
 * return button ends it without a result. A missing or unopenable asset is only printed, so the
 * screen still opens with no brands.
 */
package com.eb.xinganxian.controler.personage;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.personage.adapter.BrandListAdapter;
import com.eb.xinganxian.data.model.entity.BrandPickerEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;

/**
 * Car brands (assets/brands.json) listed by pinyin; a tap returns the brand as "picked_brand".
 */
public class BrandPickerActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.listview_brand)
    ListView listviewBrand;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_brand_picker;
    }

    @Override
    protected void initData() {
        textTitle.setText("选择品牌");
        // Starts empty so that a failed open still leaves the sort and the adapter a list to work
        // on.
        List<BrandPickerEntity> brands = new ArrayList<>();
        // Try-with-resources closes the reader, and with it the asset stream, even when parsing
        // throws.
        try (Reader reader = new InputStreamReader(getAssets().open("brands.json"), "UTF-8")) {
            // The anonymous TypeToken subclass keeps the generic List<BrandPickerEntity> type,
            // which Gson needs at runtime.
            brands = new Gson().fromJson(reader, new TypeToken<List<BrandPickerEntity>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The adapter puts a letter header where the initial changes, so the list must be sorted.
        Collections.sort(brands, new Comparator<BrandPickerEntity>() {
            @Override
            public int compare(BrandPickerEntity o1, BrandPickerEntity o2) {
                // String.compareTo orders by char value, so uppercase pinyin sorts before any
                // lowercase, e.g. "Z" before "a".
                return o1.getPinyin().compareTo(o2.getPinyin());
            }
        });
        BrandListAdapter brandListAdapter = new BrandListAdapter(this, brands);
        brandListAdapter.setOnBrandClickListener(new BrandListAdapter.OnBrandClickListener() {
            @Override
            public void onBrandClick(String brand) {
                Intent intent = new Intent();
                intent.putExtra("picked_brand", brand);
                // RESULT_OK with the extra lets the caller read the brand in its activity result.
                setResult(RESULT_OK, intent);
                activityFinish();
            }

            // Left empty; this screen does nothing on the locate action.
            @Override
            public void onLocateClick() {
            }
        });
        listviewBrand.setAdapter(brandListAdapter);
    }

    @OnClick(R.id.image_return)
    public void onViewClicked(View view) {
        // No result is set on this path, unlike a brand tap.
        activityFinish();
    }
}
