/*
 * Connects ReservationDetailActivity's annotated fields and click handler to the views of an
 * inflated layout. The constructor looks up each view by id in source, casts it to the field's
 * type and assigns it directly on the target, so those fields must not be private. Four views get
 * a listener that forwards to onViewClicked: the return image, the buy text, the QR image and the
 * PhotoView. Those four views are kept in fields so that unbind can detach their listeners. unbind
 * must be called only once: it clears every target field, removes the four listeners and drops the
 * target.
 */
package com.eb.xinganxian.controler.personage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

import uk.co.senab.photoview.PhotoView;

public class ReservationDetailActivity_ViewBinding<T extends ReservationDetailActivity> implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    protected T target;

    /**
     * Holds the return image view so its listener can be removed in unbind; the next three fields
     * do the same for the buy text, the QR image and the PhotoView.
     */
    private View view2131756037;

    private View view2131755365;

    private View view2131755609;

    private View view2131755610;

    /**
     * Must run on the UI thread. A missing id or a wrong view type throws during binding, before
     * the activity uses any field.
     */
    @UiThread
    public ReservationDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent from source; the
        // description string only names the field and method in that message.
        view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView and fails with the field name in the
        // message if it is not.
        target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
        view2131756037 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view; onViewClicked switches on its id to choose the action.
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler go through findRequiredViewAsType, which combines the
        // lookup and the cast in one call.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
        target.textServeStore = Utils.findRequiredViewAsType(source, R.id.text_serve_store, "field 'textServeStore'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.textServeAddress = Utils.findRequiredViewAsType(source, R.id.text_serve_address, "field 'textServeAddress'", TextView.class);
        target.textServeType = Utils.findRequiredViewAsType(source, R.id.text_serve_type, "field 'textServeType'", TextView.class);
        target.textPlanToShopTime = Utils.findRequiredViewAsType(source, R.id.text_plan_to_shop_time, "field 'textPlanToShopTime'", TextView.class);
        target.layoutPlanToShopTime = Utils.findRequiredViewAsType(source, R.id.layout_plan_to_shop_time, "field 'layoutPlanToShopTime'", LinearLayout.class);
        target.textSelectCoupon = Utils.findRequiredViewAsType(source, R.id.text_select_coupon, "field 'textSelectCoupon'", TextView.class);
        target.textReduceAmount = Utils.findRequiredViewAsType(source, R.id.text_reduce_amount, "field 'textReduceAmount'", TextView.class);
        target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
        target.textAllServePrice = Utils.findRequiredViewAsType(source, R.id.text_all_serve_price, "field 'textAllServePrice'", TextView.class);
        target.textShop = Utils.findRequiredViewAsType(source, R.id.text_shop, "field 'textShop'", TextView.class);
        // The buy text follows the same steps as the return image: look up, cast, remember the
        // view, then forward clicks.
        view = Utils.findRequiredView(source, R.id.text_buy, "field 'textBuy' and method 'onViewClicked'");
        target.textBuy = Utils.castView(view, R.id.text_buy, "field 'textBuy'", TextView.class);
        view2131755365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A click on the QR image reaches onViewClicked, which swaps the scroll content for the
        // enlarged code.
        view = Utils.findRequiredView(source, R.id.image_qr, "field 'imageQr' and method 'onViewClicked'");
        target.imageQr = Utils.castView(view, R.id.image_qr, "field 'imageQr'", ImageView.class);
        view2131755609 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llScroll1 = Utils.findRequiredViewAsType(source, R.id.ll_scroll_1, "field 'llScroll1'", LinearLayout.class);
        // A click on the PhotoView reaches onViewClicked, which swaps the scroll content back in.
        view = Utils.findRequiredView(source, R.id.photoView, "field 'photoView' and method 'onViewClicked'");
        target.photoView = Utils.castView(view, R.id.photoView, "field 'photoView'", PhotoView.class);
        view2131755610 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.textCarNumber = Utils.findRequiredViewAsType(source, R.id.text_car_number, "field 'textCarNumber'", TextView.class);
        target.layoutCarNumber = Utils.findRequiredViewAsType(source, R.id.layout_car_number, "field 'layoutCarNumber'", LinearLayout.class);
        target.textXiadan = Utils.findRequiredViewAsType(source, R.id.text_xiadan, "field 'textXiadan'", TextView.class);
        target.textZhifu = Utils.findRequiredViewAsType(source, R.id.text_zhifu, "field 'textZhifu'", TextView.class);
        target.textQuxiao = Utils.findRequiredViewAsType(source, R.id.text_quxiao, "field 'textQuxiao'", TextView.class);
        target.layoutXiadan = Utils.findRequiredViewAsType(source, R.id.ll_xiadan, "field 'layoutXiadan'", LinearLayout.class);
        target.layoutZhifu = Utils.findRequiredViewAsType(source, R.id.ll_zhifu, "field 'layoutZhifu'", LinearLayout.class);
        target.layoutQuxiao = Utils.findRequiredViewAsType(source, R.id.ll_quxiao, "field 'layoutQuxiao'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields releases the activity's references to the views; any later read of
        // these fields gives null.
        target.imageReturn = null;
        target.textTitle = null;
        target.imageRight = null;
        target.textServeStore = null;
        target.recyclerView = null;
        target.textServeAddress = null;
        target.textServeType = null;
        target.textPlanToShopTime = null;
        target.layoutPlanToShopTime = null;
        target.textSelectCoupon = null;
        target.textReduceAmount = null;
        target.layoutCoupon = null;
        target.textAllServePrice = null;
        target.textShop = null;
        target.textBuy = null;
        target.imageQr = null;
        target.llScroll1 = null;
        target.photoView = null;
        target.textCarNumber = null;
        target.layoutCarNumber = null;
        target.textXiadan = null;
        target.textZhifu = null;
        target.textQuxiao = null;
        target.layoutXiadan = null;
        target.layoutZhifu = null;
        target.layoutQuxiao = null;

        // Each listener is removed while the view is still held, since after the field is cleared
        // nothing here could reach that view.
        view2131756037.setOnClickListener(null);
        view2131756037 = null;
        view2131755365.setOnClickListener(null);
        view2131755365 = null;
        view2131755609.setOnClickListener(null);
        view2131755609 = null;
        view2131755610.setOnClickListener(null);
        view2131755610 = null;

        // Cleared last, so the null check at the top catches any repeated call.
        this.target = null;
    }
}
