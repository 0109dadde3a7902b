/*
 * Lists car articles: each InquiryMotorBean.DataBean becomes a row with a cover image, title, date
 * and a line of text. convert reads the bean's fields first, then finds the four views by id and
 * fills them.
 */
package com.eb.xinganxian.controler.inquiry.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.InquiryMotorBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DongCheAdapter extends BaseQuickAdapter<InquiryMotorBean.DataBean, BaseViewHolder> {

    Context context;
    public DongCheAdapter(Context context, @Nullable List<InquiryMotorBean.DataBean> data) {
        super(R.layout.adapter_inquiry_dongche, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryMotorBean.DataBean item) {
        item.getCarId();
        final String carName = item.getTicleName();
        final String date = item.getDateTime();
        String images = item.getTicleimages();
        // The value from getDaily is what ends up in the author text view.
        final String type = item.getDaily();
        ImageView image_dongche = helper.getView(R.id.image_dongche);
        TextView text_dongche_title = helper.getView(R.id.text_dongche_title);
        TextView text_dongche_time = helper.getView(R.id.text_dongche_time);
        TextView text_dongche_author = helper.getView(R.id.text_dongche_author);

        // There is no resize here, unlike the other adapters, so Picasso decodes the cover at its
        // full source size; images is a file name on the server's image directory.
        Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + images).into(image_dongche);
        text_dongche_title.setText(carName);
        text_dongche_time.setText(date);
        text_dongche_author.setText(type);

    }
}
