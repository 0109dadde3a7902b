/*
 * Extends BaseBean with one DataBean that bundles one AdverdBean, an endTime string, and lists of
 * BannerListBean, HotListBean, NewGoodListBean, NewListBean and SortListBean. HotListBean and
 * NewGoodListBean share the same four fields, and each declares a four-argument constructor, so
 * they can also be built in code. The other types have no constructors and getters only. The one
 * exception is SortListBean, whose setImg lets its image be replaced after the object exists. Any
 * list that is never assigned reads as null rather than empty.
 */
package com.eb.xinganxian.data.model.bean;

import com.eb.xinganxian.data.BaseBean;
import java.util.List;

public class HomeDataBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private AdverdBean adverd;
        private List<BannerListBean> bannerList;
        /**
         * endTime is a String, so any comparison with a clock value needs parsing first.
         */
        private String endTime;
        private List<HotListBean> hotList;
        private List<NewGoodListBean> newGoodList;
        private List<NewListBean> newList;
        private List<SortListBean> sortList;

        public AdverdBean getAdverd() {
            return adverd;
        }

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<HotListBean> getHotList() {
            return hotList;
        }

        public List<NewGoodListBean> getNewGoodList() {
            return newGoodList;
        }

        public List<NewListBean> getNewList() {
            return newList;
        }

        public List<SortListBean> getSortList() {
            return sortList;
        }

        /**
         * A single object rather than a list, so getAdverd() gives at most one pic and links pair.
         */
        public static class AdverdBean {

            private String pic;
            private String links;

            public String getPic() {
                return pic;
            }

            public String getLinks() {
                return links;
            }
        }

        public static class BannerListBean {

            private String adverImg;
            private String advertUrl;
            /**
             * type is a String, so checks against it must use equals rather than ==.
             */
            private String type;

            public String getAdverImg() {
                return adverImg;
            }

            public String getAdvertUrl() {
                return advertUrl;
            }

            public String getType() {
                return type;
            }
        }

        public static class HotListBean {

            private String goodName;
            private String img;
            private int goodId;
            private String nowPrice;

            /**
             * Sets all four fields at once. Because this is the only constructor, Java supplies no
             * no-argument one, so every creation of HotListBean must pass all four values.
             */
            public HotListBean(String goodName, String img, int goodId, String nowPrice) {
                this.goodName = goodName;
                this.img = img;
                this.goodId = goodId;
                this.nowPrice = nowPrice;
            }

            public String getGoodName() {
                return goodName;
            }

            public String getImg() {
                return img;
            }

            public int getGoodId() {
                return goodId;
            }

            public String getNowPrice() {
                return nowPrice;
            }
        }

        public static class NewGoodListBean {

            private String goodName;
            private String img;
            private int goodId;
            private String nowPrice;

            /**
             * Same four-argument form as HotListBean's constructor; it is also the only
             * constructor, so there is no no-argument one.
             */
            public NewGoodListBean(String goodName, String img, int goodId, String nowPrice) {
                this.goodName = goodName;
                this.img = img;
                this.goodId = goodId;
                this.nowPrice = nowPrice;
            }

            public String getGoodName() {
                return goodName;
            }

            public String getImg() {
                return img;
            }

            public int getGoodId() {
                return goodId;
            }

            public String getNowPrice() {
                return nowPrice;
            }
        }

        public static class NewListBean {

            private String id;
            private String title;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * A top-level SortListBean with different fields (typeId, typeNmae) also exists in this
         * package; refer to this one as HomeDataBean.DataBean.SortListBean to keep them apart.
         */
        public static class SortListBean {

            private int id;
            private String img;
            private String name;

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            /**
             * The only setter among HomeDataBean's types, so img is the one field here that can
             * change after the object is built or filled.
             */
            public void setImg(String img) {
                this.img = img;
            }

            public String getName() {
                return name;
            }
        }
    }
}
