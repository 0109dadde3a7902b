/*
 * Hosts two child list fragments in one container, switches between them by hiding and showing,
 * and offers header buttons for asking a question and for search. initData looks up the children
 * by their class-name tags, so instances the fragment manager restored are reused and not added
 * twice. It then sets which child is current and adds the doubt list. onViewClicked maps the two
 * tabs to indexes in `fragments`, and toggleFragment hides the current child and shows the chosen
 * one, adding it on first use. The search icon is visible only while the second tab is chosen.
 */
package com.eb.xinganxian.controler.home.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.SearchActivity;
import com.eb.xinganxian.controler.home.adapter.InquiryAdapter;
import com.eb.xinganxian.controler.inquiry.QuestionActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;

public class InquiryFragment extends BaseFragment {

    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.text_dongche)
    TextView textDongche;
    @BindView(R.id.text_disabuse)
    TextView textDisabuse;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    @BindView(R.id.fab_function)
    CircleImageView fabFunction;
    private InquiryAdapter inquiryAdapter;

    private InquiryDongcheFragment inquiryDongcheFragment;
    private InquiryDoubtFragment inquiryDoubtFragment;

    private Fragment currentFragment;
    /**
     * Index 0 is the doubt list and index 1 the dongche list; the tab cases in onViewClicked
     * depend on this order.
     */
    private List<Fragment> fragments;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_inquiry;
    }

    @Override
    protected void initData() {
        super.initData();
        textTitle.setText("车问诊");
        imageRight.setImageResource(R.mipmap.img_search);
        imageRight.setVisibility(View.GONE);
        fragments = new ArrayList<>();
        // The tag is the class name, the same one used when the child is added, so a restored
        // child is found again.
        inquiryDoubtFragment = (InquiryDoubtFragment) getChildFragmentManager().findFragmentByTag(InquiryDoubtFragment.class.getName());
        if (inquiryDoubtFragment == null) {
            inquiryDoubtFragment = new InquiryDoubtFragment();
        }
        inquiryDongcheFragment = (InquiryDongcheFragment) getChildFragmentManager().findFragmentByTag(InquiryDongcheFragment.class.getName());
        if (inquiryDongcheFragment == null) {
            inquiryDongcheFragment = new InquiryDongcheFragment();
        }
        // `currentFragment` must match the fragment that is shown. Otherwise the first toggle
        // would hide a fragment that isn't shown.
        currentFragment = inquiryDongcheFragment.isAdded() && !inquiryDongcheFragment.isHidden() ? inquiryDongcheFragment : inquiryDoubtFragment;
        fragments.add(inquiryDoubtFragment);
        fragments.add(inquiryDongcheFragment);
        // Only the first child is added at start; the second is added the first time its tab is
        // chosen.
        if (!inquiryDoubtFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().add(R.id.linear_content, fragments.get(0), InquiryDoubtFragment.class.getName()).commit();
        }
    }


    @OnClick({R.id.fab_function, R.id.text_disabuse, R.id.text_dongche, R.id.image_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_disabuse:
                toggleFragment(0);
                imageRight.setVisibility(View.GONE);
                break;
            case R.id.text_dongche:
                toggleFragment(1);
                imageRight.setVisibility(View.VISIBLE);
                break;
            case R.id.fab_function:
                IntentUtil.startActivity(getActivity(), QuestionActivity.class);
                break;
            case R.id.image_right:
                Bundle bundle = new Bundle();
                // The search screen gets type "3" for this entry point.
                bundle.putString("type", "3");
                IntentUtil.startActivity(getActivity(), SearchActivity.class, bundle);
                break;
        }
    }


    private void toggleFragment(int postion) {
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        Fragment targetFragment = fragments.get(postion);
        // Hiding and showing happen in one transaction, so the switch applies as a single change.
        // Choosing the tab that is already current hides and then shows the same child, which
        // leaves it visible.
        ft.hide(currentFragment);
        if (!targetFragment.isAdded()) {
            // Added with its class-name tag so initData can find it after the host is recreated.
            ft.add(R.id.linear_content, targetFragment, targetFragment.getClass().getName());
        }
        // Allowing state loss lets a tap that comes after state is saved still switch the tab, but
        // that change is not kept if the host is restored.
        ft.show(targetFragment).commitAllowingStateLoss();
        currentFragment = targetFragment;
    }

}
