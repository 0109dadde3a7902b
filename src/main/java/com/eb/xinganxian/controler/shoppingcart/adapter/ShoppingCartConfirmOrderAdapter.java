/*
 * Shows the confirm-order screen grouped by shop. Each row shows the shop name, the goods count, a
 * coupon line and the subtotal, lists the shop's goods in a nested
 * ShoppingCartConfirmOrderSecondAdapter, and holds a remark field. The coupon row reports through
 * the library's child click on ll_coupon. Text typed into the remark is written back to the shop
 * bean at the row's adapter position.
 */
package com.eb.xinganxian.controler.shoppingcart.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.entity.CommodityConfirmOrderEntity;

import java.util.List;

import ui.zennoria.com.util.Util;

public class ShoppingCartConfirmOrderAdapter extends  BaseQuickAdapter<CommodityConfirmOrderEntity.ShopBean, BaseViewHolder> {

    Context context;


    public ShoppingCartConfirmOrderAdapter(@Nullable List<CommodityConfirmOrderEntity.ShopBean> data , Context context) {
        super(R.layout.adapter_shoppingcart_confirm_order_item,data);
        this.context=context;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final CommodityConfirmOrderEntity.ShopBean item) {

            helper.setText(R.id.shop_name,item.getShopName())
                    .setText(R.id.tv_shop_count,"共"+item.getShopGoodNum()+"件商品,小计(含运费)：")
                    .addOnClickListener(R.id.ll_coupon);
            // A coupon id of "-1" means no coupon, which shows a zero reduction and the plain
            // total. Otherwise the subtotal line shows the total and the coupon as a subtraction,
            // not as a computed difference. For example, a total of 100 shows "￥100-￥" followed by
            // the coupon price as formatted by Util.tran0_00. getCouponBean must not return null.
            if (!item.getCouponBean().getCouponId().equals("-1")){
                helper.setText(R.id.text_coupon_money,"-￥"+ Util.tran0_00(item.getCouponBean().getCouponPrice()))
                        .setText(R.id.tv_start_money,"￥"+item.getShopTotalPrice()+"-" +"￥"+ Util.tran0_00(item.getCouponBean().getCouponPrice()));
            }else {
                helper.setText(R.id.text_coupon_money,"-￥0.00")
                        .setText(R.id.tv_start_money,"￥"+item.getShopTotalPrice());
            }


            RecyclerView recyclerview = (RecyclerView) helper.getView(R.id.recyclerView);
            final ShoppingCartConfirmOrderSecondAdapter shoppingCartConfirmOrderSecondAdapter=new  ShoppingCartConfirmOrderSecondAdapter(item.getGoodBeanList(), context);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview.setLayoutManager(linearLayoutManager);
            recyclerview.setAdapter(shoppingCartConfirmOrderSecondAdapter);
            EditText editText = (EditText)helper.getView(R.id.edit_idea);
              // The watcher from this view's previous binding is kept in its tag. Removing it
              // before setText stops the restored text from triggering a write-back, and stops
              // watchers from piling up on a recycled EditText.
              if(editText.getTag() instanceof TextWatcher){
                                        editText.removeTextChangedListener((TextWatcher) editText.getTag());
                                    }
                  editText.setText(item.getRemark());
                  TextWatcher textWatcher =  new TextWatcher() {
                                        @Override
                                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                        }
                                        @Override
                                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                                        }
                                        @Override
                                        public void afterTextChanged(Editable s) {
                                            // Each edit is saved on the bean at the holder's
                                            // current adapter position, and empty text is stored
                                            // as an empty string.
                                            if (TextUtils.isEmpty(s.toString())) {
                                                getData().get(helper.getAdapterPosition()).setRemark("");
                                            } else {
                                                getData().get(helper.getAdapterPosition()).setRemark(s.toString());
                                            }

                                        }
                                    };
                                    editText.addTextChangedListener(textWatcher);
                                    // The watcher is kept on the view so that the next binding of
                                    // this holder can find and remove it.
                                    editText.setTag(textWatcher);



    }

}
