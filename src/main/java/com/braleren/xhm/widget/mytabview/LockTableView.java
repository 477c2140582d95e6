/*
 * Builds a table of TextViews into a given container each time show() is called, from a list of
 * string rows where table row 0 is the header. show() first finds the column count, then measures
 * column widths and row heights from the text. It then assembles an optional locked header row
 * above a vertical ScrollView; that body holds an optional locked first column beside a
 * horizontally scrolling grid. linkScrolls keeps the header and body horizontal scrolls together
 * and reports scroll positions. The fluent setters only store values, so they must be called
 * before show() to take effect.
 */
package com.braleren.xhm.widget.mytabview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;

/**
 * Table drawn into a container: the first list of tableDatas is the header row, the others are
 * data rows. The header row and the first column can stay in place while the rest scrolls.
 * Column widths follow the longest text of the column between the min and max width (dp); row
 * heights follow the text between the min and max height (dp).
 * Data rows are numbered from 0 without the header, for setIndexAndColor, setSpecialIndex and
 * the click listeners. Colours are colour resources.
 */
public class LockTableView {

    private final Context mContext;
    private final ViewGroup mContentView;
    private final ArrayList<ArrayList<String>> mTableDatas;

    private boolean isLockFristColumn = true;
    private boolean isLockFristRow = true;
    /**
     * Widths and heights are in dp and are converted to pixels only inside columnWidths and
     * rowHeights.
     */
    private int mMaxColumnWidth = 100;
    private int mMinColumnWidth = 60;
    private int mMinRowHeight = 20;
    private int mMaxRowHeight = 60;
    private int mTextViewSize = 14;
    /**
     * Colour fields hold colour resource ids; 0 means unset, and color() then uses a fixed
     * default.
     */
    private int mRowTextColor = 0;
    /**
     * -1 matches no data row, because data rows are numbered from 0.
     */
    private int mSpecialIndex = -1;
    private int mFristRowBackGroudColor = 0;
    private int mTableHeadTextColor = 0;
    private int mTableContentTextColor = 0;
    private String mNullableString = "N/A";
    private Map<Integer, Integer> mIndexAndColor;

    private OnTableViewListener mTableViewListener;
    private OnTableViewClickListener mTableViewClickListener;
    private OnTableViewLongClickListener mTableViewLongClickListener;

    /**
     * Set by show() so that removeAllViews can take out only the table view.
     */
    private View mTableView;
    /**
     * Created only when the header row is locked.
     */
    private HorizontalScrollView mHeadScroll;
    private HorizontalScrollView mContentScroll;
    private ScrollView mVerticalScroll;

    public LockTableView(Context context, ViewGroup contentView, ArrayList<ArrayList<String>> tableDatas) {
        this.mContext = context;
        this.mContentView = contentView;
        this.mTableDatas = tableDatas;
    }

    /** Builds the table into the container, in place of what it held. */
    public void show() {
        // This clears everything in the container, not only a table built earlier.
        mContentView.removeAllViews();
        if (mTableDatas == null || mTableDatas.isEmpty()) {
            return;
        }
        int columns = 0;
        // The widest row sets the column count, and a null row counts as 0. Shorter rows are
        // filled by text() with mNullableString.
        for (ArrayList<String> row : mTableDatas) {
            columns = Math.max(columns, row == null ? 0 : row.size());
        }
        int[] widths = columnWidths(columns);
        int[] heights = rowHeights(widths);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);

