/*
 * Pairs a styled RadioButton with an index and an optional point ImageView, built through a fluent
 * Builder whose defaults come from resources and dp conversions. The Builder collects settings,
 * and build() applies them to a new RadioButton, inflates the point view and returns the wrapper.
 * The groups add getCheckBox() as a child and call setOnXhmCheckedChangedListener, which turns the
 * button's check changes into callbacks carrying this wrapper's index.
 */
package com.braleren.xhm.widget.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.DensityUtil;
import com.braleren.xhm.utils.StringUtils;

/**
 * 项目的基本按钮(定制)
 */

public class XhmRadioButton {

    private RadioButton checkBox;
    /**
     * Null when created through a constructor without it; showPoint and hidePoint check for that.
     */
    private ImageView point;
    /**
     * The identity reported to listeners and compared by the groups; it need not match the child's
     * position.
     */
    private int index;

    /**
     * Measures the button with UNSPECIFIED specs and returns its natural width, or 0 when there is
     * no button.
     */
    public int getWidth(){
        int w = 0;
        if(checkBox != null){
            checkBox.measure(0,0);
            w = checkBox.getMeasuredWidth();
        }
        return w;
    }


    public int getIndex() {
        return index;
    }


    public ImageView getPoint() {
        return point;
    }

    public void showPoint(){
        if(point != null){
            point.setVisibility(View.VISIBLE);
        }
    }

