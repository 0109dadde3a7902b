/*
 * Drives the Q&A tab of HomeActivity through Robolectric against the fake backend that BackendTest
 * supplies, covering paging of questions and 懂车 articles, the chip filter, replying, asking with
 * photos and opening an article page. Each test starts the home screen with openInquiryTab, which
 * fills the host, home and inquiryFragment fields; child() reads inquiryFragment's child fragment
 * manager, so it only works after that call. Tests seed extra rows by appending JSON objects to
 * backend lists before the screen loads, then poll with waitUntil because the loads finish
 * asynchronously.
 */
package com.eb.xinganxian.controler.inquiry;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.home.HomeActivity;
import com.eb.xinganxian.controler.home.fragment.InquiryDongcheFragment;
import com.eb.xinganxian.controler.home.fragment.InquiryDoubtFragment;
import com.eb.xinganxian.controler.home.fragment.InquiryFragment;
import com.eb.xinganxian.controler.personage.WebViewActivity;
import com.eb.xinganxian.data.model.bean.InquiryDisabuseBean;
import com.eb.xinganxian.data.model.bean.InquiryMotorBean;
import com.eb.xinganxian.data.model.bean.InquiryMotorSortBean;
import com.gardarix.wxcircleaddpic.PlusImageActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InquiryJobsTest extends BackendTest {

    /**
     * Set by openInquiryTab; tests that call host.pause().resume() use it to make the tab reload
     * its list.
     */
    private ActivityController<HomeActivity> host;
    private HomeActivity home;
    private InquiryFragment inquiryFragment;

    /** The app starts on the home screen and the user picks the Q&A tab. */
    private void openInquiryTab() {
        host = Robolectric.buildActivity(HomeActivity.class).setup();
        home = host.get();
        click(home, R.id.i_inquiry);
        // The Q&A fragment is looked up among the activity's fragments after the tab click, so the
        // click must come first.
        inquiryFragment = fragment(InquiryFragment.class, home.getSupportFragmentManager().getFragments());
    }

    /**
     * Returns the first child fragment of the given type, or null if none has been added yet.
     * Tests pass it to waitUntil to wait for a tab's fragment to appear after a switch.
     */
    private <T extends Fragment> T child(Class<T> type) {
        for (Fragment f : inquiryFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /**
     * The raw BaseQuickAdapter is what the tests read getData() from; callers cast each item to
     * the bean type the fragment shows.
     */
    private static BaseQuickAdapter adapter(Fragment fragment) {
        return (BaseQuickAdapter) list(fragment).getAdapter();
    }

    /** The user scrolls to the end of the list. */
    private static void scrollToEnd(RecyclerView recyclerView) {
        // The last position is item count minus one, so this is only called after a page has
        // loaded; with 10 rows it scrolls to position 9, which triggers loading the next page.
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
    }

    /**
     * Ids start at 100 so they don't collide with the seeded question whose problemId is 1. The
     * time grows by one per row, so with count 9 the row "问题8" has the largest time, 1767700008,
     * and heads a newest-first list.
     */
    private void addQuestions(int count) {
        for (int i = 0; i < count; i++) {
            JsonObject q = new JsonObject();
            q.addProperty("problemId", 100 + i);
            q.addProperty("userId", 1);
            q.addProperty("content", "问题" + i);
            q.addProperty("images", "");
            q.addProperty("time", 1767700000L + i);
            backend.list("questions").add(q);
        }
    }

    /**
     * Every added article has typeId 1 and ids from 100 up; a chip for another type therefore
     * shows only seeded articles.
     */
    private void addArticles(int count) {
        for (int i = 0; i < count; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("carId", 100 + i);
            a.addProperty("typeId", 1);
            a.addProperty("ticleName", "文章" + i);
            a.addProperty("ticleimages", "article1.png");
            a.addProperty("dateTime", "2026-03-01");
            a.addProperty("daily", "小安说车");
            a.addProperty("content", "正文");
            backend.list("articles").add(a);
        }
    }

    @Test
    public void browseQuestionsAndArticlesPageByPage() throws Exception {
        addQuestions(9); // 12 questions: a page of 10 and one of 2
        addArticles(7);  // 12 articles, 9 of them of type 1
        openInquiryTab();
        final InquiryDoubtFragment doubt = child(InquiryDoubtFragment.class);
        // A page holds 10 rows, so the first load stops at 10 of the 12.
        waitUntil(() -> adapter(doubt).getData().size() == 10);
        assertEquals("问题8", ((InquiryDisabuseBean.DataBean) adapter(doubt).getData().get(0)).getContent());
        scrollToEnd(list(doubt));
        // Waiting for at least 12 and then asserting exactly 12 rows and 12 distinct ids checks
        // that the second page was appended once, with no row repeated.
        waitUntil(() -> adapter(doubt).getData().size() >= 12);
        Set<String> ids = new HashSet<>();
        for (Object o : adapter(doubt).getData()) {
            ids.add(((InquiryDisabuseBean.DataBean) o).getProblemId() + "");
        }
        assertEquals(12, ids.size());
        assertEquals(12, adapter(doubt).getData().size());

        // Switching to the 懂车 tab creates its fragment later, hence the wait for child() to stop
        // returning null.
        inquiryFragment.getView().findViewById(R.id.text_dongche).performClick();
        waitUntil(() -> child(InquiryDongcheFragment.class) != null);
        final InquiryDongcheFragment dongche = child(InquiryDongcheFragment.class);
        waitUntil(() -> adapter(dongche).getData().size() == 10);
        final RecyclerView chips = dongche.getView().findViewById(R.id.recyclerView_sort);
        // The first chip is the "全部" entry that shows all types.
        assertEquals("全部", ((InquiryMotorSortBean.DataBean) ((BaseQuickAdapter) chips.getAdapter()).getData().get(0)).getName());
        scrollToEnd(list(dongche));
        waitUntil(() -> adapter(dongche).getData().size() == 12);

        // a chip shows that type's articles only
        chips.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitUntil(() -> adapter(dongche).getData().size() == 2);
        assertEquals("洗车打蜡的正确顺序", ((InquiryMotorBean.DataBean) adapter(dongche).getData().get(0)).getTicleName());
    }

    @Test
    public void articlesPageOnWhenTheServerHasNoTypes() throws Exception {
        // An empty type list replaces the seeded one; the article list must still load and page
        // without any chips.
        backend.data.add("articleTypes", new JsonArray());
        addArticles(7);
        openInquiryTab();
        inquiryFragment.getView().findViewById(R.id.text_dongche).performClick();
        waitUntil(() -> child(InquiryDongcheFragment.class) != null);
        final InquiryDongcheFragment dongche = child(InquiryDongcheFragment.class);
        waitUntil(() -> adapter(dongche).getData().size() == 10);
        scrollToEnd(list(dongche));
        waitUntil(() -> adapter(dongche).getData().size() == 12);
    }

    @Test
    public void openAQuestionAndReplyToIt() throws Exception {
        login();
        openInquiryTab();
        final InquiryDoubtFragment doubt = child(InquiryDoubtFragment.class);
        // Without added rows only the 3 seeded questions are listed.
        waitUntil(() -> adapter(doubt).getData().size() == 3);
        // the oldest question (problemId 1) has two replies
        list(doubt).scrollToPosition(2);
        // The row's view holder exists only after the scroll has laid it out, so the click waits
        // for it.
        waitUntil(() -> list(doubt).findViewHolderForAdapterPosition(2) != null);
        list(doubt).findViewHolderForAdapterPosition(2).itemView.performClick();
        // Robolectric records started activities instead of running them, so the details screen is
        // built by hand from the recorded intent.
        Intent intent = next(home);
        assertEquals(DisabuseDetailsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<DisabuseDetailsActivity> detailsController = Robolectric.buildActivity(DisabuseDetailsActivity.class, intent).setup();
        final DisabuseDetailsActivity details = detailsController.get();
        assertEquals("发动机故障灯亮了还能继续开吗？", ((TextView) details.findViewById(R.id.text_content)).getText().toString());
        final RecyclerView replies = ((PullLoadMoreRecyclerView) details.findViewById(R.id.recyclerView)).getRecyclerView();
        waitUntil(() -> ((BaseQuickAdapter) replies.getAdapter()).getData().size() == 2);
        // the question is the list's header; the replies' floors count from 1
        assertEquals("1楼", text(row(replies, 1), R.id.text_level));
        assertEquals("2楼", text(row(replies, 2), R.id.text_level));

        details.findViewById(R.id.text_publish).performClick();
        Intent replyIntent = shadowOf(details).getNextStartedActivity();
        ReplyActivity reply = Robolectric.buildActivity(ReplyActivity.class, replyIntent).setup().get();
        reply.findViewById(R.id.btn_sure).performClick();
        // Idling the main looper lets the posted toast show before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // An empty reply is refused with a toast and the reply screen stays open.
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        assertFalse(reply.isFinishing());
        ((EditText) reply.findViewById(R.id.edit_question)).setText("换个火花塞试试");
        reply.findViewById(R.id.btn_sure).performClick();
        waitUntil(reply::isFinishing);
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());

        // back on the question, the new reply is listed
        detailsController.pause().resume();
        waitUntil(() -> ((BaseQuickAdapter) replies.getAdapter()).getData().size() == 3);
    }

    @Test
    public void askAQuestionWithTwoPhotosAndRemoveOne() throws Exception {
        login();
        openInquiryTab();
        inquiryFragment.getView().findViewById(R.id.fab_function).performClick();
        final QuestionActivity question = follow(home, QuestionActivity.class);
        final GridView grid = question.findViewById(R.id.grid_first_image);
        // Picking photos goes through an ACTION_GET_CONTENT intent.
        assertEquals(Intent.ACTION_GET_CONTENT, pickTwoPhotos(question, grid).getAction());

        // the first photo is opened and deleted
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Tapping a photo opens PlusImageActivity for a result, so the request intent is kept to
        // pass back with the result.
        ShadowActivity.IntentForResult view = shadowOf(question).getNextStartedActivityForResult();
        assertEquals(PlusImageActivity.class.getName(), view.intent.getComponent().getClassName());
        PlusImageActivity plus = Robolectric.buildActivity(PlusImageActivity.class, parcelled(view.intent)).setup().get();
        assertEquals("1/2", ((TextView) plus.findViewById(R.id.text_position)).getText().toString());
        plus.findViewById(R.id.text_delete).performClick();
        // Deleting returns result code 11, which the question screen receives to drop the photo
        // from its grid.
        assertEquals(11, shadowOf(plus).getResultCode());
        shadowOf(question).receiveResult(view.intent, 11, parcelled(shadowOf(plus).getResultIntent()));
        waitUntil(() -> grid.getChildCount() == 2);

        ((EditText) question.findViewById(R.id.edit_question)).setText("刹车有异响是什么原因？");
        question.findViewById(R.id.btn_sure).performClick();
        waitUntil(question::isFinishing);
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        JsonArray questions = backend.list("questions");
        // The question stores the name of the one photo left after the delete, "upload1.png".
        assertEquals("upload1.png", questions.get(questions.size() - 1).getAsJsonObject().get("images").getAsString());

        // back on the tab, the question heads the list
        host.pause().resume();
        final InquiryDoubtFragment doubt = child(InquiryDoubtFragment.class);
        // Four questions means the 3 seeded ones plus the new one, which the resumed tab lists
        // first.
        waitUntil(() -> adapter(doubt).getData().size() == 4);
        InquiryDisabuseBean.DataBean first = (InquiryDisabuseBean.DataBean) adapter(doubt).getData().get(0);
        assertEquals("刹车有异响是什么原因？", first.getContent());
    }

    /** An article row of 懂车 opens its page, which the web view loads from the server that the app points at. */
    @Test
    public void anArticleRowOpensItsPageOnTheServer() throws Exception {
        openInquiryTab();
        inquiryFragment.getView().findViewById(R.id.text_dongche).performClick();
        // Both conditions are needed: the fragment must exist before its adapter can be read.
        waitUntil(() -> child(InquiryDongcheFragment.class) != null && adapter(child(InquiryDongcheFragment.class)).getData().size() > 0);
        InquiryDongcheFragment dongche = child(InquiryDongcheFragment.class);
        String title = ((InquiryMotorBean.DataBean) adapter(dongche).getData().get(0)).getTicleName();
        row(list(dongche), 0).performClick();
        WebViewActivity page = follow(home, WebViewActivity.class);
        String url = shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl();
        // The page URL must point at the fake backend, so the test can fetch it directly with
        // OkHttp.
        assertTrue(url, url.startsWith(backend.base()));
        OkHttpClient client = new OkHttpClient();
        Response found = client.newCall(new Request.Builder().url(url).build()).execute();
        assertEquals(200, found.code());
        assertTrue(found.body().string().contains(title));
        // Swapping the id query value for 999 must give 404, which shows the page is looked up by
        // the id in the URL.
        assertEquals(404, client.newCall(new Request.Builder().url(url.replaceAll("id=\\d+", "id=999")).build()).execute().code());
    }

    @Test
    public void openAnArticle() {
        // An empty intent is enough for this screen; its title is the first child of the root view
        // inside android.R.id.content.
        Activity article = Robolectric.buildActivity(ArticleDetailsActivity.class, new Intent()).setup().get();
        ViewGroup page = (ViewGroup) ((ViewGroup) article.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("文章详情", ((TextView) page.getChildAt(0)).getText().toString());
    }

    @Test
    public void askingNeedsALoginThenAText() throws Exception {
        // No login has happened yet, so submitting shows the login dialog instead of posting.
        QuestionActivity question = Robolectric.buildActivity(QuestionActivity.class, new Intent()).setup().get();
        ((EditText) question.findViewById(R.id.edit_question)).setText("问题");
        question.findViewById(R.id.btn_sure).performClick();
        assertEquals("您尚未登录，请先登录", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_content)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();

        login();
        ((EditText) question.findViewById(R.id.edit_question)).setText("  ");
        question.findViewById(R.id.btn_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入问题描述", ShadowToast.getTextOfLatestToast());
        assertFalse(question.isFinishing());
        // Neither refused submit added a question; the count stays at the 3 seeded rows.
        assertEquals(3, backend.list("questions").size());
    }
}
