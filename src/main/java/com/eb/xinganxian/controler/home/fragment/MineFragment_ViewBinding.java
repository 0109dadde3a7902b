/*
 * Wires the views of an inflated MineFragment layout into the fragment's fields and sends their
 * clicks to the fragment. The constructor looks up each id in the source view and casts it to the
 * field's type before storing it on the target. For clickable views, it also attaches a debouncing
 * listener that forwards the tapped view to target.onViewClicked. Each clickable view is kept in a
 * private field here, because unbind needs it to detach the listener after the target's fields are
 * cleared. A binder is used once: unbind releases everything, and a second unbind throws.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
    /**
     * The fragment whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected.
     */
    protected T target;

    /**
     * Clickable views are kept apart from the target's fields so unbind can still reach them to
     * remove their listeners once those fields are nulled. Each one holds the same view as the
     * target field bound from the same id.
     */
    private View imageViewPagerLeftView;
    private View imageViewPagerRightView;
    private View layoutAlreadyBookedView;
    private View layoutPassView;
    private View layoutTuiView;
    private View layoutPayView;
    private View layoutSendView;
    private View layoutAccessView;
    private View layoutFinishView;
    private View layoutReservationView;
    private View layoutOrderView;
    private View layoutTuikuanView;
    private View layoutBalanceView;
    private View layoutCollectView;
    private View layoutSettingView;
    private View layoutRecommendView;
    private View layoutStoreManageView;
    private View layoutServiceCardView;
    private View layoutCouponView;

    /**
     * Must run on the main thread, since it reads the view tree and sets listeners. If an id is
     * missing from source, or is bound to a view of another class, the lookup throws
     * IllegalStateException naming the field from the description string. The layout and the
     * fragment's field types therefore have to match.
     */
    @UiThread
    public MineFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Views without a click handler are found and cast in one step. The description string is
        // used only in the exception message when the lookup fails.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // Reused scratch reference. Each clickable view is looked up untyped, cast for the field,
        // then stored in its own private field and given a listener.
        View view;
        // This lookup fails only if the id is absent. The cast on the next line fails separately
        // if the view is not an ImageView.
        view = Utils.findRequiredView(source, R.id.image_viewpager_left, "field 'imageViewPagerLeft' and method 'onViewClicked'");
        target.imageViewPagerLeft = Utils.castView(view, R.id.image_viewpager_left, "field 'imageViewPagerLeft'", ImageView.class);
        imageViewPagerLeftView = view;
        // DebouncingOnClickListener drops a second click that arrives before the first one's
        // dispatch has finished on the main thread, so a quick double tap reaches onViewClicked
        // once. All nineteen clickable views share that single handler, which has to tell them
        // apart by p0.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The second arrow view is bound and wired like the first and feeds the same
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.image_viewpager_right, "field 'imageViewPagerRight' and method 'onViewClicked'");
        target.imageViewPagerRight = Utils.castView(view, R.id.image_viewpager_right, "field 'imageViewPagerRight'", ImageView.class);
        imageViewPagerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Count and label text views are bound without listeners, so the fragment can write into
        // them. Clicks are taken by the layouts bound next to them.
        target.textOrderMore = Utils.findRequiredViewAsType(source, R.id.text_order_more, "field 'textOrderMore'", TextView.class);
        target.textAlreadyBookedNum = Utils.findRequiredViewAsType(source, R.id.text_already_booked_num, "field 'textAlreadyBookedNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_already_booked, "field 'layoutAlreadyBooked' and method 'onViewClicked'");
        target.layoutAlreadyBooked = Utils.castView(view, R.id.layout_already_booked, "field 'layoutAlreadyBooked'", LinearLayout.class);
        layoutAlreadyBookedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textPassNum = Utils.findRequiredViewAsType(source, R.id.text_pass_num, "field 'textPassNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_pass, "field 'layoutPass' and method 'onViewClicked'");
        target.layoutPass = Utils.castView(view, R.id.layout_pass, "field 'layoutPass'", LinearLayout.class);
        layoutPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textTuiNum = Utils.findRequiredViewAsType(source, R.id.text_tui_num, "field 'textTuiNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_tui, "field 'layoutTui' and method 'onViewClicked'");
        target.layoutTui = Utils.castView(view, R.id.layout_tui, "field 'layoutTui'", LinearLayout.class);
        layoutTuiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textPayNum = Utils.findRequiredViewAsType(source, R.id.text_pay_num, "field 'textPayNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_pay, "field 'layoutPay' and method 'onViewClicked'");
        target.layoutPay = Utils.castView(view, R.id.layout_pay, "field 'layoutPay'", LinearLayout.class);
        layoutPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textSendNum = Utils.findRequiredViewAsType(source, R.id.text_send_num, "field 'textSendNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_send, "field 'layoutSend' and method 'onViewClicked'");
        target.layoutSend = Utils.castView(view, R.id.layout_send, "field 'layoutSend'", LinearLayout.class);
        layoutSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textAccessNum = Utils.findRequiredViewAsType(source, R.id.text_access_num, "field 'textAccessNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_access, "field 'layoutAccess' and method 'onViewClicked'");
        target.layoutAccess = Utils.castView(view, R.id.layout_access, "field 'layoutAccess'", LinearLayout.class);
        layoutAccessView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textFinishNum = Utils.findRequiredViewAsType(source, R.id.text_finish_num, "field 'textFinishNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_finish, "field 'layoutFinish' and method 'onViewClicked'");
        target.layoutFinish = Utils.castView(view, R.id.layout_finish, "field 'layoutFinish'", LinearLayout.class);
        layoutFinishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textTuikuanNum = Utils.findRequiredViewAsType(source, R.id.text_tuikuan_num, "field 'textTuikuanNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_reservation, "field 'layoutReservation' and method 'onViewClicked'");
        target.layoutReservation = Utils.castView(view, R.id.layout_reservation, "field 'layoutReservation'", LinearLayout.class);
        layoutReservationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // From here to layout_setting the layouts have no text field bound beside them. Each is
        // only a click target.
        view = Utils.findRequiredView(source, R.id.layout_order, "field 'layoutOrder' and method 'onViewClicked'");
        target.layoutOrder = Utils.castView(view, R.id.layout_order, "field 'layoutOrder'", LinearLayout.class);
        layoutOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_tuikuan, "field 'layoutTuikuan' and method 'onViewClicked'");
        target.layoutTuikuan = Utils.castView(view, R.id.layout_tuikuan, "field 'layoutTuikuan'", LinearLayout.class);
        layoutTuikuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_balance, "field 'layoutBalance' and method 'onViewClicked'");
        target.layoutBalance = Utils.castView(view, R.id.layout_balance, "field 'layoutBalance'", LinearLayout.class);
        layoutBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_collect, "field 'layoutCollect' and method 'onViewClicked'");
        target.layoutCollect = Utils.castView(view, R.id.layout_collect, "field 'layoutCollect'", LinearLayout.class);
        layoutCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_setting, "field 'layoutSetting' and method 'onViewClicked'");
        target.layoutSetting = Utils.castView(view, R.id.layout_setting, "field 'layoutSetting'", LinearLayout.class);
        layoutSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textRecommend = Utils.findRequiredViewAsType(source, R.id.text_recommend, "field 'textRecommend'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_recommend, "field 'layoutRecommend' and method 'onViewClicked'");
        target.layoutRecommend = Utils.castView(view, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
        layoutRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textGoodManage = Utils.findRequiredViewAsType(source, R.id.text_good_manage, "field 'textGoodManage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_store_manage, "field 'layoutStoreManage' and method 'onViewClicked'");
        target.layoutStoreManage = Utils.castView(view, R.id.layout_store_manage, "field 'layoutStoreManage'", LinearLayout.class);
        layoutStoreManageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_service_card, "field 'layoutServiceCard' and method 'onViewClicked'");
        target.layoutServiceCard = Utils.castView(view, R.id.layout_service_card, "field 'layoutServiceCard'", LinearLayout.class);
        layoutServiceCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_coupon, "field 'layoutCoupon' and method 'onViewClicked'");
        target.layoutCoupon = Utils.castView(view, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
        layoutCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This binder gives the refresh container no listener. Any refresh callback has to be set
        // on it by the fragment itself.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran. A second call fails fast here instead of
        // touching the cleared references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every bound field lets the old view tree be collected while the fragment
        // instance lives on. Fragment code that reads these fields after unbind gets null.
        target.viewpager = null;
        target.imageViewPagerLeft = null;
        target.imageViewPagerRight = null;
        target.textOrderMore = null;
        target.textAlreadyBookedNum = null;
        target.layoutAlreadyBooked = null;
        target.textPassNum = null;
        target.layoutPass = null;
        target.textTuiNum = null;
        target.layoutTui = null;
        target.textPayNum = null;
        target.layoutPay = null;
        target.textSendNum = null;
        target.layoutSend = null;
        target.textAccessNum = null;
        target.layoutAccess = null;
        target.textFinishNum = null;
        target.layoutFinish = null;
        target.textTuikuanNum = null;
        target.layoutReservation = null;
        target.layoutOrder = null;
        target.layoutTuikuan = null;
        target.layoutBalance = null;
        target.layoutCollect = null;
        target.layoutSetting = null;
        target.textRecommend = null;
        target.layoutRecommend = null;
        target.textGoodManage = null;
        target.layoutStoreManage = null;
        target.layoutServiceCard = null;
        target.layoutCoupon = null;
        target.refreshLayout = null;

        // Each listener is removed before its view reference is dropped. The anonymous listeners
        // capture target, so leaving them on the views would keep the fragment reachable from the
        // view tree.
        imageViewPagerLeftView.setOnClickListener(null);
        imageViewPagerLeftView = null;
        imageViewPagerRightView.setOnClickListener(null);
        imageViewPagerRightView = null;
        layoutAlreadyBookedView.setOnClickListener(null);
        layoutAlreadyBookedView = null;
        layoutPassView.setOnClickListener(null);
        layoutPassView = null;
        layoutTuiView.setOnClickListener(null);
        layoutTuiView = null;
        layoutPayView.setOnClickListener(null);
        layoutPayView = null;
        layoutSendView.setOnClickListener(null);
        layoutSendView = null;
        layoutAccessView.setOnClickListener(null);
        layoutAccessView = null;
        layoutFinishView.setOnClickListener(null);
        layoutFinishView = null;
        layoutReservationView.setOnClickListener(null);
        layoutReservationView = null;
        layoutOrderView.setOnClickListener(null);
        layoutOrderView = null;
        layoutTuikuanView.setOnClickListener(null);
        layoutTuikuanView = null;
        layoutBalanceView.setOnClickListener(null);
        layoutBalanceView = null;
        layoutCollectView.setOnClickListener(null);
        layoutCollectView = null;
        layoutSettingView.setOnClickListener(null);
        layoutSettingView = null;
        layoutRecommendView.setOnClickListener(null);
        layoutRecommendView = null;
        layoutStoreManageView.setOnClickListener(null);
        layoutStoreManageView = null;
        layoutServiceCardView.setOnClickListener(null);
        layoutServiceCardView = null;
        layoutCouponView.setOnClickListener(null);
        layoutCouponView = null;

        // Cleared last, so the check at the top treats the binder as spent only after all
        // references are released.
        this.target = null;
    }
}
