/*
 * Exercises the cart and order flow on Robolectric, starting from the cart button on the shop tab
 * and ending at payment from the balance. The first test selects and deletes cart lines, checks
 * out the remaining shop, changes the address through the address screen, applies a coupon and a
 * remark, then pays. The assertions combine screen texts with the backend's "cart", "orders" and
 * user records, read through cartLines, lastOrder and user. confirmOrderRules builds the order
 * entity by hand instead of going through the cart, to test the address and coupon checks on their
 * own.
 */
package com.eb.xinganxian.controler.shoppingcart;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.AwaitPayActivity;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.eb.xinganxian.controler.home.fragment.ShopFragment2;
import com.eb.xinganxian.controler.personage.MyOrderActivity;
import com.eb.xinganxian.data.model.entity.CommodityConfirmOrderEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;
import com.zennoria.address.ManageAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The cart (home → shop tab → cart): select, delete, check out → confirm order with an address, a coupon and
 * a remark → pay from the balance.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartJobsTest extends BackendTest {

    @Test
    public void cartDeleteCheckOutConfirmAndPayFromBalance() throws Exception {
        login();
        // Location permission is granted before the home screen is built, so its setup does not
        // stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View shopTab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShopFragment2) {
                shopTab = f.getView();
            }
        }
        // Pending work runs before the tap on the shop tab's cart button.
        idle();
        shopTab.findViewById(R.id.fab).performClick();
        final ShoppingCartActivity cart = follow(home, ShoppingCartActivity.class);
        final RecyclerView shops = ((PullLoadMoreRecyclerView) cart.findViewById(R.id.recyclerView)).getRecyclerView();
        waitUntil(() -> shops.getAdapter().getItemCount() == 2);
        // shop 2 holds the wash liquid (2 × 39), shop 3 the dash cam (399) and the charger (59)
        assertEquals("安驰养护专营店", text(row(shops, 0), R.id.tv_shop_name));
        // Committing with nothing selected is refused with a toast.
        click(cart, R.id.btn_commit);
        assertEquals("请选择商品", toast());

        // the shop box checks both of its goods; one item of the other shop adds to the total
        row(shops, 1).findViewById(R.id.checkbox).performClick();
        // Checking shop 3 selects both of its goods: 399 + 59 = 458.00.
        assertEquals("458.00", text(cart, R.id.text_total_price));
        RecyclerView washGoods = (RecyclerView) row(shops, 0).findViewById(R.id.recyclerView);
        row(washGoods, 0).findViewById(R.id.checkbox).performClick();
        // The wash liquid line holds 2 × 39 = 78, so the total becomes 458 + 78 = 536.00.
        assertEquals("536.00", text(cart, R.id.text_total_price));
        row(washGoods, 0).findViewById(R.id.btn_add).performClick();
        // One more unit makes 3 × 39 = 117, giving 458 + 117 = 575.00.
        assertEquals("575.00", text(cart, R.id.text_total_price));

        // edit mode: unchecking the shop of two goods leaves the wash liquid to delete
        click(cart, R.id.text_right);
        // In edit mode the commit button turns into the delete button.
        assertEquals("删除", text(cart, R.id.btn_commit));
        row(shops, 1).findViewById(R.id.checkbox).performClick();
        click(cart, R.id.btn_commit);
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()) && shops.getAdapter().getItemCount() == 1);
        // Shop 3's charger and dash cam are the two lines left for user 1.
        assertEquals(2, cartLines());

        // check out the two goods of shop 3
        click(cart, R.id.text_right);
        // After the deletion, row 0 is shop 3.
        row(shops, 0).findViewById(R.id.checkbox).performClick();
        click(cart, R.id.btn_commit);
        assertTrue(cart.isFinishing());
        final ShoppingCartConfirmOrderActivity confirm = follow(cart, ShoppingCartConfirmOrderActivity.class);
        // The confirm screen shows the price with one decimal ("458.0"), unlike the cart's two.
        assertEquals("￥458.0", confirm.textPrice.getText().toString());
        // The default address loads asynchronously, which is why the test waits for its panel to
        // appear.
        waitUntil(() -> confirm.findViewById(R.id.ll_has_address).getVisibility() == View.VISIBLE);
        assertEquals("天河路208号天河城三楼", text(confirm, R.id.text_address));

        // another address from the address screen (result 5)
        click(confirm, R.id.ll_address);
        Intent pick = next(confirm);
        final ManageAddressActivity addresses = Robolectric.buildActivity(ManageAddressActivity.class, pick).setup().get();
        final RecyclerView addressRows = addresses.findViewById(R.id.recycle);
        waitUntil(() -> addressRows.getAdapter().getItemCount() == 2);
        row(addressRows, 1).performClick();
        // The address screen's result code and intent are handed to the confirm screen by hand,
        // because the two screens were built separately.
        shadowOf(confirm).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        assertEquals("中山大道西89号华景新城", text(confirm, R.id.text_address));

        // the platform coupon 满100减20 and a remark
        RecyclerView orderShops = confirm.findViewById(R.id.recyclerView);
        row(orderShops, 0).findViewById(R.id.ll_coupon).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_sure).performClick();
        // The coupon takes 20 off: 458 - 20 = 438.00.
        assertEquals("￥438.00", confirm.textPrice.getText().toString());
        ((EditText) row(orderShops, 0).findViewById(R.id.edit_idea)).setText("请周末送货");
        click(confirm, R.id.btn_commit);
        // An array slot lets the lambda store the started intent it finds.
        final Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = next(confirm)) != null);
        Intent payIntent = started[0];
        JsonObject order = lastOrder();
        assertEquals("1", order.get("state").getAsString());
        assertEquals(438, order.get("total").getAsDouble(), 0.001);
        assertEquals("请周末送货", order.get("note").getAsString());
        assertEquals(2, order.get("addressId").getAsInt());
        // Placing the order empties user 1's cart.
        assertEquals(0, cartLines());

        // the pay screen: the balance pays (500 → 62) and my orders open on the to-ship tab
        final AwaitPayActivity pay = Robolectric.buildActivity(AwaitPayActivity.class, payIntent).setup().get();
        assertEquals("￥438.00", text(pay, R.id.money));
        click(pay, R.id.btn_confirm);
        waitUntil(() -> (started[0] = next(pay)) != null);
        assertEquals("支付成功", toast());
        Intent orders = started[0];
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        // My orders opens on tab position 2, which is checked against the to-ship tab.
        assertEquals(2, orders.getIntExtra("position", 0));
        // The same order object read before payment is expected to show state "2" now.
        assertEquals("2", order.get("state").getAsString());
        assertEquals(62, user("13800000000").get("balance").getAsDouble(), 0.001);
        idle();
    }

    /** Without an address the order is refused; a full-minus coupon needs its threshold. */
    @Test
    public void confirmOrderRules() throws Exception {
        login();
        // Index 1 is removed before index 0, because removing 0 first would shift the second
        // address into slot 0.
        backend.list("addresses").remove(1);
        backend.list("addresses").remove(0);
        CommodityConfirmOrderEntity.ShopBean.GoodBean charger = new CommodityConfirmOrderEntity.ShopBean.GoodBean();
        charger.setGoodId("5");
        charger.setGoodNum("1");
        charger.setGoodPrice("59.0");
        charger.setSpceId("51");
        CommodityConfirmOrderEntity.ShopBean shop = new CommodityConfirmOrderEntity.ShopBean();
        shop.setGoodBeanList(new ArrayList<>(Collections.singletonList(charger)));
        shop.setShopId("3");
        shop.setShopName("行远配件商城");
        shop.setRemark("");
        shop.setShopTotalPrice("59.00");
        shop.setShopGoodNum("1");
        CommodityConfirmOrderEntity.ShopBean.CouponBean none = new CommodityConfirmOrderEntity.ShopBean.CouponBean();
        // Coupon id "-1" and address id "-1" mean that no coupon and no address are chosen.
        none.setCouponId("-1");
        shop.setCouponBean(none);
        CommodityConfirmOrderEntity entity = new CommodityConfirmOrderEntity();
        entity.setShopBeanList(new ArrayList<>(Collections.singletonList(shop)));
        entity.setOrderTotalPrice("59.0");
        entity.setAddressId("-1");
        final ShoppingCartConfirmOrderActivity confirm = Robolectric.buildActivity(ShoppingCartConfirmOrderActivity.class,
                new Intent().putExtra("confirmOrder", entity)).setup().get();
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_no_address).getVisibility());
        click(confirm, R.id.btn_commit);
        assertEquals("请完善收货地址", toast());

        row((RecyclerView) confirm.findViewById(R.id.recyclerView), 0).findViewById(R.id.ll_coupon).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.text_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_sure).performClick();
        // 59 is below the 100 threshold, so the coupon is refused and the price stays at 59.0.
        assertEquals("该商店商品总价需要大于100元才能使用该优惠卷", toast());
        assertEquals("￥59.0", confirm.textPrice.getText().toString());
        // No refused attempt adds an order; the backend still holds the 12 orders the test
        // expects.
        assertEquals(12, backend.list("orders").size());
    }

    private int cartLines() {
        // Counts only user 1's lines, so lines belonging to other users do not affect the checks.
        int n = 0;
        for (JsonElement e : backend.list("cart")) {
            if (e.getAsJsonObject().get("userId").getAsInt() == 1) {
                n++;
            }
        }
        return n;
    }

    private JsonObject lastOrder() {
        // The newest order is the one at the end of the backend's list.
        return backend.list("orders").get(backend.list("orders").size() - 1).getAsJsonObject();
    }
}
