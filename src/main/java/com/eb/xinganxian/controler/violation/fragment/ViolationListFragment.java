/*
 * Shows a car owner's traffic violations, lets the user tick the rows that can be processed,
 * totals their fines, points and service fees, and pays through Alipay or WeChat. initArgs reads
 * the bundle and initData builds the list. Each tick runs setValueOrder, which recomputes the
 * totals and the comma-joined code strings kept in fields. The two buttons open an owner-info
 * dialog (type 1) or go straight to the pay dialog (type 0). dataToJson turns the ticked rows into
 * the order body. The homeListener callbacks start payment, and a successful payment (Alipay
 * status or WeChat bus message) ends in violationOrder.
 */
package com.eb.xinganxian.controler.violation.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.violation.ViolationDetailActivity;
import com.eb.xinganxian.controler.violation.adapter.ViolationListAdapter;
import com.eb.xinganxian.data.PayResult;
import com.eb.xinganxian.data.model.bean.AliPayBean;
import com.eb.xinganxian.data.model.bean.GetServicePoundageBean;
import com.eb.xinganxian.data.model.bean.RegulationsOrderBean;
import com.eb.xinganxian.data.model.bean.RegulationsOrderFailBean;
import com.eb.xinganxian.data.model.bean.RxBusMessageBean1;
import com.eb.xinganxian.data.model.bean.ViolationQueryBean;
import com.eb.xinganxian.data.model.bean.WatchPayBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ui.zennoria.com.base.bus.RxBus;
import ui.zennoria.com.base.bus.RxBusMessageBean;
import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.DisplayUtil;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.LogUtils;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.widget.CustomDialog;

