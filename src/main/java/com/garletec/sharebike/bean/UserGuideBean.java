/*
 * Models the user guide as named sections, each holding a list of article entries that have an ID
 * and a title.
 */
package com.garletec.sharebike.bean;

import java.util.List;

/**
 * A section of the user guide with its articles; each article's page is
 * Home/Register/News/ID/<ID>.html.
 */
public class UserGuideBean {

    private String Name;
    /**
     * Stored by reference, not copied, so later changes to the list show through getNewsList; it
     * is null until set.
     */
    private List<NewsListBean> NewsList;

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public List<NewsListBean> getNewsList() {
        return NewsList;
    }

    public void setNewsList(List<NewsListBean> NewsList) {
        this.NewsList = NewsList;
    }

    public static class NewsListBean {

        /**
         * Goes into the page path from the class note: ID "12" gives
         * Home/Register/News/ID/12.html.
         */
        private String ID;
        private String NewsTitle;

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public String getNewsTitle() {
            return NewsTitle;
        }

        public void setNewsTitle(String NewsTitle) {
            this.NewsTitle = NewsTitle;
        }
    }
}
