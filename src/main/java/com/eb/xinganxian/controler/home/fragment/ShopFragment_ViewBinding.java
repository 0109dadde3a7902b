/*
 * Binds a ShopFragment to the views inside a given root view and sends their clicks back to the
 * fragment. The constructor looks up each required view by id and stores it in a field on the
 * target. For each of the ten clickable views it also keeps a private reference and attaches a
 * DebouncingOnClickListener that calls target.onViewClicked. unbind undoes all of this: it nulls
 * the target's view fields, detaches the ten listeners and clears the target. The binding must be
 * constructed once on the UI thread and unbound once; a second unbind throws.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

import ui.zennoria.com.widget.MarqueeView;

/**
 * The type parameter lets the same binding serve ShopFragment or any subclass, writing into the
 * fields the subclass inherits.
 */
public class ShopFragment_ViewBinding<T extends ShopFragment> implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind sets it to null, and a later unbind uses that
     * null to detect the repeat call.
     */
    protected T target;
    /**
     * This and the nine fields below each hold one clickable view, so unbind can still reach it to
     * remove its listener after the matching target field has been nulled.
     */
    private View view2131755551;
    private View view2131756040;
    private View view2131756041;
    private View view2131755834;
    private View view2131755838;
    private View view2131755842;
    private View view2131755998;
    private View view2131755999;
    private View view2131756001;
    private View view2131755361;

    /**
     * Must run on the main thread because it reads views and attaches listeners. Every lookup is
     * "required", so a layout missing any of these ids makes construction fail, with the quoted
     * description naming the field.
     */
    @UiThread
    public ShopFragment_ViewBinding(final T target, View source) {
        // Stored before any lookup so that unbind has the target even though it only reads this
        // field.
        this.target = target;

        // Assigned as a plain View with no type check, unlike the fields below that are cast to a
        // concrete widget class.
        target.viewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'viewStatus'");
        // A reusable local for views that need both a typed field and a click listener.
        View view;
        // For clickable views the lookup and the cast are two separate steps, so the same View
        // object can go to the field, to the private keeper field and to the listener. The
        // description names both the field and the method so that a failure message points at
        // both.
        view = Utils.findRequiredView(source, R.id.text_city, "field 'textCity' and method 'onViewClicked'");
        // Fails with a message naming the field if the view found under this id is not a TextView.
        target.textCity = Utils.castView(view, R.id.text_city, "field 'textCity'", TextView.class);
        view2131755551 = view;
        // The debouncing listener guards against rapid repeat clicks being delivered as several
        // calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to the same method with itself as the argument, so
                // the fragment has to tell the clicks apart by the view it receives.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_edit, "field 'editEdit' and method 'onViewClicked'");
        target.editEdit = Utils.castView(view, R.id.edit_edit, "field 'editEdit'", EditText.class);
        view2131756040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.text_search, "field 'textSearch' and method 'onViewClicked'");
        target.textSearch = Utils.castView(view, R.id.text_search, "field 'textSearch'", TextView.class);
        view2131756041 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views with no click handler use a single call that both finds the view and casts it to
        // the requested class.
        target.bannerShop = Utils.findRequiredViewAsType(source, R.id.banner_shop, "field 'bannerShop'", Banner.class);
        target.image1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1'", ImageView.class);
        target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_1, "field 'll1' and method 'onViewClicked'");
        target.ll1 = Utils.castView(view, R.id.ll_1, "field 'll1'", LinearLayout.class);
        view2131755834 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", ImageView.class);
        target.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_2, "field 'll2' and method 'onViewClicked'");
        target.ll2 = Utils.castView(view, R.id.ll_2, "field 'll2'", LinearLayout.class);
        view2131755838 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.image3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image3'", ImageView.class);
        target.text3 = Utils.findRequiredViewAsType(source, R.id.text_3, "field 'text3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_3, "field 'll3' and method 'onViewClicked'");
        target.ll3 = Utils.castView(view, R.id.ll_3, "field 'll3'", LinearLayout.class);
        view2131755842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.image4 = Utils.findRequiredViewAsType(source, R.id.image_4, "field 'image4'", ImageView.class);
        target.text4 = Utils.findRequiredViewAsType(source, R.id.text_4, "field 'text4'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_4, "field 'll4' and method 'onViewClicked'");
        target.ll4 = Utils.castView(view, R.id.ll_4, "field 'll4'", LinearLayout.class);
        view2131755998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.image5 = Utils.findRequiredViewAsType(source, R.id.image_5, "field 'image5'", ImageView.class);
        target.text5 = Utils.findRequiredViewAsType(source, R.id.text_5, "field 'text5'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_5, "field 'll5' and method 'onViewClicked'");
        target.ll5 = Utils.castView(view, R.id.ll_5, "field 'll5'", LinearLayout.class);
        view2131755999 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // llAll is bound without a listener, unlike ll_1 to ll_5, so clicks on it reach no method
        // here.
        target.llAll = Utils.findRequiredViewAsType(source, R.id.ll_all, "field 'llAll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.image_message, "field 'imageMessage' and method 'onViewClicked'");
        target.imageMessage = Utils.castView(view, R.id.image_message, "field 'imageMessage'", ImageView.class);
        view2131756001 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recyclerHot = Utils.findRequiredViewAsType(source, R.id.recycler_hot, "field 'recyclerHot'", RecyclerView.class);
        target.recyclerNew = Utils.findRequiredViewAsType(source, R.id.recycler_new, "field 'recyclerNew'", RecyclerView.class);
        target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
        view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
        target.fab = Utils.castView(view, R.id.fab, "field 'fab'", CircleImageView.class);
        view2131755361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Because the last step clears this.target, a second call reaches this check and throws
        // instead of failing on null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field drops the fragment's references to views from a layout that is
        // being torn down.
        target.viewStatus = null;
        target.textCity = null;
        target.editEdit = null;
        target.textSearch = null;
        target.bannerShop = null;
        target.image1 = null;
        target.text1 = null;
        target.ll1 = null;
        target.image2 = null;
        target.text2 = null;
        target.ll2 = null;
        target.image3 = null;
        target.text3 = null;
        target.ll3 = null;
        target.image4 = null;
        target.text4 = null;
        target.ll4 = null;
        target.image5 = null;
        target.text5 = null;
        target.ll5 = null;
        target.llAll = null;
        target.imageMessage = null;
        target.recyclerHot = null;
        target.recyclerNew = null;
        target.marqueeView = null;
        target.fab = null;
        target.refreshLayout = null;

        // Listeners are removed through the private fields because the target's copies are already
        // null; once detached, a click can no longer call into an unbound fragment.
        view2131755551.setOnClickListener(null);
        view2131755551 = null;
        view2131756040.setOnClickListener(null);
        view2131756040 = null;
        view2131756041.setOnClickListener(null);
        view2131756041 = null;
        view2131755834.setOnClickListener(null);
        view2131755834 = null;
        view2131755838.setOnClickListener(null);
        view2131755838 = null;
        view2131755842.setOnClickListener(null);
        view2131755842 = null;
        view2131755998.setOnClickListener(null);
        view2131755998 = null;
        view2131755999.setOnClickListener(null);
        view2131755999 = null;
        view2131756001.setOnClickListener(null);
        view2131756001 = null;
        view2131755361.setOnClickListener(null);
        view2131755361 = null;

        // Cleared last so that any later unbind hits the check above.
        this.target = null;
    }
}
