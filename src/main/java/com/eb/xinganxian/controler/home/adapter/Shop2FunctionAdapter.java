/*
 * Binds shop function shortcuts, each an icon and a label. Shop types 99, 100 and 101 get fixed
 * icons and fixed labels. Any other type shows its own name from the data and takes its icon from
 * its position in the list.
 */
package com.eb.xinganxian.controler.home.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetHomeDataBean2;

import java.util.List;

public class Shop2FunctionAdapter extends BaseQuickAdapter<GetHomeDataBean2.DataBean.ShopTypeListBean, BaseViewHolder> {

    public Shop2FunctionAdapter(@Nullable List<GetHomeDataBean2.DataBean.ShopTypeListBean> data) {
        super(R.layout.adapter_shop2_function, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GetHomeDataBean2.DataBean.ShopTypeListBean item) {

        ImageView iv = helper.getView(R.id.iv_function);
        TextView tv = helper.getView(R.id.tv_function_name);
        LinearLayout view = helper.getView(R.id.ll_function);
        // Fixed types are checked before position, so a type 99 item at position 0 shows
        // btn_chexian and not btn_meirong.
        if (item.getShopType() == 99) {
            iv.setBackground(mContext.getResources().getDrawable(R.mipmap.btn_chexian));
            tv.setText("车险");
        } else if (item.getShopType() == 100) {
            iv.setBackground(mContext.getResources().getDrawable(R.mipmap.btn_weizhang));
            tv.setText("违章处理");
        } else if (item.getShopType() == 101) {
            iv.setBackground(mContext.getResources().getDrawable(R.mipmap.btn_more));
            tv.setText("更多");
        } else {
            // For non-fixed types, positions 0, 1 and 2 map to btn_meirong, btn_baoyang and
            // btn_chexian; the label always comes from getShopTypeName.
            if (helper.getAdapterPosition() == 0) {
                iv.setBackgroundResource(R.mipmap.btn_meirong);
            } else if (helper.getAdapterPosition() == 1) {
                iv.setBackgroundResource(R.mipmap.btn_baoyang);
            } else if (helper.getAdapterPosition() == 2) {
                iv.setBackgroundResource(R.mipmap.btn_chexian);
            }
            tv.setText(item.getShopTypeName());
        }
    }
}
