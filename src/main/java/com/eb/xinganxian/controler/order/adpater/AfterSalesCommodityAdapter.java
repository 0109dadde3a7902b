/*
 * Binds one product of an after-sales detail response into the shared after-sales item layout. It
 * shows the first product image, loaded with Picasso, and the name, parameter text, price and
 * quantity.
 */
package com.eb.xinganxian.controler.order.adpater;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetMyAfterSalesDetailsBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AfterSalesCommodityAdapter extends BaseQuickAdapter<GetMyAfterSalesDetailsBean.DataBean.ShopDataBean, BaseViewHolder> {

    private Context context;

    public AfterSalesCommodityAdapter(Context context, @Nullable List<GetMyAfterSalesDetailsBean.DataBean.ShopDataBean> data) {
        // This layout is also used by AfterSalesItemAdapter and
        // ApplyReturnsRefundCommodityAdapter, so view ids changed there must stay in step with all
        // three adapters.
        super(R.layout.adapter_after_sales_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMyAfterSalesDetailsBean.DataBean.ShopDataBean item) {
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
        // without a currency sign. A price of 12.5, for example, shows as "12.5".
        helper.setText(R.id.text_commodity_name, item.getGoodsname())
                .setText(R.id.text_commodity_describe, item.getGoodsParameter())
                .setText(R.id.text_commodity_price, item.getPrice() + "")
                .setText(R.id.text_commodity_number, item.getGoodsNum() + "");
    }
}
