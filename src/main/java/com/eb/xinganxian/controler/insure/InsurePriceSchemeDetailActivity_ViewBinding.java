/*
 * Connects InsurePriceSchemeDetailActivity's annotated fields to views found in source, and sends
 * clicks on text_return, btn_phone and btn_buy to the activity's onClick. The constructor looks up
 * each view by id and fails if a required view is absent. It keeps the three clickable views so
 * unbind can remove their listeners later. unbind nulls every bound field, clears those listeners
 * and then drops the target, so a second call throws IllegalStateException.
 */
package com.eb.xinganxian.controler.insure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

/**
 * Generic over T so that subclasses of the activity can use these same bindings.
 */
public class InsurePriceSchemeDetailActivity_ViewBinding<T extends InsurePriceSchemeDetailActivity> implements Unbinder {
    /**
     * Set to null by unbind, and that null is what marks the bindings as released.
     */
    protected T target;

    /**
     * These three fields exist only so unbind can remove the click listeners. They hold the views
     * for text_return, btn_phone and btn_buy, in that order.
     */
    private View view2131756035;
    private View view2131755506;
    private View view2131755494;

    @UiThread
    public InsurePriceSchemeDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused for each clickable view, since those need the field cast and a listener, and the
        // kept reference.
        View view;
        // The description string becomes part of the exception message if the view is missing.
        view = Utils.findRequiredView(source, R.id.text_return, "field 'textReturn' and method 'onClick'");
        target.textReturn = Utils.castView(view, R.id.text_return, "field 'textReturn'", TextView.class);
        view2131756035 = view;
        // The debouncing listener drops rapid repeat taps, then passes the view on to onClick,
        // which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in a single step.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
        target.tvCarOwnerName = Utils.findRequiredViewAsType(source, R.id.tv_car_owner_name, "field 'tvCarOwnerName'", TextView.class);
        target.tvInsurant = Utils.findRequiredViewAsType(source, R.id.tv_insurant, "field 'tvInsurant'", TextView.class);
        target.tvFirstTime = Utils.findRequiredViewAsType(source, R.id.tv_first_time, "field 'tvFirstTime'", TextView.class);
        target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'tvCarNumber'", TextView.class);
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        target.tvSeatNumber = Utils.findRequiredViewAsType(source, R.id.tv_seat_number, "field 'tvSeatNumber'", TextView.class);
        target.tvCommercialInsuranceNumber = Utils.findRequiredViewAsType(source, R.id.tv_commercial_insurance_number, "field 'tvCommercialInsuranceNumber'", TextView.class);
        target.tvStrongInsuranceNumber = Utils.findRequiredViewAsType(source, R.id.tv_strong_insurance_number, "field 'tvStrongInsuranceNumber'", TextView.class);
        target.tvCommercialInsuranceTime = Utils.findRequiredViewAsType(source, R.id.tv_commercial_insurance_time, "field 'tvCommercialInsuranceTime'", TextView.class);
        target.tvStrongInsuranceTime = Utils.findRequiredViewAsType(source, R.id.tv_strong_insurance_time, "field 'tvStrongInsuranceTime'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvCommercialInsurancePrice = Utils.findRequiredViewAsType(source, R.id.tv_commercial_insurance_price, "field 'tvCommercialInsurancePrice'", TextView.class);
        target.tvStrongInsurancePrice = Utils.findRequiredViewAsType(source, R.id.tv_strong_insurance_price, "field 'tvStrongInsurancePrice'", TextView.class);
        target.tvCarInsurancePrice = Utils.findRequiredViewAsType(source, R.id.tv_car_insurance_price, "field 'tvCarInsurancePrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onClick'");
        target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", Button.class);
        view2131755506 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onClick'");
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
        view2131755494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this point, any use of these fields in the activity sees null.
        target.textReturn = null;
        target.textTitle = null;
        target.textRight = null;
        target.tvCarOwnerName = null;
        target.tvInsurant = null;
        target.tvFirstTime = null;
        target.tvCarNumber = null;
        target.tvCarType = null;
        target.tvSeatNumber = null;
        target.tvCommercialInsuranceNumber = null;
        target.tvStrongInsuranceNumber = null;
        target.tvCommercialInsuranceTime = null;
        target.tvStrongInsuranceTime = null;
        target.recyclerView = null;
        target.tvCommercialInsurancePrice = null;
        target.tvStrongInsurancePrice = null;
        target.tvCarInsurancePrice = null;
        target.btnPhone = null;
        target.btnBuy = null;

        // Listeners are detached before the references are dropped, because these stored views are
        // the only handle to them here.
        view2131756035.setOnClickListener(null);
        view2131756035 = null;
        view2131755506.setOnClickListener(null);
        view2131755506 = null;
        view2131755494.setOnClickListener(null);
        view2131755494 = null;

        // Cleared last, so the guard at the top of unbind trips on any later call.
        this.target = null;
    }
}
