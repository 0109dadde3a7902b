/*
 * Shows the home page's hot-goods list in a RecyclerView, where each row holds a JSON array of
 * goods that is parsed on every bind and drawn into fixed image, price and tap slots. The row at
 * position 0 also shows an hours/minutes/seconds countdown. setSurplusTime stores the count and
 * starts a java.util.Timer whose task posts a message to handler each second. handler decrements
 * the shared surplusTime field and rebinds position 0. Taps hand the good's id to the
 * ShopHotListener, and the screen stops the ticks through cancelTimer.
 */
package com.eb.xinganxian.controler.home.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import java.util.Timer;
import java.util.TimerTask;

public class ShopHotAdapter extends BaseQuickAdapter<HomeCommodityEntity, BaseViewHolder> {

    private ShopHotListener shopHotListener;
    private Context context;
    private Timer timer;
    /**
     * Count shown by the countdown, read in convert as seconds (divided by 3600 for hours); only
     * setSurplusTime and handler change it, and handler stops decrementing at 0.
     */
    private Long surplusTime = 0l;

    public ShopHotAdapter(Context context, @Nullable List<HomeCommodityEntity> data) {
        super(data);
        this.context = context;
        setMultiTypeDelegate(new MultiTypeDelegate<HomeCommodityEntity>() {
            @Override
            protected int getItemType(HomeCommodityEntity homeCommodityEntity) {
                // Entries whose hotType is "1" get view type 1 and every other value type 2; a
                // null hotType throws NullPointerException here.
                if (homeCommodityEntity.getHotType().equals("1")) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        // Type 1 inflates the seckill layout with the countdown views, and type 2 the five-image
        // special layout; the view ids convert looks up must exist in the layout the row received.
        getMultiTypeDelegate().registerItemType(1, R.layout.adapter_shop_seckill)
                .registerItemType(2, R.layout.adapter_shop_special);
    }

    public void setShopHotListener(final ShopHotListener shopHotListener) {
        this.shopHotListener = shopHotListener;
    }

    /**
     * Redraws position 0 at once and starts a new Timer that ticks every 1000 ms with no initial
     * delay. Any earlier Timer is cancelled first, and the new one when the handler finds the
     * count at zero or when the screen calls cancelTimer.
     */
    public void setSurplusTime(Long surplusTime) {
        this.surplusTime = surplusTime;
        notifyItemChanged(0);
        // Only one Timer may feed handler, since a second live Timer would decrement surplusTime
        // twice per second; removeMessages drops ticks the old Timer already queued.
        if (timer != null) {
            timer.cancel();
            handler.removeMessages(291);
        }
        timer = new Timer();
        // Delay 0 means the first tick arrives at once, so a count of 10 is drawn as 10 and then
        // almost immediately as 9.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own background thread, so it only posts
                // message 291 and leaves the count change and redraw to handler.
                handler.sendEmptyMessage(291);
            }
        }, 0, 1000);
    }

