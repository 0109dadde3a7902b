/*
 * Shows a shipping-address form that either creates an address or edits one passed in as a
 * serialized DataBean, choosing the mode from the "type" extra. Province, city and town are picked
 * one level at a time in ChooseCityActivity, all under request code 1. onActivityResult tells the
 * levels apart by result codes 1, 2 and 3, and choosing a higher level clears the ids and names
 * below it. On confirm the inputs are checked in a fixed order, then sent through
 * AddressPresenter. The listener closes the loading dialog and finishes the screen when the server
 * answers with code 200.
 */
package com.zennoria.address;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zennoria.address.data.model.bean.AddAddressBean;
import com.zennoria.address.data.model.bean.EditAddressBean;
import com.zennoria.address.data.model.bean.ShoppingAddressBean;
import com.zennoria.address.data.process.address_process.AddressListener;
import com.zennoria.address.data.process.address_process.AddressPresenter;

import java.util.ArrayList;
import java.util.List;

import ui.zennoria.com.base.activity.BaseActivity;
import ui.zennoria.com.util.IntentUtil;
import ui.zennoria.com.util.PreferenceUtils;
import ui.zennoria.com.util.RegularUtils;
import ui.zennoria.com.util.ToastUtils;

public class NewAddAddressActivity extends BaseActivity implements View.OnClickListener{

    private TextView mTextReturn,mTextTitle,mTextRight;
    private EditText mEditName,mEditPhone,mEditDetailedAddress;
    private LinearLayout mLayoutProvince,mLayoutCity,mLayoutTown,mLayoutDetailAddress,mLayoutSetDefaule;
    private TextView mTextProvince,mTextCity,mTextTown;
    private CheckBox mCheckboxSelectDefualt;
    private Button mBtnConfirm;
    /**
     * Any other value, including the -1 default read from the extras, sets no title, and confirm
     * then validates the form but sends no request.
     */
    private int type;//0:新增   1：编辑
    /**
     * Copied from the edit bean; the edit request itself reads the id from shoppingAddressDataBean
     * again.
     */
    private int addressId;

