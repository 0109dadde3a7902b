/*
 * Shows a filterable, paged list of stores around the user's location. Province, city and district
 * filter tabs come from the app-wide region records, where each record's pid points at its parent.
 * Store-type and search tabs come from config arrays. Picking any tab updates the id and name
 * fields and triggers a refresh. A refresh sets page to 1 and asks StoresPresenter for data using
 * those fields plus the saved latitude and longitude. Results arrive in storesListener, which
 * replaces or appends the list and advances page. A one-shot location fix saves coordinates to
 * preferences and then starts the first refresh.
 */
package com.eb.xinganxian.controler.owl;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ccj.poptabview.PopTabView;
import com.ccj.poptabview.base.BaseFilterTabBean;
import com.ccj.poptabview.bean.FilterGroup;
import com.ccj.poptabview.bean.FilterTabBean;
import com.ccj.poptabview.listener.OnPopTabSetListener;
import com.ccj.poptabview.loader.PopEntityLoaderImp;
import com.ccj.poptabview.loader.ResultLoaderImp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eb.xinganxian.R;
import com.eb.xinganxian.config.AppDataConfig;
import com.eb.xinganxian.controler.common.LocationActivity;
import com.eb.xinganxian.controler.common.SearchActivity;
import com.eb.xinganxian.controler.home.adapter.StoreAdapter;
import com.eb.xinganxian.controler.store.StoreDetailActivity;
import com.eb.xinganxian.data.model.bean.StoresDataBean;
import com.eb.xinganxian.data.process.storesProcess.StoresListener;
import com.eb.xinganxian.data.process.storesProcess.StoresPresenter;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.App;
import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.base.bean.CityBean;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.LogUtils;
import ui.zennoria.com.util.PreferenceUtils;

