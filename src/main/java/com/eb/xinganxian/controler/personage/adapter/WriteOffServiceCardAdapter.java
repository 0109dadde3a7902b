/*
 * Lists the individual services of a service package with name, price, spec and count. It shows
 * the first of the service's comma-separated pictures when there is one, loaded by Picasso and
 * scaled to 300x300.
 */
package com.eb.xinganxian.controler.personage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetMyServerPackageDetailsBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class WriteOffServiceCardAdapter extends BaseQuickAdapter<GetMyServerPackageDetailsBean.DataBean.ServieBean, BaseViewHolder> {
    private Context context;

    public WriteOffServiceCardAdapter(Context context, @Nullable List<GetMyServerPackageDetailsBean.DataBean.ServieBean> dataBeanList) {
        super(R.layout.adapter_write_off_service_card, dataBeanList);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetMyServerPackageDetailsBean.DataBean.ServieBean item) {
        // Name and spec get the prefixes 服务名 ("service name") and 服务规格 ("service spec"). The count
        // is concatenated with "" so it is passed as text.
        helper.setText(R.id.text_service_number, "服务名：" + item.getName()).setText(R.id.text_server_price, item.getPrice()).setText(R.id.text_service_spe, "服务规格：" + item.getSpec()).setText(R.id.text_server_count, item.getNum() + "");
        if (!TextUtils.isEmpty(item.getPictures())) {
            // split drops trailing empty strings, so a value made only of commas, such as ",",
            // yields an empty array and the load is skipped. Otherwise "x.png,y.png" loads x.png.
            if(item.getPictures().split(",").length>0){
                Picasso.with(context).load("http://app.example/new_line_server/images/" + item.getPictures().split(",")[0]).resize(300,300).into((ImageView) helper.getView(R.id.image_set_meal));
            }

        }
    }
}
