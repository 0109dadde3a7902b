/*
 * Lists regions from the app-wide CityBean for one level of an address pick and returns the chosen
 * one to the caller. initData reads select_title and select from the intent, filters RECORDS, and
 * feeds the filtered list to the adapter. A province pick keeps top-level entries (pid 0), while a
 * city or district pick keeps the children of the given parent id. A tap returns the name and id
 * with result code 1, 2 or 3 by level, and the back key returns empty strings with code 4.
 */
package com.zennoria.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennoria.address.adapter.CityListAdapter;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.App;
import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.bean.CityBean;
import ui.zennoria.com.util.LogUtils;

public class ChooseCityActivity extends BaseActivity {

    private List<CityBean.RECORDSBean> cityBeans;

    private Intent intent;
    CityListAdapter cityListAdapter;
    private RecyclerView recyclerview;
    private String select_title;
    private String select;
    private CityBean cityBean;
    /**
     * Callers must pass one of these three strings as select_title. The same value picks both the
     * filter in initData and the result code on a tap.
     */
    public static String PROCINCE = "province";
    public static String CITY = "city";
    public static String TOWN = "town";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_choose_city;
    }

    @Override
    protected void initData() {
        cityBeans = new ArrayList<>();
        recyclerview = findViewById(R.id.recycle_view);


        intent=getIntent();
        select_title = intent.getStringExtra("select_title");
        select =intent.getStringExtra("select");
        cityBean = App.getInstance().getCityBean();

        // A select_title that matches none of the three constants leaves cityBeans empty, so the
        // list shows no rows.
        if (PROCINCE.equals(select_title)){//选择省
 
            // Each pass reads RECORDS from the shared CityBean, so its list must be loaded before
            // this screen opens.
            for (int i=0;i<cityBean.getRECORDS().size();i++){
                if (cityBean.getRECORDS().get(i).getPid()==0){
                    LogUtils.s("省---》》",cityBean.getRECORDS().get(i).getName());
                    cityBeans.add(cityBean.getRECORDS().get(i));
                }
            }

        }else if (CITY.equals(select_title)||TOWN.equals(select_title)){//选择市或区

            for (int i=0;i<cityBean.getRECORDS().size();i++){
                try {
                    // select is the parent id in decimal: with select "12", only records whose pid
                    // is 12 are kept. A null or non-numeric select makes parseInt throw on every
                    // record, so each throw is only printed and the list stays empty.
                    if (cityBean.getRECORDS().get(i).getPid()==Integer.parseInt(select)){
                        LogUtils.s("市或区---》》",cityBean.getRECORDS().get(i).getName());
                        cityBeans.add(cityBean.getRECORDS().get(i));
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        }
        cityListAdapter =new CityListAdapter(this,cityBeans);
        cityListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position is read against cityBeans, the list the adapter was built with.
                CityBean.RECORDSBean recordsBean = cityBeans.get(position);
                int id = recordsBean.getId();
                String name = recordsBean.getName();

                Intent intent = new Intent();
                intent.putExtra("choose_data_name",name);
                // The id is put as a string ("" + id), so it is stored as a String extra rather
                // than an int, matching the empty string sent on back.
                intent.putExtra("id",""+id);
                if (PROCINCE.equals(select_title)){//选择省
                    setResult(1,intent);
                    activityFinish();
                }else if (CITY.equals(select_title)){//选择市
                    setResult(2,intent);
                    activityFinish();
                }else if (TOWN.equals(select_title)){//选择区
                    setResult(3,intent);
                    activityFinish();
                }
            }
        });
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(cityListAdapter);


    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns result code 4 with an empty name and id, so the caller can tell a cancel
        // from a pick. Since false is returned, no key event is reported as consumed, including
        // this one.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("choose_data_name","");
            intent.putExtra("id","");
            setResult(4,intent);
            activityFinish();
        }
        return false;
    }
}