    public void hidePoint(){
        if(point != null){
            // INVISIBLE keeps the point's space, so hiding it does not shift neighbouring views.
            point.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * 获取可以直接添加的按钮
     */
    public RadioButton getCheckBox() {
        return checkBox;
    }

    private XhmRadioButton(RadioButton checkBox,int index) {
        this.checkBox = checkBox;
        this.index = index;
    }
    private XhmRadioButton(RadioButton checkBox,ImageView point,int index){
        this.point = point;
        this.checkBox = checkBox;
        this.index = index;
    }

    private XhmRadioButton(int index) {
        this.index = index;
    }

    public static class Builder {
        private Context context;

        private boolean checked = false;
        /**
         * initDefaultValue sets this to true, hiding the radio circle unless nullButton(false) is
         * called.
         */
        private boolean nullButton = false;
        private int index;
        private boolean showPoint = false;

        private int paddingLeft;
        private int paddingRight;
        private int paddingTop;
        private int paddingBottom;

        private float textSize;

        private Drawable drawable;

        /**
         * Zero or below keeps the layout params' default size; build only applies positive values.
         */
        private int mHeight;
        private int mWidth;

        private Drawable left;
        private Drawable top;
        private Drawable right;
        private Drawable bottom;
        /**
         * One padding for all four sides; the last drawableX call decides it.
         */
        private int drawablePadding;

        private ColorStateList textColor;
        private String text;

        private int gravity;

        /**
         * Values above 0 go to Typeface.defaultFromStyle, where 1 means bold.
         */
        private int typeface = 0; // 0 nomal 1 bold

        public Builder setTypeface(int typeface){
            this.typeface = typeface;
            return this;
        }
        
        public Builder showPoint(boolean showPoint){
            this.showPoint = showPoint;
            return this;
        }

        public Builder checked(boolean checked) {
            this.checked = checked;
            return this;
        }

        public Builder nullButton(boolean nullButton) {
            this.nullButton = nullButton;
            return this;
        }

        public Builder index(int index) {
            this.index = index;
            return this;
        }

        public Builder textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder background(Drawable drawable) {
            this.drawable = drawable;
            return this;
        }

        public Builder setmHeight(int mHeight) {
            this.mHeight = mHeight;
            return this;
        }

        public Builder heigt() {
            return this;
        }

        public int getmWidth() {
            return mWidth;
        }

        public Builder setmWidth(int mWidth) {
            this.mWidth = mWidth;
            return this;
        }

        public Builder setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
            return this;
        }

        public Builder drawableLeft(Drawable left, int drawablePadding) {
            this.left = left;
            this.drawablePadding = drawablePadding;
            return this;
        }

        public Builder drawableTop(Drawable top, int drawablePadding) {
            this.top = top;
            this.drawablePadding = drawablePadding;
            return this;
        }

        public Builder drawableRight(Drawable right, int drawablePadding) {
            this.right = right;
            this.drawablePadding = drawablePadding;
            return this;
        }

        public Builder drawableBottom(Drawable bottom, int drawablePadding) {
            this.bottom = bottom;
            this.drawablePadding = drawablePadding;
            return this;
        }

        public Builder padding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
            this.paddingLeft = paddingLeft;
            this.paddingTop = paddingTop;
            this.paddingRight = paddingRight;
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder paddingLeft(int paddingLeft) {
            this.paddingLeft = paddingLeft;
            return this;
        }

        public Builder paddingRight(int paddingRight) {
            this.paddingRight = paddingRight;
            return this;
        }

        public Builder paddingTop(int paddingTop) {
            this.paddingTop = paddingTop;
            return this;
        }

        public Builder paddingBottom(int paddingBottom) {
            this.paddingBottom = paddingBottom;
            return this;
        }

        public Builder textColor(ColorStateList textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder(Context context) {
            this.context = context;
            // Defaults are set in the constructor, so any setter called afterwards overrides them.
            initDefaultValue(context);

        }


        private void initDefaultValue(Context context) {

            this.paddingLeft = DensityUtil.dip2px(context, 12);
            this.paddingRight = DensityUtil.dip2px(context, 12);
            this.paddingTop = DensityUtil.dip2px(context, 4);
            this.paddingBottom = DensityUtil.dip2px(context, 4);
            this.textSize = DensityUtil.sp2px(12, 1);
            this.gravity = Gravity.CENTER;
            this.nullButton = true;

            // Background and text colours come from app resources unless replaced through
            // background() or textColor().
            this.drawable = context.getResources().getDrawable(R.drawable.operate_bt_bg);

            this.textColor = context.getResources().getColorStateList(R.color.operate_txt_color);
        }


        public XhmRadioButton build() {
            RadioButton radioButton = new RadioButton(context);
            // Empty or missing text leaves the button's text unset.
            if(StringUtils.stringIsNotEmpty(text)){
                radioButton.setText(text);
            }
            // Width fills the parent with weight 1 and height wraps content; positive mWidth or
            // mHeight replace those.
            LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,1);
            if(mHeight > 0){
                l.height = mHeight;
            }
            if(mWidth > 0){
                l.width = mWidth;
            }
            radioButton.setLayoutParams(l);

            boolean nullButton = this.nullButton;
            if (nullButton) {
                // A transparent button drawable removes the radio circle, leaving only text and
                // background.
                radioButton.setButtonDrawable(android.R.color.transparent);
            }

            radioButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            radioButton.setTextSize(textSize);
            if (drawable != null) {
                radioButton.setBackground(drawable);
            }

            if(typeface > 0){
                radioButton.setTypeface(Typeface.defaultFromStyle(typeface));
            }

            // setCompoundDrawables uses the bounds already on each drawable, so each is first
            // sized to its minimum width and height.
            if (left != null) {
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
            }

            if (top != null) {
                top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
            }

            if (right != null) {
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
            }

            if (bottom != null) {
                bottom.setBounds(0, 0, bottom.getMinimumWidth(), bottom.getMinimumHeight());
            }

            radioButton.setCompoundDrawablePadding(drawablePadding);
            radioButton.setCompoundDrawables(left, top, right, bottom);
            radioButton.setTextColor(textColor);
            // The checked state is set before any listener is attached, so building a checked
            // button fires no callback.
            radioButton.setChecked(checked);
            radioButton.setGravity(gravity);

            // Inflated without a parent, so whoever receives getPoint() decides where it goes.
            ImageView point = (ImageView)LayoutInflater.from(context).inflate(R.layout.point,null);
            if(showPoint){
                point.setVisibility(View.VISIBLE);
            }else{
                point.setVisibility(View.INVISIBLE);
            }
            
            return new XhmRadioButton(radioButton,point,index);
        }

    }

    /**
     * Does nothing without a button. CompoundButton holds one change listener, so this replaces
     * any earlier one; it fires only on real state changes and reports the index held when it
     * fires.
     */
    public void setOnXhmCheckedChangedListener(final OnXhmCheckedChangedListener listener) {
        if (checkBox != null) {
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    listener.onXhmCheckedChanged(isChecked, index);
                }
            });
        }

    }


    /**
     * The callback the groups implement, extending the package-level interface of the same name.
     */
    public interface OnXhmCheckedChangedListener extends com.braleren.xhm.widget.radio.OnXhmCheckedChangedListener {

        void onXhmCheckedChanged(boolean isChecked, int index);

    }


}
