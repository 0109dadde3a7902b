/*
 * Builds a cascading province, city and district picker over one flat list of CityBean records,
 * where each record names its parent through pid. Choosing a province refills the cities and the
 * districts of its first city, while choosing a city refills only the districts. The three
 * adapters are made once in initData and later given new lists through setList, each list coming
 * from a full scan of the records.
 */
package com.eb.xinganxian.controler.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.MapView;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.adapter.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.App;
import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.bean.CityBean;
import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.util.PreferenceUtils;

/**
 * Picks the current place by province, city and district. Sure stores the district (or the city
 * when it has none) under "city", as a location fix does, and posts "local" to the home tabs.
 */
public class LocationActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.spinner_province)
    Spinner spinnerProvince;
    @BindView(R.id.spinner_city)
    Spinner spinnerCity;
    @BindView(R.id.spinner_district)
    Spinner spinnerDistrict;
    @BindView(R.id.text_sure)
    TextView textSure;
    @BindView(R.id.mapview)
    MapView mapview;

    /**
     * Region data taken from App in initData; getChildren reads its records on every selection, so
     * it must be set before any listener fires.
     */
    private CityBean cityBean;
    private SpinnerAdapter provinceAdapter;
    private SpinnerAdapter cityAdapter;
    private SpinnerAdapter districtAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    protected void initData() {
        textTitle.setText("选择位置");
        cityBean = App.getInstance().getCityBean();
        // Only the province list is filled up front; the city and district adapters start empty
        // and are filled by the listeners below.
        provinceAdapter = new SpinnerAdapter(this, getChildren(0));
        cityAdapter = new SpinnerAdapter(this, new ArrayList<CityBean.RECORDSBean>());
        districtAdapter = new SpinnerAdapter(this, new ArrayList<CityBean.RECORDSBean>());
        spinnerProvince.setAdapter(provinceAdapter);
        spinnerCity.setAdapter(cityAdapter);
        spinnerDistrict.setAdapter(districtAdapter);
        spinnerProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reads the chosen province's id, lists the cities under it and moves the city
                // spinner back to its first entry.
                cityAdapter.setList(getChildren(((CityBean.RECORDSBean) provinceAdapter.getItem(position)).getId()));
                spinnerCity.setSelection(0);
                // Districts are filled here from the first city so they match the new city list at
                // once; a province with no cities clears them instead of keeping the previous
                // province's districts.
                if (cityAdapter.getCount() > 0) {
                    districtAdapter.setList(getChildren(((CityBean.RECORDSBean) cityAdapter.getItem(0)).getId()));
                } else {
                    districtAdapter.setList(new ArrayList<CityBean.RECORDSBean>());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Lists the districts of the chosen city and resets that spinner to its first
                // entry; a city without district records gives an empty list.
                districtAdapter.setList(getChildren(((CityBean.RECORDSBean) cityAdapter.getItem(position)).getId()));
                spinnerDistrict.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Records whose parent is pid; pid 0 gives the provinces.
     */
    private List<CityBean.RECORDSBean> getChildren(int pid) {
        // Keeps the records whose pid matches, in source order; an id with no children gives an
        // empty list, never null.
        List<CityBean.RECORDSBean> children = new ArrayList<>();
        for (CityBean.RECORDSBean record : cityBean.getRECORDS()) {
            if (record.getPid() == pid) {
                children.add(record);
            }
        }
        return children;
    }

    @OnClick({R.id.image_return, R.id.text_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.text_sure:
                // Falls back to the city when the chosen city has no districts; if that spinner is
                // empty too, getSelectedItem gives null and nothing is saved.
                Object place = districtAdapter.getCount() > 0 ? spinnerDistrict.getSelectedItem() : spinnerCity.getSelectedItem();
                if (place != null) {
                    PreferenceUtils.commit("city", ((CityBean.RECORDSBean) place).getName());
                    RxBus.getInstance().post(new RxBusMessageBean("local", "local"));
                }
                // The screen closes on Sure even when no place was saved.
                activityFinish();
                break;
        }
    }
}
