/*
 * Wraps an int code and one DataBean holding four lists: articleList, goodList, serviceList and
 * storeList. Each list's item type carries a single content string. The item types have no
 * constructors or setters, only getters. A list that is never assigned reads as null rather than
 * empty, so code showing all four must check each one separately.
 */
package com.eb.xinganxian.data.model.bean;

import java.util.List;

public class HotSearchBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ArticleListBean> articleList;
        private List<GoodListBean> goodList;
        private List<ServiceListBean> serviceList;
        private List<StoreListBean> storeList;

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public List<GoodListBean> getGoodList() {
            return goodList;
        }

        public List<ServiceListBean> getServiceList() {
            return serviceList;
        }

        public List<StoreListBean> getStoreList() {
            return storeList;
        }

        public static class ArticleListBean {
            private String articleContent;

            public String getArticleContent() {
                return articleContent;
            }
        }

        /**
         * OrderDetailBean also nests a GoodListBean with different fields, so qualify this one as
         * HotSearchBean.DataBean.GoodListBean.
         */
        public static class GoodListBean {
            private String commodityContent;

            public String getCommodityContent() {
                return commodityContent;
            }
        }

        public static class ServiceListBean {
            /**
             * service_content uses an underscore, unlike the other three content fields, so any
             * name-based mapping must use it exactly as written.
             */
            private String service_content;

            public String getService_content() {
                return service_content;
            }
        }

        public static class StoreListBean {
            private String storeContent;

            public String getStoreContent() {
                return storeContent;
            }
        }
    }
}
