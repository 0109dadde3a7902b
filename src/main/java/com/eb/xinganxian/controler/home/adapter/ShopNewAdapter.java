/*
 * Shows the home page's new-goods list in a RecyclerView in the same way as the hot-goods list,
 * but without a countdown. Each bind parses the row's JSON array of goods with Gson and fills
 * fixed image, price, name and tap slots from it. Position 0 fills the three-goods slots and other
 * rows the five-image slots. Every tap passes the good's id to the ShopNewListener set through
 * setShopNewListener.
 */
package com.eb.xinganxian.controler.home.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.HomeDataBean;
import com.eb.xinganxian.data.model.entity.HomeCommodityEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ShopNewAdapter extends BaseQuickAdapter<HomeCommodityEntity, BaseViewHolder> {

    private ShopNewListener shopNewListener;
    private Context context;

    public ShopNewAdapter(Context context, @Nullable List<HomeCommodityEntity> data) {
        super(data);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<HomeCommodityEntity>() {
            @Override
            protected int getItemType(HomeCommodityEntity homeCommodityEntity) {
                // A hotType of "1" selects view type 1 and anything else type 2; a null hotType
                // throws NullPointerException.
                if (homeCommodityEntity.getHotType().equals("1")) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        // Type 1 inflates the three-goods common layout with price and name views, and type 2 the
        // special layout; the ids convert looks up must exist in whichever layout the row
        // received.
        getMultiTypeDelegate().registerItemType(1, R.layout.adapter_shop_common)
                .registerItemType(2, R.layout.adapter_shop_special);
    }

    public void setShopNewListener(final ShopNewListener shopNewListener) {
        this.shopNewListener = shopNewListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCommodityEntity item) {
        Gson gson = new Gson();
        // The JSON is parsed again on every bind, including rebinds after scrolling; a malformed
        // string makes Gson throw JsonSyntaxException.
        final List<HomeDataBean.DataBean.NewGoodListBean> newGoodListBeen = gson.fromJson(item.getHomeCommodity(), new TypeToken<List<HomeDataBean.DataBean.NewGoodListBean>>() {
        }.getType());
        // The layout chosen by hotType and the branch chosen here by position are independent.
        // Position 0 reads entries 0 to 2 into the ll_1 to ll_3 slots, other positions read
        // entries 0 to 4, and too short a list throws IndexOutOfBoundsException from get.
        if (helper.getAdapterPosition() == 0) {
            // Only the first comma-separated file name is loaded, for example "x.png" from
            // "x.png,y.png"; a null img throws NullPointerException.
            if (newGoodListBeen.get(0).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + newGoodListBeen.get(0).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_1));
            }
            if (newGoodListBeen.get(1).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + newGoodListBeen.get(1).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_2));
            }
            if (newGoodListBeen.get(2).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + newGoodListBeen.get(2).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_3));
            }
            // Unlike the hot-goods row, every shown entry gets its own price and name. An empty or
            // null price becomes the bare currency sign, and an empty or null name becomes an
            // empty text.
            helper.setText(R.id.text_1_price, !TextUtils.isEmpty(newGoodListBeen.get(0).getNowPrice()) ? "￥" + newGoodListBeen.get(0).getNowPrice() : "￥")
                    .setText(R.id.text_2_price, !TextUtils.isEmpty(newGoodListBeen.get(1).getNowPrice()) ? "￥" + newGoodListBeen.get(1).getNowPrice() : "￥")
                    .setText(R.id.text_3_price, !TextUtils.isEmpty(newGoodListBeen.get(2).getNowPrice()) ? "￥" + newGoodListBeen.get(2).getNowPrice() : "￥")
                    .setText(R.id.text_1_name, !TextUtils.isEmpty(newGoodListBeen.get(0).getGoodName()) ? newGoodListBeen.get(0).getGoodName() : "")
                    .setText(R.id.text_2_name, !TextUtils.isEmpty(newGoodListBeen.get(1).getGoodName()) ? newGoodListBeen.get(1).getGoodName() : "")
                    .setText(R.id.text_3_name, !TextUtils.isEmpty(newGoodListBeen.get(2).getGoodName()) ? newGoodListBeen.get(2).getGoodName() : "");
            // The whole ll_ container is the tap target; shopNewListener must be set before the
            // first tap, or the call throws NullPointerException.
            helper.getView(R.id.ll_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopNewListener.onCommodity(newGoodListBeen.get(0).getGoodId());
                }
            });
            helper.getView(R.id.ll_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopNewListener.onCommodity(newGoodListBeen.get(1).getGoodId());
                }
            });
            helper.getView(R.id.ll_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopNewListener.onCommodity(newGoodListBeen.get(2).getGoodId());
                }
            });
        } else {
            // Rows after the first show five images with no price or name, and the images
            // themselves take the taps.
            if (newGoodListBeen.get(0).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + newGoodListBeen.get(0).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_1));
            }
            if (newGoodListBeen.get(1).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + newGoodListBeen.get(1).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_2));
            }
            if (newGoodListBeen.get(2).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + newGoodListBeen.get(2).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_3));
            }
            if (newGoodListBeen.get(3).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + newGoodListBeen.get(3).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_4));
            }
            if (newGoodListBeen.get(4).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + newGoodListBeen.get(4).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_5));
            }
            helper.getView(R.id.image_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopNewListener.onCommodity(newGoodListBeen.get(0).getGoodId());
                }
            });
            helper.getView(R.id.image_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopNewListener.onCommodity(newGoodListBeen.get(1).getGoodId());
                }
            });
            helper.getView(R.id.image_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopNewListener.onCommodity(newGoodListBeen.get(2).getGoodId());
                }
            });
            helper.getView(R.id.image_4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopNewListener.onCommodity(newGoodListBeen.get(3).getGoodId());
                }
            });
            helper.getView(R.id.image_5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopNewListener.onCommodity(newGoodListBeen.get(4).getGoodId());
                }
            });
        }
    }

    /**
     * Receives the goodId of the tapped entry, passed on as the bean returned it.
     */
    public interface ShopNewListener {
        void onCommodity(int goodId);
    }
}
