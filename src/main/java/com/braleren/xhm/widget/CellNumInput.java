/*
 * A wrapping group of disabled numeric EditText cells that shows a character string fed in only
 * through setText(char), delText() and clearText(). The constructor reads the attributes and then
 * init() creates cellCount cells, each as wide as a placeholder of cellNumCount characters.
 * stringList holds one entry per character, and changeText() splits it into chunks of
 * cellNumCount, one chunk per cell. After each change the listener gets the joined text and
 * whether every cell is full. onMeasure() groups the cells into RowView rows and sets childWidth,
 * and onLayout() places the cells from those rows, so layout relies on a measure pass having run
 * first.
 */
package com.braleren.xhm.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.braleren.xhm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * CellNum输入控件
 */
public class CellNumInput extends LinearLayout {
    /**
     * cell个数
     */
    private int cellCount;

    /**
     * edittext 默认宽度
     */
    private float etDefaultWidth;

    /**
     * cell间距
     */
    private float defaultCellSpace;
    /**
     * cell padding
     */
    private float cellPaddingLeft, cellPaddingRight, cellPaddingTop, cellPaddingBottom;

    /**
     * cell data
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * cellnum 回调
     */
    private OnCellNumChangedListener cellNumChangedListener;

    /**
     * text 数量
     */
    private int cellNumCount;
    /**
     * These three values are applied to every cell in init().
     */
    private Drawable cellBg;
    private int textColor;
    private float textSize;
    private InputMethodManager input;

    public CellNumInput(Context context) {
        this(context, null);
    }

    public CellNumInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Attributes are read by index with defaults of 5 cells, 4 characters per cell, a 10 dp
        // gap, 2 dp top and bottom padding and black text. They must be read before init(), which
        // uses them to build the cells.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CellNumInput);
        cellCount = typedArray.getInt(1, 5);
        cellNumCount = typedArray.getInt(9, 4);
        cellBg = typedArray.getDrawable(0);
        defaultCellSpace = typedArray.getDimensionPixelSize(6, dip2px(context, 10));
        cellPaddingLeft = typedArray.getDimensionPixelSize(3, 0);
        cellPaddingRight = typedArray.getDimensionPixelSize(4, 0);
        cellPaddingTop = typedArray.getDimensionPixelSize(5, dip2px(context, 2));
        cellPaddingBottom = typedArray.getDimensionPixelSize(2, dip2px(context, 2));
        textColor = typedArray.getColor(7, Color.BLACK);
        // sp2px(12, 1) uses a density of 1, so the default is (int)(12 * 1 + 0.5) = 12 px with no
        // screen scaling.
        textSize = typedArray.getDimension(8, sp2px(12, 1));
        typedArray.recycle();

