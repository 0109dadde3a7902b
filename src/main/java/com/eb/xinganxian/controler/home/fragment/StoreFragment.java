/*
 * Shows a store list that is filtered by province, city, district, store type and a search option,
 * and loaded page by page from StoresPresenter. initData builds the province options, the filter
 * tabs, the list and a one-shot location request, in that order. Every reload goes through the
 * list's refresh path to onRefresh, which resets page to 1 and sends the current filter names and
 * the stored coordinates. Results return through storesListener, which replaces or extends the
 * adapter data and advances page. Choosing a province or city in the tab bar rebuilds the lower
 * region tabs from the app-wide region records before the list is reloaded.
 */
package com.eb.xinganxian.controler.home.fragment;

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
import ui.zennoria.com.base.bean.CityBean;
import ui.zennoria.com.base.fragment.BaseFragment;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.LogUtils;
import ui.zennoria.com.util.PreferenceUtils;

public class StoreFragment extends BaseFragment implements OnPopTabSetListener<String> {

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
     * Region records from App, read once in defaultSelectAddress; every tab list below is filtered
     * from them by their pid values.
     */
    private CityBean cityBean;
    private List<CityBean.RECORDSBean> cityBean_province;//省份
    /**
     * Starts empty, so the city and district tabs offer no options until a province or city is
     * picked in onPopTabSet.
     */
    private List<CityBean.RECORDSBean> cityBean_city;
    private List<CityBean.RECORDSBean> cityBean_town;//地区
    private StoresPresenter storesPresenter;
    private StoreAdapter storeAdapter;
    /**
     * The ids are used only to look up child regions; the request sends the names, which are empty
     * when no region is chosen.
     */
    private String provinceId = "0";
    private String cityId = "0";
    private String districtId = "0";
    private String provinceName = "";
    private String cityName = "";
    private String districtName = "";
    /**
     * "0" means no store type or search option is selected; an empty tab selection resets to it.
     */
    private String storeTypeId = "0";
    private String searchId = "0";
    private int loadMorePosition=1;
    /**
     * The page number the next request will ask for; storesListener advances it after each
     * successful response.
     */
    private int page = 1;
    /**
     * Built in initLocation and released and set to null in onDestroyView.
     */
    public AMapLocationClient mLocationClient = null;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_store;
    }

    @Override
    protected void initData() {
        super.initData();
        imageLeft.setImageResource(R.mipmap.btn_search);
        imageRight.setImageResource(R.mipmap.btn_wangluo);
        textTitle.setText("门店");
        storesPresenter = new StoresPresenter();
        // The listener must be set before the first refresh can fire, because responses are
        // delivered only through it.
        storesPresenter.setStoresListener(storesListener);
        // Must run before addFilterTabs, which iterates these lists and would fail on null ones.
        defaultSelectAddress();
        addFilterTabs();
        intiRecycler();
        initLocation();
    }

    /**
     * Requests a single high-accuracy fix. The list is first loaded from the location callback,
     * not from initData, so the first request can use a fresh position when one is found.
     */
    private void initLocation() {
        //初始化client
        mLocationClient = new AMapLocationClient(getActivity());
        //设置定位参数
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 只是获取一次定位结果
        option.setOnceLocation(true);
        // 设置定位参数
        mLocationClient.setLocationOption(option);
        // 设置定位监听函数
        mLocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null result triggers no load at all; only a non-null result reaches either
                // refresh branch.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == 0) {
                        // Coordinates are saved as strings under "lat" and "lon", where onRefresh
                        // and load-more read them back; the district is stored under the key
                        // "city".
                        PreferenceUtils.commit("lat", aMapLocation.getLatitude() + "");
                        PreferenceUtils.commit("lon", aMapLocation.getLongitude() + "");
                        PreferenceUtils.commit("city", aMapLocation.getDistrict());
                        recyclerView.refresh();
                        recyclerView.setRefreshing(true);
                    }else {
                        recyclerView.refresh();
                        recyclerView.setRefreshing(true);
                    }
                }
            }
        });
        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    public void onDestroyView() {
        // Stopping and destroying the client before the view goes away keeps a late location
        // result from touching recyclerView after teardown.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroyView();
    }

    private void intiRecycler() {
        storeAdapter = new StoreAdapter(getActivity(), new ArrayList<>());
        recyclerView.setLinearLayout();
        // Pull-up paging of the recycler is turned off, so further pages are requested only
        // through the adapter's load-more listener set below.
        recyclerView.setPushRefreshEnable(false);
        recyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 tells storesListener to replace the list rather than append.
                // If no fix has been saved, the coordinate fallback strings are sent.
                page=1;
                storesPresenter.getHomeStoreData(provinceName, cityName, districtName, storeTypeId,searchId, PreferenceUtils.getValue("lat", "23.122931"), PreferenceUtils.getValue("lon", "113.384979"), String.valueOf(page));
            }
            @Override
            public void onLoadMore() {
            }
        });

        storeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Asks for whatever page currently holds. After a successful first page it is 2,
                // and after a failed later page it is unchanged, so the same page is asked for
                // again.
                storesPresenter.getHomeStoreData(provinceName, cityName, districtName, storeTypeId,searchId, PreferenceUtils.getValue("lat", "23.122931"), PreferenceUtils.getValue("lon", "113.384979"), String.valueOf(page));
            }
        }, recyclerView.getRecyclerView());

        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // The position indexes the adapter's current data, which holds only store items,
                // so the store id comes straight from it.
                List<StoresDataBean.DataBean> data = adapter.getData();
                String storeId = data.get(position).getStoreId();
                Intent intent = new Intent(getActivity(), StoreDetailActivity.class);
                intent.putExtra("storeId", storeId);
                IntentUtil.startActivity(getActivity(), intent);
            }
        });

        recyclerView.setAdapter(storeAdapter);
    }

    private void addFilterTabs() {
        // City and district start with empty option lists because only provinces are filled at
        // this point.
        FilterGroup filterGroupProvince = getFilterGroup("省",1,1,cityBean_province);
        FilterGroup filterGroupCity = getFilterGroup("市",1,1,cityBean_city);
        FilterGroup filterGroupDistrict = getFilterGroup("区",1,1,cityBean_town);
        FilterGroup filterGroupStoreType = getFilterGroup("门店类型",1,1, AppDataConfig.filterStoreTypeArray);
        FilterGroup filterGroupSearch = getFilterGroup("筛选",1,1, AppDataConfig.filterSearchArray);

        // The order of the addFilterItem calls sets the tab indices that onPopTabSet switches on.
        expandpop.setOnPopTabSetListener(this)
                .setPopEntityLoader(new PopEntityLoaderImp())
                .setResultLoader(new ResultLoaderImp())
                .addFilterItem(filterGroupProvince.getTab_group_name(), filterGroupProvince.getFilter_tab(), filterGroupProvince.getTab_group_type(), filterGroupProvince.getSingle_or_mutiply())
                .addFilterItem(filterGroupCity.getTab_group_name(), filterGroupCity.getFilter_tab(), filterGroupCity.getTab_group_type(), filterGroupCity.getSingle_or_mutiply())
                .addFilterItem(filterGroupDistrict.getTab_group_name(), filterGroupDistrict.getFilter_tab(), filterGroupDistrict.getTab_group_type(), filterGroupDistrict.getSingle_or_mutiply())
                .addFilterItem(filterGroupStoreType.getTab_group_name(), filterGroupStoreType.getFilter_tab(), filterGroupStoreType.getTab_group_type(), filterGroupStoreType.getSingle_or_mutiply())
                .addFilterItem(filterGroupSearch.getTab_group_name(), filterGroupSearch.getFilter_tab(), filterGroupSearch.getTab_group_type(), filterGroupSearch.getSingle_or_mutiply());
    }

    @Override
    public void onPopTabSet(int index, String lable, String params, String value) {
        // index follows the order of the addFilterItem calls in addFilterTabs: 0 province, 1 city, 2
        // district, 3 store type, 4 search. Reordering those tabs must be matched here and in the
        // setFilterItem indices 1 and 2. Empty params means the tab was cleared, and its values
        // fall back to "0" and "".
        switch (index) {
            case 0:
                if (TextUtils.isEmpty(params)) {
                    provinceId = "0";
                    provinceName = "";
                } else {
                    provinceId = params;
                    provinceName = value;
                    // Integer.valueOf parses the tab id, which getFilterGroup built from the
                    // numeric record id, so params is expected to be a number here.
                    selectProvinceCityTown(Integer.valueOf(provinceId));
                    FilterGroup filterGroupCity = getFilterGroup("市", 1, 1, cityBean_city);
                    FilterGroup filterGroupDistrict = getFilterGroup("区", 1, 1, cityBean_town);
                    // Tabs 1 and 2 are replaced in place with the new city and district options so
                    // that they match the chosen province.
                    expandpop
                            .setFilterItem(filterGroupCity.getTab_group_name(), filterGroupCity.getFilter_tab(), filterGroupCity.getTab_group_type(), filterGroupCity.getSingle_or_mutiply(), 1)
                            .setFilterItem(filterGroupDistrict.getTab_group_name(), filterGroupDistrict.getFilter_tab(), filterGroupDistrict.getTab_group_type(), filterGroupDistrict.getSingle_or_mutiply(), 2);
                    // A new province clears any earlier city and district, so a stale child region
                    // is never sent with it.
                    cityId = "0";
                    districtId = "0";
                    cityName = "";
                    districtName = "";
                }
                break;
            case 1:
                if (TextUtils.isEmpty(params)) {
                    cityId = "0";
                    cityName = "";
                } else {
                    cityId = params;
                    cityName = value;
                    // Only the district list is rebuilt; the province and its cities stay as they
                    // are.
                    selectCityTown(Integer.valueOf(cityId));
                    FilterGroup filterGroupDistrict = getFilterGroup("区", 1, 1, cityBean_town);
                    expandpop
                            .setFilterItem(filterGroupDistrict.getTab_group_name(), filterGroupDistrict.getFilter_tab(), filterGroupDistrict.getTab_group_type(), filterGroupDistrict.getSingle_or_mutiply(), 2);

                    districtId = "0";
                    districtName = "";
                }
                break;
            case 2:
                if (TextUtils.isEmpty(params)) {
                    districtId = "0";
                    districtName = "";
                } else {
                    districtId = params;
                    districtName = value;
                }
                break;
            case 3:
                if (TextUtils.isEmpty(params)) {
                    storeTypeId = "0";
                } else {
                    storeTypeId = params;
                }
                break;
            case 4:
                if (TextUtils.isEmpty(params)) {
                    searchId = "0";
                } else {
                    searchId = params;
                }
                break;
            default:
                break;
        }

        // Every tab change reloads from page 1 through onRefresh with the updated filter values.
        recyclerView.setRefreshing(true);
        recyclerView.refresh();

    }


    // Builds a filter group from region records
    public FilterGroup getFilterGroup(String groupName,int groupType,int singleOrMutiply,List<CityBean.RECORDSBean> cityBeanList) {
        FilterGroup filterGroup = new FilterGroup();
        filterGroup.setTab_group_name(groupName);
        filterGroup.setTab_group_type(groupType);
        filterGroup.setSingle_or_mutiply(singleOrMutiply);

        List<BaseFilterTabBean> singleFilterList = new ArrayList<>();
        for (CityBean.RECORDSBean groupData : cityBeanList) {
            FilterTabBean singleFilterBean = new FilterTabBean();
            // The record's int id becomes the tab id string, which onPopTabSet gets back as
            // params.
            singleFilterBean.setTab_id("" + groupData.getId());
            singleFilterBean.setTab_name(groupData.getName());
            singleFilterList.add(singleFilterBean);
        }
        filterGroup.setFilter_tab(singleFilterList);
        return filterGroup;
    }

    // Builds a filter group from "id,name" entries
    public FilterGroup getFilterGroup(String groupName, int groupType, int singleOrMutiply, String[] data) {
        FilterGroup filterGroup = new FilterGroup();
        filterGroup.setTab_group_name(groupName);
        filterGroup.setTab_group_type(groupType);
        filterGroup.setSingle_or_mutiply(singleOrMutiply);

        List<BaseFilterTabBean> singleFilterList = new ArrayList<>();
        for (String groupData : data) {
            FilterTabBean singleFilterBean = new FilterTabBean();
            // Each entry is split on its comma: the part before it becomes the tab id and the part
            // after it becomes the label. For example, "2,Example" gives id "2" and label
            // "Example".
            singleFilterBean.setTab_id(groupData.split(",")[0]);
            singleFilterBean.setTab_name(groupData.split(",")[1]);
            singleFilterList.add(singleFilterBean);

        }
        filterGroup.setFilter_tab(singleFilterList);
        return filterGroup;
    }


    @OnClick({R.id.image_right, R.id.image_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_right:
                // The right icon opens the location screen and the left icon opens search with
                // "type" set to "2".
                IntentUtil.startActivity(getActivity(), LocationActivity.class);
                break;
            case R.id.image_left:
                Bundle bundle=new Bundle();
                bundle.putString("type","2");
                IntentUtil.startActivity(getActivity(), SearchActivity.class,bundle);
                break;
        }
    }

    /**
     * Receives the presenter's results and updates the list and page according to whether this was
     * the first page.
     */
    StoresListener storesListener = new StoresListener() {
        @Override
        public void returnErrorResult(String msg, int code) {
            super.returnErrorResult(msg, code);
            recyclerView.setPullLoadMoreCompleted();
            // A failed request never advanced page, so a later page stays as is for the retry. It
            // only drops below 1 when the first-page request (page 1) fails, e.g. refresh sets page=1,
            // the request fails, page becomes 0 and the error view replaces the list.
            if (page == 1) page--;
            storeAdapter.loadMoreFail();
            // The error view is shown only when the first page failed. A failed later page keeps
            // the items already loaded and shows the adapter's load-more failure instead.
            if (page<1){
                storeAdapter.setNewData(new ArrayList<>());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_error, null, false);
                storeAdapter.setEmptyView(view);
                // Tapping the error view reloads from page 1 by the same refresh path used by the
                // tab changes.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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
            // page is still 1 here, so the response replaces the list. An empty first page shows
            // the empty layout instead of items.
            if (page == 1) {
                if (storesDataBean.getData().size() == 0) {
                    storeAdapter.setNewData(new ArrayList<>());
                    storeAdapter.setEmptyView(R.layout.layout_empty);
                } else {
                    storeAdapter.setNewData(storesDataBean.getData());
                    storeAdapter.loadMoreComplete();
                }
            } else {
                // An empty later page ends load-more, so the adapter stops asking for more.
                if (storesDataBean.getData().size() == 0) {
                    storeAdapter.loadMoreEnd();
                } else {
                    storeAdapter.addData(storesDataBean.getData());
                    storeAdapter.loadMoreComplete();
                }
            }
            // Runs for empty results too. For example, page 1 loads and page becomes 2; an empty
            // page 2 ends paging and leaves page at 3 until the next refresh sets it back to 1.
            page++;
        }
    };

    /**
     * Creates the three region lists and fills only the province list; this must come before
     * addFilterTabs reads them.
     */
    private void defaultSelectAddress() {
        cityBean = App.getInstance().getCityBean();
        cityBean_province = new ArrayList<>();
        cityBean_city = new ArrayList<>();
        cityBean_town = new ArrayList<>();
        for (int i = 0; i < cityBean.getRECORDS().size(); i++) {
            // Records whose pid is 0 are treated as provinces.
            if (cityBean.getRECORDS().get(i).getPid() == 0) {
                LogUtils.s("省---》》", cityBean.getRECORDS().get(i).getName());
                cityBean_province.add(cityBean.getRECORDS().get(i));
            }
        }

    }

    /**
     * Collects the cities whose pid equals the province id, then fills the districts for the first
     * of those cities only. For example, if province 1 has cities 10 and 11, the district tab
     * shows the children of 10. If the province has no cities, the district list stays empty.
     */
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
     * Replaces the district list with the records whose pid equals the chosen city id; the city
     * list is left unchanged.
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
