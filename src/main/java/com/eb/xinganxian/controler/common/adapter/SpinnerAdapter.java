/*
 * Supplies city or district names to a spinner, one inflated item_sp_address row per position,
 * from a list that setList can replace. getCount hides a trailing placeholder entry named "市" or
 * "区" when the list holds more than one entry. getItem and getView index the list directly.
 */
package com.eb.xinganxian.controler.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.eb.xinganxian.R;

import java.util.List;

import ui.zennoria.com.base.bean.CityBean;

public class SpinnerAdapter extends BaseAdapter {


    private Context mContext;

    /**
     * This must be non-null before the spinner asks for a count, since getCount calls size() on
     * it.
     */
    List<CityBean.RECORDSBean> cityBeans;

    public SpinnerAdapter(Context pContext, List<CityBean.RECORDSBean> cityBeans) {
        this.mContext = pContext;
        this.cityBeans = cityBeans;
    }

    /**
     * Swaps the list reference and notifies, so the spinner re-queries the count and rebuilds its
     * rows.
     */
    public void setList(List<CityBean.RECORDSBean> cityBeans){
        this.cityBeans = cityBeans;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int length = cityBeans.size();
        // The last entry is dropped only when the list has at least two entries and that entry is
        // named "市" or "区": ["A","B","市"] counts 2, while ["市"] counts 1. A null name on the last
        // entry throws.
        if(length > 1 && (cityBeans.get(length -1).getName().equals("市") || cityBeans.get(length -1).getName().equals("区"))){
            length -= 1;
        }

        return  length;
    }

    @Override
    public Object getItem(int position) {
        return cityBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int pos, View view, ViewGroup viewgroup) {

        // A new row is inflated on every call with no parent, and the recycled view argument is
        // not used.
        View layout = LayoutInflater.from(mContext).inflate(R.layout.item_sp_address, null);
        if(layout != null){
            final TextView tv_content = layout.findViewById(R.id.tv_content);
            tv_content.setText(cityBeans.get(pos).getName());
        }

        return layout;
    }

}
