/*
 * Shows one kind of search result (goods, stores, articles or services, chosen by the "type" extra
 * "1" to "4") in a paged list, and opens the matching detail screen when a row is tapped. initData
 * reads the extras, hands inquiryListener to the presenter, builds the adapter for that type and
 * starts a refresh. A refresh or the search button resets page to 1, while the adapter's load-more
 * asks for the current page. Responses come back through inquiryListener, which fills or extends
 * the adapter and then advances page. The fields type, search_content and page are shared by the
 * click handlers, the list callbacks and the listener.
 */
package com.eb.xinganxian.controler.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.controler.common.adapter.SearchArticleAdapter;
import com.eb.xinganxian.controler.common.adapter.SearchCommodityAdapter;
import com.eb.xinganxian.controler.common.adapter.SearchServeAdapter;
import com.eb.xinganxian.controler.common.adapter.SearchShopAdapter;
import com.eb.xinganxian.controler.personage.WebViewActivity;
import com.eb.xinganxian.controler.serve.ServeDetailsActivity;
import com.eb.xinganxian.controler.shop.CommodityDetailsActivity;
import com.eb.xinganxian.controler.store.StoreDetailActivity;
import com.eb.xinganxian.data.model.bean.SearchBean;
import com.eb.xinganxian.data.process.homeProcess.HomePresenter;
import com.eb.xinganxian.data.process.inquiryProcess.InquiryListener;
import com.eb.xinganxian.data.process.inquiryProcess.InquiryPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;

