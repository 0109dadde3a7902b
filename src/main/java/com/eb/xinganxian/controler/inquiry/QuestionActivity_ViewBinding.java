/*
 * Connects QuestionActivity's layout views to its fields and sends clicks on image_return and
 * btn_sure to onViewClicked through DebouncingOnClickListener. The constructor looks up each
 * required view in source and fails when a view is missing or has the wrong type. unbind undoes
 * this by nulling every field, removing both click listeners and clearing target. unbind may run
 * only once, and a second call throws IllegalStateException.
 */
package com.eb.xinganxian.controler.inquiry;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

public class QuestionActivity_ViewBinding<T extends QuestionActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the return button so that unbind can remove its click listener.
     */
    private View view2131756037;

    /**
     * Holds the confirm button so that unbind can remove its click listener.
     */
    private View view2131755331;

    @UiThread
    public QuestionActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method, and it appears in the error raised
        // when this view is missing.
        view = Utils.findRequiredView(source, R.id.image_return, "field 'imageReturn' and method 'onViewClicked'");
        target.imageReturn = Utils.castView(view, R.id.image_return, "field 'imageReturn'", ImageView.class);
        view2131756037 = view;
        // Repeated rapid clicks are filtered out before onViewClicked is called.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType finds the view and casts it to the given class in one step.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
        target.imageRight = Utils.findRequiredViewAsType(source, R.id.image_right, "field 'imageRight'", ImageView.class);
        target.editQuestion = Utils.findRequiredViewAsType(source, R.id.edit_question, "field 'editQuestion'", EditText.class);
        target.gridFirstImage = Utils.findRequiredViewAsType(source, R.id.grid_first_image, "field 'gridFirstImage'", GridView.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        view2131755331 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard is what makes a second unbind fail.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageReturn = null;
        target.textTitle = null;
        target.imageRight = null;
        target.editQuestion = null;
        target.gridFirstImage = null;
        target.btnSure = null;

        view2131756037.setOnClickListener(null);
        view2131756037 = null;
        view2131755331.setOnClickListener(null);
        view2131755331 = null;

        this.target = null;
    }
}
