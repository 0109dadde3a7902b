/*
 * Lists a store's services as checkable rows, each showing the first thumbnail, the name and the
 * first spec's price, and it tracks one chosen row by position. A caller sets the choice with
 * setServerIndex, which rebinds every row so only the matching row is ticked, and reads it back
 * with getServerIndex. Taps on the checkbox area reach the caller as child clicks.
 */
package com.eb.xinganxian.controler.store.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.StoresDetailDataBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StoreServeAdapter extends BaseQuickAdapter<StoresDetailDataBean.DataBean.ServiceListBean, BaseViewHolder> {

    /**
     * Starts at -1, so no row is checked until a position is set.
     */
    private int serverIndex = -1;
    private Context context;

    public StoreServeAdapter(Context context, @Nullable List<StoresDetailDataBean.DataBean.ServiceListBean> data) {
        super(R.layout.adapter_store_server_item, data);
        this.context = context;
    }

    public int getServerIndex() {
        return serverIndex;
    }

    public void setServerIndex(int serverIndex) {
        this.serverIndex = serverIndex;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, StoresDetailDataBean.DataBean.ServiceListBean item) {
        // Both branches set the checkbox, because a recycled view keeps the previous row's checked
        // state.
        if (serverIndex == helper.getAdapterPosition()) {
            ((CheckBox) helper.getView(R.id.checkbox)).setChecked(true);
        } else {
            ((CheckBox) helper.getView(R.id.checkbox)).setChecked(false);
        }
        ImageView img_picture = helper.getView(R.id.img_picture);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_money = helper.getView(R.id.tv_money);


        String thumb = item.getThumb();
        String serviceName = item.getServiceName();

        // The thumb holds comma-separated names and only the first is loaded, e.g. "a.jpg,b.jpg"
        // loads a.jpg.
        if (thumb.split(",").length > 0) {
            Picasso.with(context).load("http://app.storefront.example/new_line_server/images/" + thumb.split(",")[0]).resize(300, 300).into(img_picture);
        }
        tv_content.setText(serviceName);
        // With no specs the price is hidden; otherwise the first spec's price is shown.
        if (item.getSpec().size() != 0) {
            tv_money.setVisibility(View.VISIBLE);
            tv_money.setText("￥" + item.getSpec().get(0).getPrice());
        } else {
            tv_money.setVisibility(View.GONE);
        }

        helper.addOnClickListener(R.id.ll_checkbox);

    }
}
