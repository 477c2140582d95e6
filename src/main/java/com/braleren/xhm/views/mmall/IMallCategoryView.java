/*
 * Category-list callbacks: loading toggles, the whole category list on success, a failure message,
 * and checkError pairing a code with a message.
 */
package com.braleren.xhm.views.mmall;

import com.braleren.xhm.bean.MallGoodsCategoryBean;

import java.util.List;

public interface IMallCategoryView {

    void showLoading();

    void hideLoading();

    void getDataSuccess(List<MallGoodsCategoryBean> categoryList);

    void getDataFail(String msg);

    void checkError(String code, String msg);
}
