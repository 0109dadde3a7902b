/*
 * Binds the views of the risk configuration screen onto fields of an
 * InsureRiskConfigurationActivity, and later releases them. The constructor looks up each view by
 * id in the given source view and stores it on the target. For thirteen clickable views it
 * installs a debouncing listener that forwards to the target's single onClick(View), so that
 * method must tell the views apart itself. unbind is meant to run once, after the constructor: it
 * nulls the target's fields, detaches the listeners through privately kept view references and
 * clears the target, and a second call throws.
 */
package com.eb.xinganxian.controler.insure;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eb.xinganxian.R;

public class InsureRiskConfigurationActivity_ViewBinding<T extends InsureRiskConfigurationActivity> implements Unbinder {
  /**
   * The bound object. It is set by the constructor and nulled at the end of unbind, which is how
   * unbind detects a repeated call.
   */
  protected T target;

  /**
   * Each of these View fields keeps a raw clickable view so unbind can remove its listener without
   * reading the target's field, which unbind has already nulled by then.
   */
  private View textReturnView;

  private View tvZCarLossView;

  private View tvZThirdView;

  private View tvZRobberyView;

  private View tvZDriverView;

  private View tvZPassengerView;

  private View tvFScratchView;

  private View tvFGlassView;

  private View tvFRepairDepotView;

  private View tvFAutoignitionView;

  private View tvFCarLossNotThirdView;

  private View tvFWadingView;

  private View btnNextView;

