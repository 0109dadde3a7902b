/*
 * Fills one good's row inside a shop on the confirm-order screen: name, description, price after a
 * yuan sign, and quantity after "x". It holds no state and no click handling.
 * ShoppingCartConfirmOrderAdapter creates one of these adapters for each shop row.
 */
package com.eb.xinganxian.controler.shoppingcart.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.entity.CommodityConfirmOrderEntity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShoppingCartConfirmOrderSecondAdapter extends BaseQuickAdapter<CommodityConfirmOrderEntity.ShopBean.GoodBean, BaseViewHolder> {

    Context context;


    public ShoppingCartConfirmOrderSecondAdapter(@Nullable List<CommodityConfirmOrderEntity.ShopBean.GoodBean> data , Context context) {
        super(R.layout.adapter_shoppingcart_confirm_order_second_item,data);
        this.context=context;

    }

    @Override
    protected void convert(BaseViewHolder helper, CommodityConfirmOrderEntity.ShopBean.GoodBean item) {

        helper.setText(R.id.tv_content,item.getGoodName())
                .setText(R.id.tv_type,item.getGoodDes())
                .setText(R.id.text_price,"￥"+item.getGoodPrice())
                .setText(R.id.text_number,"x"+item.getGoodNum());
        // The picture URL is taken from the bean unchanged, and Picasso loads it scaled to 300 by
        // 300 pixels.
        Picasso.with(context).load(item.getGoodPic()).resize(300, 300).into((ImageView) helper.getView(R.id.image_commodity));

    }
}
