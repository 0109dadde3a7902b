/*
 * Pairs a string code with a list of ViolationQueryBean.DataBean.OrderBean entries, both set by
 * the constructor and changeable later through setters.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class RxBusMessageBean1 {

    public RxBusMessageBean1(String code, List<ViolationQueryBean.DataBean.OrderBean> orderBeanList) {
        this.code = code;
        // The list is stored by reference, so later changes the sender makes to it are visible
        // through getOrderBeanList.
        this.orderBeanList = orderBeanList;
    }

    private String code;
    private List<ViolationQueryBean.DataBean.OrderBean> orderBeanList;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ViolationQueryBean.DataBean.OrderBean> getOrderBeanList() {
        return orderBeanList;
    }

    public void setOrderBeanList(List<ViolationQueryBean.DataBean.OrderBean> orderBeanList) {
        this.orderBeanList = orderBeanList;
    }
}
