/*
 * Default target of AddressPresenter's callbacks. The presenter holds this class, not the
 * interface, so screens pass a subclass of it to setAddressListener.
 */
package com.zennoria.address.data.process.address_process;

import com.zennoria.address.data.model.bean.AddAddressBean;
import com.zennoria.address.data.model.bean.DeleteAddressBean;
import com.zennoria.address.data.model.bean.EditAddressBean;
import com.zennoria.address.data.model.bean.ShoppingAddressBean;

/**
 * Every AddressInterface method has an empty body here, so a subclass overrides only the callbacks
 * it needs.
 */
public class AddressListener implements AddressInterface {

    /**
     * info is the name of the failed request method, such as getShoppingAddressData, not a server
     * message.
     */
    @Override
    public void returnErrorResult(String info, int code) {

    }

    @Override
    public void returnShoppingAddressBeanResult(ShoppingAddressBean shoppingAddressBean, int code) {

    }

    @Override
    public void returnAddAddressBeanResult(AddAddressBean addAddressBean, int code) {

    }

    @Override
    public void returnEditAddressBeanResult(EditAddressBean editAddressBean, int code) {

    }

    @Override
    public void returnDeleteAddressBeanResult(DeleteAddressBean deleteAddressBean, int code) {

    }
}
