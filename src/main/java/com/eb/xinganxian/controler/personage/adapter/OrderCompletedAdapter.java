/*
 * Binds completed orders into a list whose row layout depends on the order state. Rows with state
 * "4" use the wait-for-comments layout and expose an evaluate button. All other rows use the
 * already-commented layout. Each row shows the shop avatar, the shop name and a totals line, and
 * hosts a nested RecyclerView of its goods driven by a new OrderItemAdapter. Footer buttons use
 * BaseQuickAdapter's child-click mechanism, while taps on a goods row go to OnItemOrderListener
 * with the order's current adapter position.
 */
package com.eb.xinganxian.controler.personage.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.GetMyOrderBean;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class OrderCompletedAdapter extends BaseQuickAdapter<GetMyOrderBean.DataBean, BaseViewHolder> {
    /**
     * Overwritten on every bind, so it only refers to the goods adapter of the most recently bound
     * row.
     */
    private OrderItemAdapter orderItemAdapter;
    private Context context;


    public interface OnItemOrderListener {
        void onItemClick(View view, int Potion);
    }

    /**
     * A goods-row tap calls this without a null check, so it has to be set before the list can be
     * tapped.
     */
    public OnItemOrderListener onItemOrderListener;

    public void setOnItemOrderListener(OnItemOrderListener onItemOrderListener) {
        this.onItemOrderListener = onItemOrderListener;
    }

    public OrderCompletedAdapter(Context context, @Nullable List<GetMyOrderBean.DataBean> data) {
        super(data);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<GetMyOrderBean.DataBean>() {
            @Override
            protected int getItemType(GetMyOrderBean.DataBean dataBean) {
                // Example: state "4" gives type 4, and "5" or any other value gives type 5; each
                // type maps to the layout registered below.
                return dataBean.getState().equals("4") ? 4 : 5;
            }
        });
        //绑定 item 对应的布局
        getMultiTypeDelegate().registerItemType(4, R.layout.adapter_order_completed_wait_comments)
                .registerItemType(5, R.layout.adapter_order_completed_have_comments);
    }

    @Override
    protected void convert(final BaseViewHolder helper, GetMyOrderBean.DataBean item) {
        final List<GetMyOrderBean.DataBean.GoodsBean> goods_list = item.getGoods();
        CircleImageView image_shop = helper.getView(R.id.image_shop);
        String shopimages = item.getShopimages();
        // The shop image file name is appended to the server image path, and the image is scaled
        // to 300x300 before it goes into the round view.
        Picasso.with(context).load("http://app.example/new_line_server/images/" + shopimages).resize(300, 300).into(image_shop);
        // Example: 3 items, total 99 and freight 10 give 共3件商品 合计：￥99（含邮费￥10）.
        helper.setText(R.id.text_shop_name, item.getShopname()).setText(R.id.text_commodity_number, "共" + item.getTotalnumber()
                + "件商品 合计：￥" + item.getTotal() + "（含邮费￥" + item.getFreight() + "）");
        // Only state-4 rows register the evaluate button, matching the layout chosen in
        // getItemType; both row types register after-sales.
        if (item.getState().equals("4")) {
            helper.addOnClickListener(R.id.text_apply_after_sales).addOnClickListener(R.id.text_immediately_evaluate);
        } else {
            helper.addOnClickListener(R.id.text_apply_after_sales);
        }
        orderItemAdapter = new OrderItemAdapter(context, goods_list, new OrderItemAdapter.OnItemChildClick2Listener() {
            @Override
            public void onItemChildClick(View view) {
                // The position is read when the tap happens rather than captured at bind time, so
                // it stays correct after rows move.
                onItemOrderListener.onItemClick(view, helper.getAdapterPosition());
            }
        });
        // Each nested RecyclerView gets its own layout manager, because one manager cannot be
        // attached to several RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        ((RecyclerView) helper.getView(R.id.recyclerView)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) helper.getView(R.id.recyclerView)).setAdapter(orderItemAdapter);
    }
}