public class OwlActivity extends BaseActivity implements OnPopTabSetListener<String> {
    @BindView(R.id.view_status)
    View viewStatus;
    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.text_title)
    TextView textTitle;
    @BindView(R.id.image_right)
    ImageView imageRight;
    @BindView(R.id.expandpop)
    PopTabView expandpop;
    @BindView(R.id.recyclerView)
    PullLoadMoreRecyclerView recyclerView;
    /**
     * Region records shared through App; the three lists below are filtered views of it that back
     * the province, city and district tabs.
     */
    private CityBean cityBean;
    private List<CityBean.RECORDSBean> cityBean_province;
    /**
     * The city and town lists start empty and are refilled in place by selectProvinceCityTown and
     * selectCityTown whenever a parent region is picked.
     */
    private List<CityBean.RECORDSBean> cityBean_city;
    private List<CityBean.RECORDSBean> cityBean_town;
    /**
     * The ids use "0" and the names use "" to mean no selection. Only the region names, not the
     * region ids, are sent in store requests.
     */
    private String provinceId = "0";
    private String cityId = "0";
    private String districtId = "0";
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";
    /**
     * Store type and search filter are sent by id, and fall back to "0" when their tab is cleared.
     */
    private String storeTypeId = "0";
    private String searchId = "0";
    private StoresPresenter storesPresenter;
    private StoreAdapter storeAdapter;
    List<StoresDataBean.DataBean> storeList;
    private int loadMorePosition = 1;
    /**
     * Next page to request: onRefresh sets it to 1, and each successful response adds one, so
     * load-more asks for the following page.
     */
    private int page = 1;

    /**
     * Created in initLocation and stopped and destroyed in onDestroy.
     */
    public AMapLocationClient mLocationClient = null;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_owl;
    }

    @Override
    protected int setUi() {
        return TRANSPARENCYBAR;
    }

    @Override
    protected void initData() {
        imageLeft.setImageResource(R.mipmap.img_search);
        imageRight.setImageResource(R.mipmap.main_btn_yellow_location_default);
        textTitle.setText("夜猫子");
        // The listener is attached before any refresh can run, so no response is delivered to a
        // presenter without a callback.
        storesPresenter = new StoresPresenter();
        storesPresenter.setStoresListener(storesListener);

        // Order matters. The province list must exist before addFilterTabs builds tabs from it, or
        // getFilterGroup hits a null list. The listener is set before anything can request, and
        // location starts last because its callback triggers the first load.
        defaultSelectAddress();
        addFilterTabs();
        intiRecycler();

        initLocation();
    }

    /**
     * Asks for a single high-accuracy fix; the listener below uses it to start the first list
     * load.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(this);
        AMapLocationClientOption locationOption = new AMapLocationClientOption();

        //设置高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位一次
        locationOption.setOnceLocation(true);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(locationOption);

        //设置定位回调监听
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                // A null location triggers no refresh, so the list stays empty until the user
                // pulls down or changes a filter.
                if (amapLocation != null) {
                    // On error code 0 the coordinates and district are saved first, so the refresh
                    // reads them. Any other code still refreshes, using coordinates saved earlier
                    // or the request defaults.
                    if (amapLocation.getErrorCode() == 0) {
                        PreferenceUtils.commit("lat", "" + amapLocation.getLatitude());
                        PreferenceUtils.commit("lon", "" + amapLocation.getLongitude());
                        PreferenceUtils.commit("city",amapLocation.getDistrict());
                        recyclerView.refresh();
                        recyclerView.setRefreshing(true);
                    } else {
                        recyclerView.refresh();
                        recyclerView.setRefreshing(true);
                    }
                }

            }
        };
        mLocationClient.setLocationListener(mLocationListener);

        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Stopping before destroying releases the client; the null check covers a destroy that
        // happens before initLocation has run.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    private void intiRecycler() {
        storeList = new ArrayList<>();
        storeAdapter = new StoreAdapter(this, storeList);
        recyclerView.setLinearLayout();
        // Pull-up paging on the view is turned off, and its onLoadMore is empty, because paging is
        // driven by the adapter's load-more listener below.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting page makes returnGetStoresListData treat the response as a fresh first
                // page and replace the list.
                page = 1;
                // Coordinates come from preferences written by the location callback, with fixed
                // defaults when nothing has been saved yet.
                storesPresenter.getHomeStoreData(provinceName, cityName, districtName, storeTypeId, searchId, PreferenceUtils.getValue("lat", "23.122931"),
                        PreferenceUtils.getValue("lon", "113.384979"), String.valueOf(page));
            }

            @Override
            public void onLoadMore() {

            }
        });
        //加载更多
        storeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the same filters with the already advanced page. Example: after a
                // successful refresh, page is 2, so this requests page 2.
                storesPresenter.getHomeStoreData(provinceName, cityName, districtName, storeTypeId, searchId, PreferenceUtils.getValue("lat", "23.122931"),
                        PreferenceUtils.getValue("lon", "113.384979"), String.valueOf(page));
            }
        }, recyclerView.getRecyclerView());
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads the adapter's own data, because storeList is reassigned to each first-page
                // response.
                List<StoresDataBean.DataBean> data = adapter.getData();
                String storeId = data.get(position).getStoreId();
                Intent intent = new Intent(OwlActivity.this, StoreDetailActivity.class);
                intent.putExtra("storeId", storeId);
                intent.putExtra("isOwl", true);
                IntentUtil.startActivity(OwlActivity.this, intent);
            }
        });
        recyclerView.setAdapter(storeAdapter);
    }

    StoresListener storesListener = new StoresListener() {
        @Override
        public void returnErrorResult(String msg, int code) {
            super.returnErrorResult(msg, code);
            recyclerView.setPullLoadMoreCompleted();
            // A failed refresh rolls page back by one. Example: it turns page 1 into 0, which shows
            // the error view; tapping that view refreshes again.
            if (page == 1) page -= 1;
            storeAdapter.loadMoreFail();

            // Reached only when a first-page request failed. The list is emptied so that the
            // tappable error view can appear.
            if (page < 1) {
                storeAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(OwlActivity.this).inflate(R.layout.layout_error, null, false);
                storeAdapter.setEmptyView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the error view starts the refresh path again, which sets page
                        // back to 1.
                        recyclerView.setRefreshing(true);
                        recyclerView.refresh();
                    }
                });
            }
        }

        @Override
        public void returnGetStoresListData(StoresDataBean storesDataBean, int code) {
            super.returnGetStoresListData(storesDataBean, code);
            recyclerView.setPullLoadMoreCompleted();
            List<StoresDataBean.DataBean> data = storesDataBean.getData();
            if (page == 1) {
                storeList.clear();
                storeList = data;
                // An empty first page swaps in a fresh list and shows the empty layout instead of
                // rows.
                if (storesDataBean.getData().size() == 0) {
                    storeAdapter.setNewData(new ArrayList<>());
                    storeAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    storeAdapter.setNewData(storeList);
                    storeAdapter.loadMoreComplete();
                }
            } else {
                // the adapter holds storeList itself, so addData also extends storeList
                if (data.size() == 0) {
                    // An empty later page tells the adapter there is nothing more to load, so it
                    // stops requesting.
                    storeAdapter.loadMoreEnd();
                } else {
                    storeAdapter.addData(data);
                    storeAdapter.loadMoreComplete();
                }
            }
            // Page advances after every success, including empty ones. Example: refresh page 1
            // leads to 2, then a load-more of page 2 leads to 3.
            page++;
        }
    };

    /**
     * Adds five tabs in a fixed order: province, city, district, store type, search. onPopTabSet
     * relies on these positions 0 to 4. City and district start with no entries until a province
     * is picked.
     */
    private void addFilterTabs() {
        FilterGroup<FilterGroup> filterGroupProvince = getFilterGroup("省", 1, 1, cityBean_province);
        FilterGroup<FilterGroup> filterGroupCity = getFilterGroup("市", 1, 1, cityBean_city);
        FilterGroup<FilterGroup> filterGroupDistrict = getFilterGroup("区", 1, 1, cityBean_town);

        FilterGroup<FilterGroup> filterGroupStoreType = getFilterGroup("门店类型", 1, 1, AppDataConfig.filterStoreTypeArray);
        FilterGroup<FilterGroup> filterGroupSearch = getFilterGroup("筛选", 1, 1, AppDataConfig.filterSearchArray);
        expandpop
                //事件监听
                .setOnPopTabSetListener(this)

                .setPopEntityLoader(new PopEntityLoaderImp())
                //结果数据加载者
                .setResultLoader(new ResultLoaderImp())
                .addFilterItem(filterGroupProvince.getTab_group_name(), filterGroupProvince.getFilter_tab(), filterGroupProvince.getTab_group_type(), filterGroupProvince.getSingle_or_mutiply())
                .addFilterItem(filterGroupCity.getTab_group_name(), filterGroupCity.getFilter_tab(), filterGroupCity.getTab_group_type(), filterGroupCity.getSingle_or_mutiply())
                .addFilterItem(filterGroupDistrict.getTab_group_name(), filterGroupDistrict.getFilter_tab(), filterGroupDistrict.getTab_group_type(), filterGroupDistrict.getSingle_or_mutiply())
                .addFilterItem(filterGroupStoreType.getTab_group_name(), filterGroupStoreType.getFilter_tab(), filterGroupStoreType.getTab_group_type(), filterGroupStoreType.getSingle_or_mutiply())
                .addFilterItem(filterGroupSearch.getTab_group_name(), filterGroupSearch.getFilter_tab(), filterGroupSearch.getTab_group_type(), filterGroupSearch.getSingle_or_mutiply());
    }

    @Override
    public void onPopTabSet(int position_parent, String temp, String tabId, String tabName) {
        switch (position_parent) {
            case 0:
                if (TextUtils.isEmpty(tabId)) {
                    provinceId = "0";
                    provinceName = "";
                } else {
                    provinceId = tabId;
                    provinceName = tabName;
                    // tabId was built from a record's numeric id, so it parses back to the int
                    // that the pid lookup needs.
                    selectProvinceCityTown(Integer.valueOf(provinceId));

                    // The city and district tabs at positions 1 and 2 are rebuilt from the
                    // refilled lists. District shows the first city's districts.
                    FilterGroup<FilterGroup> filterGroupCity = getFilterGroup("市", 1, 1, cityBean_city);
                    FilterGroup<FilterGroup> filterGroupDistrict = getFilterGroup("区", 1, 1, cityBean_town);
                    expandpop.
                            setFilterItem(filterGroupCity.getTab_group_name(), filterGroupCity.getFilter_tab(), filterGroupCity.getTab_group_type(), filterGroupCity.getSingle_or_mutiply(), 1).
                            setFilterItem(filterGroupDistrict.getTab_group_name(), filterGroupDistrict.getFilter_tab(), filterGroupDistrict.getTab_group_type(), filterGroupDistrict.getSingle_or_mutiply(), 2);


                    // A new province makes any earlier city or district choice stale, so both are
                    // cleared.
                    cityId = "0";
                    districtId = "0";
                    cityName = "";
                    districtName = "";
                }
                break;
            case 1:
                if (TextUtils.isEmpty(tabId)) {
                    cityId = "0";
                    cityName = "";
                } else {
                    cityId = tabId;
                    cityName = tabName;
                    // Picking a city refills only the town list and replaces the district tab at
                    // position 2.
                    selectCityTown(Integer.valueOf(cityId));

                    FilterGroup<FilterGroup> filterGroupDistrict = getFilterGroup("区", 1, 1, cityBean_town);
                    expandpop.setFilterItem(filterGroupDistrict.getTab_group_name(), filterGroupDistrict.getFilter_tab(), filterGroupDistrict.getTab_group_type(), filterGroupDistrict.getSingle_or_mutiply(), 2);

                    // The district belonged to the previous city, so it is reset.
                    districtId = "0";
                    districtName = "";
                }
                break;
            case 2:
                if (TextUtils.isEmpty(tabId)) {
                    districtId = "0";
                    districtName = "";
                } else {
                    districtId = tabId;
                    districtName = tabName;
                }
                break;
            case 3:
                if (TextUtils.isEmpty(tabId)) {
                    storeTypeId = "0";
                } else {
                    storeTypeId = tabId;
                }
                break;
            case 4:
                if (TextUtils.isEmpty(tabId)) {
                    searchId = "0";
                } else {
                    searchId = tabId;
                }
                break;
        }
        // Every selection, including a cleared one, reloads from page 1 with the updated filters.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();


    }

    /**
     * Turns region records into single tabs, using the record id as tab id and the record name as
     * label. An empty list gives a group with no tabs.
     */
    public FilterGroup getFilterGroup(String groupName, int groupType, int singleOrMutiply, List<CityBean.RECORDSBean> cityBeanList) {
        FilterGroup<FilterGroup> filterGroup = new FilterGroup<>();
        filterGroup.setTab_group_name(groupName);
        filterGroup.setTab_group_type(groupType);
        filterGroup.setSingle_or_mutiply(singleOrMutiply);
        List<BaseFilterTabBean> singleFilterList = new ArrayList<>();
        for (CityBean.RECORDSBean groupData : cityBeanList) {
            FilterTabBean singleFilterBean = new FilterTabBean();
            singleFilterBean.setTab_id(groupData.getId() + "");
            singleFilterBean.setTab_name(groupData.getName());
            singleFilterList.add(singleFilterBean);
        }
        filterGroup.setFilter_tab(singleFilterList);
        return filterGroup;
    }

    /**
     * Each entry must hold an id and a name joined by a comma. Example: "5,Name" gives tab id "5"
     * and label "Name". An entry without a comma throws an index exception.
     */
    public FilterGroup getFilterGroup(String groupName, int groupType, int singleOrMutiply, String[] data) {
        FilterGroup<FilterGroup> filterGroup = new FilterGroup<>();
        filterGroup.setTab_group_name(groupName);
        filterGroup.setTab_group_type(groupType);
        filterGroup.setSingle_or_mutiply(singleOrMutiply);
        List<BaseFilterTabBean> singleFilterList = new ArrayList<>();
        for (String groupData : data) {
            FilterTabBean singleFilterBean = new FilterTabBean();
            singleFilterBean.setTab_id(groupData.split(",")[0]);
            singleFilterBean.setTab_name(groupData.split(",")[1]);
            singleFilterList.add(singleFilterBean);
        }
        filterGroup.setFilter_tab(singleFilterList);
        return filterGroup;
    }


    /**
     * The right icon opens the location page and the left icon opens search, with type "2" passed
     * in a bundle.
     */
    @OnClick({R.id.image_right, R.id.image_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_right:
                IntentUtil.startActivity(this, LocationActivity.class);
                break;
            case R.id.image_left:
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                IntentUtil.startActivity(this, SearchActivity.class, bundle);
                break;
        }
    }

    /**
     * Loads the shared region records and keeps the top-level ones, whose pid is 0, as provinces.
     * The city and town lists are only created empty here.
     */
    private void defaultSelectAddress() {
        cityBean = App.getInstance().getCityBean();
        cityBean_province = new ArrayList<>();
        cityBean_city = new ArrayList<>();
        cityBean_town = new ArrayList<>();

        //初始化省
        for (int i = 0; i < cityBean.getRECORDS().size(); i++) {
            if (cityBean.getRECORDS().get(i).getPid() == 0) {
                LogUtils.s("省---》》", cityBean.getRECORDS().get(i).getName());
                cityBean_province.add(cityBean.getRECORDS().get(i));
            }
        }
    }

    //选择当前省的市和第一个市的区
    private void selectProvinceCityTown(int province_id) {
        cityBean_city.clear();
        cityBean_town.clear();

        for (int i = 0; i < cityBean.getRECORDS().size(); i++) {
            if (cityBean.getRECORDS().get(i).getPid() == province_id) {
                LogUtils.s("市---》》", cityBean.getRECORDS().get(i).getName());
                cityBean_city.add(cityBean.getRECORDS().get(i));
            }
        }

        if (!cityBean_city.isEmpty()) {
            int city_id = cityBean_city.get(0).getId();
            for (int i = 0; i < cityBean.getRECORDS().size(); i++) {
                if (cityBean.getRECORDS().get(i).getPid() == city_id) {
                    LogUtils.s("区---》》", cityBean.getRECORDS().get(i).getName());
                    cityBean_town.add(cityBean.getRECORDS().get(i));
                }
            }
        }
    }

    /**
     * Refills the towns with every record whose pid equals city_id. With no matches, the district
     * tab ends up with no entries.
     */
    private void selectCityTown(int city_id) {
        cityBean_town.clear();

        for (int i = 0; i < cityBean.getRECORDS().size(); i++) {
            if (cityBean.getRECORDS().get(i).getPid() == city_id) {
                LogUtils.s("区---》》", cityBean.getRECORDS().get(i).getName());
                cityBean_town.add(cityBean.getRECORDS().get(i));
            }
        }
    }
}