        init(context);
    }

    public void setOnCellNumChangedListener(OnCellNumChangedListener listener) {
        cellNumChangedListener = listener;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    private int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel. For example, 10 dp at density 2.75 gives 27.5 +
        // 0.5 = 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 初始化控件
     *
     * @param context Context
     */
    private void init(Context context) {
        // rowViews is created here because onMeasure() clears it, so it must exist before the
        // first measure pass.
        rowViews = new ArrayList<>();
        input = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        String placeHolder = generatePlaceHolder();
        for (int i = 0; i < cellCount; i++) {
            EditText editText = new EditText(context);
            LinearLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            editText.setInputType(InputType.TYPE_CLASS_NUMBER);
            // Each cell accepts at most cellNumCount characters, which matches the chunk size
            // changeText() writes into a cell.
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(cellNumCount)});
            editText.setLayoutParams(layoutParams);
            editText.setPadding((int) cellPaddingLeft,(int)cellPaddingTop,(int)cellPaddingRight,(int)cellPaddingBottom);
            editText.setBackground(cellBg);
            editText.setTextColor(textColor);
            editText.setGravity(Gravity.CENTER);
            // Cells are disabled, so the user cannot edit them. Their text changes only through
            // changeText() and clearText().
            editText.setEnabled(false);
            editText.setPaintFlags(Paint.FAKE_BOLD_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            editText.setTextSize(TypedValue.COMPLEX_UNIT_PX,textSize);
            // 以占位字符串的宽度作为cell的默认宽度
            etDefaultWidth = editText.getPaint().measureText(placeHolder) + cellPaddingLeft+cellPaddingRight;
            // Every cell uses the same paint settings, so etDefaultWidth has the same value after
            // each pass. getCellCountInOneLine() later uses it as the minimum width a cell needs.
            editText.setWidth((int) etDefaultWidth);
            editText.setText("");
            addView(editText);
        }
    }

    /**
     * 删除字符串
     */
    public void delText() {
        // On an empty list this returns without a listener callback.
        if (stringList.size() == 0)
            return;
        stringList.remove(stringList.size() - 1);
        changeText();
    }

    /**
     * 设置字符串
     */
    public void setText(char c) {
        // The cap is cellCount * cellNumCount characters, for example 5 * 4 = 20 with the
        // defaults. Further characters are dropped with no callback.
        if (stringList.size() >= cellCount * cellNumCount)
            return;
        // Any char is stored here. The number input type only affects the keyboard, and the cells
        // are disabled anyway.
        stringList.add(String.valueOf(c));
        changeText();
    }

    /**
     * 清空所有字符串
     */
    public void clearText() {
        if (stringList.size() == 0)
            return;
        // Every cell is blanked directly because changeText() clears only cell 0 when the list is
        // empty. The listener then receives an empty string.
        stringList.clear();
        // 初始化状态
        for (int i = 0; i < getChildCount(); i++) {
            EditText editText = (EditText) getChildAt(i);
            editText.setText("");
        }

        if (cellNumChangedListener != null) {
            cellNumChangedListener.onCellNumChanged(getText(), stringList.size() == cellCount * cellNumCount);
        }
    }

    /**
     * 给用户看的值
     */
    private void changeText() {
        // When delText() empties the list, only cell 0 can still hold text, so only cell 0 is
        // cleared.
        if (stringList.size() == 0) {
            ((EditText) getChildAt(0)).setText("");
        }
        String text = "";
        for (int i = 0; i < stringList.size(); i++) {
            text += stringList.get(i);
            // text collects the current chunk and index picks its cell. Each step rewrites that
            // cell with the longer chunk and blanks the next cell, which clears leftover text
            // after a delete. For example, with cellNumCount 4 and "123456", steps 0 to 3 fill
            // cell 0 with "1234", then steps 4 and 5 write "5" and "56" into cell 1 and blank cell
            // 2.
            int index = i / cellNumCount;
            ((EditText) getChildAt(index)).setText(text);
            // 让下面的是空白
            if (index < cellCount - 1) {
                ((EditText) getChildAt(index + 1)).setText("");
            }
            // Once a chunk reaches cellNumCount characters it is reset, so the next character
            // starts the following cell.
            if (text.length() == cellNumCount) {
                text = "";
            }
        }

        // isAll is true only when the list holds exactly cellCount * cellNumCount characters.
        if (cellNumChangedListener != null) {
            cellNumChangedListener.onCellNumChanged(getText(), stringList.size() == cellCount * cellNumCount);
        }
    }

    /**
     * 获取输入的文本
     */
    public String getText() {
        // The result is the characters of stringList joined in input order.
        if (stringList == null || stringList.size() == 0)
            return "";
        StringBuilder result = new StringBuilder();
        for (String str : stringList) {
            result.append(str);
        }
        return result.toString();
    }

    @NonNull
    private String generatePlaceHolder() {
        // For a cellNumCount of 4 this builds "8888". Its measured width sets the default cell
        // width in init().
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < cellNumCount; i++) {
            result.append("8");
        }
        return result.toString();
    }

    /**
     * 回调接口
     */
    public interface OnCellNumChangedListener {
        /**
         * 空间内容改变的回调
         *
         * @param content 内容
         * @param isAll   是否所有框都输入内容
         */
        void onCellNumChanged(String content, boolean isAll);
    }

    /**
     * childWidth is set in onMeasure() and read by RowView.addChildView() and onLayout().
     */
    private int childWidth;
    /**
     * rowViews holds the rows from the latest measure pass, and onLayout() positions the cells
     * from them.
     */
    private List<RowView> rowViews;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure() measures the children first, so getMeasuredHeight() in addChildView()
        // returns current values.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        rowViews.clear();
        // An UNSPECIFIED width spec gives 0 here.
        int controlWidth = measureWidth(widthMeasureSpec);
        // ===========计算出childWidth===========
        int cellCountInOneLine = getCellCountInOneLine(controlWidth - getPaddingLeft() - getPaddingRight());
        // The gaps are removed from the content width before dividing. For example, 300 px with 2
        // cells per line and a 10 px gap gives (300 - 10) / 2 = 145.
        childWidth = (int) (((controlWidth - getPaddingLeft() - getPaddingRight()) - (cellCountInOneLine -1)* defaultCellSpace)/cellCountInOneLine);
        // ============计算出childWidth==========

        // ===========计算有几行的集合，每行的宽高===========
        RowView rowView = null;
        // The first child always starts a row. Each later child adds childWidth plus one gap, and
        // a child that would pass the content width closes the current row and starts a new one.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (rowView == null)
                rowView = new RowView();
            int rowWidth = rowView.getRowWidth();
            int tempWidth = (int) (childWidth + defaultCellSpace);
            if (rowView.getChildRowViews().size() == 0)
                rowView.addChildView(childView);
            else {
                if (rowWidth + tempWidth > controlWidth - getPaddingLeft() - getPaddingRight()) {
                    rowViews.add(rowView);
                    rowView = new RowView();
                    rowView.addChildView(childView);
                } else
                    rowView.addChildView(childView);
            }
            // The row holding the last child is added here, since no overflow happens to add it.
            if (i == getChildCount() - 1)
                rowViews.add(rowView);
        }

        // The height is the padding plus the sum of the row heights. The gaps between rows are
        // added below.
        int height = getPaddingBottom() + getPaddingTop(), width = 0;
        for (RowView rowView1 : rowViews) {
            height += rowView1.getRowHeight();
            if (width < rowView1.getRowWidth())
                width = rowView1.getRowWidth();
        }
        // For example, 2 rows of 40 px with no padding and a 10 px gap give 40 + 40 + 10 = 90. The
        // measured width is always the width taken from the spec.
        setMeasuredDimension(controlWidth, (int) (height + (rowViews.size() - 1) * defaultCellSpace));
        //========计算有几行的集合，每行的宽高=============
        if (getChildCount() == 0)
            setMeasuredDimension(0, 0);
    }

    /**
     * 获取一行有多少个cell
     */
    private int getCellCountInOneLine(int controlWidth) {
        // Counts are tried from cellCount down, so the largest count whose per-cell width fits is
        // returned first.
        int cellCountinoneLine = cellCount;
        for (int i = cellCountinoneLine; i > 0; i--) {
            // The gaps are taken from the width before dividing. For 600 px, i = 5 and a gap of 10:
            // (600 - 40) / 5 = 112, which is compared with etDefaultWidth.
            float tempwidth = (controlWidth - (i - 1) * defaultCellSpace) / i;
            // A per-cell width exactly equal to etDefaultWidth counts as fitting.
            if (!(tempwidth < etDefaultWidth)) {
                cellCountinoneLine = i;
                break;
            }
        }
        return cellCountinoneLine;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // LinearLayout places the children first. The loop below then moves every child in
        // rowViews to its row position.
        super.onLayout(changed, l, t, r, b);
        int pl = getPaddingLeft(), pt = getPaddingTop();
        for (int i = 0; i < rowViews.size(); i++) {
            RowView rowView = rowViews.get(i);
            // Each row starts below the previous row's height plus one gap.
            if (i > 0)
                pt += rowViews.get(i-1).getRowHeight()+defaultCellSpace;
            List<View> viewList = rowView.getChildRowViews();
            for (int j = 0; j < viewList.size(); j++) {
                View toplayoutView = viewList.get(j);
                // The first cell of a row sits at the left padding. Later cells follow the
                // previous cell's right edge plus one gap and share its top and bottom.
                if (j == 0)
                    toplayoutView.layout(pl, pt, pl + childWidth, pt + rowView.getRowHeight());
                else {
                    int preIndex = j - 1;
                    View preView = viewList.get(preIndex);
                    int left = (int) (preView.getRight() + defaultCellSpace);
                    int right = left + childWidth;
                    int top = preView.getTop();
                    int bottom = preView.getBottom();
                    toplayoutView.layout(left, top, right, bottom);
                }
            }
        }

    }

    /**
     * AT_MOST and EXACTLY both return the spec size, and UNSPECIFIED returns 0.
     */
    public static int measureWidth(int measureSpec) {
        int sMode = MeasureSpec.getMode(measureSpec);
        int sSize = MeasureSpec.getSize(measureSpec);
        switch (sMode) {
            case MeasureSpec.UNSPECIFIED: {
                return 0;
            }
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                return sSize;
        }
        return 0;
    }

    /**
     * This applies the same rule as measureWidth() to a height spec.
     */
    public static int measureHeight(int measureSpec) {
        int pMode = MeasureSpec.getMode(measureSpec);
        int pSize = MeasureSpec.getSize(measureSpec);
        switch (pMode) {
            case MeasureSpec.UNSPECIFIED:
                return 0;
            case MeasureSpec.AT_MOST:
            case MeasureSpec.EXACTLY:
                return pSize;
        }
        return 0;
    }

    /**
     * This inner class reads childWidth and defaultCellSpace from the outer view. It tracks one
     * row's cells, their total width and the tallest measured height.
     */
    class RowView {
        private List<View> childRowViews;
        private int rowWidth;
        private int rowHeight;

        public RowView() {
            childRowViews = new ArrayList<>();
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
            // A view already in the row is ignored and changes neither size.
            if (childRowViews.contains(view))
                return;
            // For example, 3 cells of 112 px with a 10 px gap give 112 + 122 + 122 = 356.
            if (childRowViews.size() == 0)
                rowWidth = childWidth;
            else
                rowWidth += defaultCellSpace + childWidth;

            // The row height is the tallest measured height among its cells.
            rowHeight = Math.max(view.getMeasuredHeight(), rowHeight);
            childRowViews.add(view);
        }
    }
    /**
     * The sp value is multiplied by the given density and rounded to the nearest pixel.
     */
    private int sp2px(float sp, float density) {
        return (int) (sp *
                density + 0.5f);
    }
}
