/*
 * Shows the user's shopping addresses and lets them add, edit or delete one, or pick one for an
 * order when opened with isConfirm. Each onResume resets page to 1 and asks AddressPresenter for
 * the list, and addressListener handles the replies. A page-1 result replaces the adapter's rows,
 * a later page appends, and page grows by one after every list result. A delete goes through the
 * presenter and, on code 200, reloads from page 1. Adding and editing both open
 * NewAddAddressActivity with a bundle whose "type" is 0 for add and 1 for edit.
 */
package com.zennoria.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennoria.address.adapter.ManageAddressAdapter;
import com.zennoria.address.data.model.bean.DeleteAddressBean;
import com.zennoria.address.data.model.bean.ShoppingAddressBean;
import com.zennoria.address.data.process.address_process.AddressListener;
import com.zennoria.address.data.process.address_process.AddressPresenter;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.ToastUtils;

/**
 * 管理收货地址
 */
@Route(path = "/address/ManageAddressActivity")
public class ManageAddressActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTextReturn;
    private TextView mTextTitle;
    private TextView mTextRight;
    private RecyclerView mRecycle;
    private Button mBtnNewAddAddress;
    private List<String> data;
    //是否选择地址确认订单使用，如为true则为商品订单
    private boolean isConfirm;
    private AddressPresenter addressPresenter;
    ManageAddressAdapter mManageAddressAdapter;
    /**
     * page is the next page number to request. onResume and a successful delete reset it to 1, and
     * each list result increments it.
     */
    int page = 1;
    /**
     * The adapter is built on this list. A page-1 result then reassigns the field to the returned
     * list and hands the adapter a new copy, so from then on the field and the adapter's data are
     * separate lists.
     */
    List<ShoppingAddressBean.DataBean> ShoppingAddressBeanlist = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_manage_address;
    }

    @Override
    protected void initData() {
        // The flag is read from the launch bundle; Bundle.getBoolean gives false when the key is
        // absent, which is plain management mode.
        isConfirm=baseBundle.getBoolean("isConfirm");
        mTextReturn = findViewById(R.id.text_return);
        mTextTitle = findViewById(R.id.text_title);
        mTextRight = findViewById(R.id.text_right);
        mRecycle = findViewById(R.id.recycle);
        mBtnNewAddAddress = findViewById(R.id.btn_new_add_address);
        mTextReturn.setOnClickListener(this);
        mBtnNewAddAddress.setOnClickListener(this);
        //设置标头
        mTextTitle.setText("收货地址");

        //网络请求类
        addressPresenter =new AddressPresenter();
        // The listener is set before any request, so the first load from onResume already reaches
        // addressListener.
        addressPresenter.setAddressListener(addressListener);
        mManageAddressAdapter = new ManageAddressAdapter(this,ShoppingAddressBeanlist);
        //设置子表项单击事件监听
        mManageAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Both the linear_check_default area and text_edit open the editor with the same
                // bundle.
                if (view.getId() == R.id.linear_check_default) {
                    List<ShoppingAddressBean.DataBean> data = adapter.getData();
                    ShoppingAddressBean.DataBean dataBean = data.get(position);
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",1);//修改编辑
                    // The whole row is passed as a Serializable under the key
                    // "ShoppingAddressBean.DataBean", together with type 1 for edit mode.
                    bundle.putSerializable("ShoppingAddressBean.DataBean",dataBean);
                    IntentUtil.startActivity(ManageAddressActivity.this, NewAddAddressActivity.class,bundle);
                } else if (view.getId() == R.id.text_delete) {
                    List<ShoppingAddressBean.DataBean> data = adapter.getData();
                    // Only the user id and the address id are sent. The list refreshes later, in
                    // returnDeleteAddressBeanResult.
                    int addressId = data.get(position).getAddressId();
                    //删除地址
                    addressPresenter.getDeleteAddressData(PreferenceUtils.getValue("userId",""),String.valueOf(addressId));
                } else if (view.getId() == R.id.text_edit) {
                    List<ShoppingAddressBean.DataBean> data = adapter.getData();
                    ShoppingAddressBean.DataBean dataBean = data.get(position);
                    Bundle bundle=new Bundle();
                    bundle.putInt("type",1);//修改编辑
                    bundle.putSerializable("ShoppingAddressBean.DataBean",dataBean);
                    IntentUtil.startActivity(ManageAddressActivity.this, NewAddAddressActivity.class,bundle);
                }
            }
        });
        //设置表项监听
        mManageAddressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Outside confirm mode a row tap does nothing. In confirm mode the row's name,
                // phone, address and int addressId go back with result code 5.
                if (isConfirm){//如为true则为商品订单,传入地址信息
                    Intent intent = new Intent();
                    intent.putExtra("user",mManageAddressAdapter.getData().get(position).getUserName());
                    intent.putExtra("phone",mManageAddressAdapter.getData().get(position).getPhone());
                    intent.putExtra("address",mManageAddressAdapter.getData().get(position).getAddress());
                    intent.putExtra("addressId",mManageAddressAdapter.getData().get(position).getAddressId());
                    setResult(5,intent);
                    activityFinish();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycle.setLayoutManager(linearLayoutManager);
        mRecycle.setAdapter(mManageAddressAdapter);
    }

    //设置点击事件
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.text_return) {
            activityFinish();
        } else if (i == R.id.btn_new_add_address) {
            Bundle bundle=new Bundle();
            // Type 0 opens the editor for a new address with no row attached.
            bundle.putInt("type",0);//添加编辑
            IntentUtil.startActivity(ManageAddressActivity.this, NewAddAddressActivity.class,bundle);
        }
    }

    @Override
    protected void onResume() {
        // Loading in onResume reloads the list whenever the user comes back from
        // NewAddAddressActivity, so additions and edits show without a separate callback.
        super.onResume();
        //获取地址列表
        startLoadingDialog();
        page = 1;
        addressPresenter.getShoppingAddressData(PreferenceUtils.getValue("userId",""),String.valueOf(page));
    }

    AddressListener addressListener = new AddressListener() {
        @Override
        public void returnShoppingAddressBeanResult(ShoppingAddressBean shoppingAddressBean, int type) {
            super.returnShoppingAddressBeanResult(shoppingAddressBean, type);
            stopLoadingDialog();
            List<ShoppingAddressBean.DataBean> data = shoppingAddressBean.getData();
            // Page 1 is a fresh load: old rows are dropped, and the adapter gets a copy of the
            // returned rows, or an empty list when none came back.
            if (page == 1) {
                ShoppingAddressBeanlist.clear();
                ShoppingAddressBeanlist = data;
                if (shoppingAddressBean.getData().size()==0){
                    mManageAddressAdapter.setNewData(new ArrayList<>());
                } else {
                    mManageAddressAdapter.setNewData(new ArrayList<>(ShoppingAddressBeanlist));
                    mManageAddressAdapter.loadMoreComplete();
                }
            } else {
                // A later page with no rows calls loadMoreEnd to stop further loading. Otherwise
                // its rows are appended; for example, page 2 with three rows puts them after the
                // page-1 rows, and page becomes 3.
                ShoppingAddressBeanlist.addAll(data);
                if (data.size() == 0) {
                    mManageAddressAdapter.loadMoreEnd();
                } else {
                    mManageAddressAdapter.addData(data);
                    mManageAddressAdapter.loadMoreComplete();
                }
            }
            // page is incremented after every list result, including an empty one.
            page++;
        }

        @Override
        public void returnDeleteAddressBeanResult(DeleteAddressBean deleteAddressBean, int type) {
            super.returnDeleteAddressBeanResult(deleteAddressBean, type);
            stopLoadingDialog();
            // Only code 200 counts as success. Any other code just dismisses the dialog, with no
            // message and no reload.
            if (deleteAddressBean.getCode() == 200) {//成功
                ToastUtils.show(deleteAddressBean.getMessage());
                page = 1;
                addressPresenter.getShoppingAddressData(PreferenceUtils.getValue("userId",""),String.valueOf(page));
            }
        }

        @Override
        public void returnErrorResult(String strErrorInfo, int code) {
            super.returnErrorResult(strErrorInfo, code);
            // An error only dismisses the loading dialog, leaving the shown rows and page as they
            // were.
            stopLoadingDialog();
        }
    };

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

}
