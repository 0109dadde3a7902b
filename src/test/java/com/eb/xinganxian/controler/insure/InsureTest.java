/*
 * Walks the car insurance quote through Robolectric against BackendTest's fake backend: fill the
 * car info form, choose coverages, list the price schemes, open a scheme's detail and try to pay.
 * Selections in the forms are made in popup windows and date pickers; the static helpers popup,
 * clickRow and pickDate act on the latest popup or dialog, so each must be called right after the
 * click that opens it. The backend's insureQuotes and insureOrders lists record what the screens
 * sent, which the tests read to check the quote mode and the orders placed.
 */
package com.eb.xinganxian.controler.insure;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.eb.xinganxian.controler.home.fragment.ShopFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The insurance quote: car info form → risk configuration → price schemes → a scheme's detail → pay (unpaid).
 */
@RunWith(RobolectricTestRunner.class)
public class InsureTest extends BackendTest {

    @Test
    public void carInfoToQuotesAndUnpaidPurchase() throws Exception {
        login();
        // from the start: the shop tab's 车险 tile
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The shop tab's function grid loads asynchronously; all 7 tiles must be present before
        // tile 4, 车险, is tapped.
        final RecyclerView functions = (RecyclerView) fragment(ShopFragment2.class, home.getSupportFragmentManager().getFragments()).getView().findViewById(R.id.recycler_function);
        waitUntil(() -> count(functions) == 7);
        // Starts recorded during home setup are cleared so that follow() picks up the activity the
        // tile opens.
        shadowOf(home).clearNextStartedActivities();
        row(functions, 4).performClick();
        InsureCarInfoActivity info = follow(home, InsureCarInfoActivity.class);
        click(info, R.id.btn_next);
        // Pressing next on an empty form is refused first for the missing plate.
        assertEquals("请输入车牌", toast());

        click(info, R.id.tv_select_car_number);
        // Row 25 of the province list is 粤, as the next assertion checks.
        clickRow(popup(), 25);
        assertEquals("粤", text(info, R.id.tv_select_car_number));
        ((EditText) info.findViewById(R.id.et_car_number)).setText("b12345");
        click(info, R.id.tv_car_number_type);
        clickRow(popup(), 0);
        click(info, R.id.tv_car_number_color);
        clickRow(popup(), 0);
        click(info, R.id.tv_car_type);
        clickRow(popup(), 0);
        ((EditText) info.findViewById(R.id.et_car_type_name)).setText("朗逸");
        // The popup open before the search is kept so the wait below can tell when the search
        // results popup has replaced it.
        final PopupWindow before = popup();
        click(info, R.id.iv_search_car_type_name);
        waitUntil(() -> popup() != before);
        clickRow(popup(), 0);
        // A search result's name starts with its brand, 大众 for 朗逸.
        assertTrue(text(info, R.id.et_car_type_name).startsWith("大众"));

        click(info, R.id.tv_registration_date);
        Calendar registered = Calendar.getInstance();
        registered.add(Calendar.YEAR, -3);
        // Registering three years back is what makes the quote a used-car one, mode "C1", below.
        pickDate(registered);
        ((EditText) info.findViewById(R.id.et_engine_number)).setText("EA211001");
        ((EditText) info.findViewById(R.id.et_frame_number)).setText("LSVAB4187E2123456");
        click(info, R.id.tv_jiao_guarantee_time);
        // Passing null keeps the picker's first date and just confirms it.
        pickDate(null);
        click(info, R.id.tv_shang_guarantee_time);
        pickDate(null);
        click(info, R.id.btn_next);
        Intent next = shadowOf(info).getNextStartedActivity();
        assertEquals(InsureRiskConfigurationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("粤B12345", next.getStringExtra("carNumber"));
        // The engine size comes from the car model chosen in the search popup.
        assertEquals("1.498", next.getStringExtra("exhaustScale"));

        // risk configuration: the car's value arrives, then coverages are chosen
        InsureRiskConfigurationActivity risk = Robolectric.buildActivity(InsureRiskConfigurationActivity.class, next).setup().get();
        // A loading dialog shows while the car's value is fetched; the coverage choices are used
        // only after it closes.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(risk, R.id.tv_z_car_loss);
        clickRow(popup(), 0);
        assertTrue(text(risk, R.id.tv_z_car_loss).endsWith("万"));
        click(risk, R.id.tv_z_third);
        // Row 2 of the third-party liability list is 20万.
        clickRow(popup(), 2);
        assertEquals("20万", text(risk, R.id.tv_z_third));
        click(risk, R.id.btn_next);
        // The quote request is asynchronous, so the test waits for the next screen to be started.
        waitUntil(() -> shadowOf(risk).peekNextStartedActivity() != null);
        Intent quotes = shadowOf(risk).getNextStartedActivity();
        assertEquals(InsurePriceSchemeActivity.class.getName(), quotes.getComponent().getClassName());
        // registered three years ago: quoted as a used car
        assertEquals("C1", backend.list("insureQuotes").get(0).getAsJsonObject().get("MODE").getAsString());

        // the quotes: the first is chosen; its detail; buying with WeChat (not installed) and Alipay (unpaid)
        InsurePriceSchemeActivity scheme = Robolectric.buildActivity(InsurePriceSchemeActivity.class, quotes).setup().get();
        RecyclerView list = scheme.findViewById(R.id.recyclerView);
        // The backend returns three schemes; the first is selected on opening, so the remark names
        // 人保 and a total.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(text(scheme, R.id.tv_remark).startsWith("已选择人保，合计¥"));
        row(list, 0).findViewById(R.id.tv_detail).performClick();
        Intent detailIntent = shadowOf(scheme).getNextStartedActivity();
        assertEquals(InsurePriceSchemeDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        click(scheme, R.id.btn_buy);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wechat).performClick();
        // WeChat isn't installed under Robolectric, so choosing it ends with a toast rather than
        // an order.
        waitUntil(() -> "请先安装微信".equals(ShadowToast.getTextOfLatestToast()));

        InsurePriceSchemeDetailActivity detail = Robolectric.buildActivity(InsurePriceSchemeDetailActivity.class, detailIntent).setup().get();
        assertEquals("粤B12345", text(detail, R.id.tv_car_number));
        click(detail, R.id.btn_buy);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_alipay).performClick();
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // Two orders are expected after the two buy attempts, one from the scheme list and one
        // from the detail screen.
        assertEquals(2, backend.list("insureOrders").size());
    }

