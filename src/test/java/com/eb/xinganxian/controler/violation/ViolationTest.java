package com.eb.xinganxian.controler.violation;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.eb.xinganxian.controler.home.fragment.ShopFragment2;
import com.eb.xinganxian.controler.violation.adapter.ViolationListAdapter;
import com.eb.xinganxian.controler.violation.fragment.ViolationListFragment;
import com.eb.xinganxian.data.model.bean.LoginViolationBean;
import com.eb.xinganxian.data.process.homeProcess.HomeListener;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ui.zennoria.com.util.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Violations: the look-up form and its car type → the list in three tabs → ordering the handling and paying
 * (unpaid) → a violation's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ViolationTest extends BackendTest {

    /** Signs in to the violation gateway as the shop tab does before it opens the look-up form. */
    private void loginViolation() throws Exception {
        login();
        final String[] token = new String[1];
        new HomePresenter(new HomeListener() {
            @Override
            public void loginViolation(LoginViolationBean bean, int code) {
                token[0] = bean.getData().getToken();
            }
        }).loginViolation();
        waitUntil(() -> token[0] != null);
        PreferenceUtils.commit("violationToken", token[0]);
    }

    @Test
    public void queryListOrderAndDetail() throws Exception {
        login();
        // from the start: the shop tab's 违章处理 tile signs in to the violation gateway, then opens the form
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final RecyclerView functions = (RecyclerView) fragment(ShopFragment2.class, home.getSupportFragmentManager().getFragments()).getView().findViewById(R.id.recycler_function);
        waitUntil(() -> count(functions) == 7);
        shadowOf(home).clearNextStartedActivities();
        row(functions, 5).performClick();
        waitUntil(() -> shadowOf(home).peekNextStartedActivity() != null);
        ViolationInquiryActivity inquiry = follow(home, ViolationInquiryActivity.class);
        assertEquals("违章查询", text(inquiry, R.id.text_title));

        chooseCarType(inquiry);

        click(inquiry, R.id.btn_check);
        assertEquals("请输入车牌", toast());
        query(inquiry, "654321");
        Intent listIntent = shadowOf(inquiry).getNextStartedActivity();
        assertEquals(ViolationListActivity.class.getName(), listIntent.getComponent().getClassName());

        // three tabs: 4 not handled, none in progress, 1 handled; the service fees arrive
        ViolationListActivity list = Robolectric.buildActivity(ViolationListActivity.class, listIntent).setup().get();
        List<Fragment> tabs = list.getSupportFragmentManager().getFragments();
        assertEquals(3, tabs.size());
        assertEquals(4, rows(tabs.get(0)).getAdapter().getItemCount());
        assertEquals(0, rows(tabs.get(1)).getAdapter().getItemCount());
        assertEquals(1, rows(tabs.get(2)).getAdapter().getItemCount());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        // the first one (fine 200, late fee 200 by now, 3 points) handled on the user's behalf:
        // its agent fee 15 + 5×3 plus the service fee 15 a point
        RecyclerView notHandled = rows(tabs.get(0));
        assertEquals("广州市天河区●天河路与体育东路交叉口", text(row(notHandled, 0), R.id.tv_address));
        clickRow(notHandled, 0, R.id.checkbox);
        View tab = tabs.get(0).getView();
        assertEquals("共3分,金额¥400.0+服务费¥75.0", ((TextView) tab.findViewById(R.id.tv_itself)).getText().toString());
        tab.findViewById(R.id.btn_itself).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alipay).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.list("violationOrders").size());
        assertEquals("0", backend.list("violationOrders").get(0).getAsJsonObject().get("state").getAsString());

        // a violation's detail, ordered through WeChat (not installed here)
        clickRow(notHandled, 1);
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        ViolationDetailActivity detail = Robolectric.buildActivity(ViolationDetailActivity.class, detailIntent).setup().get();
        assertEquals("未办理", text(detail, R.id.tv_violation_state));
        assertEquals("广州市天河区", text(detail, R.id.tv_address));
        click(detail, R.id.btn_itself);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        waitUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, backend.list("violationOrders").size());
        // the charge is the fine and late fee plus the agent fee (15, no points)
        assertEquals(detailIntent.getExtras().getDouble("price") + 15,
                backend.list("violationOrders").get(1).getAsJsonObject().get("total").getAsDouble(), 0.001);
    }

    /** Picks the first car type (小车) on its own screen and hands the result back. */
    private void chooseCarType(ViolationInquiryActivity inquiry) {
        click(inquiry, R.id.ll_select_car_type);
        Intent pick = shadowOf(inquiry).getNextStartedActivityForResult().intent;
        ViolationCarTypeActivity carType = Robolectric.buildActivity(ViolationCarTypeActivity.class, pick).setup().get();
        clickRow((RecyclerView) carType.findViewById(R.id.recyclerView), 0);
        assertTrue(carType.isFinishing());
        shadowOf(inquiry).receiveResult(pick, shadowOf(carType).getResultCode(), shadowOf(carType).getResultIntent());
        assertEquals("小车", text(inquiry, R.id.tv_select_car_type));
        shadowOf(inquiry).clearNextStartedActivities();
    }

    /** Fills the plate 粤A12345, the VIN's last six and the engine number, asks, and waits for the answer. */
    private void query(ViolationInquiryActivity inquiry, String engine) throws Exception {
        ShadowToast.reset();
        click(inquiry, R.id.tv_select_car_number);
        clickRow(popupList(), 25);
        ((EditText) inquiry.findViewById(R.id.et_car_number)).setText("A12345");
        ((EditText) inquiry.findViewById(R.id.et_car_vin)).setText("123456");
        ((EditText) inquiry.findViewById(R.id.et_car_engine_number)).setText(engine);
        click(inquiry, R.id.btn_check);
        waitUntil(() -> shadowOf(inquiry).peekNextStartedActivity() != null || ShadowToast.getTextOfLatestToast() != null);
    }

    /** A wrong engine number is refused; a 12-point violation cannot be chosen; handling oneself needs the licence holder. */
    @Test
    public void queryAndListRules() throws Exception {
        loginViolation();
        ViolationInquiryActivity inquiry = Robolectric.buildActivity(ViolationInquiryActivity.class, new Intent()).setup().get();
        chooseCarType(inquiry);
        query(inquiry, "000000");
        assertEquals("违章查询信息填写错误", toast());
        assertEquals(null, shadowOf(inquiry).getNextStartedActivity());
        query(inquiry, "654321");
        ViolationListActivity list = Robolectric.buildActivity(ViolationListActivity.class, shadowOf(inquiry).getNextStartedActivity()).setup().get();
        Fragment notHandled = list.getSupportFragmentManager().getFragments().get(0);
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());

        notHandled.getView().findViewById(R.id.btn_myself).performClick();
        assertEquals("请选择违章数据", toast());
        clickRow(rows(notHandled), 3, R.id.checkbox);
        assertEquals("扣分达到12分，请到交警部门现场处理", toast());
        assertFalse(((ViolationListAdapter) rows(notHandled).getAdapter()).getData().get(3).getCheck());

        clickRow(rows(notHandled), 0, R.id.checkbox);
        shadowOf(Looper.getMainLooper()).idle();
        notHandled.getView().findViewById(R.id.btn_myself).performClick();
        Dialog owner = ShadowDialog.getLatestDialog();
        owner.findViewById(R.id.btn_sure).performClick();
        assertEquals("请输入驾驶证名字", toast());
        assertTrue(owner.isShowing());
        assertEquals(0, backend.list("violationOrders").size());
    }

    static RecyclerView rows(Fragment tab) {
        return (RecyclerView) tab.getView().findViewById(R.id.recycleView);
    }

    static RecyclerView popupList() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (RecyclerView) popup.getContentView().findViewById(R.id.recyclerView);
    }

    static void clickRow(RecyclerView list, int position) {
        clickRow(list, position, 0);
    }

    /** Taps a row of a list, or the view of the row with the given id. */
    static void clickRow(RecyclerView list, int position, int id) {
        View row = row(list, position);
        (id == 0 ? row : row.findViewById(id)).performClick();
    }
}