public class ViolationListFragment extends BaseFragment {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.btn_itself)
    Button btnItself;
    @BindView(R.id.btn_myself)
    Button btnMyself;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.tv_myself)
    TextView tvMyself;
    @BindView(R.id.tv_itself)
    TextView tvItself;

    /**
     * Payment-type dialog built by openPayDialog; its option handlers dismiss it through this
     * field, so it must be assigned before any option can be tapped.
     */
    private CustomDialog customDialog;
    /**
     * Owner-info dialog from openEditCarOwnerInfo; its buttons close it through this field.
     */
    private CustomDialog editCarcustomDialog;
    private List<ViolationQueryBean.DataBean.OrderBean> orderBeanList = new ArrayList<>();
    private ViolationListAdapter violationListAdapter;
    /**
     * When true, the select-all row and both pay buttons are shown, and the flag is passed to the
     * adapter.
     */
    private Boolean isHandled = false;
    /**
     * Per-point fee filled from the type 2 entry of getServicePoundage; it stays 0.0 until that
     * reply arrives with status 200, so early totals carry no per-point charge.
     */
    private Double myPoundage = 0.0;//我处理的分数，手续费
    /**
     * Per-point fee filled from the type 1 entry of getServicePoundage; setValueOrder multiplies
     * it by the ticked points for the type 0 total.
     */
    private Double itPoundage = 0.0;//我处理的手续费

    /**
     * name, phone and number are sent with violationOrder; only the btn_myself path clears them
     * and refills them from the owner dialog.
     */
    private String name = "";//姓名
    private String phone = "";//电话
    private String number = "";//编号

    private HomePresenter homePresenter;
    private String id;//车主id
    /**
     * Rebuilt by setValueOrder from the ticked rows with the trailing comma trimmed, e.g. two
     * ticked rows give "codeA,codeB" here and "0,0" in isQuick.
     */
    private String uniqueCode;//处理订单标识，多个用英文','隔开
    private String isQuick;//业务流水号，多个用英文','隔开
    /**
     * Rebuilt by dataToJson: "1" per row for type 1 and "0" for type 0, e.g. "1,1".
     */
    private String isUsPrice;//是否自己处理，多个用英文','隔开
    /**
     * Cleared before each order request and set from the aliPay or wechatPay reply;
     * regulationsOrderFail receives whatever value it holds at that moment.
     */
    private String orderSn;//付款订单号
    /**
     * Only an instance created with this flag true appends rows from the updateViolationList bus
     * event.
     */
    private Boolean isHandling;
    /**
     * Sum of count plus latefine over the ticked rows; the order total is this plus _myPrice for
     * type 1, or plus _itPrice for type 0.
     */
    private double _price;
    private double _myPrice;
    private double _itPrice;
    /**
     * Comma-joined adapter indexes of the rows put into the last order body, e.g. "0,2". The
     * regulationsOrder callback maps them back to rows, so the list must keep the same order until
     * that reply arrives.
     */
    private String checkStr;
    /**
     * Subscription taken in rxViolation; kept so onDestroyView can end it.
     */
    private Disposable violationDisposable;

    @Override
    public void onDestroyView() {
        // Disposing stops bus events from reaching an adapter whose view is gone; the null check
        // covers a view destroyed before rxViolation subscribed.
        if (violationDisposable != null && !violationDisposable.isDisposed()) {
            violationDisposable.dispose();
        }
        super.onDestroyView();
    }

    @Override
    protected void rxBusOnNext(RxBusMessageBean rxBusMessageBean) {
        super.rxBusOnNext(rxBusMessageBean);
        if (isForeground(getActivity())) {
            if (rxBusMessageBean.getCode().equals("wechatPay") && rxBusMessageBean.getMessage().equals("wechatPay")) {
                violationOrder();
            }

            if (rxBusMessageBean.getCode().equals("wechatPayCancel") && rxBusMessageBean.getMessage().equals("wechatPayCancel")) {
            }
        }
    }

    /**
     * Shows the loading dialog, then submits the owner id, the joined codes, the owner details and
     * isUsPrice; a JSONException is only logged.
     */
    private void violationOrder() {
        try {
            startLoadingDialog();
            homePresenter.violationOrder(id, uniqueCode, isQuick, name, phone, number, isUsPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Packs the arguments under the keys initArgs reads. It is an instance method that returns a
     * new fragment rather than this one. The list cast needs a Serializable implementation such as
     * ArrayList, or it throws ClassCastException.
     */
    public ViolationListFragment newInstance(List<ViolationQueryBean.DataBean.OrderBean> orderBeanList, Boolean isHandled, String id, Boolean isHandling) {
        ViolationListFragment violationListFragment = new ViolationListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderList", (Serializable) orderBeanList);
        bundle.putSerializable("isHandled", isHandled);
        bundle.putString("id", id);
        bundle.putBoolean("isHandling", isHandling);
        violationListFragment.setArguments(bundle);
        return violationListFragment;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_violation_list;
    }

    @Override
    protected void initArgs(Bundle savedInstanceState) {
        super.initArgs(savedInstanceState);
        // isHandled was stored as a Serializable Boolean, and getBoolean still reads it because
        // the Bundle holds a Boolean object. A missing id defaults to "0".
        orderBeanList = (List<ViolationQueryBean.DataBean.OrderBean>) getArguments().getSerializable("orderList");
        isHandled = getArguments().getBoolean("isHandled", false);
        id = getArguments().getString("id", "0");
        isHandling = getArguments().getBoolean("isHandling", false);
    }

    @Override
    protected void initData() {
        super.initData();
        if (isHandled) {
            llAllSelect.setVisibility(View.VISIBLE);
            btnMyself.setVisibility(View.VISIBLE);
            btnItself.setVisibility(View.VISIBLE);
        } else {
            llAllSelect.setVisibility(View.GONE);
            btnMyself.setVisibility(View.GONE);
            btnItself.setVisibility(View.GONE);
        }
        // The presenter must exist before any request. The loading dialog shown here is stopped by
        // getServicePoundage or returnErrorResult in homeListener.
        homePresenter = new HomePresenter(homeListener);
        startLoadingDialog();
        homePresenter.getServicePoundage();
        // The adapter works on the same list instance that was passed in the arguments.
        violationListAdapter = new ViolationListAdapter(orderBeanList, isHandled);
        recycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleView.setAdapter(violationListAdapter);
        recycleView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except the last gets a 12dp gap below it; the last is skipped so the
                // list does not end with a strip.
                boolean isShow = parent.getChildAdapterPosition(view) != violationListAdapter.getData().size() - 1;
                if (isShow) {
                    outRect.bottom = DisplayUtil.dip2px(getActivity(), 12);//高度
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // Paints each 12dp gap in R.color.color across the padded width, using the same
                // last-item test as getItemOffsets so the fill and the gaps line up.
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.color));
                int childCount = parent.getChildCount();
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    if (parent.getChildAdapterPosition(child) == violationListAdapter.getData().size() - 1)
                        continue;
                    int top = child.getBottom();
                    int bottom = child.getBottom() + DisplayUtil.dip2px(getActivity(), 12);
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        });

        violationListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the clicked row and its prices to the detail screen. myPrice parses
                // usPriceFirst as an integer and is 0 when it is empty. price is count plus
                // latefine, e.g. "200" and "50" give 250.0, with an empty value counting as 0.
                Bundle bundle = new Bundle();
                bundle.putSerializable("violationDetail", (Serializable) violationListAdapter.getData().get(position));
                double myPrice = 0.0;
                if (!TextUtils.isEmpty(violationListAdapter.getData().get(position).getUsPriceFirst())) {
                    myPrice = Integer.valueOf(violationListAdapter.getData().get(position).getUsPriceFirst());
                }
                double itPrice;
                if (violationListAdapter.getData().get(position).getWFLX().equals("非扣分单")) {
                    itPrice = Double.valueOf(violationListAdapter.getData().get(position).getPoundage()) ;
                } else {
                    itPrice = Double.valueOf(violationListAdapter.getData().get(position).getPoundage());
                }
                bundle.putDouble("myPrice", myPrice);
                bundle.putDouble("itPrice", itPrice);
                bundle.putDouble("myPoundage", myPoundage);
                bundle.putDouble("itPoundage", itPoundage);
                bundle.putString("id", id);
                String count = violationListAdapter.getData().get(position).getCount();
                String latefine = violationListAdapter.getData().get(position).getLatefine();
                bundle.putDouble("price", (TextUtils.isEmpty(count) ? 0 : Double.valueOf(count)) + (TextUtils.isEmpty(latefine) ? 0 : Double.valueOf(latefine)));
                IntentUtil.startActivity(getActivity(), ViolationDetailActivity.class, bundle);
            }
        });
        // Installed after the adapter is set, because the select-all listener reads the adapter's
        // data.
        updateCheckedChanged(true);
        violationListAdapter.setOnCheckListener(new ViolationListAdapter.OnCheckListener() {
            @Override
            public void onCheck(int position) {
                // 判断是否可处理，若不可处理，点击要弹框告知，并且checkbox状态不选中
                if (!violationListAdapter.getData().get(position).getCanProcess().equals("0")) {//可处理
                    // For a processable row, totals are recomputed first. The loop then syncs
                    // select-all: the first unticked row with canProcess "1" unticks the checkbox
                    // and stops. Otherwise, reaching the last index ticks it.
                    setValueOrder();
                    for (int i = 0; i < violationListAdapter.getData().size(); i++) {
                        if (!violationListAdapter.getData().get(i).getCheck() && violationListAdapter.getData().get(i).getCanProcess().equals("1")) {
                            //不选中
                            if (checkbox.isChecked()) {
                                // The no-op listener is swapped in so that unticking select-all
                                // does not clear every other ticked row; the real listener is
                                // restored right after.
                                updateCheckedChanged(false);
                                checkbox.setChecked(false);
                                updateCheckedChanged(true);
                            }
                            break;
                        } else {
                            if (i == violationListAdapter.getData().size() - 1) {
                                // Ticking with the real listener installed re-applies the tick to
                                // every row with canProcess "1" and recalculates the totals again.
                                checkbox.setChecked(true);
                            }
                        }
                    }
                } else {
                    // A row with canProcess "0" is reverted to unticked and the list refreshed,
                    // and the row's own canprocessMsg is shown. No totals are changed because
                    // setValueOrder is not called.
                    if (violationListAdapter.getData().get(position).getCheck()) {
                        violationListAdapter.getData().get(position).setCheck(false);
                        violationListAdapter.notifyDataSetChanged();
                        ToastUtils.show(violationListAdapter.getData().get(position).getCanprocessMsg());
                    }
                }
            }
        });
        rxViolation();
    }

    /**
     * Walks the ticked rows and sums points (degree), fines (count plus latefine), usPriceFirst
     * and poundage, all parsed as integers. Afterwards it adds points times each per-point fee.
     */
    private void setValueOrder() {
        int store = 0;
        double price = 0;
        double myPrice = 0;
        boolean isFirst = false;
        double itPrice = 0;
        uniqueCode = "";
        isQuick = "";
        for (int i = 0; i < violationListAdapter.getData().size(); i++) {
            if (violationListAdapter.getData().get(i).getCheck()) {
                if (!TextUtils.isEmpty(violationListAdapter.getData().get(i).getDegree())) {
                    store = store + Integer.valueOf(violationListAdapter.getData().get(i).getDegree());
                }
                if (!TextUtils.isEmpty(violationListAdapter.getData().get(i).getCount())) {
                    price = price + Integer.valueOf(violationListAdapter.getData().get(i).getCount());
                }
                if (!TextUtils.isEmpty(violationListAdapter.getData().get(i).getLatefine())) {
                    price = price + Integer.valueOf(violationListAdapter.getData().get(i).getLatefine());
                }

                if (!TextUtils.isEmpty(violationListAdapter.getData().get(i).getUsPriceFirst())) {
                    myPrice = myPrice + Integer.valueOf(violationListAdapter.getData().get(i).getUsPriceFirst());
                }

                // Among "非扣分单" rows only the first uses getPoundage and later ones use
                // getPoundage2. E.g. a 3-point row with poundage 20, then a 0-point "非扣分单" row
                // with poundage 30 and itPoundage 15, gives itPrice 20+30+3*15=95.
                if (violationListAdapter.getData().get(i).getWFLX().equals("非扣分单")) {
                    if (isFirst) {
                        itPrice = itPrice + Integer.valueOf(violationListAdapter.getData().get(i).getPoundage2());
                    } else {
                        isFirst = true;
                        itPrice = itPrice + Integer.valueOf(violationListAdapter.getData().get(i).getPoundage());
                    }
                } else {
                    itPrice = itPrice + Integer.valueOf(violationListAdapter.getData().get(i).getPoundage());

                }

                uniqueCode = uniqueCode + violationListAdapter.getData().get(i).getUniqueCode() + ",";
                // One "0" is appended per ticked row, so isQuick always has as many entries as
                // uniqueCode.
                isQuick = isQuick + "0" + ",";
            }
        }
        myPrice = myPrice + store * myPoundage;
        itPrice = itPrice + store * itPoundage;
        _price = price;
        _myPrice = myPrice;
        _itPrice = itPrice;

        // Both labels show the same points and fines and differ only in the service fee, matching
        // the two buttons.
        tvMyself.setText("共" + store + "分,金额¥" + price + "+服务费¥" + myPrice);
        tvItself.setText("共" + store + "分,金额¥" + price + "+服务费¥" + itPrice);
        // The trailing comma is trimmed only when something was appended; with no ticked row both
        // strings stay empty.
        if (!TextUtils.isEmpty(uniqueCode)) {
            uniqueCode = uniqueCode.substring(0, uniqueCode.length() - 1);
        }
        if (!TextUtils.isEmpty(isQuick)) {
            isQuick = isQuick.substring(0, isQuick.length() - 1);
        }
    }

    private void rxViolation() {
        // Listens for rows moved out of another list. On "updateViolationList", and only when
        // isHandling is set, it appends them to the current adapter data and refreshes. Errors are
        // ignored, and under RxJava rules no further events arrive after onError.
        RxBus.getInstance().toObservable(RxBusMessageBean1.class)
                .subscribe(new Observer<RxBusMessageBean1>() {
                               @Override
                               public void onSubscribe(@NonNull Disposable d) {
                                   violationDisposable = d;
                               }

                               @Override
                               public void onNext(@NonNull RxBusMessageBean1 rxBusMessageBean1) {
                                   if (rxBusMessageBean1.getCode().equals("updateViolationList") && isHandling) {
                                       List<ViolationQueryBean.DataBean.OrderBean> oldOrderBean = violationListAdapter.getData();
                                       oldOrderBean.addAll(rxBusMessageBean1.getOrderBeanList());
                                       violationListAdapter.setNewData(oldOrderBean);
                                   }

                               }

                               @Override
                               public void onError(@NonNull Throwable e) {

                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    /**
     * true installs the select-all listener, which sets every canProcess "1" row to the new state,
     * refreshes and recalculates. false installs a listener that does nothing, so setChecked can
     * be called without touching the rows.
     */
    private void updateCheckedChanged(Boolean isSetListener) {
        if (isSetListener) {
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    List<ViolationQueryBean.DataBean.OrderBean> list = violationListAdapter.getData();
                    for (ViolationQueryBean.DataBean.OrderBean orderBean : list) {
                        if (orderBean.getCanProcess().equals("1")) {
                            orderBean.setCheck(b);
                        }
                    }
                    violationListAdapter.setNewData(list);
                    setValueOrder();
                }
            });
        } else {
            checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                }
            });
        }
    }

    @OnClick({R.id.btn_myself, R.id.btn_itself})
    public void onClick(View view) {
        // Both buttons first count the ticked rows and stop with a toast at zero. btn_myself (type
        // 1) clears the owner fields and asks for them; btn_itself opens the pay dialog as type 0.
        switch (view.getId()) {
            case R.id.btn_myself:
                // 判断有无选中数据
                int check = 0;
                for (int i = 0; i < violationListAdapter.getData().size(); i++) {
                    if (violationListAdapter.getData().get(i).getCheck()) {
                        check = check + 1;
                    }
                }
                if (check == 0) {
                    ToastUtils.show("请选择违章数据");
                } else {
                    name = "";
                    phone = "";
                    number = "";
                    openEditCarOwnerInfo();
                }

                break;
            case R.id.btn_itself:
                // 判断有无选中数据
                int check1 = 0;
                for (int i = 0; i < violationListAdapter.getData().size(); i++) {
                    if (violationListAdapter.getData().get(i).getCheck()) {
                        check1 = check1 + 1;
                    }
                }
                if (check1 == 0) {
                    ToastUtils.show("请选择违章数据");
                } else {
                    openPayDialog(0);
                }
                break;
        }
    }

    /**
     * Builds the owner-info dialog; cancel only closes it.
     */
    private void openEditCarOwnerInfo() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.style(R.style.Dialog)
                .height(-2)
                .width(-2)
                .cancel(true)
                .cancelTouchout(false)
                .view(R.layout.dialog_violation_car_owner_info)
                .gravity(Gravity.CENTER)
                .addViewOnclick(R.id.btn_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editCarcustomDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.btn_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fields are checked in order name, phone, number, and the first empty one
                        // is reported. Only when all three are filled are they stored and the type
                        // 1 pay dialog opened.
                        if (TextUtils.isEmpty(((TextView) builder.getView(R.id.et_name)).getText().toString())) {
                            ToastUtils.show("请输入驾驶证名字");
                        } else if (TextUtils.isEmpty(((TextView) builder.getView(R.id.et_phone)).getText().toString())) {
                            ToastUtils.show("请输入电话");
                        } else if (TextUtils.isEmpty(((TextView) builder.getView(R.id.et_number)).getText().toString())) {
                            ToastUtils.show("请输入编号");
                        } else {
                            name = ((TextView) builder.getView(R.id.et_name)).getText().toString();
                            phone = ((TextView) builder.getView(R.id.et_phone)).getText().toString();
                            number = ((TextView) builder.getView(R.id.et_number)).getText().toString();
                            openPayDialog(1);
                            editCarcustomDialog.dismiss();
                        }
                    }
                });
        editCarcustomDialog = builder.build();
        editCarcustomDialog.show();
    }

    /**
     * Creates one JSON object per ticked row and, as side effects, rebuilds isUsPrice and
     * checkStr. E.g. type 1 with rows 1 and 3 ticked gives "1,1" and "1,3".
     */
    private JSONArray dataToJson(int type) {
        JSONArray jsonArray = new JSONArray();
        isUsPrice = "";
        checkStr = "";
        try {
            for (int i = 0; i < violationListAdapter.getData().size(); i++) {
                ViolationQueryBean.DataBean.OrderBean orderBean = violationListAdapter.getData().get(i);
                if (orderBean.getCheck()) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("documentNumber", orderBean.getArchive());
                    jsonObject.put("type", type);
                    jsonObject.put("peccancyDate", orderBean.getTime());
                    jsonObject.put("peccancyAdress", orderBean.getLocation());
                    jsonObject.put("peccancyAtion", orderBean.getReason());
                    jsonObject.put("fraction", orderBean.getDegree());
                    jsonObject.put("peccancyState", orderBean.getStatus());
                    jsonObject.put("money", orderBean.getCount());
                    jsonObject.put("latefee", orderBean.getLatefine());
                    // totalPrice is the whole selection's total, repeated in every row object.
                    jsonObject.put("totalPrice", type == 1 ? _price + _myPrice : _price + _itPrice);
                    jsonObject.put("peccancyCode", orderBean.getCode());
                    jsonObject.put("region", orderBean.getExcutelocation());
                    // Only one of oneselfMoney and withholdMoney holds a number, degree times the
                    // matching per-point fee; the other is an empty string. Integer.valueOf on an
                    // empty degree throws and falls into the Throwable branch.
                    jsonObject.put("oneselfMoney", type == 1 ? Double.valueOf(Integer.valueOf(orderBean.getDegree()) * myPoundage) : "");
                    jsonObject.put("withholdMoney", type == 1 ? "" : Double.valueOf(Integer.valueOf(orderBean.getDegree()) * itPoundage));
                    jsonArray.put(jsonObject);
                    isUsPrice += type == 1 ? "1," : "0,";//是否自己处理，多个用英文','隔开
                    checkStr += i + ",";
                }
            }
            if (!TextUtils.isEmpty(isUsPrice)) {
                isUsPrice = isUsPrice.substring(0, isUsPrice.length() - 1);
            }
            if (!TextUtils.isEmpty(checkStr)) {
                checkStr = checkStr.substring(0, checkStr.length() - 1);
            }
            if (jsonArray.length() == 0) {
                jsonArray = new JSONArray();
            }
        } catch (JSONException e) {
            // On JSONException the array built so far is returned. Any other Throwable returns an
            // empty array, which openPayDialog treats as "nothing selected".
            e.printStackTrace();
        } catch (Throwable e) {
            // 其他异常时返回空数据
            jsonArray = new JSONArray();
        }
        return jsonArray;
    }

    /**
     * The type chosen by the button is captured for both options. Each option clears orderSn,
     * builds the body and sends regulationsOrder with channel "2" for tv_alipay or "1" for
     * tv_wechat plus the total. The dialog closes either way.
     */
    private void openPayDialog(int type) {
        final CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.style(R.style.Dialog)
                .height(-2)
                .widthdp(200)
                .cancel(true)
                .cancelTouchout(true)
                .view(R.layout.dialog_violation_pay_type)
                .gravity(Gravity.CENTER)
                .addViewOnclick(R.id.tv_alipay, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orderSn = "";
                        JSONArray jsonArray = dataToJson(type);
                        // An empty selection or a failed build serializes to "[]", so no order is
                        // sent and a toast is shown instead.
                        if (!jsonArray.toString().equals("[]")) {
                            startLoadingDialog();
                            homePresenter.regulationsOrder(jsonArray.toString(), "2", type == 1 ? _price + _myPrice : _price + _itPrice);
                        } else {
                            ToastUtils.show("请选择违章数据");
                        }
                        customDialog.dismiss();
                    }
                })
                .addViewOnclick(R.id.tv_wechat, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        orderSn = "";
                        JSONArray jsonArray = dataToJson(type);
                        if (!jsonArray.toString().equals("[]")) {
                            startLoadingDialog();
                            homePresenter.regulationsOrder(jsonArray.toString(), "1", type == 1 ? _price + _myPrice : _price + _itPrice);
                        } else {
                            ToastUtils.show("请选择违章数据");
                        }
                        customDialog.dismiss();
                    }
                });
        customDialog = builder.build();
        customDialog.show();
    }

    /**
     * what value that marks Alipay result messages, so handleMessage can tell them apart.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * payV2 blocks until the payment UI finishes, which is why it runs on a new thread. The result
     * map goes back through mHandler to the handler's own thread, where the toasts and the
     * follow-up request run.
     */
    public void goAliPay(final String orderInfo) {
        /**
         * 完整的符合支付宝参数规范的订单信息 *
         */
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(getActivity());
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.s("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Created at field initialization, so it is bound to the Looper of the thread that constructs
     * the fragment.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。 *
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    // Only status "9000" continues to violationOrder; any other status, cancel
                    // included, just reports failure and leaves the list unchanged.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtils.show("支付成功");
                        violationOrder();
                    } else {
                        ToastUtils.show("支付失败");
                    }
                    break;
            }
        }
    };

    /**
     * The app id is written to AppDataConfig.WECHAR_APP_ID and registered. If WeChat is not
     * installed it returns before sending. Otherwise the server-supplied fields, timestamp turned
     * into a string, are copied into PayReq and sent. Nothing is awaited here; this fragment
     * continues only on the wechatPay bus message in rxBusOnNext.
     */
    private void goWeChatPay(WatchPayBean weCharPayBean) {
        WatchPayBean.DataBean dataBean = weCharPayBean.getData();

        PayReq req = new PayReq();

        AppDataConfig.WECHAR_APP_ID = dataBean.getAppid();
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), dataBean.getAppid());
        api.registerApp(dataBean.getAppid());
        boolean isPaySupported = api.isWXAppInstalled();
        if (!isPaySupported) {
            ToastUtils.show("请先安装微信");
            return;
        }
        req.appId = dataBean.getAppid();
        req.partnerId = dataBean.getPartnerid();
        req.prepayId = dataBean.getPrepayid();
        req.nonceStr = dataBean.getNoncestr();
        req.timeStamp = dataBean.getTimestamp() + "";
        req.packageValue = dataBean.getPackageX();
        req.sign = dataBean.getSign();
        api.sendReq(req);

    }

    /**
     * Checks whether the given activity's own class is the top activity of the most recent task.
     */
    public static boolean isForeground(Activity context) {
        return isForeground(context, context.getClass().getName());
    }

    /**
     * 判断某一Activity 是否为前台Activity
     *
     * @param context   上下文
     * @param className 界面的类名
     * @return 是否为前台界面
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }

        // getRunningTasks(1) returns at most the most recent task; an empty or null list yields
        // false.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Receives the presenter's replies, and every callback shown stops the loading dialog first.
     */
    HomeListener homeListener = new HomeListener() {
        @Override
        public void returnErrorResult(String e, int requestMothed, int statusCode) {
            super.returnErrorResult(e, requestMothed, statusCode);
            stopLoadingDialog();
        }


        // 获取服务费
        @Override
        public void getServicePoundage(GetServicePoundageBean getServicePoundageBean, int statusCode) {
            // Type 1 sets itPoundage and type 2 sets myPoundage; other types are ignored. With a
            // status other than 200 both stay at 0.0.
            super.getServicePoundage(getServicePoundageBean, statusCode);
            stopLoadingDialog();
            if (statusCode == 200) {
                for (GetServicePoundageBean.DataBean dataBean : getServicePoundageBean.getData()) {
                    if (dataBean.getType() == 1) {
                        //我处理的手续费
                        itPoundage = dataBean.getPoundageMoney();
                    }
                    if (dataBean.getType() == 2) {
                        //我自己处理的扣分
                        myPoundage = dataBean.getPoundageMoney();
                    }
                }
            }
        }

        // 违章下单结果
        @Override
        public void regulationsOrder(RegulationsOrderBean regulationsOrderBean, int statusCode) {
            // Here success is status 1, unlike the 200 checked elsewhere. The rows are located by
            // the checkStr indexes, removed from this list, given status "1" and posted as
            // updateViolationList, so an isHandling list appends them. Removal happens when the
            // order is created, not after payment. Any other status stops the flow and calls
            // regulationsOrderFail with the current orderSn.
            super.regulationsOrder(regulationsOrderBean, statusCode);
            stopLoadingDialog();
            if (statusCode == 1) {
                List<ViolationQueryBean.DataBean.OrderBean> oldOrderBean = violationListAdapter.getData();
                List<ViolationQueryBean.DataBean.OrderBean> updateStateOrderBean = new ArrayList<>();// 需改变状态的违章
                // checkStr 保存的是选中项在列表中的下标
                String[] checkIndexes = checkStr.split(",");
                for (int i = 0; i < checkIndexes.length; i++) {
                    updateStateOrderBean.add(oldOrderBean.get(Integer.parseInt(checkIndexes[i])));
                }
                // 移除选中项违章
                oldOrderBean.removeAll(updateStateOrderBean);
                // 刷新列表
                violationListAdapter.setNewData(oldOrderBean);

                // 修改需改变状态的违章状态
                for (ViolationQueryBean.DataBean.OrderBean bean : updateStateOrderBean) {
                    bean.setStatus("1");
                }
                // 刷新待处理违章页
                RxBus.getInstance().post(new RxBusMessageBean1("updateViolationList", updateStateOrderBean));
            } else {
                // 下单失败，调用失败接口
                startLoadingDialog();
                homePresenter.regulationsOrderFail(orderSn);
            }
        }

        @Override
        public void regulationsOrderFail(RegulationsOrderFailBean regulationsOrderFailBean, int statusCode) {
            // Only clears the loading dialog started for the fail request; the list is left as it
            // was.
            super.regulationsOrderFail(regulationsOrderFailBean, statusCode);
            stopLoadingDialog();
        }

        @Override
        public void aliPay(AliPayBean aliPayBean, int statusCode) {
            // On status 200 the order number is kept for later fail reporting, and the returned
            // order string goes to goAliPay.
            super.aliPay(aliPayBean, statusCode);
            stopLoadingDialog();
            if (statusCode == 200) {
                orderSn = aliPayBean.getOrderSn();
                goAliPay(aliPayBean.getData());
            }
        }

        @Override
        public void wechatPay(WatchPayBean weCharPayBean, int statusCode) {
            // On status 200 the order number is kept and the payment request is built from the
            // reply; any other status only stops the loading dialog.
            super.wechatPay(weCharPayBean, statusCode);
            stopLoadingDialog();
            if (statusCode == 200) {
                orderSn = weCharPayBean.getOrderSn();
                goWeChatPay(weCharPayBean);
            }
        }
    };

}
