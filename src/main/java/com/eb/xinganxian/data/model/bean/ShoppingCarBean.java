/*
 * Extends BaseBean with a list of DataBean groups, each carrying shopid and shopname and a list of
 * CarsBean goods. Unlike most beans here, it keeps mutable state: setIsParentChecked on a group,
 * and setIsChecked and setGoodsnum on each good. Nothing in these classes keeps a group's flag in
 * step with its goods' flags, so code that toggles one must update the other. For example,
 * checking every CarsBean in a group leaves isParentChecked false until setIsParentChecked(true)
 * is called.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;
import java.util.List;

public class ShoppingCarBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int shopid;
        private String shopname;
        /**
         * Starts false and is never derived from the cars list; only setIsParentChecked changes
         * it.
         */
        private boolean isParentChecked;
        private List<CarsBean> cars;

        public int getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public boolean getIsParentChecked() {
            return isParentChecked;
        }

        public void setIsParentChecked(boolean isParentChecked) {
            this.isParentChecked = isParentChecked;
        }

        public List<CarsBean> getCars() {
            return cars;
        }

        public static class CarsBean {

            private int goodsid;
            private String goodsname;
            private String goodsdescribe;
            private double goodsprice;
            /**
             * setGoodsnum stores any int, including 0 or negative values, since no check is made
             * here.
             */
            private int goodsnum;
            private String goodSpecId;
            private String pictures;
            /**
             * Starts false; only setIsChecked changes it, and nothing here sums goodsprice times
             * goodsnum over the checked goods.
             */
            private boolean isChecked;

            public int getGoodsid() {
                return goodsid;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodsdescribe() {
                return goodsdescribe;
            }

            public double getGoodsprice() {
                return goodsprice;
            }

            public int getGoodsnum() {
                return goodsnum;
            }

            public void setGoodsnum(int goodsnum) {
                this.goodsnum = goodsnum;
            }

            public String getGoodSpecId() {
                return goodSpecId;
            }

            public String getPictures() {
                return pictures;
            }

            public boolean getIsChecked() {
                return isChecked;
            }

            public void setIsChecked(boolean isChecked) {
                this.isChecked = isChecked;
            }
        }
    }
}