    /** The risk configuration needs a coverage, quotes a car registered last month as new, and closes when
     *  the car's value cannot be had. */
    @Test
    public void riskConfigurationRules() throws Exception {
        login();
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsureRiskConfigurationActivity.class);
        // The extras stand in for what the car info screen would send; a registration date of last
        // month quotes as a new car, mode "C2".
        intent.putExtra("carType1", "K33").putExtra("seatCount", "5").putExtra("tonCount", "0").putExtra("carNumber", "粤B12345")
                .putExtra("registrationDate", new SimpleDateFormat("yyyy-MM-dd").format(lastMonth.getTime())).putExtra("purchasePrice", "119900");
        final InsureRiskConfigurationActivity risk = Robolectric.buildActivity(InsureRiskConfigurationActivity.class, intent).setup().get();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With no coverage chosen, next is refused with a toast before any loading dialog is
        // shown.
        click(risk, R.id.btn_next);
        assertEquals("至少选择一个商业险投保", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(risk, R.id.tv_z_third);
        clickRow(popup(), 2);
        click(risk, R.id.btn_next);
        waitUntil(() -> shadowOf(risk).peekNextStartedActivity() != null);
        assertEquals("C2", backend.list("insureQuotes").get(0).getAsJsonObject().get("MODE").getAsString());

        // The same intent is reused with an empty purchase price; the screen then finishes itself
        // with a toast instead of quoting.
        intent.putExtra("purchasePrice", "");
        InsureRiskConfigurationActivity noValue = Robolectric.buildActivity(InsureRiskConfigurationActivity.class, intent).setup().get();
        waitUntil(noValue::isFinishing);
        assertEquals("新车购置价不能为空", toast());
    }

    @Test
    public void partyInfoGoesOnAndCarTypeNameOpens() {
        // With an empty intent the party screen still shows its title, moves on to risk
        // configuration and closes on return.
        InsurePartyInfoActivity party = Robolectric.buildActivity(InsurePartyInfoActivity.class, new Intent()).setup().get();
        assertEquals("车险比价", text(party, R.id.text_title));
        click(party, R.id.btn_next);
        assertEquals(InsureRiskConfigurationActivity.class.getName(), shadowOf(party).getNextStartedActivity().getComponent().getClassName());
        click(party, R.id.text_return);
        assertTrue(party.isFinishing());

        InsureCarTypeNameActivity names = Robolectric.buildActivity(InsureCarTypeNameActivity.class, new Intent()).setup().get();
        assertNotNull(names.findViewById(R.id.recyclerView));
    }

    /**
     * Returns the application's most recent popup window; callers compare instances to notice when
     * a new popup opens.
     */
    static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a row of the list in a popup. */
    static void clickRow(PopupWindow popup, int position) {
        row((RecyclerView) popup.getContentView().findViewById(R.id.recyclerView), position).performClick();
    }

    /** Sets the open date picker to the date (or keeps its first date) and confirms. */
    static void pickDate(Calendar date) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (date != null) {
            ((DatePicker) dialog.findViewById(R.id.date_picker)).updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        }
        dialog.findViewById(R.id.text_picker_sure).performClick();
    }
}
