/*
 * Runs a search screen whose content depends on a "type" string read from the start bundle. On
 * start it asks the presenter for hot search terms, and the reply callback adds one tag view per
 * term to the hot-search flow layout. On each resume it reloads saved history from the DAO and
 * rebuilds the history flow layout. Tapping a hot or history tag, or the text_right view, calls
 * search(), which opens SearchResultActivity with the type and the search text. A typed search is
 * also saved to history.
 */
package com.eb.xinganxian.controler.common;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eb.xinganxian.R;
import com.eb.xinganxian.data.model.bean.HotSearchBean;
import com.eb.xinganxian.data.model.bean.SearchBean;
import com.eb.xinganxian.data.process.inquiryProcess.InquiryListener;
import com.eb.xinganxian.data.process.inquiryProcess.InquiryPresenter;
import com.eb.xinganxian.db.SearchHistoryDao;
import com.eb.xinganxian.db.bean.SearchHistoryBean;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.ToastUtils;
import ui.zennoria.com.widget.AutoFlowLayout;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.auto_flowlayout_hot_search)
    AutoFlowLayout autoFlowlayoutHotSearch;
    @BindView(R.id.delete_herstory)
    TextView deleteHerstory;
    @BindView(R.id.auto_flowlayout_herstory)
    AutoFlowLayout autoFlowlayoutHerstory;
    /*进入类型*/
    private String type;
    private LayoutInflater mLayoutInflater;
    RealmResults<SearchHistoryBean> searchHistoryBeans;
    SearchHistoryDao searchHistoryDao;

    private InquiryPresenter inquiryPresenter;
    private List<HotSearchBean.DataBean.GoodListBean> goodListBeen = new ArrayList<>();//商品热点搜索
    private List<HotSearchBean.DataBean.StoreListBean> storeListBeen = new ArrayList<>();//店铺热点搜索
    private List<HotSearchBean.DataBean.ArticleListBean> articleListBeen = new ArrayList<>();//文章热点搜索
    private List<HotSearchBean.DataBean.ServiceListBean> serviceListBeen = new ArrayList<>();//服务热点搜索
    /**
     * Error and search-data replies only close the loading dialog opened in initData. The
     * hot-search reply also builds the tag views.
     */
    InquiryListener inquiryListener = new InquiryListener(){
        @Override
        public void returnErrorResult(String error, int cmdmark, int networkCode) {
            super.returnErrorResult(error, cmdmark, networkCode);
            stopLoadingDialog();
        }

        @Override
        public void returnGetSearchData(SearchBean searchBean, int cmdMark) {
            super.returnGetSearchData(searchBean, cmdMark);
            stopLoadingDialog();
        }

        @Override
        public void returnGethotSearchData(HotSearchBean hotSearchBean, int cmdMark) {
            super.returnGethotSearchData(hotSearchBean, cmdMark);
            stopLoadingDialog();
            // The type picks the goods, store, article or service list in the same order as the
            // click handler in initData, so a tag's position indexes the same list it was built
            // from.
            if (type.equals("1")){
                goodListBeen.clear();
                // clear() empties the previous list object, then the field is replaced by the
                // reply's list, which the item click handler later reads by position.
                goodListBeen = hotSearchBean.getData().getGoodList();
                // Tags are added only when the code is 200 and the list is non-null. The layout is
                // not cleared here, so each reply appends to any tags already shown.
                if (hotSearchBean.getCode() == 200&&goodListBeen!= null) {
                    for (int i = 0; i < goodListBeen.size(); i++) {
                        View item = mLayoutInflater.inflate(R.layout.sub_item, null);
                        TextView tvAttrTag = item.findViewById(R.id.tv_attr_tag);
                        tvAttrTag.setText(goodListBeen.get(i).getCommodityContent());
                        autoFlowlayoutHotSearch.addView(item);
                    }
                }
            }else if (type.equals("2")){
                storeListBeen.clear();
                storeListBeen = hotSearchBean.getData().getStoreList();
                if (hotSearchBean.getCode() == 200&&storeListBeen!= null) {
                    for (int i = 0; i < storeListBeen.size(); i++) {
                        View item = mLayoutInflater.inflate(R.layout.sub_item, null);
                        TextView tvAttrTag = item.findViewById(R.id.tv_attr_tag);
                        tvAttrTag.setText(storeListBeen.get(i).getStoreContent());
                        autoFlowlayoutHotSearch.addView(item);
                    }
                }
            }else if (type.equals("3")){
                articleListBeen.clear();
                articleListBeen = hotSearchBean.getData().getArticleList();
                if (hotSearchBean.getCode() == 200&&articleListBeen!= null) {
                    for (int i = 0; i < articleListBeen.size(); i++) {
                        View item = mLayoutInflater.inflate(R.layout.sub_item, null);
                        TextView tvAttrTag = item.findViewById(R.id.tv_attr_tag);
                        tvAttrTag.setText(articleListBeen.get(i).getArticleContent());
                        autoFlowlayoutHotSearch.addView(item);
                    }
                }
            }else {
                serviceListBeen.clear();
                serviceListBeen = hotSearchBean.getData().getServiceList();
                if (hotSearchBean.getCode() == 200&&serviceListBeen!= null) {
                    for (int i = 0; i < serviceListBeen.size(); i++) {
                        View item = mLayoutInflater.inflate(R.layout.sub_item, null);
                        TextView tvAttrTag = item.findViewById(R.id.tv_attr_tag);
                        tvAttrTag.setText(serviceListBeen.get(i).getService_content());
                        autoFlowlayoutHotSearch.addView(item);
                    }
                }
            }


        }
    };


    @Override
    protected int setLayoutId() {
        return R.layout.activity_search;
    }


    @Override
    protected void initData() {
        // A missing "type" key gives "", which later selects the service branch rather than
        // throwing on equals().
        type = baseBundle.getString("type","");




        inquiryPresenter= new InquiryPresenter();
        inquiryPresenter.setInquiryListenerr(inquiryListener);
        // The dialog is shown before the request, and every listener callback above stops it.
        startLoadingDialog();
        inquiryPresenter.gethotSearchData(type);

        // The DAO must exist before onResume, which calls findAll() on it.
        searchHistoryDao = new SearchHistoryDao(this);

        /*热点搜索*/
        mLayoutInflater = LayoutInflater.from(this);
        // Single selection with no line limit, so every hot term stays visible.
        autoFlowlayoutHotSearch.setMultiChecked(false);
        autoFlowlayoutHotSearch.setMaxLines(Integer.MAX_VALUE);
        autoFlowlayoutHotSearch.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
               // The position from the layout indexes the list chosen by type. For example, with
               // type "2", tapping the third tag searches storeListBeen.get(2).getStoreContent().
               String sContent = "";
                if (type.equals("1")){
                    sContent = goodListBeen.get(position).getCommodityContent();
                }else if (type.equals("2")){
                    sContent = storeListBeen.get(position).getStoreContent();
                }else if (type.equals("3")){
                    sContent = articleListBeen.get(position).getArticleContent();
                }else {
                    sContent= serviceListBeen.get(position).getService_content();
                }
                search(false,sContent);
            }
        });
        /*搜索历史*/
        autoFlowlayoutHerstory.setMultiChecked(false);
        autoFlowlayoutHerstory.setMaxLines(Integer.MAX_VALUE);
        autoFlowlayoutHerstory.setOnItemClickListener(new AutoFlowLayout.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The position indexes searchHistoryBeans, the same results loadHistoryData used
                // to build the tags, in the same order.
                search(false,searchHistoryBeans.get(position).getName());
            }
        });
        //设置键盘的回车健
        editSearch.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    /**
     * When isEditSearch is true, the text comes from the edit box, searchContent is ignored, and
     * history is saved. When it is false, searchContent is passed straight through and nothing is
     * saved.
     */
    private void search(boolean isEditSearch,String searchContent) {


        if (isEditSearch) {
            // The text is trimmed before the check, so "   " is rejected with a toast and nothing
            // is opened.
            if (TextUtils.isEmpty(editSearch.getText().toString().trim())){
                ToastUtils.show("搜索内容不能为空");
                return;
            }
            //保存搜索历史

            SearchHistoryBean searchHistoryBean = new SearchHistoryBean();
            //去除中间空格
            searchHistoryBean.setName(editSearch.getText().toString().replace(" ", ""));
            // The saved name has every space removed, for example "red shoe" becomes "redshoe".
            // The lookup uses the saved name and the intent uses the text as typed. The insert
            // happens only when the lookup returns null.
            if (null == searchHistoryDao.queryByName(searchHistoryBean.getName())) {
                // Insert only runs when no entry with the space-free name exists, so repeated
                // searches add no duplicates.
                searchHistoryDao.insert(searchHistoryBean);
            }



            // The results screen receives the same "type" this screen was opened with, plus the
            // search text under "Search_content".
            Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
            intent.putExtra("type",type);
            intent.putExtra("Search_content", editSearch.getText().toString());
            IntentUtil.startActivity(this, intent);

        } else {

            // Tag taps pass the tag's stored text unchanged and add no history.
            Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
            intent.putExtra("type",type);
            intent.putExtra("Search_content", searchContent);
            IntentUtil.startActivity(this, intent);

        }

    }


    @Override
    protected void onResume() {
        // History is read on every resume, so a search saved just before the results screen opened
        // shows up on return.
        super.onResume();

        //读取搜索历史
        searchHistoryBeans = searchHistoryDao.findAll();
        loadHistoryData();

    }

    private void loadHistoryData() {
        // Old tags are removed first so rebuilding does not duplicate entries. One tag is then
        // added per history row, in result order.
        autoFlowlayoutHerstory.clearViews();

        for (int i = 0; i < searchHistoryBeans.size(); i++) {
            View item = mLayoutInflater.inflate(R.layout.sub_item, null);
            TextView tvAttrTag = item.findViewById(R.id.tv_attr_tag);
            tvAttrTag.setText(searchHistoryBeans.get(i).getName());
            autoFlowlayoutHerstory.addView(item);
        }
    }

    @OnClick({R.id.image_return, R.id.text_right, R.id.delete_herstory})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_return:
                activityFinish();
                break;
            case R.id.text_right:
               search(true,"");
                break;
            // After cleanAll the results are re-queried and the layout rebuilt, leaving the
            // history area empty.
            case R.id.delete_herstory:
                searchHistoryDao.cleanAll();
                searchHistoryBeans = searchHistoryDao.findAll();
                loadHistoryData();
                break;
            default:
                break;
        }
    }
}
