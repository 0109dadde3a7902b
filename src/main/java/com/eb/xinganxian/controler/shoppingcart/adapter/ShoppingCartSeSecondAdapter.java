/*
 * Lists the goods of one shop inside the cart, each with a picture, name, description, price,
 * quantity and checkbox. It keeps no selection or count of its own. Check changes and the plus and
 * minus buttons are reported through OnItemClickItemListener with the row position, and
 * ShoppingCartAdapter sets that listener and updates the beans. The listener must be set before
 * the user touches any row.
 */
package com.eb.xinganxian.controler.shoppingcart.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.ShoppingCarBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShoppingCartSeSecondAdapter extends BaseQuickAdapter<ShoppingCarBean.DataBean.CarsBean, BaseViewHolder> {

    Context context;
    OnItemClickItemListener onItemClickItemListener;


    public ShoppingCartSeSecondAdapter(@Nullable List<ShoppingCarBean.DataBean.CarsBean> data, Context context) {
        super(R.layout.adapter_shoppingcart_second_item,data);
        this.context=context;

    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShoppingCarBean.DataBean.CarsBean item) {

        ImageView img_picture=(ImageView)helper.getView(R.id.img_picture);
        TextView tv_content =(TextView)helper.getView(R.id.tv_content);
        TextView tv_type =(TextView)helper.getView(R.id.tv_type);
        TextView text_price =(TextView)helper.getView(R.id.text_price);
        final TextView text_number =(TextView)helper.getView(R.id.text_number);
        TextView btn_cut=helper.getView(R.id.btn_cut);
        TextView btn_add=helper.getView(R.id.btn_add);

        item.getGoodsid();
        String key_name = item.getGoodsdescribe();
        String name = item.getGoodsname();
        double price = item.getGoodsprice();
        final  int store_count= item.getGoodsnum();
        String thumb = item.getPictures();
        boolean isChecked = item.getIsChecked();

        // The picture name from the bean is appended to a fixed server path, and the image is
        // loaded scaled to 300 by 300.
        Picasso.with(context).load("http://app.shop.example/new_line_server/images/"+thumb).resize(300, 300).into(img_picture);
        tv_type.setText(key_name);
        text_price.setText(price+"");
        tv_content.setText(name);
        text_number.setText(store_count+"");
        CheckBox checkbox = (CheckBox)helper.getView(R.id.checkbox);

        // Detaching the listener before restoring isChecked stops a recycled row from reporting a
        // check change for the good it showed before.
        checkbox.setOnCheckedChangeListener(null);
        checkbox.setChecked(isChecked);
        ((CheckBox)helper.getView(R.id.checkbox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only the new state is reported; the bean's isChecked is left for the listener to
                // update.
                onItemClickItemListener.onClickItem(helper.getAdapterPosition(),b);
            }
        });

            btn_cut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The count is read back from the shown text, not from the bean, and a cut is
                    // ignored at 1, so the shown count never drops below 1. For example, 3 becomes
                    // 2 and the listener is told, while 1 stays 1 and no call is made.
                    if (Integer.parseInt(text_number.getText().toString())>1){
                        text_number.setText(String.valueOf(Integer.parseInt(text_number.getText().toString())-1));
                        onItemClickItemListener.onClickCut(helper.getAdapterPosition());
                    }
                }
            });

            btn_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding has no upper limit here. The listener is called first, then the shown
                    // count rises by one, e.g. 2 becomes 3.
                    onItemClickItemListener.onClickAdd(helper.getAdapterPosition());
                    text_number.setText(String.valueOf(Integer.parseInt(text_number.getText().toString())+1));

                }
            });

    }

    public void setOnItemClickItemListener(OnItemClickItemListener onItemClickItemListener) {
        this.onItemClickItemListener = onItemClickItemListener;
    }

    public interface OnItemClickItemListener {
                     void onClickItem(int position,boolean isCheck);
                    void onClickAdd(int position);
                    void onClickCut(int position);
    }

}
