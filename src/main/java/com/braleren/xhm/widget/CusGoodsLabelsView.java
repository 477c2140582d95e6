/*
 * Shows a list of goods attribute values as text labels that wrap into rows, and tracks which ones
 * are selected. setLabels creates one TextView per bean and tags it with its index. onMeasure and
 * onLayout walk the children with the same left-to-right wrapping rule, so layout depends on the
 * sizes just measured. Clicks go through onClick to setLabelSelect, which keeps each label's
 * selected flag and mSelectLabels in step and notifies the listeners. Style settings, labels and
 * selection are saved to and restored from a Bundle.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braleren.xhm.R;
import com.braleren.xhm.bean.SpecialAttrValuesBean;

import java.util.ArrayList;

/**
 * 商品分类类别展示
 */
public class CusGoodsLabelsView extends ViewGroup implements View.OnClickListener {
    private OnLabelClickListener mLabelClickListener;

    /**
     * Called on every click of a label that has this view as its click listener, after any
     * selection change that the click caused.
     */
    public interface OnLabelClickListener {
        void onLabelClick(View label, String labelText, int position);
    }

    private OnLabelSelectChangeListener mLabelSelectChangeListener;

    /**
     * Called from setLabelSelect only when a label's selected state actually flips, including
     * deselections made by clearAllSelect, setSelects and setLabels.
     */
    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(View label, String labelText, boolean isSelect, int position);
    }

    private Context mContext;
    /**
     * With NONE, onClick makes no selection and setSelects returns at once; setSelectType clears
     * all selection whenever the type changes.
     */
    private SelectType mSelectType = SelectType.NONE;
    /**
     * Cap used only in MULTI mode; zero or less means no limit, both in onClick and in setSelects.
     */
    private int mMaxSelect;
    private ColorStateList mTextColor;
    /**
     * Held in pixels: getAttrs reads it as a dimension (default 14sp converted by sp2px), and
     * addLabel applies it with COMPLEX_UNIT_PX.
     */
    private float mTextSize;
    private int mTextPaddingLeft;
    private int mTextPaddingTop;
    private int mTextMinWidth;
    private int mTextPaddingRight;
    private int mTextPaddingBottom;
    /**
     * Vertical gap between rows in both onMeasure and onLayout; mWordMargin is the horizontal gap
     * between labels in the same row.
     */
    private int mLineMargin;
    private int mWordMargin;

    //用于兼容android:background为drawable, shape或selector的情况
    private int mLabelBgResId;

    /**
     * Kept parallel to the children: index i holds the bean that label i shows, which
     * clearAllSelect relies on to uncheck it.
     */
    private ArrayList<SpecialAttrValuesBean.ValuesBean> mLabels = new ArrayList<>();
    /**
     * Positions (the labels' Integer tags) of the selected labels, in the order they were
     * selected.
     */
    private ArrayList<Integer> mSelectLabels = new ArrayList<>();

    public CusGoodsLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        getAttrs(context, attrs);
    }

    public CusGoodsLabelsView(Context context) {
        super(context);
        mContext = context;
    }

    public CusGoodsLabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        getAttrs(context, attrs);
    }

    /**
     * Reads attributes by fixed index into the styleable array; with no AttributeSet, as in the
     * one-argument constructor, the field defaults stay.
     */
    private void getAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.labels_view);

        // A missing value defaults to 1, which SelectType.get maps to NONE.
        mSelectType = SelectType.get(typedArray.getInt(10, 1));

        mMaxSelect = typedArray.getInteger(9, 0);

        mTextColor = typedArray.getColorStateList(1);

        mTextSize = typedArray.getDimension(7, sp2px(context, 14));

        mTextPaddingLeft = typedArray.getDimensionPixelOffset(4, 0);
        mTextPaddingTop = typedArray.getDimensionPixelOffset(6, 0);
        mTextMinWidth = typedArray.getDimensionPixelOffset(2, 0);
        mTextPaddingRight = typedArray.getDimensionPixelOffset(5, 0);
        mTextPaddingBottom = typedArray.getDimensionPixelOffset(3, 0);

        mLineMargin = typedArray.getDimensionPixelOffset(8, 0);
        mWordMargin = typedArray.getDimensionPixelOffset(11, 0);

        mLabelBgResId = typedArray.getResourceId(0, 0);

        // Recycling hands the TypedArray back to the framework, so it must come after the last
        // read.
        typedArray.recycle();
    }

    private int cHeight;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the same wrapping rule as onLayout: a label starts a new row when the row width
        // plus the word margin plus its own width would exceed the width inside the padding.
        // Example with 300px available, a 10px word margin and labels 120, 120 and 80 wide: row
        // one holds 120 + 10 + 120 = 250, the third label would make 340 so it wraps, and the
        // content width is max(250, 80) = 250.
        int count = getChildCount();

        int layoutWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int layoutHeight = 0;

        int layoutMaxW = 0;
        int lineW = 0;
        int lineH = 0;
        // 1 while the current row is empty, so no word margin is counted before its first label.
        int isFirstWord = 1;

        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // Measured against this view's own specs; measureChild takes this view's padding off
            // them.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);

            if (layoutWidth < lineW + (isFirstWord == 0 ? mWordMargin : 0) + child.getMeasuredWidth()) {
                // Closing a row adds its tallest label plus the line margin; the last row is added
                // after the loop with no trailing margin.
                layoutHeight += (lineH + mLineMargin);
                layoutMaxW = Math.max(layoutMaxW, lineW);

                lineW = 0;
                lineH = 0;

                isFirstWord = 1;
            }

            lineH = Math.max(lineH, child.getMeasuredHeight());

            if (isFirstWord == 0) {
                lineW += mWordMargin;
            } else {
                isFirstWord = 0;
            }

            lineW += child.getMeasuredWidth();
        }

        // The loop only closes a row when another label overflows it, so the final row is counted
        // here; with no children both values stay 0.
        layoutMaxW = Math.max(layoutMaxW, lineW);
        layoutHeight += lineH;

        layoutMaxW = measureWidth(widthMeasureSpec, layoutMaxW);
        layoutHeight = measureHeight(heightMeasureSpec, layoutHeight);

        setMeasuredDimension(layoutMaxW, layoutHeight);
    }

    /**
     * EXACTLY takes the given size as is. AT_MOST uses content width plus horizontal padding,
     * capped at the given size. UNSPECIFIED uses content plus padding with no cap. The result is
     * never below the suggested minimum width.
     */
    private int measureWidth(int widthMeasureSpec, int childrenMaxWidth) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);

        int result = size;
        if (mode != MeasureSpec.EXACTLY) {
            result = childrenMaxWidth + getPaddingLeft() + getPaddingRight();

            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }

        result = Math.max(result, getSuggestedMinimumWidth());
        return result;
    }

    /**
     * Same mode handling as measureWidth; the result is also kept in labelHeight for
     * getItemHeight.
     */
    private int measureHeight(int heightMeasureSpec, int childrenTotalHeight) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        int result = size;
        if (mode != MeasureSpec.EXACTLY) {
            result = childrenTotalHeight + getPaddingTop() + getPaddingBottom();

            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }

        result = Math.max(result, getSuggestedMinimumHeight());
        labelHeight = result;

        return result;
    }

    /**
     * Last value from measureHeight; stays 0 until the first measure pass.
     */
    private int labelHeight;


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Places children at the sizes onMeasure stored, so it must follow a measure pass; the
        // margin setters call requestLayout so that both passes run again.
        int startX = getPaddingLeft();
        int startY = getPaddingTop();

        // Full width of this view; the wrap test below adds the right padding to the label's end
        // instead of subtracting it here.
        int layoutWidth = r - l;
        int lineH = 0;

        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);

            //判断Label的宽度是否大于剩余的宽度，如果大于，则跳到下一行的开始显示
            if (layoutWidth < startX + child.getMeasuredWidth() + getPaddingRight()) {
                startX = getPaddingLeft();
                startY += lineH + mLineMargin;

                lineH = 0;
            }

            child.layout(startX, startY, startX + child.getMeasuredWidth(), startY + child.getMeasuredHeight());

            // The word margin is added after every label, but a wrap resets startX, so the margin
            // never appears at the start of a row.
            startX += child.getMeasuredWidth() + mWordMargin;

            lineH = Math.max(lineH, child.getMeasuredHeight());
        }
    }


    /**
     * Returns the laid-out height, which is 0 before the first layout.
     */
    public int getContentHeight() {
        return this.getHeight();
    }


    /**
     * 获取最近一次测量得到的控件高度
     */
    public int getItemHeight() {
        return labelHeight;
    }


    /**
     * 状态保存
     */
    private static final String KEY_SUPER_STATE = "key_super_state";
    private static final String KEY_TEXT_COLOR_STATE = "key_text_color_state";
    private static final String KEY_TEXT_SIZE_STATE = "key_text_size_state";
    private static final String KEY_BG_RES_ID_STATE = "key_bg_res_id_state";
    private static final String KEY_PADDING_STATE = "key_padding_state";
    private static final String KEY_MINWIDTH_STATE = "key_minwidth_state";
    private static final String KEY_WORD_MARGIN_STATE = "key_word_margin_state";
    private static final String KEY_LINE_MARGIN_STATE = "key_line_margin_state";
    private static final String KEY_SELECT_TYPE_STATE = "key_select_type_state";
    private static final String KEY_MAX_SELECT_STATE = "key_max_select_state";
    private static final String KEY_LABELS_STATE = "key_labels_state";
    private static final String KEY_SELECT_LABELS_STATE = "key_select_labels_state";

    /**
     * Bundles the superclass state with every style and selection setting so
     * onRestoreInstanceState can rebuild the labels.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_SUPER_STATE, super.onSaveInstanceState());

        // A null color and empty lists are left out; on restore the view then keeps its current
        // values for them.
        if (mTextColor != null) {
            bundle.putParcelable(KEY_TEXT_COLOR_STATE, mTextColor);
        }

        bundle.putFloat(KEY_TEXT_SIZE_STATE, mTextSize);

        bundle.putInt(KEY_BG_RES_ID_STATE, mLabelBgResId);

        bundle.putIntArray(KEY_PADDING_STATE, new int[]{mTextPaddingLeft, mTextPaddingTop, mTextPaddingRight, mTextPaddingBottom});
        bundle.putInt(KEY_MINWIDTH_STATE, mTextMinWidth);

        bundle.putInt(KEY_WORD_MARGIN_STATE, mWordMargin);
        bundle.putInt(KEY_LINE_MARGIN_STATE, mLineMargin);

        // The enum is stored by its int value and turned back into the enum with SelectType.get.
        bundle.putInt(KEY_SELECT_TYPE_STATE, mSelectType.value);
        bundle.putInt(KEY_MAX_SELECT_STATE, mMaxSelect);

        if (!mLabels.isEmpty()) {
            bundle.putSerializable(KEY_LABELS_STATE, mLabels);
        }

        if (!mSelectLabels.isEmpty()) {
            bundle.putIntegerArrayList(KEY_SELECT_LABELS_STATE, mSelectLabels);
        }

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;

            Parcelable superState = bundle.getParcelable(KEY_SUPER_STATE);
            super.onRestoreInstanceState(superState);

            ColorStateList textColor = bundle.getParcelable(KEY_TEXT_COLOR_STATE);
            if (textColor != null) {
                setLabelTextColor(textColor);
            }

            // Falls back to the current size when the key is missing.
            setLabelTextSize(bundle.getFloat(KEY_TEXT_SIZE_STATE, mTextSize));

            int bgResId = bundle.getInt(KEY_BG_RES_ID_STATE, mLabelBgResId);
            // 0 means no resource was saved, so the current background is kept.
            if (bgResId != 0) {
                setLabelBackgroundResource(bgResId);
            }

            int[] padding = bundle.getIntArray(KEY_PADDING_STATE);
            int minWidth = bundle.getInt(KEY_MINWIDTH_STATE, 0);
            // Padding is applied only from a complete four-value array, in the left, top, right,
            // bottom order it was saved in.
            if (padding != null && padding.length == 4) {
                setLabelTextPadding(padding[0], padding[1], padding[2], padding[3], minWidth);
            }

            setWordMargin(bundle.getInt(KEY_WORD_MARGIN_STATE, mWordMargin));
            setLineMargin(bundle.getInt(KEY_LINE_MARGIN_STATE, mLineMargin));

            setSelectType(SelectType.get(bundle.getInt(KEY_SELECT_TYPE_STATE, mSelectType.value)));
            setMaxSelect(bundle.getInt(KEY_MAX_SELECT_STATE, mMaxSelect));

            ArrayList<SpecialAttrValuesBean.ValuesBean> labels = (ArrayList<SpecialAttrValuesBean.ValuesBean>) bundle.getSerializable(KEY_LABELS_STATE);
            if (labels != null && !labels.isEmpty()) {
                setLabels(labels);
            }
            ArrayList<Integer> selectLabels = bundle.getIntegerArrayList(KEY_SELECT_LABELS_STATE);
            if (selectLabels != null && !selectLabels.isEmpty()) {
                // Copies the Integer positions into an int array for the varargs setSelects, which
                // skips positions past the child count.
                int len = selectLabels.size();
                int[] positions = new int[len];
                for (int i = 0; i < len; i++) {
                    positions[i] = selectLabels.get(i).intValue();
                }
                setSelects(positions);
            }

            return;
        }
        super.onRestoreInstanceState(state);
    }

    /**
     * Replaces all labels. Clearing the selection first, while the old children still exist, sends
     * deselection callbacks for them and unchecks their beans. A null list leaves the view empty.
     */
    public void setLabels(ArrayList<SpecialAttrValuesBean.ValuesBean> datas) {
        clearAllSelect();

        this.removeAllViews();
        mLabels.clear();

        if (datas != null) {
            // mLabels gets its own list of entries, so later changes to the caller's list don't
            // reach it, though the bean objects are shared.
            mLabels.addAll(datas);
            int len = datas.size();
            for (int i = 0; i < len; i++) {
                addLabel(datas.get(i), i);
            }
        }
    }

    /**
     * Returns the internal list, not a copy.
     */
    public ArrayList<SpecialAttrValuesBean.ValuesBean> getLabels() {
        return mLabels;
    }

    /**
     * Builds one TextView from the current style fields. The tag holds its position, which
     * onClick, setLabelSelect and the listeners read back as the index.
     */
    private void addLabel(SpecialAttrValuesBean.ValuesBean data, int position) {
        TextView label = new TextView(mContext);

        label.setPadding(mTextPaddingLeft, mTextPaddingTop, mTextPaddingRight, mTextPaddingBottom);
        if (mTextMinWidth != 0) {
            label.setMinWidth(mTextMinWidth);
        }
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        label.setGravity(Gravity.CENTER);
        label.setText(data.getValue_name());

        // Gray beans get a fixed gray look, are made non-clickable and get no click listener, so
        // tapping can't select them.
        if (data.isButton_gray()) {
            label.setClickable(false);
            label.setTextColor(getResources().getColor(R.color.color_c9));
            label.setBackgroundResource(R.drawable.shape_gray_13_radio);
        } else {
            // Other labels get the configured background, text color (black when none is set) and
            // click handling only when a background resource is set.
            if (mLabelBgResId != 0) {
                label.setBackgroundResource(mLabelBgResId);
                label.setTextColor(mTextColor == null ? ColorStateList.valueOf(Color.BLACK) : mTextColor);
                label.setOnClickListener(this);
            }
        }

        label.setTag(position);
        this.addView(label);
    }

    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            TextView label = (TextView) v;

            if (mSelectType != SelectType.NONE) {
                if (!label.isSelected()) {
                    if (mSelectType == SelectType.SINGLE) {
                        clearAllSelect();
                        setLabelSelect(label, true);
                    } else if (mSelectType == SelectType.MULTI) {
                        if (mMaxSelect <= 0 || mMaxSelect > mSelectLabels.size()) {
                            setLabelSelect(label, true);
                        }
                    }
                }
            }

            if (mLabelClickListener != null) {
                mLabelClickListener.onLabelClick(label, label.getText().toString(), (int) v.getTag());
            }
        }
    }

    /**
     * Does nothing when the label already has the requested state, so repeated calls send no
     * duplicate events and add no duplicate positions.
     */
    private void setLabelSelect(TextView label, boolean isSelect) {
        if (label.isSelected() != isSelect) {
            label.setSelected(isSelect);

            if (isSelect) {
                mSelectLabels.add((int) label.getTag());
            } else {
                // The cast to Integer picks remove(Object), which removes the position value; a
                // plain int would pick remove(int) and remove by list index.
                mSelectLabels.remove((Integer) label.getTag());
            }

            if (mLabelSelectChangeListener != null) {
                mLabelSelectChangeListener.onLabelSelectChange(label, label.getText().toString(), isSelect, (int) label.getTag());
            }
        }
    }

    /**
     * Deselects each child through setLabelSelect, so the select-change listener hears about every
     * label that was selected, and it resets the matching bean's checked flag.
     */
    public void clearAllSelect() {
        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            setLabelSelect((TextView) this.getChildAt(i), false);

            if (mLabels != null && mLabels.size() > i) {
                mLabels.get(i).setChecked(false);
            }
        }
        mSelectLabels.clear();
    }

    /**
     * Selects the given positions and deselects every other label. SINGLE caps the count at 1 and
     * MULTI at mMaxSelect, where 0 or less means no cap. Example in MULTI with mMaxSelect 2 and
     * positions {3, 1, 4}: labels 3 and 1 are selected, the loop stops, and label 4 and all the
     * rest are deselected. Positions at or past the child count are skipped, and a repeated
     * position counts once.
     */
    public void setSelects(int... positions) {
        if (mSelectType == SelectType.NONE) {
            return;
        }

        ArrayList<TextView> selectLabels = new ArrayList<>();

        int totalCount = this.getChildCount();
        int maxCount = (mSelectType == SelectType.SINGLE ? 1 : mMaxSelect);

        TextView currentLabel;
        for (int position : positions) {
            if (position >= totalCount) {
                continue;
            }

            currentLabel = (TextView) this.getChildAt(position);

            if (!selectLabels.contains(currentLabel)) {
                setLabelSelect(currentLabel, true);
                selectLabels.add(currentLabel);
            }

            if (maxCount > 0 && selectLabels.size() == maxCount) {
                break;
            }
        }

        for (int i = 0; i < totalCount; i++) {
            currentLabel = (TextView) this.getChildAt(i);
            if (!selectLabels.contains(currentLabel)) {
                setLabelSelect(currentLabel, false);
            }
        }
    }

    /**
     * Live list of the selected positions, not a copy.
     */
    public ArrayList<Integer> getSelectLabels() {
        return mSelectLabels;
    }

    /**
     * An unchanged id does nothing; a new one is applied to every existing child, and addLabel
     * uses it for labels added later.
     */
    public void setLabelBackgroundResource(int resId) {
        if (mLabelBgResId != resId) {
            mLabelBgResId = resId;

            int count = this.getChildCount();
            for (int i = 0; i < count; i++) {
                ((TextView) this.getChildAt(i)).setBackgroundResource(mLabelBgResId);
            }
        }
    }

    public void setLabelTextPadding(int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int minWidth) {
        // Children get minWidth only inside this change check, and only when it is non-zero.
        if (mTextPaddingLeft != paddingLeft || mTextPaddingTop != paddingTop || mTextPaddingRight != paddingRight || mTextPaddingBottom != paddingBottom) {
            mTextPaddingLeft = paddingLeft;
            mTextPaddingTop = paddingTop;
            mTextPaddingRight = paddingRight;
            mTextPaddingBottom = paddingBottom;

            TextView label;
            int count = this.getChildCount();
            for (int i = 0; i < count; i++) {
                label = (TextView) this.getChildAt(i);
                label.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
                if (minWidth != 0) {
                    label.setMinWidth(minWidth);
                }
            }
        }
    }

    public int getTextPaddingLeft() {
        return mTextPaddingLeft;
    }

    public int getTextPaddingTop() {
        return mTextPaddingTop;
    }

    public int getTextPaddingRight() {
        return mTextPaddingRight;
    }

    public int getTextPaddingBottom() {
        return mTextPaddingBottom;
    }

    /**
     * The size is in pixels, matching how addLabel applies mTextSize.
     */
    public void setLabelTextSize(float textSize) {
        if (mTextSize != textSize) {
            mTextSize = textSize;

            int count = this.getChildCount();
            for (int i = 0; i < count; i++) {
                ((TextView) this.getChildAt(i)).setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            }
        }
    }

    public float getLabelTextSize() {
        return mTextSize;
    }

    public void setLabelTextColor(int color) {
        setLabelTextColor(ColorStateList.valueOf(color));
    }

    /**
     * A null list is stored as is, but the children fall back to black, as in addLabel.
     */
    public void setLabelTextColor(ColorStateList color) {
        mTextColor = color;

        int count = this.getChildCount();
        for (int i = 0; i < count; i++) {
            ((TextView) this.getChildAt(i)).setTextColor(mTextColor == null ? ColorStateList.valueOf(Color.BLACK) : mTextColor);
        }
    }

    public ColorStateList getLabelTextColor() {
        return mTextColor;
    }

    /**
     * Row spacing only affects measure and layout, so a relayout is requested and the children are
     * left untouched.
     */
    public void setLineMargin(int lineMargin) {
        if (mLineMargin != lineMargin) {
            mLineMargin = lineMargin;

            requestLayout();
        }
    }

    public int getLineMargin() {
        return mLineMargin;
    }

    public void setWordMargin(int wordMargin) {
        if (mWordMargin != wordMargin) {
            mWordMargin = wordMargin;

            requestLayout();
        }
    }

    public int getWordMargin() {
        return mWordMargin;
    }

    /**
     * Changing the mode clears all selection, so a switch from SINGLE to MULTI starts empty.
     */
    public void setSelectType(SelectType selectType) {
        if (mSelectType != selectType) {
            mSelectType = selectType;

            clearAllSelect();
        }
    }

    public SelectType getSelectType() {
        return mSelectType;
    }

    /**
     * A new cap clears the selection only in MULTI, the only mode that uses the cap.
     */
    public void setMaxSelect(int maxSelect) {
        if (mMaxSelect != maxSelect) {
            mMaxSelect = maxSelect;

            if (mSelectType == SelectType.MULTI) {
                clearAllSelect();
            }
        }
    }

    public int getMaxSelect() {
        return mMaxSelect;
    }


    /**
     * The int values are what getAttrs reads and what state saving stores.
     */
    public enum SelectType {
        NONE(1), SINGLE(2), MULTI(3);

        int value;

        SelectType(int value) {
            this.value = value;
        }

        /**
         * Any unknown value maps to NONE.
         */
        static SelectType get(int value) {
            switch (value) {
                case 1: {
                    return NONE;
                }
                case 2: {
                    return SINGLE;
                }
                case 3: {
                    return MULTI;
                }
                default: {
                    return NONE;
                }
            }
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener mLabelClickListener) {
        this.mLabelClickListener = mLabelClickListener;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener mLabelSelectChangeListener) {
        this.mLabelSelectChangeListener = mLabelSelectChangeListener;
    }

    //sp转换为px
    public static int sp2px(Context context, float spValue) {
        // Scales by the display metrics for sp units; the int cast drops the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
    }
}
