/*
 * Binds each service line of the confirm-order screen into one row showing the name, the spec and
 * price text, and a thumbnail. BaseQuickAdapter inflates the row layout and calls convert once for
 * each ServerBean it shows.
 */
package com.eb.xinganxian.controler.serve.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.entity.ServerConfirmOrderEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

//服务确认订单页面
public class ServeConfirmServeAdapter extends BaseQuickAdapter<ServerConfirmOrderEntity.ServerBean, BaseViewHolder> {
    /**
     * Picasso needs this Context to load the thumbnail.
     */
    private Context context;

    public ServeConfirmServeAdapter(Context context, @Nullable List<ServerConfirmOrderEntity.ServerBean> data) {
        super(R.layout.adapter_serve_confirm_serve, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ServerConfirmOrderEntity.ServerBean item) {
        helper.setText(R.id.text_serve_name, item.getServerName())
                .setText(R.id.text_serve_type, "服务规格：" + item.getServerSpec())
                .setText(R.id.text_serve_price, "￥" + item.getServerPrice());

        // The image field can hold several comma-separated paths, and only the first is shown,
        // scaled to 300 by 300 pixels. An empty or null field skips the load entirely.
        if (!TextUtils.isEmpty(item.getServerImg())) {
            String[] arr = item.getServerImg().split(",");
            if (arr.length > 0) {
                Picasso.with(context)
                        .load(arr[0])
                        .resize(300, 300)
                        .into((ImageView) helper.getView(R.id.image_serve));
            }
        }
    }
}
