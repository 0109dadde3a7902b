/*
 * Shows the violation orders from one query on three swipeable pages, sorted by status. initData
 * reads the order list and id from the bundle that ViolationInquiryActivity fills. It sorts the
 * orders into three lists by status "0", "1" and "2" and builds one ViolationListFragment per
 * list. viewPager then attaches the fragments to the ViewPager and keeps the SegmentTabLayout in
 * step with it in both directions.
 */
package com.eb.xinganxian.controler.violation;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.violation.fragment.ViolationListFragment;
import com.eb.xinganxian.data.model.bean.ViolationQueryBean;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.adapter.BaseFragmentPageAdapter;

public class ViolationListActivity extends BaseActivity {

    @BindView(R.id.text_return)
    TextView textReturn;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.st)
    SegmentTabLayout st;
    @BindView(R.id.vp)
    ViewPager vp;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * The titles, the fragments and the status codes 0, 1 and 2 must stay in the same order,
     * because a tab index is used directly as a page index.
     */
    private String[] mTitles = {"未办理", "处理中", "已办理"};
    private List<ViolationQueryBean.DataBean.OrderBean> violationNotHandledList = new ArrayList<>(); //未办理
    private List<ViolationQueryBean.DataBean.OrderBean> violationHandlingList = new ArrayList<>(); //处理中
    private List<ViolationQueryBean.DataBean.OrderBean> violationAlreadyHandledList = new ArrayList<>(); //已办理

    @Override
    protected int setLayoutId() {
        return R.layout.activity_violation_list;
    }

    @Override
    protected void initData() {
        textTitle.setText("违章信息");

        List<ViolationQueryBean.DataBean.OrderBean> violationQueryList = (List<ViolationQueryBean.DataBean.OrderBean>) baseBundle.getSerializable("violationList");
        String id = baseBundle.getString("id");
        // An order whose status is not "0", "1" or "2" is put in none of the lists and so appears
        // on no page.
        for (ViolationQueryBean.DataBean.OrderBean item : violationQueryList){
            if (item.getStatus().equals("0")){
                violationNotHandledList.add(item);
            }else if (item.getStatus().equals("1")){
                violationHandlingList.add(item);
            }else if (item.getStatus().equals("2")){
                violationAlreadyHandledList.add(item);
            }
        }
        // All three fragments get the same id. Only the first fragment gets true as the second
        // argument, and only the second fragment gets true as the fourth.
        mFragments.add(new ViolationListFragment().newInstance(violationNotHandledList, true, id, false));
        mFragments.add(new ViolationListFragment().newInstance(violationHandlingList, false, id, true));
        mFragments.add(new ViolationListFragment().newInstance(violationAlreadyHandledList, false, id, false));
        viewPager();
    }

    private void viewPager() {
        //添加各个Fragment
        BaseFragmentPageAdapter baseFragmentPageAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), mFragments, Arrays.asList(mTitles));
        vp.setAdapter(baseFragmentPageAdapter);
        // With three pages, a limit of 3 keeps every fragment alive, so swiping back does not
        // rebuild a page.
        vp.setOffscreenPageLimit(3);
        st.setTabData(mTitles);
        // Choosing a tab moves the pager. The page listener below moves the tab when the user
        // swipes, so both stay on the same index.
        st.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                vp.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page by swiping updates the highlighted tab to the same index.
                st.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.text_return})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_return://返回
                // Closes the list and returns to the query form, which stays in the back stack.
                activityFinish();
                break;
        }
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }
}
