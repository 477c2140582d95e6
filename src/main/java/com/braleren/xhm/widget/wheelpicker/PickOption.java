/*
 * Holds an immutable set of picker settings made through the nested Builder. Each Builder field
 * starts at a default, the setters change it and return the same Builder so calls chain, and
 * build() copies every value into a new PickOption. A PickOption has only getters, so its settings
 * never change once built. Later setter calls on the same Builder affect only options built
 * afterwards.
 */
package com.braleren.xhm.widget.wheelpicker;

import android.content.Context;
import android.graphics.Color;

/**
 * Look and range of a DataPicker: the title bar (texts, colours, background), which date wheels
 * show and how many years before and after the initial date can be picked.
 */
public class PickOption {

    private int leftTitleColor;
    private int rightTitleColor;
    private int middleTitleColor;
    private int titleBackground;
    private String leftTitleText;
    private String rightTitleText;
    private String middleTitleText;
    /**
     * Bit set of IDateTimePicker TYPE_* values combined with |, for example TYPE_YEAR | TYPE_MONTH
     * = 2 | 4 = 6.
     */
    private int dateWitchVisible;
    /**
     * Both year spans are stored exactly as given, with no range check.
     */
    private int aheadYears;
    private int afterYears;

    /**
     * Private, so a PickOption is only made by Builder.build(). Each field is copied here, so the
     * option does not follow later changes to the builder.
     */
    private PickOption(Builder builder) {
        leftTitleColor = builder.leftTitleColor;
        rightTitleColor = builder.rightTitleColor;
        middleTitleColor = builder.middleTitleColor;
        titleBackground = builder.titleBackground;
        leftTitleText = builder.leftTitleText;
        rightTitleText = builder.rightTitleText;
        middleTitleText = builder.middleTitleText;
        dateWitchVisible = builder.dateWitchVisible;
        aheadYears = builder.aheadYears;
        afterYears = builder.afterYears;
    }

    /** A builder with the default look: grey cancel, red confirm, white title bar, year-month-day. */
    public static Builder getPickDefaultOptionBuilder(Context context) {
        // Each call returns a fresh Builder holding the defaults below, so one caller's changes
        // never reach another caller's options.
        return new Builder();
    }

    public int getLeftTitleColor() {
        return leftTitleColor;
    }

    public int getRightTitleColor() {
        return rightTitleColor;
    }

    public int getMiddleTitleColor() {
        return middleTitleColor;
    }

    public int getTitleBackground() {
        return titleBackground;
    }

    public String getLeftTitleText() {
        return leftTitleText;
    }

    public String getRightTitleText() {
        return rightTitleText;
    }

    public String getMiddleTitleText() {
        return middleTitleText;
    }

    public int getDateWitchVisible() {
        return dateWitchVisible;
    }

    public int getAheadYears() {
        return aheadYears;
    }

    public int getAfterYears() {
        return afterYears;
    }

    public static class Builder {
        /**
         * Defaults used when a setter is not called. Color.parseColor turns each #RRGGBB string
         * into an opaque ARGB int.
         */
        private int leftTitleColor = Color.parseColor("#646464");
        private int rightTitleColor = Color.parseColor("#FA6147");
        private int middleTitleColor = Color.parseColor("#333333");
        private int titleBackground = Color.WHITE;
        private String leftTitleText = "取消";
        private String rightTitleText = "确定";
        private String middleTitleText = "";
        /**
         * Built as 2 | 4 | 8, one bit per wheel.
         */
        private int dateWitchVisible = IDateTimePicker.TYPE_YEAR | IDateTimePicker.TYPE_MONTH | IDateTimePicker.TYPE_DAY;
        /**
         * With both spans at 10, an initial year Y gives a range from Y - 10 to Y + 10.
         */
        private int aheadYears = 10;
        private int afterYears = 10;

        /**
         * Each setter stores its value without checks and returns this builder, so calls can be
         * chained before build().
         */
        public Builder setLeftTitleColor(int leftTitleColor) {
            this.leftTitleColor = leftTitleColor;
            return this;
        }

        public Builder setRightTitleColor(int rightTitleColor) {
            this.rightTitleColor = rightTitleColor;
            return this;
        }

        public Builder setMiddleTitleColor(int middleTitleColor) {
            this.middleTitleColor = middleTitleColor;
            return this;
        }

        public Builder setTitleBackground(int titleBackground) {
            this.titleBackground = titleBackground;
            return this;
        }

        public Builder setLeftTitleText(String leftTitleText) {
            this.leftTitleText = leftTitleText;
            return this;
        }

        public Builder setRightTitleText(String rightTitleText) {
            this.rightTitleText = rightTitleText;
            return this;
        }

        /** Flags of IDateTimePicker TYPE_*. */
        public Builder setDateWitchVisible(int dateWitchVisible) {
            this.dateWitchVisible = dateWitchVisible;
            return this;
        }

        public Builder setAheadYears(int aheadYears) {
            this.aheadYears = aheadYears;
            return this;
        }

        public Builder setAfterYears(int afterYears) {
            this.afterYears = afterYears;
            return this;
        }

        /**
         * May be called more than once. Each call yields a separate PickOption with the builder's
         * current values.
         */
        public PickOption build() {
            return new PickOption(this);
        }
    }
}