    private Bundle bundle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_new_add_address;
    }

    @Override
    protected void initData() {


        mTextReturn = findViewById(R.id.text_return);
        mTextTitle = findViewById(R.id.text_title);
        mTextRight = findViewById(R.id.text_right);
        mEditName = findViewById(R.id.edit_name);
        mEditPhone = findViewById(R.id.edit_phone);
        mLayoutProvince = findViewById(R.id.layout_province);
        mTextProvince = findViewById(R.id.text_province);
        mLayoutCity = findViewById(R.id.layout_city);
        mTextCity = findViewById(R.id.text_city);
        mLayoutTown = findViewById(R.id.layout_town);
        mTextTown = findViewById(R.id.text_town);
        mLayoutDetailAddress = findViewById(R.id.layout_detail_address);
        mEditDetailedAddress = findViewById(R.id.edit_detailed_address);
        mLayoutSetDefaule = findViewById(R.id.layout_set_defaule);
        mCheckboxSelectDefualt = findViewById(R.id.checkbox_select_defualt);
        mBtnConfirm = findViewById(R.id.btn_confirm);

        // These fields look up the same three row views as mLayoutProvince, mLayoutCity and
        // mLayoutTown; only these copies get the click listeners.
        layout_town = findViewById(R.id.layout_town);
        layout_city = findViewById(R.id.layout_city);
        layout_province = findViewById(R.id.layout_province);
        layout_province.setOnClickListener(this);
        layout_city.setOnClickListener(this);
        layout_town.setOnClickListener(this);




        mTextReturn.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);

        bundle = getIntent().getExtras();
        type = bundle.getInt("type",-1);
        if (type == 0){
            mTextTitle.setText("添加新地址");
        }else if (type == 1){
            // In edit mode the bean must be present under this key, because its getters are called
            // right away.
            shoppingAddressDataBean = (ShoppingAddressBean.DataBean) bundle.getSerializable("ShoppingAddressBean.DataBean");
            mTextTitle.setText("编辑地址");
            addressId = shoppingAddressDataBean.getAddressId();
            String userName = shoppingAddressDataBean.getUserName();
            String address = shoppingAddressDataBean.getAddress();
            String phone = shoppingAddressDataBean.getPhone();
            // The ids are turned into strings so they pass the same TextUtils.isEmpty checks that
            // onClick uses for picks made in this session.
            province_id = String.valueOf(shoppingAddressDataBean.getProvinceId());
            province_name = shoppingAddressDataBean.getProvince();
            city_id = String.valueOf(shoppingAddressDataBean.getCityId());
            city_name = shoppingAddressDataBean.getCity();
            town_id = String.valueOf(shoppingAddressDataBean.getAreaId());
            town_name = shoppingAddressDataBean.getArea();
            isDefault = shoppingAddressDataBean.isIsDefault();


            mEditName.setText(userName);
            mEditPhone.setText(phone);
            mTextProvince.setText(province_name);
            mTextCity.setText(city_name);
            mTextTown.setText(town_name);
            mEditDetailedAddress.setText(address);
            // The checkbox is ticked only when the stored flag is exactly 1.
            mCheckboxSelectDefualt.setChecked(isDefault == 1);
        }
        // The listener is attached after the edit-mode setChecked call, so prefilling does not
        // overwrite isDefault. From here on, toggling is the only thing that changes it.
        mCheckboxSelectDefualt.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b){
                    isDefault = 1;
                }else {
                    isDefault = 0;
                }
            }
        });

        // addressListener is already set by its field initializer, so the presenter gets a
        // non-null callback here.
        addressPresenter = new AddressPresenter();
        addressPresenter.setAddressListener(addressListener);

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.text_return){
            activityFinish();
        }else if (view.getId() == R.id.btn_confirm){//提交地址
            // Checks run top to bottom, and only the first failure shows a toast. A request goes
            // out only when every check passes.
            if (TextUtils.isEmpty(mEditName.getText().toString())){
                ToastUtils.show("请输入收件人姓名");
            }else if (TextUtils.isEmpty(mEditPhone.getText().toString())){
                ToastUtils.show("请输入11位手机号码");
            }else if (!RegularUtils.IsTelled(mEditPhone.getText().toString())){
                ToastUtils.show("手机号码格式有误");
            }else if (TextUtils.isEmpty(province_id)){
                ToastUtils.show("请选择省份！");
            }else if (TextUtils.isEmpty(city_id)){
                ToastUtils.show("请选择城市！");
            }else if (TextUtils.isEmpty(town_id) && !isSelectFirstCity()) {
                ToastUtils.show("请选择市区！");
            }else if (mEditDetailedAddress.getText().toString().length()<6){
                ToastUtils.show("请填写详细地址，不少于6个字");
            }else {
                if (type == 0){
                    // The dialog is closed in whichever addressListener callback answers the
                    // request.
                    startLoadingDialog();
                    // Adding sends the stored "token" preference; editing below sends the "userId"
                    // preference and the bean's address id instead.
                    addressPresenter.getAddAddressDataget(
                            PreferenceUtils.getValue("token", ""),
                            mEditName.getText().toString(),
                            mEditPhone.getText().toString(),
                            province_name,
                            province_id,
                            city_name,
                            city_id,
                            town_name,
                            town_id,
                            mEditDetailedAddress.getText().toString(),
                            String.valueOf(isDefault));
                }else if(type == 1){
                    startLoadingDialog();
                    addressPresenter.getEditAddressData(
                            PreferenceUtils.getValue("userId", ""),
                            "" + shoppingAddressDataBean.getAddressId(),
                            mEditName.getText().toString(),
                            mEditPhone.getText().toString(),
                            province_name,
                            province_id,
                            city_name,
                            city_id,
                            town_name,
                            town_id,
                        mEditDetailedAddress.getText().toString(),
                        String.valueOf(isDefault));
                }
            }
        }else if (view.getId() == R.id.layout_province) {
            Intent intent = new Intent(NewAddAddressActivity.this, ChooseCityActivity.class);
            intent.putExtra("select_title", ChooseCityActivity.PROCINCE);
            // "0" asks for the top-level list; the city and town requests pass the parent's id
            // instead.
            intent.putExtra("select", "0");
            IntentUtil.startActivityForResult(NewAddAddressActivity.this, intent, 1);
        }else if (view.getId() == R.id.layout_city) {
            if (!TextUtils.isEmpty(province_id)) {
                Intent intent = new Intent(NewAddAddressActivity.this, ChooseCityActivity.class);
                intent.putExtra("select_title", ChooseCityActivity.CITY);
                intent.putExtra("select", province_id);
                IntentUtil.startActivityForResult(NewAddAddressActivity.this, intent, 1);
            } else {
                ToastUtils.show("请选择省份！");
            }
        }else if (view.getId() == R.id.layout_town) {
            if (!TextUtils.isEmpty(city_id)) {
                // For a province found in the city list, the town list is keyed by province_id,
                // because that province's city step does not narrow the list.
                if (isSelectFirstCity()){
                    Intent intent = new Intent(NewAddAddressActivity.this, ChooseCityActivity.class);
                    intent.putExtra("select_title", ChooseCityActivity.TOWN);
                    intent.putExtra("select", province_id);
                    IntentUtil.startActivityForResult(NewAddAddressActivity.this, intent, 1);
                }else {
                    Intent intent = new Intent(NewAddAddressActivity.this, ChooseCityActivity.class);
                    intent.putExtra("select_title", ChooseCityActivity.TOWN);
                    intent.putExtra("select", city_id);
                    IntentUtil.startActivityForResult(NewAddAddressActivity.this, intent, 1);
                }
            } else {
                // The toast names the highest level still missing, so the province is reported
                // before the city.
                if (TextUtils.isEmpty(province_id)) {
                    ToastUtils.show("请选择省份！");
                } else {
                    ToastUtils.show("请选择城市！");
                }
            }
        }
    }
    /**
     * Returns true when province_name equals an entry of city. For example, if city holds "A" and
     * province "A" is picked, the town becomes optional and the town list is requested by province
     * id.
     */
    private Boolean isSelectFirstCity (){
        Boolean isSelect;
        for (int i = 0; i < city.size();i++){
            if(province_name.equals(city.get(i))){
                isSelect = true;
                return isSelect;
            }
        }
        return  false;
    }

    @Override
    protected int setUi() {
        return STATUSBARLIGHTMODE;
    }

    private LinearLayout layout_province;
    private LinearLayout layout_city;
    private LinearLayout layout_town;

    private String province_id;
    private String province_name;
    private String city_id;
    private String city_name;
    private String town_id;
    private String town_name;

    /**
     * Names compared with province_name by isSelectFirstCity; when it is empty that method always
     * returns false.
     */
    public List<String> city = new ArrayList<>();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // If the picker closes without returning an intent, data is null, and the getStringExtra
        // call throws inside the try. The exception is only printed, so the form keeps its
        // previous values.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 1) {
                String choose_data_name = data.getStringExtra("choose_data_name");
                String id = data.getStringExtra("id");
                // Result code 1 means a province. The ids below it are reset to "" so the city and
                // town checks in onClick fail until they are picked again.
                if (resultCode == 1) {//省
                    mTextProvince.setText(choose_data_name);
                    mTextCity.setText("");
                    mTextTown.setText("");
                    province_id = id;
                    province_name = choose_data_name;
                    city_id = "";
                    city_name = "";
                    town_id = "";
                    town_name = "";


                } else if (resultCode == 2) {//市
                    // A new city keeps the province but clears the town for the same reason.
                    mTextCity.setText(choose_data_name);
                    mTextTown.setText("");
                    city_id = id;
                    city_name = choose_data_name;
                    town_id = "";
                    town_name = "";

                } else if (resultCode == 3) {//区
                    // Town picks are dropped while the province is in the city list, which leaves
                    // town_id as it was.
                    if(!isSelectFirstCity()){
                        mTextTown.setText(choose_data_name);
                        town_id = id;
                        town_name = choose_data_name;
                    }


                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent as "1" or "0". It starts at 1, so an added address is sent as default unless the box is
     * toggled.
     */
    int isDefault = 1;
    private ShoppingAddressBean.DataBean shoppingAddressDataBean;
    private AddressPresenter addressPresenter;
    AddressListener addressListener = new AddressListener() {
        @Override
        public void returnErrorResult(String errorResult, int type) {
            super.returnErrorResult(errorResult, type);
            stopLoadingDialog();
        }

        @Override
        public void returnAddAddressBeanResult(AddAddressBean addAddressBean, int type) {
            super.returnAddAddressBeanResult(addAddressBean, type);
            stopLoadingDialog();
            // Adding shows the server message and finishes only on code 200; any other code closes
            // the dialog silently.
            if (addAddressBean.getCode() == 200){
                ToastUtils.show(addAddressBean.getMessage());
                activityFinish();
            }
        }

        @Override
        public void returnEditAddressBeanResult(EditAddressBean editAddressBean, int type) {
            super.returnEditAddressBeanResult(editAddressBean, type);
            stopLoadingDialog();
            // Editing always shows the server message, whatever the code, but finishes only on
            // 200.
            ToastUtils.show(editAddressBean.getMessage());
            if (editAddressBean.getCode() == 200){
                activityFinish();
            }
        }
    };
}
