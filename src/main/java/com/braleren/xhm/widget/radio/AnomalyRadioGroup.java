/*
 * Lays out radio buttons wrapped by XhmRadioButton in rows. In one mode they flow left to right
 * and wrap when the next button would pass the available width; in the other, a fixed number go in
 * each row in equal-width columns, with a point view beside each. addButton makes the group every
 * button's check listener and adds each RadioButton as a child. onMeasure rebuilds the rowViews
 * list of rows and sizes the group from it, and onLayout places children from that same list, so
 * layout depends on the measure pass before it. isEqualParts, read in both passes, picks the mode,
 * and checking one button unchecks the rest.
 */
package com.braleren.xhm.widget.radio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioGroup;

import com.braleren.xhm.R;
import com.braleren.xhm.utils.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 按行自动换行（或按份数等分）排列子按钮的 RadioGroup
 */
public class AnomalyRadioGroup extends RadioGroup implements XhmRadioButton.OnXhmCheckedChangedListener {
    private Context mContext;
    /**
     * Rows built by the latest measure pass and read by onLayout; cleared at the start of each
     * onMeasure so rows never pile up across passes.
     */
    private List<RowView> rowViews;

    private OnXhmCheckedChangedListener listener; // 单选回调

    public void setOnXhmCheckedChangedListener(OnXhmCheckedChangedListener listener) {
        this.listener = listener;
    }

    private boolean isMutilSelected = false; // 多选模式

    private int horizontalSpacing; // 同行元素水平距离
    private int verticalSpacing;// 行间垂直距离
    private int pointSpacing; //点到文字间隔

    private boolean isRegularity = false;
    /**
     * Also the most buttons a row may hold in equal-parts measuring, and the divisor for column
     * width in layoutEqualParts, so it must be above zero.
     */
    private int count = 4; // 等分的份数
    private List<Integer> selected = new ArrayList<>(); // 定义选中的sign ID 列表

    /**
     * Set by addButton; equal-parts measuring and the check callback both walk this list, so
     * addButton must run before either.
     */
    private List<XhmRadioButton> buttons;

    /**
     * Picks equal-width columns instead of wrapping flow, in both onMeasure and onLayout.
     */
    private boolean isEqualParts = false;

    public AnomalyRadioGroup(Context context) {
        super(context);
        mContext = context;
        rowViews = new ArrayList<>();
    }

    public AnomalyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        rowViews = new ArrayList<>();

