/*
 * Binds SearchActivity's six view fields from a source view and sends clicks on image_return,
 * text_right and delete_herstory to the activity's onClick. unbind() nulls those fields and
 * detaches the click listeners.
 */
package com.eb.xinganxian.controler.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

import ui.zennoria.com.widget.AutoFlowLayout;

public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {

    protected T target;

    /**
     * These fields keep the three clickable views so unbind() can remove their listeners.
     */
    private View view2131756037;
    private View view2131755947;
    private View view2131755627;

    @UiThread
    public SearchActivity_ViewBinding(final T target, View source) {


        this.target = target;


        View view;
        // findRequiredView throws when the id is absent from the layout. The string names the
        // field and method for that error message.
        view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onClick'");
        target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
        view2131756037 = view;
        // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, which
        // forwards the view so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        
        // The edit box and both flow layouts get fields only. Their listeners are set by the
        // activity itself.
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);

        view = Utils.findRequiredView(source, R.id.text_right, "field 'textRight' and method 'onClick'");
        target.textRight = Utils.castView(view, R.id.text_right, "field 'textRight'", TextView.class);
        view2131755947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.autoFlowlayoutHotSearch = Utils.findRequiredViewAsType(source, R.id.auto_flowlayout_hot_search, "field 'autoFlowlayoutHotSearch'", AutoFlowLayout.class);

        view = Utils.findRequiredView(source, R.id.delete_herstory, "field 'deleteHerstory' and method 'onClick'");
        target.deleteHerstory = Utils.castView(view, R.id.delete_herstory, "field 'deleteHerstory'", TextView.class);
        view2131755627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.autoFlowlayoutHerstory = Utils.findRequiredViewAsType(source, R.id.auto_flowlayout_herstory, "field 'autoFlowlayoutHerstory'", AutoFlowLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() call throws, because target is set to null at the end of the first.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        target.imageReturn = null;
        target.editSearch = null;
        target.textRight = null;
        target.autoFlowlayoutHotSearch = null;
        target.deleteHerstory = null;
        target.autoFlowlayoutHerstory = null;

        // Listeners are cleared before the references are dropped, so the views no longer call
        // back into the activity.
        view2131756037.setOnClickListener(null);
        view2131756037 = null;
        view2131755947.setOnClickListener(null);
        view2131755947 = null;
        view2131755627.setOnClickListener(null);
        view2131755627 = null;
        
        this.target = null;
    }
}
