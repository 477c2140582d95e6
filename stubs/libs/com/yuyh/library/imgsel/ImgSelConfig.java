// Stand-in for ImageSelector (com.yuyh.library.imgsel, not served by any registry): only the members this app calls.
package com.yuyh.library.imgsel;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/** What the image selector shows and allows; made with its Builder. */
public class ImgSelConfig {
    final ImageLoader loader;
    final boolean multiSelect;
    final boolean needCamera;
    final boolean rememberSelected;
    final int maxNum;
    final ArrayList<String> selected;
    final boolean needCrop;
    final int aspectX, aspectY, outputX, outputY;
    final int titleBgColor, statusBarColor, titleColor, btnBgColor, btnTextColor, backResId;
    final String title;

    private ImgSelConfig(Builder b) {
        loader = b.loader;
        multiSelect = b.multiSelect;
        needCamera = b.needCamera;
        rememberSelected = b.rememberSelected;
        maxNum = Math.max(1, b.maxNum);
        selected = b.selected == null ? new ArrayList<String>() : new ArrayList<>(b.selected);
        needCrop = b.needCrop;
        aspectX = b.aspectX;
        aspectY = b.aspectY;
        outputX = b.outputX;
        outputY = b.outputY;
        titleBgColor = b.titleBgColor;
        statusBarColor = b.statusBarColor;
        titleColor = b.titleColor;
        btnBgColor = b.btnBgColor;
        btnTextColor = b.btnTextColor;
        backResId = b.backResId;
        title = b.title;
    }

    public static class Builder {
        private final ImageLoader loader;
        private boolean multiSelect = true;
        private boolean needCamera = true;
        private boolean rememberSelected = true;
        private int maxNum = 9;
        private List<String> selected;
        private boolean needCrop;
        private int aspectX = 1, aspectY = 1, outputX = 500, outputY = 500;
        private int titleBgColor = Color.DKGRAY, statusBarColor = Color.DKGRAY, titleColor = Color.WHITE;
        private int btnBgColor = Color.TRANSPARENT, btnTextColor = Color.WHITE, backResId = -1;
        private String title = "图片";

        public Builder(Context context, ImageLoader loader) {
            this.loader = loader;
        }

        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            this.needCamera = needCamera;
            return this;
        }

        public Builder rememberSelected(boolean rememberSelected) {
            this.rememberSelected = rememberSelected;
            return this;
        }

        public Builder maxNum(int maxNum) {
            this.maxNum = maxNum;
            return this;
        }

        /** Paths chosen before; shown as chosen when rememberSelected is on. */
        public Builder insertImagelist(List<String> selected) {
            this.selected = selected;
            return this;
        }

        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public Builder titleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        public Builder statusBarColor(int color) {
            this.statusBarColor = color;
            return this;
        }

        public Builder titleColor(int color) {
            this.titleColor = color;
            return this;
        }

        public Builder btnBgColor(int color) {
            this.btnBgColor = color;
            return this;
        }

        public Builder btnTextColor(int color) {
            this.btnTextColor = color;
            return this;
        }

        public Builder backResId(int backResId) {
            this.backResId = backResId;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public ImgSelConfig build() {
            return new ImgSelConfig(this);
        }
    }
}