        // Attributes are read by their position in the styleable array: 0 and 3 give horizontal
        // and vertical spacing (default 10dp), 1 the per-row count (default 4) and 2 the point
        // spacing (default 2dp); recycle must follow the last read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnomalyRadioGroup);
        horizontalSpacing = typedArray.getDimensionPixelSize(0,
                DensityUtil.dip2px(context, 10));
        verticalSpacing = typedArray.getDimensionPixelSize(3,
                DensityUtil.dip2px(context, 10));
        count = typedArray.getInteger(1,
                4);
        pointSpacing = typedArray.getDimensionPixelSize(2,DensityUtil.dip2px(context, 2));
        typedArray.recycle();


    }


    /**
     * 添加checkbox
     */
    public void addButton(List<XhmRadioButton> buttons) {
        // Replaces the stored list rather than appending to it; children added by earlier calls
        // stay attached.
        this.buttons = buttons;
        for (XhmRadioButton button : buttons) {
            // Registering the group here is what lets onXhmCheckedChanged keep a single selection
            // among these buttons.
            button.setOnXhmCheckedChangedListener(this);
            addView(button.getCheckBox());
        }

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call keeps the measure contract before the custom sizing below overrides the
        // size, and clearing rowViews makes this pass start with no rows.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        rowViews.clear();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (isEqualParts) {
            measureEqualParts(width);
        } else {
            measureNotEqualParts(width);
        }
    }

    /**
     * 非等分测量
     */
    private void measureNotEqualParts(int width) {
        // Usable row width, with horizontal padding taken off.
        int w = width - getPaddingLeft() - getPaddingRight();
        RowView rowView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // measure(0, 0) passes UNSPECIFIED specs, so each child reports its natural size
            // whatever the group's width.
            child.measure(0, 0);
            if (rowView == null) {
                rowView = new RowView();
            }
            int rowViewWidth = rowView.getRowWidth();
            int childW = horizontalSpacing + child.getMeasuredWidth();
            // Width the current row would reach if this child joined it, counting the gap before
            // it.
            int rowWidth = rowViewWidth + childW;
            // A row's first child is always accepted, so a button wider than w gets a row of its
            // own. Example: w=300, spacing 10, widths 120, 120, 80: the second gives 120+130=250
            // and fits, the third gives 250+90=340>300 and starts row two.
            if (rowView.getChildRowViews().size() == 0) {
                rowView.addChildView(child);
            } else {
                if (rowWidth > w) {
                    rowViews.add(rowView);
                    rowView = new RowView();
                    rowView.addChildView(child);
                } else {
                    rowView.addChildView(child);
                }
            }

            // The last row is never closed by a wrap, so it is added once the final child is
            // placed.
            if (i == getChildCount() - 1) {
                rowViews.add(rowView);
            }
        }

        int total_height = getPaddingBottom() + getPaddingTop();
        for (RowView view : rowViews) {
            total_height += view.getRowHeight();
        }

        // Spacing only goes between rows: three rows of 40 with spacing 10 and no padding give
        // 140.
        total_height += (rowViews.size() - 1) * verticalSpacing;
        setMeasuredDimension(width, total_height);
        // With no children rowViews is empty and the height above would go negative, so the size
        // is reset to 0x0.
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
        }
    }

    /**
     * 等分测量
     */
    private void measureEqualParts(int width) {
        int total_height = getPaddingBottom() + getPaddingTop();
        RowView rowView = null ;
        for (int i = 0; i < buttons.size(); i++) {
            // Children are expected to alternate button then point, so button i is child 2i and
            // its point is child 2i+1.
            View child = getChildAt(i * 2);
            View point = getChildAt(i * 2 + 1);
            child.measure(0, 0);
            if(rowView == null){
                rowView = new RowView();
            }
            if (rowView.getChildRowViews().size() == 0){
                rowView.addChildView(child,point);
            }else{
                // A row closes once it holds count buttons; with count 4, ten buttons give rows of
                // 4, 4 and 2.
                if(rowView.getChildRowViews().size() >= count){
                    rowViews.add(rowView);
                    rowView = new RowView();
                    rowView.addChildView(child,point);
                }else{
                    rowView.addChildView(child,point);
                }
            }
            if(i == buttons.size() - 1){
                rowViews.add(rowView);
            }

        }

        for (RowView rowView1 :rowViews ){
            total_height += rowView1.getRowHeight();
        }

        total_height += (rowViews.size() - 1) * verticalSpacing;

        setMeasuredDimension(width, total_height);
        // An empty button list gives size 0x0 instead of the negative height above.
        if (buttons.size() == 0) {
            setMeasuredDimension(0, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (isEqualParts) {
            layoutEqualParts(l, t, r, b);
        } else {
            layoutNotEqualParts(l, t, r, b);
        }
    }

    /**
     * 非等分布局
     */

    private void layoutNotEqualParts(int l, int t, int r, int b) {
        int lg = getPaddingLeft();
        int tg = getPaddingTop();
        for (int i = 0; i < rowViews.size(); i++) {
            RowView rowView = rowViews.get(i);
            if (i > 0) {
                // Row tops build up: each row starts below the previous row's height plus vertical
                // spacing.
                tg += rowViews.get(i - 1).getRowHeight() + verticalSpacing;
            }
            List<View> childRowViews = rowView.getChildRowViews();

            for (int j = 0; j < childRowViews.size(); j++) {
                View child = childRowViews.get(j);
                // The first child sits at the left padding, stretched to the row height; later
                // ones copy the previous child's top and bottom and sit horizontalSpacing to its
                // right, so a row's buttons share one height.
                if (j == 0) {
                    child.layout(lg, tg, lg + child.getMeasuredWidth(), tg + rowView.getRowHeight());
                } else {
                    View view = childRowViews.get(j - 1);
                    int left = view.getRight() + horizontalSpacing;
                    child.layout(left, view.getTop(), left + child.getMeasuredWidth(), view.getBottom());
                }
            }
        }
    }


    /**
     * 等分布局
     */
    private void layoutEqualParts(int l, int t, int r, int b) {
        // Column width for every cell: with r - l = 400, count 4 and spacing 10 it is (400 - 30) /
        // 4 = 92.
        int max = (r - l - (count - 1) * horizontalSpacing) / count;
        int tin = getPaddingTop();
        int lg = getPaddingLeft();
        for (int i = 0; i < rowViews.size(); i++) {
            RowView rowView = rowViews.get(i);
            tin += rowViews.get(i).getRowHeight() * (i) + (verticalSpacing * i);
            int bin = tin + rowViews.get(i).getRowHeight();
            List<View> childRowViews = rowView.getChildRowViews();
            List<View> pointViews = rowView.getPointViews();
            for (int j = 0; j < childRowViews.size(); j++) {
                View child = childRowViews.get(j);
                View point = pointViews.get(j);
                int w = child.getMeasuredWidth();
                int padding = 0;
                // A narrower button gets equal side padding that centres its text in the column; a
                // 60px button in a 92px column gets 16 on each side, while a wider one gets 0.
                if (w < max) {
                    padding = (max - w) / 2;
                }
                // Vertical padding is kept; only the horizontal padding is rewritten on each
                // layout pass.
                int paddingTop = child.getPaddingTop();
                int paddingBottom = child.getPaddingBottom();
                child.setPadding(padding, paddingTop, padding, paddingBottom);
                int lin = lg + j * (max + horizontalSpacing);
                int rin = lin + max;
                int point_w = point.getMeasuredWidth();
                // The point is a square of its own measured width, placed one point-width right of
                // where the centred content ends and level with the top of the text area.
                point.layout(rin - padding + point_w,tin + paddingTop,rin - padding + point_w * 2,tin + paddingTop + point_w);

                child.layout(lin, tin, rin, bin);
            }
        }
    }

    @Override
    public void onXhmCheckedChanged(boolean isChecked, int index) {
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).getIndex() == index) {
                if (listener != null) {
                    listener.onXhmCheckedChanged(isChecked, index);
                }

            } else {
                if (isChecked) {
                    buttons.get(i).getCheckBox().setChecked(false);
                }
            }
        }
    }


    /**
     * 每行包裹的子控件
     */
    class RowView {

        /**
         * Child widths plus one horizontalSpacing between each pair, compared with the usable
         * width when wrapping.
         */
        private int rowWidth;
        /**
         * Height of the tallest child so far, used as the row height in both measuring and layout.
         */
        private int rowHeight;

        private List<View> childRowViews = new ArrayList<>();
        /**
         * Runs parallel to childRowViews, so index j in both lists is one button and its point;
         * only the two-argument addChildView fills it.
         */
        private List<View> pointViews = new ArrayList<>();

        public List<View> getPointViews() {
            return pointViews;
        }

        public void setPointViews(List<View> pointViews) {
            this.pointViews = pointViews;
        }

        public List<View> getChildRowViews() {
            return childRowViews;
        }

        public int getRowWidth() {
            return rowWidth;
        }

        public int getRowHeight() {
            return rowHeight;
        }

        public void addChildView(View view) {
            // A view already in the row is ignored, leaving width and height unchanged.
            if (childRowViews.contains(view)) {
                return;
            }

            if (childRowViews.size() == 0) {
                rowWidth = view.getMeasuredWidth();
            } else {
                rowWidth += horizontalSpacing + view.getMeasuredWidth();
            }
            rowHeight = Math.max(view.getMeasuredHeight(), rowHeight);
            childRowViews.add(view);
        }

        public void addChildView(View view,View point){
            if (childRowViews.contains(view)) {
                return;
            }

            if (childRowViews.size() == 0) {
                rowWidth = view.getMeasuredWidth();
            } else {
                rowWidth += horizontalSpacing + view.getMeasuredWidth();
            }
            rowHeight = Math.max(view.getMeasuredHeight(), rowHeight);
            childRowViews.add(view);
            // Adding the point in the same step keeps both lists at matching indexes.
            pointViews.add(point);
        }
    }
}
