/*
 * Renders one goods line of an order: the first product image, the name, parameters, price and
 * quantity. A tap on the whole row is passed to the OnItemChildClick2Listener supplied by the
 * owning order adapter. Every order adapter in this package builds one of these for each order it
 * binds.
 */
package com.eb.xinganxian.controler.personage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetMyOrderBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderItemAdapter extends BaseQuickAdapter<GetMyOrderBean.DataBean.GoodsBean, BaseViewHolder> {
    Context context;

    public interface OnItemChildClick2Listener {
        void onItemChildClick(View view);
    }

    /**
     * Optional; when it is null, row taps do nothing.
     */
    public OnItemChildClick2Listener onItemChildClick2Listener;


    public OrderItemAdapter(Context context, @Nullable List<GetMyOrderBean.DataBean.GoodsBean> data, OnItemChildClick2Listener onItemChildClick2Listener) {
        super(R.layout.adapter_order_item, data);
        this.context = context;
        this.onItemChildClick2Listener = onItemChildClick2Listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMyOrderBean.DataBean.GoodsBean item) {
        ImageView image_commodity = helper.getView(R.id.image_commodity);
        // Goods images come as a comma-separated list and only the first is shown, e.g.
        // "a.jpg,b.jpg" loads a.jpg. An empty field loads null instead of a bare server path.
        Picasso.with(context).load(TextUtils.isEmpty(item.getGoodsimages()) ? null : "http://app.example/new_line_server/images/" + item.getGoodsimages().split(",")[0]).resize(300, 300).into(image_commodity);
        // Price and quantity are concatenated with "" so they are passed to setText as text.
        helper.setText(R.id.text_commodity_name, item.getGoodsName()).setText(R.id.text_commodity_describe, item.getGoodsParameter())
                .setText(R.id.text_commodity_price, item.getPrice() + "").setText(R.id.text_commodity_number, item.getNumber() + "");
        // The listener sits on the whole row container and reports the tapped view, not a
        // position; the parent adapter adds the order position.
        helper.getView(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemChildClick2Listener != null) {
                    onItemChildClick2Listener.onItemChildClick(view);
                }

            }
        });
    }
}
