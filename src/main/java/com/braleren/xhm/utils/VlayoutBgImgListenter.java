/*
 * Listener classes for vlayout's BaseLayoutHelper background views. On bind, the bind listener
 * sets one fixed drawable resource as the view's background. The unbind listener's callback does
 * nothing. Both classes store the image URL given to their constructor.
 */
package com.braleren.xhm.utils;

import android.view.View;

import com.alibaba.android.vlayout.layout.BaseLayoutHelper;
import com.braleren.xhm.R;

public class VlayoutBgImgListenter {

    public static class BindTopRadioListener implements BaseLayoutHelper.LayoutViewBindListener {

        private String imgUrl;

        public BindTopRadioListener(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        @Override
        public void onBind(View view, BaseLayoutHelper baseLayoutHelper) {
            view.setBackgroundResource(R.drawable.shape_white_top_radio);
        }

    }
    public static class UnbindTopListener implements BaseLayoutHelper.LayoutViewUnBindListener {

        private String imgUrl;

        public UnbindTopListener(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        @Override
        public void onUnbind(View view, BaseLayoutHelper baseLayoutHelper) {

        }
    }
}
