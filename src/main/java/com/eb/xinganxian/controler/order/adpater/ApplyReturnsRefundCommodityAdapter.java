/*
 * Binds the goods of an existing order into the shared after-sales item layout, for the
 * return-and-refund application. Each row shows the first product image, loaded with Picasso, and
 * the name, parameter text, price and quantity.
 */
package com.eb.xinganxian.controler.order.adpater;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetMyOrderBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ApplyReturnsRefundCommodityAdapter extends BaseQuickAdapter<GetMyOrderBean.DataBean.GoodsBean, BaseViewHolder> {

    private Context context;

    /**
     * Uses the same item layout as the after-sales goods adapters, so the view ids used in convert
     * must exist in that layout.
     */
    public ApplyReturnsRefundCommodityAdapter(Context context, @Nullable List<GetMyOrderBean.DataBean.GoodsBean> data) {
        super(R.layout.adapter_after_sales_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMyOrderBean.DataBean.GoodsBean item) {
        ImageView image_commodity = helper.getView(R.id.image_commodity);
        // Only the first name of the comma-separated goodsimages value is appended to the image path;
        // an empty value loads no image.
        String bitmapUrl = TextUtils.isEmpty(item.getGoodsimages()) ? null : "http://app.shop.example/new_line_server/images/" + item.getGoodsimages().split(",")[0];
        // Picasso decodes the image at 300x300 pixels before it is shown.
        Picasso.with(context)
                .load(bitmapUrl)
                .resize(300, 300)
                .into(image_commodity);
        // Price and quantity are turned into text by appending an empty string, so the price shows
        // without a yuan sign. A price of 9.9, for example, shows as "9.9", unlike the "￥" prefix
        // added in AfterSalesItemAdapter.
        helper.setText(R.id.text_commodity_name, item.getGoodsName())
                .setText(R.id.text_commodity_describe, item.getGoodsParameter())
                .setText(R.id.text_commodity_price, item.getPrice() + "")
                .setText(R.id.text_commodity_number, item.getNumber() + "");
    }
}
