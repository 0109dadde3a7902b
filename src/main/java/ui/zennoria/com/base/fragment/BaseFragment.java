/*
 * Base fragment that subclasses customize through overridable hooks. onCreate passes saved state
 * to initArgs, and onCreateView inflates the layout from setLayoutId, binds views with
 * ButterKnife, calls initData, then subscribes to the RxBus stream of RxBusMessageBean events.
 * Each bus event, error or completion is forwarded to rxBusOnNext, rxBusOnError or
 * rxBusOnnComplete, and onDestroyView hands the collected subscription to RxBus.rxBusUnbund. It
 * also offers a reusable loading dialog and two CustomDialog prompts built on the same tip layout:
 * one routes to login, the other reports confirmation through TipDialogListener.
 */
package ui.zennoria.com.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import ui.zennoria.com.R;
import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.widget.CustomDialog;
import ui.zennoria.com.widget.LoadingDialog;

public class BaseFragment extends Fragment {

    /**
     * Created on the first startLoadingDialog call and reused afterwards; it stays null until
     * then, which stopLoadingDialog checks for.
     */
    protected LoadingDialog loadingDialog;
    //rxbus  需要手动释放
    protected CompositeDisposable compositeDisposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so subclasses can read arguments or restored state here before
        // initData uses them.
        initArgs(savedInstanceState);
    }

    /**
     * 初始化相关流程，用于子类覆盖
     */
    protected void initArgs(Bundle savedInstanceState) {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; subclasses that don't override setLayoutId get the default layout.
        View view = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // Called after ButterKnife.bind, so bound view fields are already set when subclasses fill
        // them with data.
        initData();
        // Subscribes anew each time the view is created, replacing the CompositeDisposable that
        // the last onDestroyView passed to RxBus.rxBusUnbund.
        rxbus();
        return view;
    }

    protected int setLayoutId() {
        return R.layout.fragment_1;
    }

    protected void initData() {
    }

    /**
     * 开始加载
     */
    protected void startLoadingDialog() {
        // Building the dialog only once means repeated calls show the same instance instead of
        // stacking new ones; it can be cancelled by back press or an outside touch.
        if (loadingDialog == null) {
            LoadingDialog.Builder loadBuilder = new LoadingDialog.Builder(getActivity() ).setMessage("加载" + "中...").setCancelable(true).setCancelOutside(true);
            loadingDialog = loadBuilder.create();
        }
        loadingDialog.show();
    }

    /**
     * 停止加载
     */
    protected void stopLoadingDialog() {
        // Does nothing when the dialog was never created or is already hidden, so callers can
        // invoke it after any request finishes.
        if ((loadingDialog != null) && (loadingDialog.isShowing())) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 提示框  去登录
     */
    public void goLogin() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        final CustomDialog customDialog = builder.style(R.style.Dialog).
                height(LinearLayout.LayoutParams.WRAP_CONTENT).
                widthdp(200).view(R.layout.dialog_tb_tip).gravity(Gravity.CENTER).
                setText(R.id.text_content, "您尚未登录，请先登录").setText(R.id.text_right, "去登录").build();
        TextView textLeft = (TextView) builder.getView(R.id.text_left);
        TextView textRight = (TextView) builder.getView(R.id.text_right);
        textLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();

            }
        });
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The right button opens the login route through ARouter and then closes the
                // prompt; the left button only closes it.
                ARouter.getInstance().build("/login/LoginAndRegisterActivity").navigation();
                customDialog.dismiss();

            }
        });

        customDialog.show();
    }

    public void tipDialog(String tipContent, final TipDialogListener tipDialogListener) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        final CustomDialog customDialog = builder.style(R.style.Dialog).
                height(LinearLayout.LayoutParams.WRAP_CONTENT).
                widthdp(200).view(R.layout.dialog_tb_tip).gravity(Gravity.CENTER).
                setText(R.id.text_content, tipContent).setText(R.id.text_right, "确定").build();
        TextView textLeft = (TextView) builder.getView( R.id.text_left);
        TextView textRight = (TextView) builder.getView( R.id.text_right);
        textLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();

            }
        });
        textRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
                // The listener runs after the dialog is dismissed and receives the clicked button;
                // it must be non-null, or the confirm click throws NullPointerException.
                tipDialogListener.onTipSure( view );
            }
        });
        customDialog.show();
    }  /**
     * rxbus 监测事件
     */
    private void rxbus() {
        compositeDisposable = new CompositeDisposable();
        RxBus.getInstance()
                .toObservable(RxBusMessageBean.class)
                .subscribe(new Observer<RxBusMessageBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping the Disposable here is what lets onDestroyView stop the bus from
                        // delivering events to a fragment whose view is gone.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(RxBusMessageBean rxBusMessageBean) {
                        rxBusOnNext(rxBusMessageBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        rxBusOnError(e);
                    }

                    @Override
                    public void onComplete() {
                        rxBusOnnComplete();
                    }
                });
    }

    protected void rxBusOnNext(RxBusMessageBean rxBusMessageBean) {
    }

    protected void rxBusOnError(Throwable e) {
    }

    protected void rxBusOnnComplete() {}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 取消订阅，视图销毁后不再接收
        RxBus.rxBusUnbund(compositeDisposable);
    }

    /**
     * Callback for tipDialog's confirm button; closing the dialog with the left button does not
     * invoke it.
     */
    public interface TipDialogListener {
        void onTipSure(View childView);
    }
}
