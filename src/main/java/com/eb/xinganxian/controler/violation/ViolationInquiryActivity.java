/*
 * Collects the inputs for a traffic-violation query and opens the result list when the query
 * succeeds. The car type comes back from ViolationCarTypeActivity through onActivityResult. The
 * plate prefix is picked from a popup list read from the carNumber.json asset. The plate number
 * and the VIN and engine-number tails are typed into edit texts. On the check button the inputs
 * are validated in order and passed to HomePresenter.violationQuery. The answer arrives in
 * homeListener: with doMethod 1 the order list and id are handed to ViolationListActivity, and any
 * other value shows an error toast. initData must run before any click, because the popup, adapter
 * and presenter are created there.
 */
package com.eb.xinganxian.controler.violation;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.violation.adapter.CarNumberAdapter;
import com.eb.xinganxian.data.model.bean.ViolationQueryBean;
import com.eb.xinganxian.data.model.entity.CarNumberEntity;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.eb.xinganxian.utils.AssetsUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.DisplayUtil;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.ToastUtils;

public class ViolationInquiryActivity extends BaseActivity {

    @BindView(R.id.text_return)
    TextView textReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_select_car_type)
    TextView tvSelectCarType; //选择车型
    @BindView(R.id.ll_select_car_type)
    LinearLayout llSelectCarType; //选择车型
    @BindView(R.id.tv_car_type)
    TextView tvCarType; //车型
    @BindView(R.id.tv_car_number)
    TextView tvCarNumber; //车牌号
    @BindView(R.id.tv_car_vin)
    TextView tvCarVin; //车架号后6位
    @BindView(R.id.tv_car_engine_number)
    TextView tvCarEngineNumber; //发动机号后6位
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.et_car_number)
    EditText etCarNumber; //输入车牌号
    @BindView(R.id.et_car_vin)
    EditText etCarVin; //输入车架号
    @BindView(R.id.et_car_engine_number)
    EditText etCarEngineNumber; //输入发动机号
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.btn_check)
    Button btnCheck; //查询
    @BindView(R.id.iv_select_car_type)
    ImageView ivSelectCarType; //选择车型图标
    @BindView(R.id.tv_select_car_number)
    TextView tvSelectCarNumber; //选择车牌号
    /**
     * Stores the part of the returned carType before the first comma and sends it as the last
     * argument of violationQuery. It stays empty until a type is picked.
     */
    private String carTypeStr = "";
    private PopupWindow carTypeWindow;
    private CarNumberAdapter carNumberAdapter;
    private HomePresenter homePresenter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_violation_inquiry;
    }

    @Override
    protected void initData() {
        textTitle.setText("违章查询");

        // homeListener is an instance-field initializer, so it is already set when the presenter
        // is built on the next line.
        initCarTypePopup();
        homePresenter = new HomePresenter(homeListener);
    }

    /**
     * Parses the carNumber.json asset with Gson into the adapter's list and builds an 80 by 260 dp
     * focusable popup around it. The transparent background drawable together with
     * setOutsideTouchable makes a tap outside the popup dismiss it.
     */
    private void initCarTypePopup() {
        Gson gson = new Gson();
        String carNumberList = AssetsUtil.getJson("carNumber.json", this);
        List<CarNumberEntity> carNumberEntityList = gson.fromJson(carNumberList, new TypeToken<List<CarNumberEntity>>(){}.getType());
        carNumberAdapter = new CarNumberAdapter(carNumberEntityList);

        View popupView = LayoutInflater.from(this).inflate(R.layout.layout_car_type, null, false);
        carTypeWindow = new PopupWindow(popupView, DisplayUtil.dip2px(this, 80), DisplayUtil.dip2px(this, 260), true);
        carTypeWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        carTypeWindow.setOutsideTouchable(true);
        carTypeWindow.setTouchable(true);
        carTypeWindow.setAnimationStyle(R.style.LeftTopPopAnim);

        RecyclerView recyclerView = popupView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item except the last gets a 1 px bottom gap. With 5 items, positions 0 to
                // 3 get the gap and position 4 does not, so no line trails the list.
                if(parent.getChildAdapterPosition(view) != carNumberAdapter.getData().size() - 1){
                    outRect.bottom = 1;
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                Paint paint = new Paint();
                paint.setColor(getResources().getColor(R.color.color_99));
                final int childCount = parent.getChildCount();
                final int left = parent.getPaddingLeft();
                final int right = parent.getWidth()-parent.getPaddingRight();
                for (int i = 0; i < childCount; i++) {
                    final View child = parent.getChildAt(i);
                    if (parent.getChildAdapterPosition(child) == carNumberAdapter.getData().size() - 1)
                        continue;
                    final int top = child.getBottom() ;
                    final int bottom = top+1;
                    c.drawRect(left, top, right, bottom, paint);
                }
            }
        });
        recyclerView.setAdapter(carNumberAdapter);

        carNumberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The chosen prefix is shown in tvSelectCarNumber, and that text is later put in
                // front of the typed plate number.
                tvSelectCarNumber.setText(carNumberAdapter.getData().get(position).getCarPrefix());
                carTypeWindow.dismiss();
            }
        });
    }

    HomeListener homeListener = new HomeListener(){
        @Override
        public void returnErrorResult(String errmsg, int method, int doMethod) {
            super.returnErrorResult(errmsg, method, doMethod);
            stopLoadingDialog();
        }

        @Override
        public void violationQuery(ViolationQueryBean violationQueryBean, int doMethod) {
            super.violationQuery(violationQueryBean, doMethod);
            stopLoadingDialog();
            // Only doMethod 1 opens the list. Any other value is treated as bad input.
            if (doMethod == 1){
                Bundle bundle = new Bundle();
                // The order list is cast to Serializable to go into the bundle.
                // ViolationListActivity reads it back under the keys "violationList" and "id".
                bundle.putSerializable("violationList", (Serializable) violationQueryBean.getData().getOrder());
                bundle.putString("id", violationQueryBean.getData().getId());
                IntentUtil.startActivity(ViolationInquiryActivity.this, ViolationListActivity.class, bundle);
            }else {
                ToastUtils.show("违章查询信息填写错误");
            }
        }
    };

    @OnClick({R.id.text_return, R.id.btn_check, R.id.ll_select_car_type, R.id.tv_select_car_number})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_car_number://选择车牌号
                // Shows the popup just under the prefix text, shifted 50 px left and 10 px up.
                carTypeWindow.showAsDropDown(tvSelectCarNumber, -50, -10);
                break;
            case R.id.ll_select_car_type://选择车型
                // Request code 10 must match the check in onActivityResult, which also expects
                // result code 10.
                IntentUtil.startActivityForResult(ViolationInquiryActivity.this, ViolationCarTypeActivity.class, new Bundle(), 10);
                break;
            case R.id.btn_check://查询
                // Each check stops at the first failure with its own toast, so the user sees one
                // problem at a time. The VIN and engine number must have at least 6 characters, so
                // "12345" is rejected and longer input is accepted as typed.
                if (TextUtils.isEmpty(tvSelectCarType.getText().toString())){
                    ToastUtils.show("请选择车型");
                    break;
                }
                if (TextUtils.isEmpty(etCarNumber.getText().toString())){
                    ToastUtils.show("请输入车牌");
                    break;
                }
                if (TextUtils.isEmpty(etCarVin.getText().toString())){
                    ToastUtils.show("请输入车架号后六位");
                    break;
                }
                if (etCarVin.getText().toString().length() < 6){
                    ToastUtils.show("车架号不能少于6位");
                    break;
                }
                if (TextUtils.isEmpty(etCarEngineNumber.getText().toString())){
                    ToastUtils.show("请输入发动机号后六位");
                    break;
                }
                if (etCarEngineNumber.getText().toString().length() < 6){
                    ToastUtils.show("发动机号不能少于6位");
                    break;
                }

                try {
                    startLoadingDialog();
                    // The plate sent is the prefix text followed by the typed number, so prefix
                    // "X" and "12345" give "X12345".
                    homePresenter.violationQuery(tvSelectCarNumber.getText().toString() + etCarNumber.getText().toString(), etCarVin.getText().toString(), etCarEngineNumber.getText().toString(), carTypeStr);
                } catch (JSONException e) {
                    stopLoadingDialog();
                    e.printStackTrace();
                }
                break;
            case R.id.text_return://返回
                activityFinish();
                break;
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 10. Any other result, including a cancel, leaves the current car type
        // unchanged.
        if (requestCode == 10 && resultCode == 10){
            String carType = data.getExtras().getString("carType", "");
            if (!TextUtils.isEmpty(carType)){
                // The value must contain a comma. For "a,b" the text shows "b" and carTypeStr
                // stores "a".
                tvSelectCarType.setText(carType.split(",")[1]);
                carTypeStr = carType.split(",")[0];
            }
        }
    }
}
