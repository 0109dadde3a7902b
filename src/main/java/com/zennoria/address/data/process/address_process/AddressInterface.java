package com.zennoria.address.data.process.address_process;

import com.zennoria.address.data.model.bean.AddAddressBean;
import com.zennoria.address.data.model.bean.DeleteAddressBean;
import com.zennoria.address.data.model.bean.EditAddressBean;
import com.zennoria.address.data.model.bean.ShoppingAddressBean;

/**
 * Callbacks for address results: list, add, edit and delete. Each takes its bean and an int code.
 */
public interface AddressInterface {

    void returnErrorResult(String info, int code);

    void returnShoppingAddressBeanResult(ShoppingAddressBean shoppingAddressBean, int code);

    void returnAddAddressBeanResult(AddAddressBean addAddressBean, int code);

    void returnEditAddressBeanResult(EditAddressBean editAddressBean, int code);

    void returnDeleteAddressBeanResult(DeleteAddressBean deleteAddressBean, int code);
}