public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.image_return)
    ImageView imageReturn;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.text_right)
    TextView textRight;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;


    @BindView(R.id.tv_rrsult)
    TextView tvRrsult;
    /**
     * Intent that opened this screen; it is read once in initData.
     */
    private Intent intent;
    private HomePresenter homePresenter;
    /**
     * Query sent with every request; it starts as the "Search_content" extra and is replaced by
     * the edit box text when the search button is tapped.
     */
    private String search_content = "";
    /**
     * Result kind as a string: "1" goods, "2" stores, "3" articles, "4" services. It picks which
     * adapter is built and is sent with each query. Only one of the four adapter fields below is
     * created, so every branch on type must match the one taken in recyclerView().
     */
    private String type = "";

    private InquiryPresenter inquiryPresenter;
    private SearchCommodityAdapter searchCommodityAdapter;
    private SearchShopAdapter searchShopAdapter;
    private SearchArticleAdapter searchArticleAdapter;
    private SearchServeAdapter searchServeAdapter;
    /**
     * Page number to request next. onRefresh sets it to 1, each successful response adds 1, and a
     * failed first page drops it to 0, which the error handler treats as the signal to show the
     * retry view.
     */
    int page = 1;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_search_result;
    }

    @Override
    protected void initData() {
        intent = getIntent();
        type = intent.getStringExtra("type");
        search_content = intent.getStringExtra("Search_content");
        // The listener is attached before the refresh below because that refresh sends the first
        // request.
        inquiryPresenter = new InquiryPresenter();
        inquiryPresenter.setInquiryListenerr(inquiryListener);
        // Builds the adapter and the pull listener; this must run before refresh(), or no
        // onRefresh would exist and no request would go out.
        recyclerView();
        editSearch.setText(search_content);
        // setRefreshing(true) shows the spinner; refresh() then fires onRefresh, which resets page
        // to 1 and queries with the values from the extras.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    /**
     * Sets up the list for the current type: a linear layout, one adapter and three hooks.
     * Pull-down refresh fetches page 1, the adapter's load-more fetches the current page, and a
     * row tap opens that item's detail screen. The four branches differ only in the adapter class
     * and the detail screen; a type outside "1" to "4" sets up nothing.
     */
    private void recyclerView() {
        if (type.equals("1")) {
            searchCommodityAdapter = new SearchCommodityAdapter(this, new ArrayList<>());
            recyclerView.setLinearLayout();
            recyclerView.setAdapter(searchCommodityAdapter);
            // Turns off the view's own pull-up loading, so its onLoadMore stays empty and paging
            // runs through the adapter's load-more listener instead.
            recyclerView.setPushRefreshEnable(false);
            recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
                @Override
                public void onRefresh() {
                    // Resetting before the request makes the response handler treat the result as
                    // a fresh first page and replace the list.
                    page = 1;
                    inquiryPresenter.getSearchData(search_content, type, String.valueOf(page));
                }

                @Override
                public void onLoadMore() {

                }
            });
            searchCommodityAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // Leaves page as it is, because the previous success already moved it on. For
                    // example, after page 1 succeeds page is 2, so this asks for page 2. After a
                    // failed load-more page is unchanged, so the retry asks for the same page
                    // again.
                    inquiryPresenter.getSearchData(search_content, type, String.valueOf(page));
                }
            }, recyclerView.getRecyclerView());

            searchCommodityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // The numeric goods id is sent as a string extra under "goodId" by
                    // concatenating it with an empty string.
                    bundle.putString("goodId", searchCommodityAdapter.getData().get(position).getGoodsId() + "");
                    IntentUtil.startActivity(SearchResultActivity.this, CommodityDetailsActivity.class, bundle);
                }
            });
        } else if (type.equals("2")) {

            searchShopAdapter = new SearchShopAdapter(this, new ArrayList<>());
            recyclerView.setLinearLayout();
            recyclerView.setAdapter(searchShopAdapter);
            recyclerView.setPushRefreshEnable(false);
            recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    inquiryPresenter.getSearchData(search_content, type, String.valueOf(page));
                }

                @Override
                public void onLoadMore() {

                }
            });
            searchShopAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    inquiryPresenter.getSearchData(search_content, type, String.valueOf(page));
                }
            }, recyclerView.getRecyclerView());
            searchShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Stores go through an explicit Intent that carries the id as a string
                    // "storeId" extra, rather than a Bundle.
                    Intent intent2 = new Intent(SearchResultActivity.this, StoreDetailActivity.class);
                    intent2.putExtra("storeId", searchShopAdapter.getData().get(position).getStoreId() + "");
                    IntentUtil.startActivity(SearchResultActivity.this, intent2);

                }
            });
        } else if (type.equals("3")) {
            searchArticleAdapter = new SearchArticleAdapter(this, new ArrayList<>());
            recyclerView.setLinearLayout();
            recyclerView.setAdapter(searchArticleAdapter);
            recyclerView.setPushRefreshEnable(false);
            recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    inquiryPresenter.getSearchData(search_content, type, String.valueOf(page));
                }

                @Override
                public void onLoadMore() {

                }
            });
            searchArticleAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    inquiryPresenter.getSearchData(search_content, type, String.valueOf(page));
                }
            }, recyclerView.getRecyclerView());
            searchArticleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Opens the web view with "type" set to "0", the article id as "carId", its
                    // collect state, and a page URL that carries the same article id as its id
                    // query parameter.
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "0");
                    bundle.putString("carId", searchArticleAdapter.getData().get(position).getTicleId() + "");
                    bundle.putString("collectionState", searchArticleAdapter.getData().get(position).getCollectState());
                    bundle.putString("url", "http://shop.example/new_line_server/test/test.html?id=" + searchArticleAdapter.getData().get(position).getTicleId());
                    IntentUtil.startActivity(SearchResultActivity.this, WebViewActivity.class, bundle);
                }

            });
        } else if (type.equals("4")) {
            searchServeAdapter = new SearchServeAdapter(this, new ArrayList<>());
            recyclerView.setLinearLayout();
            recyclerView.setAdapter(searchServeAdapter);
            recyclerView.setPushRefreshEnable(false);
            recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    inquiryPresenter.getSearchData(search_content, type, String.valueOf(page));
                }

                @Override
                public void onLoadMore() {

                }
            });

            searchServeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    inquiryPresenter.getSearchData(search_content, type, String.valueOf(page));
                }
            }, recyclerView.getRecyclerView());
            searchServeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Bundle bundle = new Bundle();
                    // The service id is passed as an int, unlike the string ids used for the other
                    // kinds, together with the image for the detail screen.
                    bundle.putInt("serId", searchServeAdapter.getData().get(position).getBeautyId());
                    bundle.putString("shopImage", searchServeAdapter.getData().get(position).getBeautyImage());
                    IntentUtil.startActivity(SearchResultActivity.this, ServeDetailsActivity.class, bundle);
                }
            });

        }
    }

    /**
     * Search button: takes the edited text as the new query and reruns a refresh, which resets
     * page to 1 and replaces the list. type is kept, so the new search stays within the same kind.
     * The back arrow closes the screen through activityFinish.
     */
    @OnClick({R.id.text_right, R.id.image_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.text_right:
                search_content = editSearch.getText().toString();
                recyclerView.setRefreshing(true);
                recyclerView.refresh();

                break;
            case R.id.image_return:
                activityFinish();
                break;
        }
    }

    /**
     * Receives the presenter's callbacks for both outcomes. As a field initializer it is built
     * with the activity, so it already exists when initData hands it to the presenter.
     */
    InquiryListener inquiryListener = new InquiryListener() {
        @Override
        public void returnErrorResult(String serviceDescription, int callBackCode, int method) {
            super.returnErrorResult(serviceDescription, callBackCode, method);
            // Stops the pull-refresh spinner whichever request failed.
            recyclerView.setPullLoadMoreCompleted();
            // A failed request never advanced page; only a failed first page (1) drops to 0, which
            // the check below handles.
            if (page == 1) --page;

            // Marks the load-more footer as failed, so for a later page the user can retry and the
            // same page number is requested again.
            if (type.equals("1")) {
                searchCommodityAdapter.loadMoreFail();
            } else if (type.equals("2")) {
                searchShopAdapter.loadMoreFail();
            } else if (type.equals("3")) {
                searchArticleAdapter.loadMoreFail();
            } else if (type.equals("4")) {
                searchServeAdapter.loadMoreFail();
            }

            // True only after a first-page failure: for example, refresh sets page to 1, the
            // request fails, and page becomes 0. Failures on page 2 or later keep the rows already
            // loaded.
            if (page < 1) {
                View errorView = LayoutInflater.from(SearchResultActivity.this).inflate(R.layout.layout_error, null, false);
                // Tapping the error view reruns a refresh, which puts page back to 1.
                errorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        recyclerView.setRefreshing(true);
                        recyclerView.refresh();
                    }
                });
                if (type.equals("1")) {
                    searchCommodityAdapter.loadMoreFail();
                    // Clearing the data lets the empty view appear, and the error layout takes the
                    // place of any rows from an earlier search.
                    searchCommodityAdapter.setNewData(new ArrayList<>());
                    searchCommodityAdapter.setEmptyView(errorView);
                } else if (type.equals("2")) {
                    searchShopAdapter.loadMoreFail();
                    searchShopAdapter.setNewData(new ArrayList<>());
                    searchShopAdapter.setEmptyView(errorView);
                } else if (type.equals("3")) {
                    searchArticleAdapter.loadMoreFail();
                    searchArticleAdapter.setNewData(new ArrayList<>());
                    searchArticleAdapter.setEmptyView(errorView);
                } else if (type.equals("4")) {
                    searchServeAdapter.loadMoreFail();
                    searchServeAdapter.setNewData(new ArrayList<>());
                    searchServeAdapter.setEmptyView(errorView);
                }
            }
        }

        @Override
        public void returnGetSearchData(SearchBean searchBean, int callBackCode) {
            super.returnGetSearchData(searchBean, callBackCode);
            recyclerView.setPullLoadMoreCompleted();
            // page is 1 here after a refresh or search request, since onRefresh set it just before
            // sending.
            if (page == 1) {
                if (type.equals("1")) {
                    // An empty first page shows the empty layout instead of rows; the count text
                    // below is still set.
                    if (searchBean.getData().getGoodList().size() == 0) {
                        searchCommodityAdapter.setNewData(new ArrayList<>());
                        searchCommodityAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        searchCommodityAdapter.setNewData(searchBean.getData().getGoodList());
                        // loadMoreComplete keeps the footer ready, so scrolling to the end asks
                        // for the next page.
                        searchCommodityAdapter.loadMoreComplete();
                    }
                    // The count shown is getTotalNum from the response, not the size of the list
                    // just loaded.
                    tvRrsult.setText("一共搜到" + searchBean.getData().getTotalNum() + "个结果");
                } else if (type.equals("2")) {
                    if (searchBean.getData().getStoreList().size() == 0) {
                        searchShopAdapter.setNewData(new ArrayList<>());
                        searchShopAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        searchShopAdapter.setNewData(searchBean.getData().getStoreList());
                        searchShopAdapter.loadMoreComplete();
                    }
                    tvRrsult.setText("一共搜到" + searchBean.getData().getTotalNum() + "个结果");
                } else if (type.equals("3")) {
                    if (searchBean.getData().getArticleList().size() == 0) {
                        searchArticleAdapter.setNewData(new ArrayList<>());
                        searchArticleAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        searchArticleAdapter.setNewData(searchBean.getData().getArticleList());
                        searchArticleAdapter.loadMoreComplete();
                    }
                    tvRrsult.setText("一共搜到" + searchBean.getData().getTotalNum() + "个结果");
                } else if (type.equals("4")) {
                    if (searchBean.getData().getServiceList().size() == 0) {
                        searchServeAdapter.setNewData(new ArrayList<>());
                        searchServeAdapter.setEmptyView(R.layout.layout_empty);
                    } else {
                        searchServeAdapter.setNewData(searchBean.getData().getServiceList());
                        searchServeAdapter.loadMoreComplete();
                    }
                    tvRrsult.setText("一共搜到" + searchBean.getData().getTotalNum() + "个结果");
                }

            } else {
                // For a later page, an empty list ends paging through loadMoreEnd; otherwise the
                // rows are appended to the existing ones.
                if (type.equals("1")) {
                    if (searchBean.getData().getGoodList().size() == 0) {
                        searchCommodityAdapter.loadMoreEnd();
                    } else {
                        searchCommodityAdapter.addData(searchBean.getData().getGoodList());
                        searchCommodityAdapter.loadMoreComplete();
                    }
                } else if (type.equals("2")) {
                    if (searchBean.getData().getStoreList().size() == 0) {
                        searchShopAdapter.loadMoreEnd();
                    } else {
                        searchShopAdapter.addData(searchBean.getData().getStoreList());
                        searchShopAdapter.loadMoreComplete();
                    }
                } else if (type.equals("3")) {
                    if (searchBean.getData().getArticleList().size() == 0) {
                        searchArticleAdapter.loadMoreEnd();
                    } else {
                        searchArticleAdapter.addData(searchBean.getData().getArticleList());
                        searchArticleAdapter.loadMoreComplete();
                    }
                } else if (type.equals("4")) {
                    if (searchBean.getData().getServiceList().size() == 0) {
                        searchServeAdapter.loadMoreEnd();
                    } else {
                        searchServeAdapter.addData(searchBean.getData().getServiceList());
                        searchServeAdapter.loadMoreComplete();
                    }
                }
            }

            // Runs after every success, even an empty one. For example, page 1 with 10 rows leaves
            // page at 2 for the next load-more, and an empty page 3 still moves it to 4.
            ++page;
        }
    };
}
