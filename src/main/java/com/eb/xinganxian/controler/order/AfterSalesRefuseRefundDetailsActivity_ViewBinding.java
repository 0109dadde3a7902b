/*
 * Connects each @BindView field of AfterSalesRefuseRefundDetailsActivity to the view with the
 * matching id under the given root, and routes clicks on the return icon to onViewClicked. The
 * constructor must run after the layout is inflated, since every lookup is required and fails when
 * a view is missing or of the wrong type. unbind reverses this work once: it nulls the fields,
 * detaches the click listener and drops the target, so a second call throws.
 */
package com.eb.xinganxian.controler.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AfterSalesRefuseRefundDetailsActivity_ViewBinding<T extends AfterSalesRefuseRefundDetailsActivity> implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Kept only so unbind can remove the click listener attached below.
     */
    private View imageReturnView;

    @UiThread
    public AfterSalesRefuseRefundDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description names both the field and the method, and appears in the exception
        // message if the id is absent.
        view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before assigning it.
        target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
        imageReturnView = view;
        // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Each remaining lookup combines find and type check; a missing id or a mismatched class
        // throws IllegalStateException naming the field.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
        target.textOrderStatue = Utils.findRequiredViewAsType(source, R.id.text_order_statue, "field 'textOrderStatue'", TextView.class);
        target.textOrderNumber = Utils.findRequiredViewAsType(source, R.id.text_order_number, "field 'textOrderNumber'", TextView.class);
        target.textExpressNumber = Utils.findRequiredViewAsType(source, R.id.text_express_number, "field 'textExpressNumber'", TextView.class);
        target.textRecipients = Utils.findRequiredViewAsType(source, R.id.text_recipients, "field 'textRecipients'", TextView.class);
        target.textAddress = Utils.findRequiredViewAsType(source, R.id.text_address, "field 'textAddress'", TextView.class);
        // The shop avatar is bound as CircleImageView, so the layout must use that class for this
        // id.
        target.imageShop = Utils.findRequiredViewAsType(source, R.id.image_shop, "field 'imageShop'", CircleImageView.class);
        target.textShopName = Utils.findRequiredViewAsType(source, R.id.text_shop_name, "field 'textShopName'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.textRemark = Utils.findRequiredViewAsType(source, R.id.text_remark, "field 'textRemark'", TextView.class);
        target.textCommodityNumber = Utils.findRequiredViewAsType(source, R.id.text_commodity_number, "field 'textCommodityNumber'", TextView.class);
        target.textRefundState = Utils.findRequiredViewAsType(source, R.id.text_refund_state, "field 'textRefundState'", TextView.class);
        target.textRefundPrice = Utils.findRequiredViewAsType(source, R.id.text_refund_price, "field 'textRefundPrice'", TextView.class);
        target.textRefundCause = Utils.findRequiredViewAsType(source, R.id.text_refund_cause, "field 'textRefundCause'", TextView.class);
        target.textRefundExplain = Utils.findRequiredViewAsType(source, R.id.text_refund_explain, "field 'textRefundExplain'", TextView.class);
        target.recyclerViewImage = Utils.findRequiredViewAsType(source, R.id.recyclerView_image, "field 'recyclerViewImage'", RecyclerView.class);
        target.textRefuseRefundReason = Utils.findRequiredViewAsType(source, R.id.text_refuse_refund_reason, "field 'textRefuseRefundReason'", TextView.class);
        target.textXiadan = Utils.findRequiredViewAsType(source, R.id.text_xiadan, "field 'textXiadan'", TextView.class);
        target.textZhifu = Utils.findRequiredViewAsType(source, R.id.text_zhifu, "field 'textZhifu'", TextView.class);
        target.textQuxiao = Utils.findRequiredViewAsType(source, R.id.text_quxiao, "field 'textQuxiao'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the clearing act on the same reference.
        T target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Drops every view reference, so the binding no longer holds the activity's layout.
        target.imageReturn = null;
        target.textTitle = null;
        target.imageRight = null;
        target.textOrderStatue = null;
        target.textOrderNumber = null;
        target.textExpressNumber = null;
        target.textRecipients = null;
        target.textAddress = null;
        target.imageShop = null;
        target.textShopName = null;
        target.recyclerView = null;
        target.textRemark = null;
        target.textCommodityNumber = null;
        target.textRefundState = null;
        target.textRefundPrice = null;
        target.textRefundCause = null;
        target.textRefundExplain = null;
        target.recyclerViewImage = null;
        target.textRefuseRefundReason = null;
        target.textXiadan = null;
        target.textZhifu = null;
        target.textQuxiao = null;


        // The listener is removed before the view reference is dropped, since it captures the
        // target.
        imageReturnView.setOnClickListener(null);
        imageReturnView = null;


        // Marks the binding as cleared for the check at the top of unbind.
        this.target = null;
    }
}
