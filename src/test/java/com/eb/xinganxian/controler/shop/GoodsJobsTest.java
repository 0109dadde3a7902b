/*
 * Exercises the goods detail screen on Robolectric: spec and quantity, collecting, sharing, the
 * cart, buying, reviews and the goods' shop. openGoods builds CommodityDetailsActivity for a goods
 * id and waits for its title to load; the result is stored in the goods field that the local click
 * and clickForToast helpers act on, so openGoods must run before them. collected scans the
 * backend's "collections" list to confirm that a collect or un-collect reached the backend. Tests
 * that need a user call login() first; the last test acts before logging in to check the refusals.
 */
package com.eb.xinganxian.controler.shop;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.ShopAllEvaluateActivity;
import com.eb.xinganxian.controler.shoppingcart.ShoppingCartConfirmOrderActivity;
import com.eb.xinganxian.data.model.entity.CommodityConfirmOrderEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsJobsTest extends BackendTest {

    /**
     * Target of click and clickForToast; each test assigns it through openGoods before using those
     * helpers.
     */
    private CommodityDetailsActivity goods;

    private CommodityDetailsActivity openGoods(String goodId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("goodId", goodId);
        final CommodityDetailsActivity activity = Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup().get();
        // The goods data loads asynchronously, so a non-empty title marks the point where the
        // screen is ready.
        waitUntil(() -> text(activity, R.id.text_content).length() > 0);
        return activity;
    }

    private void click(int id) {
        // Idling before the tap lets pending responses update the screen first; idling after it
        // lets the tap's own work finish before the test asserts anything.
        shadowOf(Looper.getMainLooper()).idle();
        goods.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks and waits for the toast that answers it. */
    private String clickForToast(int id) throws Exception {
        // Clearing the toasts makes sure the wait below only ends on a toast that this click
        // produced.
        ShadowToast.reset();
        click(id);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * type is "1" for goods and "2" for shops, as the callers pass it; only records of user 1
     * count.
     */
    private boolean collected(String type, String id) {
        for (JsonElement e : backend.list("collections")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("userId").getAsInt() == 1 && c.get("type").getAsString().equals(type) && c.get("id").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void goodsPageOpenedByIdTakesSpecQuantityCollectShareCartAndBuy() throws Exception {
        login();
        goods = openGoods("1");
        assertEquals("全合成机油 5W-30 4L", text(goods, R.id.text_content));
        assertEquals("￥268.00", text(goods, R.id.text_price));
        assertEquals("4L装", text(goods, R.id.text_specification));

        // the second spec, quantity 2
        click(R.id.text_select_commodity_specification);
        Dialog specs = ShadowDialog.getLatestDialog();
        row((RecyclerView) specs.findViewById(R.id.recyclerView), 1).performClick();
        specs.findViewById(R.id.text_sure).performClick();
        assertEquals("4L+1L装", text(goods, R.id.text_specification));
        // The second spec costs 318.00 and is stored with spec id 12, which the cart and order
        // checks below expect.
        assertEquals("￥318.00", text(goods, R.id.text_price));
        click(R.id.text_add);
        click(R.id.text_add);
        click(R.id.text_subtract);
        // Starting from 1, two adds and one subtract leave 2.
        assertEquals("2", text(goods, R.id.text_number));

        // user 1 collected goods 1: un-collect, then collect again
        assertEquals("取消收藏成功", clickForToast(R.id.text_collection));
        assertFalse(collected("1", "1"));
        assertEquals("收藏成功", clickForToast(R.id.text_collection));
        assertTrue(collected("1", "1"));

        ShadowLog.clear();
        click(R.id.image_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_watch_friend).performClick();
        // The share is checked through the log it writes under the "OnekeyShare" tag, which must
        // contain the goods' page URL with id=1.
        assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("sort_details.html?id=1"));

        assertEquals("加入购物车成功", clickForToast(R.id.text_add_cart));
        JsonObject added = backend.list("cart").get(backend.list("cart").size() - 1).getAsJsonObject();
        // The newest cart line must hold goods 1, spec 12 and quantity 2.
        assertEquals("1/12/2", added.get("goodId").getAsString() + "/" + added.get("specId").getAsString() + "/" + added.get("num").getAsString());

        click(R.id.text_buy);
        Intent buy = shadowOf(goods).getNextStartedActivity();
        assertEquals(ShoppingCartConfirmOrderActivity.class.getName(), buy.getComponent().getClassName());
        CommodityConfirmOrderEntity order = (CommodityConfirmOrderEntity) buy.getSerializableExtra("confirmOrder");
        CommodityConfirmOrderEntity.ShopBean shop = order.getShopBeanList().get(0);
        assertEquals("1", shop.getShopId());
        // 2 × 318.00 = 636.00 for the single shop in the order.
        assertEquals("636.00", shop.getShopTotalPrice());
        assertEquals("12", shop.getGoodBeanList().get(0).getSpceId());
        assertEquals("2", shop.getGoodBeanList().get(0).getGoodNum());
    }

    @Test
    public void goodsReviewsAndItsShopWithItsGoods() throws Exception {
        login();
        // Five extra reviews for goods 1 are added straight to the backend before the screen
        // opens.
        for (int i = 0; i < 5; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("commentsId", 100 + i);
            c.addProperty("goodId", 1);
            c.addProperty("userId", 2);
            c.addProperty("userName", "王芳");
            c.addProperty("thumb", "avatar2.png");
            c.addProperty("content", "好评" + i);
            c.addProperty("contentImages", "");
            c.addProperty("score", "5.0");
            c.addProperty("time", 1738000000L + i);
            backend.list("goodsComments").add(c);
        }
        goods = openGoods("1");
        RecyclerView shown = goods.findViewById(R.id.recycler_comment);
        // The detail screen shows five reviews in its own list.
        assertEquals(5, ((BaseQuickAdapter) shown.getAdapter()).getData().size());
        click(R.id.layout_all_evaluate);
        Intent all = shadowOf(goods).getNextStartedActivity();
        assertEquals(ShopAllEvaluateActivity.class.getName(), all.getComponent().getClassName());
        ShopAllEvaluateActivity reviews = Robolectric.buildActivity(ShopAllEvaluateActivity.class, all).setup().get();
        final RecyclerView list = ((PullLoadMoreRecyclerView) reviews.findViewById(R.id.recyclerView)).getRecyclerView();
        // The full review list is expected to reach 7, so two reviews besides the five added here.
        waitUntil(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 7);

        click(R.id.text_shop);
        Intent shopIntent = shadowOf(goods).getNextStartedActivity();
        assertEquals(ShopDetailsActivity.class.getName(), shopIntent.getComponent().getClassName());
        final ShopDetailsActivity shop = Robolectric.buildActivity(ShopDetailsActivity.class, shopIntent).setup().get();
        final RecyclerView shopGoods = shop.findViewById(R.id.recycler_commodity);
        // The shop screen loads three goods for shop 1.
        waitUntil(() -> ((BaseQuickAdapter) shopGoods.getAdapter()).getData().size() == 3);
        assertEquals("优途汽车用品店", text(shop, R.id.text_shop_name));

        // collect the shop, then open one of its goods
        ShadowToast.reset();
        shadowOf(Looper.getMainLooper()).idle();
        shop.findViewById(R.id.image_right).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // Shop 1 ends up collected with type "2".
        assertTrue(collected("2", "1"));
        row(shopGoods, 1).performClick();
        Intent other = shadowOf(shop).getNextStartedActivity();
        assertEquals(CommodityDetailsActivity.class.getName(), other.getComponent().getClassName());
        // Row 1 of the shop's goods opens goods 2 by its String id.
        assertEquals("2", other.getStringExtra("goodId"));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goodsActionsNeedALoginStockAndAGoodsThatExists() throws Exception {
        // Goods 7 is opened without logging in, so collecting and buying must be refused.
        goods = openGoods("7");
        click(R.id.text_collection);
        assertEquals("您尚未登录，请先登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_content)).getText().toString());
        click(R.id.text_buy);
        // Buying starts no screen while logged out.
        assertEquals(null, shadowOf(goods).getNextStartedActivity());

        // goods 7 has 3 in stock
        login();
        // Three adds from 1 give 4, one more than goods 7's stock of 3.
        for (int i = 0; i < 3; i++) {
            click(R.id.text_add);
        }
        int cart = backend.list("cart").size();
        assertEquals("库存不足", clickForToast(R.id.text_add_cart));
        // The refused add leaves the cart unchanged.
        assertEquals(cart, backend.list("cart").size());
        click(R.id.text_subtract);
        // One subtract brings the quantity back to 3, which the stock allows.
        assertEquals("加入购物车成功", clickForToast(R.id.text_add_cart));

        ShadowToast.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommodityDetailsActivity.class).putExtra("goodId", "99");
        // Goods id 99 is not in the backend, and opening it is answered with a toast.
        Robolectric.buildActivity(CommodityDetailsActivity.class, intent).setup();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("商品不存在", ShadowToast.getTextOfLatestToast());
    }
}
