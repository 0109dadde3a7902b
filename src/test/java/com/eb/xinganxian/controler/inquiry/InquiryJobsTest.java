package com.eb.xinganxian.controler.inquiry;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.BackendTest;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.home.fragment.InquiryDongcheFragment;
import com.eb.xinganxian.controler.home.fragment.InquiryDoubtFragment;
import com.eb.xinganxian.controler.home.fragment.InquiryFragment;
import com.eb.xinganxian.data.model.bean.InquiryDisabuseBean;
import com.eb.xinganxian.data.model.bean.InquiryMotorBean;
import com.eb.xinganxian.data.model.bean.InquiryMotorSortBean;
import com.google.gson.JsonObject;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InquiryJobsTest extends BackendTest {

    private ActivityController<FragmentActivity> host;
    private InquiryFragment inquiryFragment;

    /** The Q&A tab, hosted as the home screen hosts it. */
    private void openInquiryTab() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        inquiryFragment = new InquiryFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, inquiryFragment).commitNow();
    }

    private <T extends Fragment> T child(Class<T> type) {
        for (Fragment f : inquiryFragment.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment fragment) {
        return ((PullLoadMoreRecyclerView) fragment.getView().findViewById(R.id.recyclerView)).getRecyclerView();
    }

    private static BaseQuickAdapter adapter(Fragment fragment) {
        return (BaseQuickAdapter) list(fragment).getAdapter();
    }

    /** The user scrolls to the end of the list. */
    private static void scrollToEnd(RecyclerView recyclerView) {
        recyclerView.scrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
    }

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
        waitUntil(() -> adapter(doubt).getData().size() == 10);
        assertEquals("问题8", ((InquiryDisabuseBean.DataBean) adapter(doubt).getData().get(0)).getContent());
        scrollToEnd(list(doubt));
        waitUntil(() -> adapter(doubt).getData().size() >= 12);
        Set<String> ids = new HashSet<>();
        for (Object o : adapter(doubt).getData()) {
            ids.add(((InquiryDisabuseBean.DataBean) o).getProblemId() + "");
        }
        assertEquals(12, ids.size());
        assertEquals(12, adapter(doubt).getData().size());

        inquiryFragment.getView().findViewById(R.id.text_dongche).performClick();
        waitUntil(() -> child(InquiryDongcheFragment.class) != null);
        final InquiryDongcheFragment dongche = child(InquiryDongcheFragment.class);
        waitUntil(() -> adapter(dongche).getData().size() == 10);
        final RecyclerView chips = (RecyclerView) dongche.getView().findViewById(R.id.recyclerView_sort);
        assertEquals("全部", ((InquiryMotorSortBean.DataBean) ((BaseQuickAdapter) chips.getAdapter()).getData().get(0)).getName());
        scrollToEnd(list(dongche));
        waitUntil(() -> adapter(dongche).getData().size() == 12);

        // a chip shows that type's articles only
        chips.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitUntil(() -> adapter(dongche).getData().size() == 2);
        assertEquals("洗车打蜡的正确顺序", ((InquiryMotorBean.DataBean) adapter(dongche).getData().get(0)).getTicleName());
    }
}