    /**
     * Stops the countdown; the screen calls it when it is destroyed.
     */
    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            handler.removeMessages(291);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCommodityEntity item) {
        Gson gson = new Gson();
        // Gson turns the row's JSON string into goods beans; because each tick calls
        // notifyItemChanged(0), row 0 is re-parsed and its images requested again once per second.
        final List<HomeDataBean.DataBean.HotListBean> hotListBeen = gson.fromJson(item.getHomeCommodity(), new TypeToken<List<HomeDataBean.DataBean.HotListBean>>() {
        }.getType());
        // Branching is by adapter position, not by view type. Position 0 fills the countdown
        // layout from entries 0 to 3, and every other position fills five image slots from entries
        // 0 to 4; a shorter list makes get throw IndexOutOfBoundsException.
        if (helper.getAdapterPosition() == 0) {
            // Only the first comma-separated name is loaded: "a.jpg,b.jpg" gives "a.jpg".
            // String.split drops trailing empty strings, so a value made only of commas, such as
            // ",,", fails the check, and a null img throws.
            if (hotListBeen.get(0).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + hotListBeen.get(0).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_seckill));
            }
            if (hotListBeen.get(1).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + hotListBeen.get(1).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_1));
            }
            if (hotListBeen.get(2).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + hotListBeen.get(2).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_2));
            }
            if (hotListBeen.get(3).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + hotListBeen.get(3).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_3));
            }
            // Entry 0 supplies only the large image, and the three price texts come from entries 1
            // to 3; an empty or null nowPrice leaves just the currency sign.
            helper.setText(R.id.text_1_seckill_price, !TextUtils.isEmpty(hotListBeen.get(1).getNowPrice()) ? "￥" + hotListBeen.get(1).getNowPrice() : "￥")
                    .setText(R.id.text_2_seckill_price, !TextUtils.isEmpty(hotListBeen.get(2).getNowPrice()) ? "￥" + hotListBeen.get(2).getNowPrice() : "￥")
                    .setText(R.id.text_3_seckill_price, !TextUtils.isEmpty(hotListBeen.get(3).getNowPrice()) ? "￥" + hotListBeen.get(3).getNowPrice() : "￥");
            // Counts above 356400 show the fixed digits "99", "60", "60"; at exactly 356400 the
            // else branch gives 356400 / 3600 = 99 hours with 00 minutes and 00 seconds.
            if (surplusTime > 356400) {
                helper.setText(R.id.text_hour, "99")
                        .setText(R.id.text_minute, "60")
                        .setText(R.id.text_second, "60");
            } else {
                // Integer division splits the count: 3725 gives hour 1, minute (3725 - 3600) / 60
                // = 2 and second 3725 - 3600 - 120 = 5.
                Long hour = surplusTime / 3600;
                Long minute = (surplusTime - hour * 60 * 60) / 60;
                Long second = surplusTime - hour * 60 * 60 - minute * 60;
                // Single-digit values get a leading zero, so 1, 2, 5 display as "01", "02", "05".
                helper.setText(R.id.text_hour, String.valueOf(hour).length() == 1 ? "0" + hour : String.valueOf(hour))
                        .setText(R.id.text_minute, String.valueOf(minute).length() == 1 ? "0" + minute : String.valueOf(minute))
                        .setText(R.id.text_second, String.valueOf(second).length() == 1 ? "0" + second : String.valueOf(second));
            }
            // Listeners are replaced on every bind and capture this bind's list; shopHotListener
            // is read only at tap time, so a tap before setShopHotListener throws
            // NullPointerException.
            helper.getView(R.id.image_seckill).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopHotListener.onCommodity(hotListBeen.get(0).getGoodId());
                }
            });
            helper.getView(R.id.ll_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopHotListener.onCommodity(hotListBeen.get(1).getGoodId());
                }
            });
            helper.getView(R.id.ll_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopHotListener.onCommodity(hotListBeen.get(2).getGoodId());
                }
            });
            helper.getView(R.id.ll_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopHotListener.onCommodity(hotListBeen.get(3).getGoodId());
                }
            });
        } else {
            // Rows after the first show no prices, and their five images double as the tap
            // targets.
            if (hotListBeen.get(0).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + hotListBeen.get(0).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_1));
            }
            if (hotListBeen.get(1).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + hotListBeen.get(1).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_2));
            }
            if (hotListBeen.get(2).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + hotListBeen.get(2).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_3));
            }
            if (hotListBeen.get(3).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + hotListBeen.get(3).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_4));
            }
            if (hotListBeen.get(4).getImg().split(",").length > 0) {
                Picasso.with(context).load("http://app.mall.example/new_line_server/images/" + hotListBeen.get(4).getImg().split(",")[0]).into((ImageView) helper.getView(R.id.image_5));
            }
            helper.getView(R.id.image_1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopHotListener.onCommodity(hotListBeen.get(0).getGoodId());
                }
            });
            helper.getView(R.id.image_2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopHotListener.onCommodity(hotListBeen.get(1).getGoodId());
                }
            });
            helper.getView(R.id.image_3).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopHotListener.onCommodity(hotListBeen.get(2).getGoodId());
                }
            });
            helper.getView(R.id.image_4).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopHotListener.onCommodity(hotListBeen.get(3).getGoodId());
                }
            });
            helper.getView(R.id.image_5).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shopHotListener.onCommodity(hotListBeen.get(4).getGoodId());
                }
            });
        }
    }

    /**
     * It is created in a field initializer with the no-argument Handler constructor, so it is
     * bound to the Looper of the thread that builds the adapter; ticks from the Timer thread are
     * applied and redrawn there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 291) {
                // Each tick lowers the count by one and rebinds row 0; once the count is 0 the
                // next tick cancels the current Timer, leaving the display at 00:00:00.
                if (surplusTime > 0) {
                    surplusTime--;
                    notifyItemChanged(0);
                } else {
                    timer.cancel();
                }
            }
        }
    };

    public interface ShopHotListener {
        void onCommodity(int goodId);
    }
}
