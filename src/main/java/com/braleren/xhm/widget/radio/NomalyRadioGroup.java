/*
 * Arranges radio buttons from XhmRadioButton in rows that wrap when the next button would pass the
 * width inside the padding, with optional multi-selection. addButton appends to the stored button
 * list, adds each RadioButton as a child and makes the group its check listener. onMeasure
 * rebuilds rowViews and onLayout places children from those rows, so layout relies on the latest
 * measure. Unless multi-select is on, checking one button unchecks the others, and each change is
 * passed to the optional listener under the changed button's index.
 */
package com.braleren.xhm.widget.radio;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.braleren.xhm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 按行自动换行排列子按钮的 RadioGroup
 */
public class NomalyRadioGroup extends RadioGroup implements XhmRadioButton.OnXhmCheckedChangedListener {
    private Context mContext;
    private List<RowView> rowViews;

    private OnXhmCheckedChangedListener listener; // 单选回调

    public void setOnXhmCheckedChangedListener(OnXhmCheckedChangedListener listener) {
        this.listener = listener;
    }

    private boolean isMutilSelected = false; // 多选模式

    /**
     * Only affects later check changes; buttons already checked stay checked.
     */
    public void setMutilSelected(boolean isMutilSelected) {
        this.isMutilSelected = isMutilSelected;
    }


    private int horizontalSpacing; // 同行元素水平距离
    private int verticalSpacin;// 行间垂直距离

    private List<Integer> selected = new ArrayList<>(); // 定义选中的sign ID 列表

    // 多选状态下数据收集返回
    public List<Integer> getSelectedIndex() {
        return selected;
    }

    private List<XhmRadioButton> buttons;

    public NomalyRadioGroup(Context context) {
        super(context);
        mContext = context;
        rowViews = new ArrayList<>();
    }

    /**
     * Reads the same styleable as AnomalyRadioGroup, using position 0 for horizontal and 3 for
     * vertical spacing; both default to 10 pixels, not dp.
     */
    public NomalyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        rowViews = new ArrayList<>();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AnomalyRadioGroup);
        horizontalSpacing = typedArray.getDimensionPixelSize(0,
                10);
        verticalSpacin = typedArray.getDimensionPixelSize(3,
                10);
        typedArray.recycle();


    }


    /**
     * 添加checkbox
     */
    public void addButton(List<XhmRadioButton> buttons) {
        // Buttons are appended, so repeated calls keep the list in the same order as the children,
        // which setSelected relies on.
        if (this.buttons == null) {
            this.buttons = new ArrayList<>();
        }
        this.buttons.addAll(buttons);
        for (XhmRadioButton button : buttons) {
            button.setOnXhmCheckedChangedListener(this);
            addView(button.getCheckBox());
        }

    }

    /**
     * 设置横向间距
     */
    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        // requestLayout leads to a new measure, so rows are wrapped again with the new gap.
        requestLayout();
    }

    /**
     * 设置当前选中项sign ID
     */
    public void setSelected(int selectedIndex) {
        // Assumes child i is the RadioButton of buttons.get(i), as when every child comes from
        // addButton. Each setChecked that changes state fires onXhmCheckedChanged, so the listener
        // hears both newly checked and newly unchecked buttons.
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            RadioButton radioButton = (RadioButton) getChildAt(i);
            if (buttons.get(i).getIndex() == selectedIndex) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rows are cleared so each measure pass rebuilds them from nothing.
        rowViews.clear();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        measureNotEqualParts(width);
    }

    /**
     * 非等分测量
     */
    private void measureNotEqualParts(int width) {
        int w = width - getPaddingLeft() - getPaddingRight();
        RowView rowView = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED specs let each button report its natural width.
            child.measure(0, 0);
            if (rowView == null) {
                rowView = new RowView();
            }
            int rowViewWidth = rowView.getRowWidth();
            int childW = horizontalSpacing + child.getMeasuredWidth();
            int rowWidth = rowViewWidth + childW;
            // A row's first child is always placed, so an oversized button gets its own row;
            // otherwise a child wraps when row width plus spacing plus its width passes w, e.g.
            // 250 + 10 + 80 > 300.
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

            // No wrap closes the final row, so it is added after the last child.
            if (i == getChildCount() - 1) {
                rowViews.add(rowView);
            }
        }

        int total_height = getPaddingBottom() + getPaddingTop();
        for (RowView view : rowViews) {
            total_height += view.getRowHeight();
        }

        // Gaps only between rows: n rows add n - 1 spacings.
        total_height += (rowViews.size() - 1) * verticalSpacin;
        setMeasuredDimension(width, total_height);
        // With no children the height above goes negative, so the size becomes 0x0.
        if (getChildCount() == 0) {
            setMeasuredDimension(0, 0);
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        int lg = getPaddingLeft();
        int tg = getPaddingTop();
        for (int i = 0; i < rowViews.size(); i++) {
            RowView rowView = rowViews.get(i);
            if (i > 0) {
                // Each row's top is the previous row's top plus its height plus spacing.
                tg += rowViews.get(i - 1).getRowHeight() + verticalSpacin;
            }
            List<View> childRowViews = rowView.getChildRowViews();

            for (int j = 0; j < childRowViews.size(); j++) {
                View child = childRowViews.get(j);
                // Every button is stretched to its row's height: the first through rowHeight,
                // later ones by copying the previous button's top and bottom, each
                // horizontalSpacing to its right.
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


    @Override
    public void onXhmCheckedChanged(boolean isChecked, int index) {
        // Single choice (multi-select off): checking one button unchecks all others. Their false callbacks re-enter
        // here and stop, because false unchecks nothing.
        for (int i = 0; i < buttons.size(); i++) {
            if (buttons.get(i).getIndex() == index) {
                if (listener != null) {
                    listener.onXhmCheckedChanged(isChecked, index);
                }

            } else {
                // With multi-select on this branch never unchecks, so several buttons can stay
                // checked at once.
                if (isChecked && !isMutilSelected) {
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
         * Child widths plus one spacing between each pair, compared with the usable width when
         * wrapping.
         */
        private int rowWidth;
        /**
         * Height of the tallest child in the row.
         */
        private int rowHeight;

        private List<View> childRowViews = new ArrayList<>();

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
            // Duplicates are ignored so each view counts once toward width and height.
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

    }
}
