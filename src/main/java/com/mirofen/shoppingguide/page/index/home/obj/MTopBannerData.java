/*
 * The Gson target for a banner module's JSON: a list of items, each an image address plus the
 * JumpBean that says where a tap leads. The list is null when the JSON lacks it, and
 * DetailsStillsAdapter treats that as empty.
 */
package com.mirofen.shoppingguide.page.index.home.obj;

import com.dtk.lib_base.entity.JumpBean;

import java.util.List;

/** A module's banner items, filled by Gson from the module JSON. */
public class MTopBannerData {

    private List<BannerItem> bannerItemList;

    public List<BannerItem> getBannerItemList() {
        return bannerItemList;
    }

    public static class BannerItem {

        private String bannerImgUrl;
        private JumpBean jumpBean;

        public String getBannerImgUrl() {
            return bannerImgUrl;
        }

        public JumpBean getJumpBean() {
            return jumpBean;
        }
    }
}
