/*
 * Binds the goods of one after-sales request inside the rows of the after-sales list adapters.
 * Each goods row shows the first product image and the name, parameter text, price with a yuan
 * sign, and quantity. A tap anywhere on the row's ll_all view is passed to the
 * OnItemChildClick2Listener supplied at construction. The owning outer adapter uses that listener
 * to report its own row position.
 */
package com.eb.xinganxian.controler.order.adpater;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AfterSalesItemAdapter extends BaseQuickAdapter<GetMyAfterSalesBean.DataBean.GoodsBean, BaseViewHolder> {

    private Context context;

    /**
     * Supplied through the constructor; the click handler checks it for null before calling it.
     */
    public OnItemChildClick2Listener onItemChildClick2Listener;

    public AfterSalesItemAdapter(Context context, @Nullable List<GetMyAfterSalesBean.DataBean.GoodsBean> data, OnItemChildClick2Listener onItemChildClick2Listener) {
        super(R.layout.adapter_after_sales_item, data);
        this.context = context;
        this.onItemChildClick2Listener = onItemChildClick2Listener;
    }


    @Override
    protected void convert(BaseViewHolder helper, GetMyAfterSalesBean.DataBean.GoodsBean item) {
        ImageView image_commodity = helper.getView(R.id.image_commodity);
        // Picasso is only called when the image field has text, so an empty field never starts a
        // request.
        if (!TextUtils.isEmpty(item.getGoodsimages())) {
            // only the first of the comma-separated images is shown
            String bitmapUrl = "http://app.shop.example/new_line_server/images/" + item.getGoodsimages().split(",")[0];
            Picasso.with(context)
                    .load(bitmapUrl)
                    .resize(300, 300)
                    .into(image_commodity);
        }

        helper.setText(R.id.text_commodity_name, item.getGoodsName())
                .setText(R.id.text_commodity_describe, item.getGoodsParameter())
                .setText(R.id.text_commodity_price, "￥" + item.getPrice())
                .setText(R.id.text_commodity_number, item.getNumber() + "");

        // The click listener is set on the whole ll_all container and not on individual views, so
        // a tap anywhere on the goods row reaches the callback.
        helper.getView(R.id.ll_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemChildClick2Listener != null) {
                    onItemChildClick2Listener.onItemChildClick(view);
                }
            }
        });
    }

    /**
     * The callback only passes the tapped view. The goods position is not passed, so the receiver
     * cannot tell which product was tapped.
     */
    public interface OnItemChildClick2Listener {
        void onItemChildClick(View view);
    }
}
