/*
 * Binds each category item to a grid cell showing its shop name and its price behind a currency
 * sign. When an image name is present, the cell also shows a picture loaded with Picasso from the
 * fixed image base path.
 */
package com.eb.xinganxian.controler.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.CommoditySortBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SortContentAdapter extends BaseQuickAdapter<CommoditySortBean.DataBean.TypesBean, BaseViewHolder> {

    private Context context;

    public SortContentAdapter(Context context, @Nullable List<CommoditySortBean.DataBean.TypesBean> data) {
        super(R.layout.adapter_sort_content, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommoditySortBean.DataBean.TypesBean item) {
        // String concatenation turns a null price into the text "￥null", since nothing checks it
        // here.
        helper.setText(R.id.text_content, item.getShopName())
                .setText(R.id.text_price, "￥" + item.getPrice());
        // No image request is made when the image name is null or empty; the cell is cleared. The name is appended
        // whole, with no comma splitting.
        if (!TextUtils.isEmpty(item.getImages())) {
            Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + item.getImages()).into((ImageView) helper.getView(R.id.image_content));
        } else {
            // Cancelling first stops a load still pending for this recycled view's earlier item
            // from filling the cell after it is cleared.
            Picasso.with(context).cancelRequest((ImageView) helper.getView(R.id.image_content));
            helper.setImageDrawable(R.id.image_content, null);
        }
    }
}
