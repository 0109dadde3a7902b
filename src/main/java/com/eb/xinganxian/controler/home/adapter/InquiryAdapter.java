/*
 * Binds inquiry items into rows that show the poster's avatar, name, time, text, comment count and
 * a horizontal strip of attached images. Each bind builds a fresh InquiryImageAdapter from the
 * item's comma-separated image names and attaches it to the row's nested RecyclerView. Clicks on
 * the reply text are registered as child clicks, for the owner of this adapter to handle.
 */
package com.eb.xinganxian.controler.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.InquiryDisabuseBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.util.DisplayUtil;

public class InquiryAdapter extends BaseQuickAdapter<InquiryDisabuseBean.DataBean, BaseViewHolder> {
    private Context context;

    public InquiryAdapter(Context context, @Nullable List<InquiryDisabuseBean.DataBean> inquiryDisabuseBeanlist) {
        super(R.layout.adapter_inquiry_disabuse, inquiryDisabuseBeanlist);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryDisabuseBean.DataBean item) {
        helper.addOnClickListener(R.id.text_reply);
        ImageView img_picture = helper.getView(R.id.img_picture);
        TextView tv_content = helper.getView(R.id.tv_content);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_wenzhang = helper.getView(R.id.tv_wenzhang);

        String content = item.getContent();
        String dateTime = item.getDateTime();
        String images = item.getImages();
        String userName = item.getUserName();

        // tv_wenzhang receives the content and tv_content receives the user name, exactly as
        // assigned here.
        tv_wenzhang.setText(content);
        tv_content.setText(userName);
        tv_time.setText(dateTime);

        helper.setText(R.id.text_comment_number, item.getNumber());
        // With no portrait, the pending load is cancelled and the image cleared, so a recycled row
        // never keeps the previous item's avatar.
        if (!TextUtils.isEmpty(item.getPortrait())) {//头像
            Picasso.with(context).load("http://app.shop.example/new_line_server/images/" + item.getPortrait()).resize(300, 300).into(img_picture);
        } else {
            Picasso.with(context).cancelRequest(img_picture);
            img_picture.setImageDrawable(null);
        }

        // A new adapter per bind that starts empty, so a row without images shows an empty strip
        // and not a recycled row's images.
        InquiryImageAdapter inquiryImageAdapter = new InquiryImageAdapter(context, new ArrayList<String>());
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linear = new LinearLayoutManager(context);//设置布局管理器
        linear.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linear);
        if (!TextUtils.isEmpty(images)) {
            // split drops trailing empty strings. "a.jpg,b.jpg," yields two names, while
            // "a.jpg,,b.jpg" yields three with an empty middle one.
            final String[] split = images.split(",");
            final List<String> list = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                list.add(split[i]);
            }
            inquiryImageAdapter.setNewData(list);
            // The row's RecyclerView is reused across binds, so the spacing decoration is added
            // only once to keep gaps from stacking.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                        super.getItemOffsets(outRect, view, parent, state);
                        // Adds a 10dp right gap after every image but the last. With three images,
                        // positions 0 and 1 get the gap and position 2 does not.
                        if (parent.getChildAdapterPosition(view) < ((InquiryImageAdapter) parent.getAdapter()).getData().size() - 1) {
                            outRect.right = DisplayUtil.dip2px(context, 10);
                        }
                    }
                });
            }
            recyclerView.setAdapter(inquiryImageAdapter);
        } else {
            recyclerView.setAdapter(inquiryImageAdapter);
        }
    }
}
