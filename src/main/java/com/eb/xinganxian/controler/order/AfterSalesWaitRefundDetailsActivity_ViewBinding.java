/*
 * Connects the refund detail activity to its layout. The constructor finds each view by id in the
 * given root view, checks its type and stores it in the matching field of the target. It also
 * wires the return image's click to onViewClicked. unbind reverses this: it clears every field,
 * removes the click listener and drops the target, so a binding can be undone only once. The type
 * parameter lets the same binding serve subclasses of the activity.
 */
package com.eb.xinganxian.controler.order;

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

import de.hdodenhof.circleimageview.CircleImageView;

public class AfterSalesWaitRefundDetailsActivity_ViewBinding<T extends AfterSalesWaitRefundDetailsActivity> implements Unbinder {
    /**
     * Held until unbind; a null value marks the binding as cleared.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener set below.
     */
    private View imageReturnView;

    /**
     * Must run on the UI thread; source is the root view that holds every id used below.
     */
    @UiThread
    public AfterSalesWaitRefundDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails at once if the id is not in the layout; the text names the field and method for
        // the error message.
        view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
        // The cast is checked against ImageView, so a view of another type fails here rather than
        // later.
        target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
        imageReturnView = view;
        // The debouncing listener drops repeat taps that arrive before the main thread has moved
        // on from the first, so a fast double tap finishes the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // Each remaining field combines the lookup and the type check in one call, failing the
        // same way if the id is missing or the view has the wrong type.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
        target.textOrderStatue = Utils.findRequiredViewAsType(source, R.id.text_order_statue, "field 'textOrderStatue'", TextView.class);
        target.textOrderNumber = Utils.findRequiredViewAsType(source, R.id.text_order_number, "field 'textOrderNumber'", TextView.class);
        target.textExpressNumber = Utils.findRequiredViewAsType(source, R.id.text_express_number, "field 'textExpressNumber'", TextView.class);
        target.imageShop = Utils.findRequiredViewAsType(source, R.id.image_shop, "field 'imageShop'", CircleImageView.class);
        target.textShopName = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'textShopName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.textRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'textRemark'", TextView.class);
        target.textDistributionType = Utils.findRequiredViewAsType(source, R.id.text_distribution_type, "field 'textDistributionType'", TextView.class);
        target.llDistributionType = Utils.findRequiredViewAsType(source, R.id.ll_distribution_type, "field 'llDistributionType'", LinearLayout.class);
        target.textCommodityNumber = Utils.findRequiredViewAsType(source, R.id.text_commodity_number, "field 'textCommodityNumber'", TextView.class);
        target.textRefundState = Utils.findRequiredViewAsType(source, R.id.text_refund_state, "field 'textRefundState'", TextView.class);
        target.textRefundPrice = Utils.findRequiredViewAsType(source, R.id.text_refund_price, "field 'textRefundPrice'", TextView.class);
        target.textRefundCause = Utils.findRequiredViewAsType(source, R.id.text_refund_cause, "field 'textRefundCause'", TextView.class);
        target.textRefundExplain = Utils.findRequiredViewAsType(source, R.id.text_refund_explain, "field 'textRefundExplain'", TextView.class);
        target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recyclerView_image, "field 'recyclerViewImage'", RecyclerView.class);
        target.textXiadan = Utils.findRequiredViewAsType(source, R.id.text_xiadan, "field 'textXiadan'", TextView.class);
        target.textZhifu = Utils.findRequiredViewAsType(source, R.id.text_zhifu, "field 'textZhifu'", TextView.class);
        target.textQuxiao = Utils.findRequiredViewAsType(source, R.id.text_quxiao, "field 'textQuxiao'", TextView.class);
    }

    /**
     * Subclasses that override this must call it, as the annotation requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call lands here, since the first one set target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields lets the views be released with the layout even while the activity
        // object lives on.
        target.imageReturn = null;
        target.textTitle = null;
        target.imageRight = null;
        target.textOrderStatue = null;
        target.textOrderNumber = null;
        target.textExpressNumber = null;
        target.imageShop = null;
        target.textShopName = null;
        target.recyclerView = null;
        target.textRemark = null;
        target.textDistributionType = null;
        target.llDistributionType = null;
        target.textCommodityNumber = null;
        target.textRefundState = null;
        target.textRefundPrice = null;
        target.textRefundCause = null;
        target.textRefundExplain = null;
        target.recyclerViewImage = null;
        target.textXiadan = null;
        target.textZhifu = null;
        target.textQuxiao = null;

        // Removing the listener stops a late click from reaching a cleared target.
        imageReturnView.setOnClickListener(null);
        imageReturnView = null;

        // Done last, so that the check above sees a cleared binding on any later call.
        this.target = null;
    }
}
