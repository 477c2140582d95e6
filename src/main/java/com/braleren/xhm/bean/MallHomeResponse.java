/*
 * Bundles four separate replies: a banner list, a recommended-type list and two paged goods
 * replies. The fields have package access, so code in the same package can set them without the
 * setters, and each stays null until assigned.
 */
package com.braleren.xhm.bean;

import java.util.List;

public class MallHomeResponse {
    
    BaseResponse<List<MallBannerBean>>  baseResponse1;

    BaseResponse<List<MallRecommendTypeBean>>  baseResponse2;

    /**
     * baseResponse3 and baseResponse4 have the same type, so only the field used tells them apart,
     * and mixing them up still compiles.
     */
    BasePageResponse<MallGoodsBean>  baseResponse3;

    BasePageResponse<MallGoodsBean>  baseResponse4;

    public BaseResponse<List<MallBannerBean>> getBaseResponse1() {
        return baseResponse1;
    }

    public void setBaseResponse1(BaseResponse<List<MallBannerBean>> baseResponse1) {
        this.baseResponse1 = baseResponse1;
    }

    public BaseResponse<List<MallRecommendTypeBean>> getBaseResponse2() {
        return baseResponse2;
    }

    public void setBaseResponse2(BaseResponse<List<MallRecommendTypeBean>> baseResponse2) {
        this.baseResponse2 = baseResponse2;
    }

    public BasePageResponse<MallGoodsBean> getBaseResponse3() {
        return baseResponse3;
    }

    public void setBaseResponse3(BasePageResponse<MallGoodsBean> baseResponse3) {
        this.baseResponse3 = baseResponse3;
    }

    public BasePageResponse<MallGoodsBean> getBaseResponse4() {
        return baseResponse4;
    }

    public void setBaseResponse4(BasePageResponse<MallGoodsBean> baseResponse4) {
        this.baseResponse4 = baseResponse4;
    }
}