  /**
   * Runs on the UI thread. Every lookup is required: a missing id or a view of the wrong type
   * throws IllegalStateException with the quoted field description in its message, and binding
   * stops there with the earlier fields already set.
   */
  @UiThread
  public InsureRiskConfigurationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Clickable views are fetched as plain Views and cast separately, because the uncast View is
    // both stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.text_return, "field 'textReturn' and method 'onClick'");
    target.textReturn = Utils.castView(view, R.id.text_return, "field 'textReturn'", TextView.class);
    textReturnView = view;
    // DebouncingOnClickListener ignores a click that follows another debounced click before the
    // main thread has re-enabled clicks, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind removes the listener.
        target.onClick(p0);
      }
    });
    // The title and right-hand text views get no listener, so the lookup and the cast happen in
    // one call and nothing is kept for unbind.
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textRight = Utils.findRequiredViewAsType(source, R.id.text_right, "field 'textRight'", TextView.class);
    // Checkboxes are bound without a listener here; only the matching tv_ text view of each pair
    // is clickable, and it reports through the same onClick.
    target.checkboxZCarLoss = Utils.findRequiredViewAsType(source, R.id.checkbox_z_car_loss, "field 'checkboxZCarLoss'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_z_car_loss, "field 'tvZCarLoss' and method 'onClick'");
    target.tvZCarLoss = Utils.castView(view, R.id.tv_z_car_loss, "field 'tvZCarLoss'", TextView.class);
    tvZCarLossView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkboxZThird = Utils.findRequiredViewAsType(source, R.id.checkbox_z_third, "field 'checkboxZThird'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_z_third, "field 'tvZThird' and method 'onClick'");
    target.tvZThird = Utils.castView(view, R.id.tv_z_third, "field 'tvZThird'", TextView.class);
    tvZThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkboxZRobbery = Utils.findRequiredViewAsType(source, R.id.checkbox_z_robbery, "field 'checkboxZRobbery'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_z_robbery, "field 'tvZRobbery' and method 'onClick'");
    target.tvZRobbery = Utils.castView(view, R.id.tv_z_robbery, "field 'tvZRobbery'", TextView.class);
    tvZRobberyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkboxZDriver = Utils.findRequiredViewAsType(source, R.id.checkbox_z_driver, "field 'checkboxZDriver'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_z_driver, "field 'tvZDriver' and method 'onClick'");
    target.tvZDriver = Utils.castView(view, R.id.tv_z_driver, "field 'tvZDriver'", TextView.class);
    tvZDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkboxZPassenger = Utils.findRequiredViewAsType(source, R.id.checkbox_z_passenger, "field 'checkboxZPassenger'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_z_passenger, "field 'tvZPassenger' and method 'onClick'");
    target.tvZPassenger = Utils.castView(view, R.id.tv_z_passenger, "field 'tvZPassenger'", TextView.class);
    tvZPassengerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkboxFScratch = Utils.findRequiredViewAsType(source, R.id.checkbox_f_scratch, "field 'checkboxFScratch'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_f_scratch, "field 'tvFScratch' and method 'onClick'");
    target.tvFScratch = Utils.castView(view, R.id.tv_f_scratch, "field 'tvFScratch'", TextView.class);
    tvFScratchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkboxFGlass = Utils.findRequiredViewAsType(source, R.id.checkbox_f_glass, "field 'checkboxFGlass'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_f_glass, "field 'tvFGlass' and method 'onClick'");
    target.tvFGlass = Utils.castView(view, R.id.tv_f_glass, "field 'tvFGlass'", TextView.class);
    tvFGlassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkboxFRepairDepot = Utils.findRequiredViewAsType(source, R.id.checkbox_f_repair_depot, "field 'checkboxFRepairDepot'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_f_repair_depot, "field 'tvFRepairDepot' and method 'onClick'");
    target.tvFRepairDepot = Utils.castView(view, R.id.tv_f_repair_depot, "field 'tvFRepairDepot'", TextView.class);
    tvFRepairDepotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkboxFAutoignition = Utils.findRequiredViewAsType(source, R.id.checkbox_f_autoignition, "field 'checkboxFAutoignition'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_f_autoignition, "field 'tvFAutoignition' and method 'onClick'");
    target.tvFAutoignition = Utils.castView(view, R.id.tv_f_autoignition, "field 'tvFAutoignition'", TextView.class);
    tvFAutoignitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkboxFCarLossNotThird = Utils.findRequiredViewAsType(source, R.id.checkbox_f_car_loss_not_third, "field 'checkboxFCarLossNotThird'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_f_car_loss_not_third, "field 'tvFCarLossNotThird' and method 'onClick'");
    target.tvFCarLossNotThird = Utils.castView(view, R.id.tv_f_car_loss_not_third, "field 'tvFCarLossNotThird'", TextView.class);
    tvFCarLossNotThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.checkboxFWading = Utils.findRequiredViewAsType(source, R.id.checkbox_f_wading, "field 'checkboxFWading'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_f_wading, "field 'tvFWading' and method 'onClick'");
    target.tvFWading = Utils.castView(view, R.id.tv_f_wading, "field 'tvFWading'", TextView.class);
    tvFWadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The cast uses Button.class, so the view with this id in the layout must be a Button or a
    // subclass of it.
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Because of CallSuper, a subclass that overrides unbind must call this method so the bindings
   * are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind. The field is read into a local first so the check and the
    // clearing below use the same reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every view field on the target, so the activity holds no views after unbinding, and
    // activity code that reads these fields afterwards gets null.
    target.textReturn = null;
    target.textTitle = null;
    target.textRight = null;
    target.checkboxZCarLoss = null;
    target.tvZCarLoss = null;
    target.checkboxZThird = null;
    target.tvZThird = null;
    target.checkboxZRobbery = null;
    target.tvZRobbery = null;
    target.checkboxZDriver = null;
    target.tvZDriver = null;
    target.checkboxZPassenger = null;
    target.tvZPassenger = null;
    target.checkboxFScratch = null;
    target.tvFScratch = null;
    target.checkboxFGlass = null;
    target.tvFGlass = null;
    target.checkboxFRepairDepot = null;
    target.tvFRepairDepot = null;
    target.checkboxFAutoignition = null;
    target.tvFAutoignition = null;
    target.checkboxFCarLossNotThird = null;
    target.tvFCarLossNotThird = null;
    target.checkboxFWading = null;
    target.tvFWading = null;
    target.btnNext = null;

    // Each listener is removed before its reference is dropped. This breaks the link from view to
    // listener to target that would otherwise keep the activity reachable.
    textReturnView.setOnClickListener(null);
    textReturnView = null;
    tvZCarLossView.setOnClickListener(null);
    tvZCarLossView = null;
    tvZThirdView.setOnClickListener(null);
    tvZThirdView = null;
    tvZRobberyView.setOnClickListener(null);
    tvZRobberyView = null;
    tvZDriverView.setOnClickListener(null);
    tvZDriverView = null;
    tvZPassengerView.setOnClickListener(null);
    tvZPassengerView = null;
    tvFScratchView.setOnClickListener(null);
    tvFScratchView = null;
    tvFGlassView.setOnClickListener(null);
    tvFGlassView = null;
    tvFRepairDepotView.setOnClickListener(null);
    tvFRepairDepotView = null;
    tvFAutoignitionView.setOnClickListener(null);
    tvFAutoignitionView = null;
    tvFCarLossNotThirdView.setOnClickListener(null);
    tvFCarLossNotThirdView = null;
    tvFWadingView.setOnClickListener(null);
    tvFWadingView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;

    // Cleared last; this null is what makes a repeated unbind throw at the guard above.
    this.target = null;
  }
}