        // When the header is not locked, table row 0 is built inside the scrolling body like any
        // other row.
        int firstDataRow = isLockFristRow ? 1 : 0;
        if (isLockFristRow) {
            LinearLayout head = new LinearLayout(mContext);
            head.setOrientation(LinearLayout.HORIZONTAL);
            if (isLockFristColumn) {
                // The corner cell (row 0, column 0) is fixed against both scroll directions.
                head.addView(cell(0, 0, widths, heights));
            }
            mHeadScroll = new HorizontalScrollView(mContext);
            mHeadScroll.setHorizontalScrollBarEnabled(false);
            mHeadScroll.addView(rowView(0, isLockFristColumn ? 1 : 0, columns, widths, heights));
            // A width of 0 with weight 1 gives the header scroll all the width left beside the
            // corner cell. The body scroll below uses the same rule, so the two line up.
            head.addView(mHeadScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            root.addView(head);
        }

        mVerticalScroll = new ScrollView(mContext);
        LinearLayout body = new LinearLayout(mContext);
        body.setOrientation(LinearLayout.HORIZONTAL);
        if (isLockFristColumn) {
            LinearLayout firstColumn = new LinearLayout(mContext);
            firstColumn.setOrientation(LinearLayout.VERTICAL);
            for (int r = firstDataRow; r < mTableDatas.size(); r++) {
                View c = cell(r, 0, widths, heights);
                // The fixed cell and the scrolled row of the same table row each get their own
                // listeners, so tapping either half reports the same data row.
                bindRowClicks(c, r);
                firstColumn.addView(c);
            }
            body.addView(firstColumn);
        }
        LinearLayout rows = new LinearLayout(mContext);
        rows.setOrientation(LinearLayout.VERTICAL);
        for (int r = firstDataRow; r < mTableDatas.size(); r++) {
            View row = rowView(r, isLockFristColumn ? 1 : 0, columns, widths, heights);
            bindRowClicks(row, r);
            rows.addView(row);
        }
        mContentScroll = new HorizontalScrollView(mContext);
        mContentScroll.addView(rows);
        body.addView(mContentScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mVerticalScroll.addView(body);
        root.addView(mVerticalScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // This must run after every scroll view of this build exists, because the listeners reach
        // them through the fields.
        linkScrolls();
        mTableView = root;
        mContentView.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Takes the table out of its container. */
    public void removeAllViews() {
        // Unlike show(), this removes only the table and leaves the container's other children.
        if (mTableView != null) {
            mContentView.removeView(mTableView);
            mTableView = null;
        }
    }

    private void linkScrolls() {
        mContentScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The scrollX check stops the two horizontal listeners from calling each other
                // back and forth.
                if (mHeadScroll != null && mHeadScroll.getScrollX() != scrollX) {
                    mHeadScroll.scrollTo(scrollX, 0);
                }
                if (mTableViewListener != null) {
                    // Horizontal position comes from the grid scroll and vertical position from
                    // the outer ScrollView, so both events report the same pair.
                    mTableViewListener.onTableViewScrollChange(scrollX, mVerticalScroll.getScrollY());
                }
            }
        });
        if (mHeadScroll != null) {
            mHeadScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (mContentScroll.getScrollX() != scrollX) {
                        mContentScroll.scrollTo(scrollX, 0);
                    }
                }
            });
        }
        mVerticalScroll.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (mTableViewListener != null) {
                    mTableViewListener.onTableViewScrollChange(mContentScroll.getScrollX(), scrollY);
                }
            }
        });
    }

    private void bindRowClicks(View view, final int tableRow) {
        // Table row 0 is always the header, so table row 3 reports data row 2. When the header is
        // not locked, it gets no listeners.
        final int dataRow = tableRow - 1;
        if (dataRow < 0) {
            return;
        }
        if (mTableViewClickListener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mTableViewClickListener.onTableViewClick(dataRow);
                }
            });
        }
        if (mTableViewLongClickListener != null) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mTableViewLongClickListener.onTableViewLongClick(dataRow);
                    // Returning true consumes the long press, so a click is not also reported when
                    // the finger lifts.
                    return true;
                }
            });
        }
    }

    /**
     * fromColumn is 1 when the first column is locked, because those cells are built separately.
     */
    private LinearLayout rowView(int tableRow, int fromColumn, int columns, int[] widths, int[] heights) {
        LinearLayout row = new LinearLayout(mContext);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int c = fromColumn; c < columns; c++) {
            row.addView(cell(tableRow, c, widths, heights));
        }
        return row;
    }

    private TextView cell(int tableRow, int column, int[] widths, int[] heights) {
        TextView tv = new TextView(mContext);
        tv.setText(text(tableRow, column));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextViewSize);
        tv.setGravity(Gravity.CENTER);
        // 4 dp on each side makes up the 8 dp allowance that columnWidths and rowHeights add to
        // the text size.
        int pad = DisplayUtil.dip2px(mContext, 4);
        tv.setPadding(pad, 0, pad, 0);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        int dataRow = tableRow - 1;
        // Header styling depends only on table row 0, whether or not the header is locked.
        if (tableRow == 0) {
            tv.setTextColor(color(mTableHeadTextColor, Color.BLACK));
            tv.setBackgroundColor(color(mFristRowBackGroudColor, Color.TRANSPARENT));
        } else {
            // The special row colour applies only when both the index and a colour are set;
            // otherwise the content colour or dark grey is used.
            if (dataRow == mSpecialIndex && mRowTextColor != 0) {
                tv.setTextColor(color(mRowTextColor, Color.BLACK));
            } else {
                tv.setTextColor(color(mTableContentTextColor, Color.DKGRAY));
            }
            // Map keys are data rows and values are colour resources. A row missing from the map
            // keeps the TextView's default background.
            if (mIndexAndColor != null && mIndexAndColor.get(dataRow) != null) {
                tv.setBackgroundColor(color(mIndexAndColor.get(dataRow), Color.TRANSPARENT));
            }
        }
        // Each cell takes its column's width and its row's height, so the fixed column and the
        // scrolled grid stay aligned.
        tv.setLayoutParams(new LinearLayout.LayoutParams(widths[column], heights[tableRow]));
        return tv;
    }

    private String text(int tableRow, int column) {
        ArrayList<String> row = mTableDatas.get(tableRow);
        String s = row != null && column < row.size() ? row.get(column) : null;
        // A missing row, a missing column, null and "" all show mNullableString, and it is also
        // what gets measured.
        return TextUtils.isEmpty(s) ? mNullableString : s;
    }

    private int color(int resId, int fallback) {
        return resId == 0 ? fallback : ContextCompat.getColor(mContext, resId);
    }

    /**
     * Uses the same sp size as the cells so that the measured widths match the drawn text.
     */
    private Paint textPaint() {
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextViewSize,
                mContext.getResources().getDisplayMetrics()));
        return paint;
    }

    /**
     * Each width is the widest text in that column across every row, header included, plus 8 dp,
     * clamped to the min and max.
     */
    private int[] columnWidths(int columns) {
        Paint paint = textPaint();
        int pad = DisplayUtil.dip2px(mContext, 8);
        int min = DisplayUtil.dip2px(mContext, mMinColumnWidth);
        int max = DisplayUtil.dip2px(mContext, mMaxColumnWidth);
        int[] widths = new int[columns];
        for (int c = 0; c < columns; c++) {
            float w = 0;
            for (int r = 0; r < mTableDatas.size(); r++) {
                w = Math.max(w, paint.measureText(text(r, c)));
            }
            // With density 2 (min 120 px, max 200 px, pad 16 px), text 150.3 px wide gives 151 +
            // 16 = 167 px, and text 250 px wide is capped at 200 px. If min exceeds max, min wins.
            widths[c] = Math.max(min, Math.min(max, (int) Math.ceil(w) + pad));
        }
        return widths;
    }

    /**
     * Lines per cell are estimated as text width divided by the column's usable width, rounded up.
     * The row takes the most lines of any of its cells.
     */
    private int[] rowHeights(int[] widths) {
        Paint paint = textPaint();
        Paint.FontMetrics fm = paint.getFontMetrics();
        float lineHeight = fm.descent - fm.ascent;
        int pad = DisplayUtil.dip2px(mContext, 8);
        int min = DisplayUtil.dip2px(mContext, mMinRowHeight);
        int max = DisplayUtil.dip2px(mContext, mMaxRowHeight);
        int[] heights = new int[mTableDatas.size()];
        for (int r = 0; r < mTableDatas.size(); r++) {
            int lines = 1;
            for (int c = 0; c < widths.length; c++) {
                // The room is kept at least 1 px, so a column narrower than its padding cannot
                // cause a division by zero.
                float room = Math.max(1, widths[c] - pad);
                lines = Math.max(lines, (int) Math.ceil(paint.measureText(text(r, c)) / room));
            }
            // At density 2 with a 33.5 px line, 300 px of text in a 184 px room gives 2 lines, so
            // ceil(67) + 16 = 83 px, inside the 40 to 120 px range.
            heights[r] = Math.max(min, Math.min(max, (int) Math.ceil(lines * lineHeight) + pad));
        }
        return heights;
    }

    public LockTableView setLockFristColumn(boolean lockFristColumn) {
        isLockFristColumn = lockFristColumn;
        return this;
    }

    public LockTableView setLockFristRow(boolean lockFristRow) {
        isLockFristRow = lockFristRow;
        return this;
    }

    public LockTableView setMaxColumnWidth(int maxColumnWidth) {
        mMaxColumnWidth = maxColumnWidth;
        return this;
    }

    public LockTableView setMinColumnWidth(int minColumnWidth) {
        mMinColumnWidth = minColumnWidth;
        return this;
    }

    public LockTableView setMinRowHeight(int minRowHeight) {
        mMinRowHeight = minRowHeight;
        return this;
    }

    public LockTableView setMaxRowHeight(int maxRowHeight) {
        mMaxRowHeight = maxRowHeight;
        return this;
    }

    /** Text size in sp. */
    public LockTableView setTextViewSize(int textViewSize) {
        mTextViewSize = textViewSize;
        return this;
    }

    /** Text colour of the special row. */
    public LockTableView setRowTextColor(int rowTextColor) {
        mRowTextColor = rowTextColor;
        return this;
    }

    public LockTableView setSpecialIndex(int specialIndex) {
        mSpecialIndex = specialIndex;
        return this;
    }

    public LockTableView setFristRowBackGroudColor(int fristRowBackGroudColor) {
        mFristRowBackGroudColor = fristRowBackGroudColor;
        return this;
    }

    public LockTableView setTableHeadTextColor(int tableHeadTextColor) {
        mTableHeadTextColor = tableHeadTextColor;
        return this;
    }

    public LockTableView setTableContentTextColor(int tableContentTextColor) {
        mTableContentTextColor = tableContentTextColor;
        return this;
    }

    /** Text shown in empty cells. */
    public LockTableView setNullableString(String nullableString) {
        mNullableString = nullableString;
        return this;
    }

    /** Background colour per data row. */
    public LockTableView setIndexAndColor(Map<Integer, Integer> indexAndColor) {
        // The map is kept by reference and read during show(), so changes made to it before show()
        // are used.
        mIndexAndColor = indexAndColor;
        return this;
    }

    public LockTableView setTableViewListener(OnTableViewListener tableViewListener) {
        mTableViewListener = tableViewListener;
        return this;
    }

    public LockTableView setTableViewClickListener(OnTableViewClickListener tableViewClickListener) {
        mTableViewClickListener = tableViewClickListener;
        return this;
    }

    public LockTableView setTableViewLongClickListener(OnTableViewLongClickListener tableViewLongClickListener) {
        mTableViewLongClickListener = tableViewLongClickListener;
        return this;
    }

    /**
     * x is the grid's horizontal scroll and y is the vertical scroll of the body, both in pixels.
     */
    public interface OnTableViewListener {
        void onTableViewScrollChange(int x, int y);
    }

    /**
     * row is the data row, counted from 0 below the header.
     */
    public interface OnTableViewClickListener {
        void onTableViewClick(int row);
    }

    public interface OnTableViewLongClickListener {
        void onTableViewLongClick(int row);
    }
}
