/*
 * Binds each booking to a row. The shop image and name go in the header, and the booking's first
 * service gives the picture, name and time. The state string sets the status text and whether the
 * action button tv_quxiao is shown. When there is at least one service, that button is registered
 * as a child view, so the base adapter's child click listener receives taps on it.
 */
package com.eb.xinganxian.controler.personage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.MyMakeBean;
import com.squareup.picasso.Picasso;

import java.util.List;

import ui.zennoria.com.util.DateUtils;

public class MyReservationAdapter extends BaseQuickAdapter<MyMakeBean.DataBean, BaseViewHolder> {
    Context context;

    public MyReservationAdapter(Context context, @Nullable List<MyMakeBean.DataBean> data) {
        super(R.layout.adapter_reservation_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyMakeBean.DataBean item) {

        ImageView img_title_picture = helper.getView(R.id.img_title_picture);
        TextView tv_title_content = helper.getView(R.id.tv_title_content);
        TextView tv_pass_type = helper.getView(R.id.tv_pass_type);
        ImageView img_picture = helper.getView(R.id.img_picture);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_quxiao = helper.getView(R.id.tv_quxiao);
        item.getShopId();
        String state = item.getState();
        String shopName = item.getShopName();
        String shopimages = item.getShopimages();

        List<MyMakeBean.DataBean.ShopServiceListBean> shopServiceList = item.getShopServiceList();
        // Only the first service is shown. With an empty list, the service image, name and time
        // are cleared on this holder, and no child click is registered for tv_quxiao.
        if (shopServiceList.size() != 0) {
            // dateTime must be a numeric string, because Long.valueOf throws on anything else.
            String dateTime = shopServiceList.get(0).getDateTime();
            shopServiceList.get(0).getSerId();
            String serimages = shopServiceList.get(0).getSerimages();
            String serName = shopServiceList.get(0).getSerName();
            if (serimages.split(",").length > 0) {
                // Only the first comma-separated image name is loaded. Example: x.jpg,y.jpg loads
                // x.jpg.
                Picasso.with(context).load("http://app.shop.example/new_line_server/images/" + serimages.split(",")[0]).resize(300,300).into(img_picture);
            }
            tv_content.setText(serName);
            // dateTime is in seconds
            tv_time.setText(DateUtils.stampToDate(String.valueOf((Long.valueOf(dateTime) * 1000L)), "yyyy-MM-dd HH:mm:ss"));
            helper.addOnClickListener(R.id.tv_quxiao);
        } else {
            // Cancelling the pending Picasso request stops an earlier load from a recycled row
            // filling this image later.
            Picasso.with(context).cancelRequest(img_picture);
            img_picture.setImageDrawable(null);
            tv_content.setText("");
            tv_time.setText("");
        }
        // The shop header image also uses only the first comma-separated name.
        if (shopimages.split(",").length > 0) {
            Picasso.with(context).load("http://app.shop.example/new_line_server/images/" + shopimages.split(",")[0]).resize(300,300).into(img_title_picture);
        }
        tv_title_content.setText(shopName);
        // State 1 shows booked with the button visible, and 2 shows awaiting review with the
        // button relabelled. 3 shows completed, and every other value shows cancelled. The button
        // is hidden for both of those last two.
        if (state.equals("1")) {
            tv_pass_type.setText("已预约");
            helper.getView(R.id.tv_quxiao).setVisibility(View.VISIBLE);
        } else if (state.equals("2")) {
            tv_pass_type.setText("待评价");
            helper.setText(R.id.tv_quxiao, "去评价");
            helper.getView(R.id.tv_quxiao).setVisibility(View.VISIBLE);

        } else if(state.equals("3")){
            tv_pass_type.setText("已完成");
            helper.getView(R.id.tv_quxiao).setVisibility(View.GONE);

        }else {
            tv_pass_type.setText("已取消");
            helper.getView(R.id.tv_quxiao).setVisibility(View.GONE);
        }

    }
}
