/*
 * Holds one quote item row of text fields, all set once through the constructor except ITEMKINDNO,
 * which has its own setter.
 */
package com.eb.xinganxian.data.model.entity;

public class CarQuoteItemKindBIListBean {

    private String ITEMKINDNO;
    private String KINDCODE;
    private String KINDNAME;
    private String VALUE;
    private String AMOUNT;
    private String UNITAMOUNT;
    private String QUANTITY;
    private String FLAG;
    private String CALCULATEFLAG;
    private String MODECODE;

    /**
     * Takes every field but ITEMKINDNO, so that one stays null until setITEMKINDNO is called; the
     * class has no getters, so nothing here reads the values back.
     */
    public CarQuoteItemKindBIListBean(String KINDCODE, String KINDNAME, String VALUE, String AMOUNT, String UNITAMOUNT, String QUANTITY, String FLAG, String CALCULATEFLAG, String MODECODE) {
        this.KINDCODE = KINDCODE;
        this.KINDNAME = KINDNAME;
        this.VALUE = VALUE;
        this.AMOUNT = AMOUNT;
        this.UNITAMOUNT = UNITAMOUNT;
        this.QUANTITY = QUANTITY;
        this.FLAG = FLAG;
        this.CALCULATEFLAG = CALCULATEFLAG;
        this.MODECODE = MODECODE;
    }

    public void setITEMKINDNO(String ITEMKINDNO) {
        this.ITEMKINDNO = ITEMKINDNO;
    }
}
