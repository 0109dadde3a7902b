/*
 * Shows the cart grouped by shop. Each row holds a shop name, a shop checkbox and a nested
 * RecyclerView that lists that shop's goods through ShoppingCartSeSecondAdapter. Events from the
 * nested adapter arrive through OnItemClickItemListener. This adapter keeps the shop checkbox in
 * step with its goods' isChecked flags and forwards each event to the host's OnItemClickListener,
 * passing the shop position and the good position. That listener must be set before any checkbox
 * or quantity tap.
 */
package com.eb.xinganxian.controler.shoppingcart.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.ShoppingCarBean;

import java.util.List;

public class ShoppingCartAdapter extends  BaseQuickAdapter<ShoppingCarBean.DataBean, BaseViewHolder> {

    Context context;
    OnItemClickListener onItemClickListener;

    public ShoppingCartAdapter(@Nullable List<ShoppingCarBean.DataBean> shoppingCar , Context context) {
        super(R.layout.adapter_shaoppingcart_item,shoppingCar);
        this.context=context;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShoppingCarBean.DataBean item) {
        String shop_name = item.getShopname();
        List<ShoppingCarBean.DataBean.CarsBean> cars = item.getCars();

        TextView tv_shop_name = helper.getView(R.id.tv_shop_name);
        tv_shop_name.setText(shop_name);
        // The store header reports its taps through the library's item-child click callback, not
        // through OnItemClickListener.
        helper.addOnClickListener(R.id.ll_store);

            RecyclerView recyclerview = (RecyclerView) helper.getView(R.id.recyclerView);
            recyclerview.setNestedScrollingEnabled(false);
            final ShoppingCartSeSecondAdapter shoppingCartSeSecondAdapter =new  ShoppingCartSeSecondAdapter(cars, context);
            LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerview.setLayoutManager(linearLayoutManager);
            recyclerview.setAdapter(shoppingCartSeSecondAdapter);

            CheckBox checkbox = (CheckBox)helper.getView(R.id.checkbox);
            boolean isParentChecked = item.getIsParentChecked();
            // The listener is detached first. Otherwise restoring the saved state on a recycled
            // view would fire the previous binding's listener and tick or untick goods in another
            // shop.
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setChecked(isParentChecked);
            final CompoundButton.OnCheckedChangeListener parentListener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Ticking the shop box gives every good of that shop the same state. The
                    // nested list is then redrawn so its checkboxes follow.
                    for (int i=0;i<item.getCars().size();i++){
                        getData().get(helper.getAdapterPosition()).getCars().get(i).setIsChecked(b);
                    }
                   item.setIsParentChecked(b);
                    onItemClickListener.onChecked(helper.getAdapterPosition(),b);
                    shoppingCartSeSecondAdapter.notifyDataSetChanged();
                }
            };
            checkbox.setOnCheckedChangeListener(parentListener);


            shoppingCartSeSecondAdapter.setOnItemClickItemListener(new ShoppingCartSeSecondAdapter.OnItemClickItemListener() {

                @Override
                public void onClickItem(int position, boolean isCheck) {
                    onItemClickListener.onItemChecked(helper.getAdapterPosition(),position,isCheck);
                    // The nested adapter never writes a good's isChecked itself, so this loop
                    // compares the beans as they stand after onItemChecked returns. It stays true
                    // only if every good now matches the clicked state.
                    boolean isParentChecked=true;
                    for (int i=0;i<item.getCars().size();i++){
                        if (isCheck==item.getCars().get(i).getIsChecked()){
                        }else {
                            isParentChecked=false;
                            break;
                        }
                    }
                    // When all goods agree, the shop box follows them. Because the listener is
                    // attached, a real change fires parentListener and onChecked, e.g. when the
                    // user ticks the last unticked good of three.
                    if (isParentChecked){
                        checkbox.setChecked(isCheck);
                        item.setIsParentChecked(isCheck);
                    }else if (!isCheck && item.getIsParentChecked()){
                        checkbox.setOnCheckedChangeListener(null);
                        checkbox.setChecked(false);
                        item.setIsParentChecked(false);
                        checkbox.setOnCheckedChangeListener(parentListener);
                    }

                }

                @Override
                public void onClickAdd(int position) {
                    onItemClickListener.onAddOrCut(helper.getAdapterPosition(),position,1);
                }

                @Override
                public void onClickCut(int position) {
                    onItemClickListener.onAddOrCut(helper.getAdapterPosition(),position,0);
                }
            });

    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClicked(int position,int j);
        void onItemChecked(int position,int j , boolean isCheck);
        void onAddOrCut(int position,int j,int state);//1加，0减
        void onChecked(int position ,boolean isCheck);
    }

}
