/*
 * Renders each comment on a question as a row: floor number, nickname, time, content and the
 * commenter's avatar, which Picasso loads. The floor label subtracts the header count at bind
 * time, so adding a header renumbers the rows the next time they are bound.
 */
package com.eb.xinganxian.controler.inquiry.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.InquiryDisbuseDetailsBean;
import com.squareup.picasso.Picasso;

import java.util.List;

public class DisabuseDetailsAdapter extends BaseQuickAdapter<InquiryDisbuseDetailsBean.DataBean.CommentsBean, BaseViewHolder> {

    /**
     * Used only to get the Picasso instance in convert.
     */
    private Context context;

    public DisabuseDetailsAdapter(Context context, @Nullable List<InquiryDisbuseDetailsBean.DataBean.CommentsBean> data) {
        super(R.layout.adapter_disabuse_detials, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryDisbuseDetailsBean.DataBean.CommentsBean item) {
        // The header view (the question) is not counted, so the first comment shows "1楼" and the
        // fifth "5楼".
        helper.setText(R.id.text_level, helper.getAdapterPosition() - getHeaderLayoutCount() + 1 + "楼").setText(R.id.text_name, item.getNickname()).setText(R.id.text_time, item.getDateTime())
                .setText(R.id.text_content, item.getContent());
        final ImageView view = helper.getView(R.id.image_head);
        // The portrait field is a file name appended to the server's image directory. Resizing to
        // 300x300 keeps the decoded bitmap small whatever the source size is.
        Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + item.getCommentuserPortrait()).resize(300, 300).into(view);

    }
}
