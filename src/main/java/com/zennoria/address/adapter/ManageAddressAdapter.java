/*
 * Binds each shipping address to a row: name, phone, the address built from its parts, and a
 * default checkbox. The default area and the delete and edit buttons are handled by the screen
 * through BaseQuickAdapter's child-click listener.
 */
package com.zennoria.address.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zennoria.address.R;
import com.zennoria.address.data.model.bean.ShoppingAddressBean;

import java.util.List;

//收货地址列表Adapter
public class ManageAddressAdapter extends BaseQuickAdapter<ShoppingAddressBean.DataBean, BaseViewHolder> {
    Context context;

    public ManageAddressAdapter(Context context, @Nullable List<ShoppingAddressBean.DataBean> data) {
        super(R.layout.adapter_manage_address, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShoppingAddressBean.DataBean item) {
        // The parts are concatenated with no separator, so province, city, area and street run
        // together as one string.
        helper.setText(R.id.text_name, item.getUserName())
                .setText(R.id.text_phone, item.getPhone())
                .setText(R.id.text_address, item.getProvince() + item.getCity() + item.getArea() + item.getAddress());
        ((CheckBox) helper.getView(R.id.checkbox_default)).setChecked(item.isIsDefault() == 1);
        // These ids send their clicks to the item-child-click listener with the row position; the
        // surrounding linear_check_default is registered, not the checkbox itself.
        helper.addOnClickListener(R.id.linear_check_default)
                .addOnClickListener(R.id.text_delete)
                .addOnClickListener(R.id.text_edit);
    }
}
