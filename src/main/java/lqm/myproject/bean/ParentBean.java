/*
 * Wraps the banner list; each Parent pairs an image address with the address to open on click,
 * both plain strings with getters, setters and a toString.
 */
package lqm.myproject.bean;

import java.util.List;

/**
 * Home page banners, as returned by banner/getBanner.
 */
public class ParentBean {

    /**
     * Null until set and returned as the same reference, so a caller must check for null before
     * looping over it.
     */
    private List<Parent> urlbannerUrlList;

    public List<Parent> getUrlbannerUrlList() {
        return urlbannerUrlList;
    }

    public void setUrlbannerUrlList(List<Parent> urlbannerUrlList) {
        this.urlbannerUrlList = urlbannerUrlList;
    }

    @Override
    public String toString() {
        return "ParentBean{" +
                "urlbannerUrlList=" + urlbannerUrlList +
                '}';
    }

    public static class Parent {

        private String bannerUrl;   // 图片地址
        private String linkUrl;   // 点击跳转地址

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        @Override
        public String toString() {
            return "Parent{" +
                    "bannerUrl='" + bannerUrl + '\'' +
                    ", linkUrl='" + linkUrl + '\'' +
                    '}';
        }
    }
}
