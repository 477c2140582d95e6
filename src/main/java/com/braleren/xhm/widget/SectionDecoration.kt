/*
 * A RecyclerView decoration that groups rows under headers, with the callback supplying each
 * adapter position's GroupInfo. getItemOffsets reserves header space above the first row of each
 * group and divider space above every other row. onDraw paints divider strips, and onDrawOver
 * paints the headers on top of the rows, keeping the first visible row's header pinned at the top.
 * Each drawn header also records hit rectangles and its date, keyed by adapter position, so that
 * the find methods can map a touch point back to a group. Those records only reflect the most
 * recent onDrawOver pass.
 */
package com.braleren.xhm.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.text.TextPaint
import android.util.LongSparseArray
import android.util.SparseArray
import android.view.View

import com.braleren.xhm.R
import com.braleren.xhm.utils.DensityUtil
import com.braleren.xhm.utils.LogUtil
import com.braleren.xhm.views.fastpay.GroupInfo

class SectionDecoration constructor(context: Context, callback: GroupInfoCallback?): RecyclerView.ItemDecoration() {
    private val TAG ="SectionDecoration"

    //  分组回调
    private var mCallback:GroupInfoCallback? = null
    //  分组标题高度
    private var mHeaderHeight:Int = 0
    //  分割线高度
    private var mDividerHeight:Int = 0
    //  分组标题字体大小
    private var mTextSize:Float? = null
    //  分组标题字体颜色
    private var dateColor = Color.parseColor("#999999")
    private var rightColor = Color.parseColor("#fb664c")
    private var rightDisableColor = Color.parseColor("#fb664c")
    //  分组标题字体paddingLeft
    private var paddingLeft:Int = 0
    //  分组标题字体paddingRight
    private var paddingRight:Int = 0
    //  绘制分组标题字体的画笔
    private var mTextPaint:TextPaint? = null
    //  背景画笔
    private var mPaint:Paint? = null
    //  记录列表项一级标题Rect
    private var mHeaderRects:SparseArray<Rect> = SparseArray()
    //  记录分组日期
    private var mHeaderDates:SparseArray<String?> = SparseArray()
    //  记录装饰Rect
    private var mDecorationRects:SparseArray<Rect> = SparseArray()
    //  记录标题View
    private var mHeaderViews:LongSparseArray<View> = LongSparseArray()
    /**
     * Header height, divider height, text size and the title's horizontal padding all come from
     * dimension resources; the text paint is fully configured here because drawHeaderRect only
     * switches its colour and alignment.
     */
    init {
        mCallback = callback
        mHeaderHeight = context.resources.getDimensionPixelSize(R.dimen.fpay_order_list_header_height)
        mDividerHeight = context.resources.getDimensionPixelSize(R.dimen.fpay_order_list_decoration_height)
        mTextSize = context.resources.getDimensionPixelOffset(R.dimen.fpay_order_list_header_textsize).toFloat()
        paddingLeft = context.resources.getDimensionPixelSize(R.dimen.fpay_order_list_padding)
        paddingRight = context.resources.getDimensionPixelSize(R.dimen.fpay_order_list_padding)

        mTextPaint = TextPaint()
        mTextPaint?.color = Color.parseColor("#999999")
        mTextPaint?.textSize = mTextSize ?: DensityUtil.sp2px(12f, 1f).toFloat()
        mTextPaint?.textAlign = Paint.Align.LEFT
        mTextPaint?.isAntiAlias = true

        mPaint = Paint()
        mPaint?.isAntiAlias = true
        mPaint?.color = context.resources.getColor(R.color.f0f0f0)
    }

    fun setCallback(callback:GroupInfoCallback?){
        this.mCallback = callback
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // The position can be RecyclerView.NO_POSITION (-1) while a view is being removed, so the
        // callback must accept it.
        var pos = parent.getChildAdapterPosition(view)
        // Without a callback the method returns early, leaving the zero offsets set by the super
        // call.
        val callback = mCallback ?: return
        val groupInfo = callback.getGroupInfo(pos)
        //  如果是一组中第一个位置则空出Header高度的空间绘制Header，其他位置顶部空出分割线的空间
        if (groupInfo!=null && groupInfo.isFirstViewInGroup()) {
            outRect.top = mHeaderHeight
        }else {
            outRect.top = mDividerHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        //画矩形
        var childCount = parent.childCount
        for (i in 0 until childCount){
            val childAt = parent.getChildAt(i)
            var pos = parent.getChildAdapterPosition(childAt)
            var groupInfo = mCallback?.getGroupInfo(pos)

            val paddingLeft = parent.paddingLeft
            val width = parent.width
            val paddingRight = parent.paddingRight
            val right = width - paddingRight
            // The first visible child (i == 0) is skipped because onDrawOver covers its top with
            // the pinned header; for other rows that start a group, this fills the mDividerHeight
            // strip directly above the row with the background paint.
            if (i != 0 && groupInfo!=null && groupInfo.isFirstViewInGroup()){
                c.drawRect(paddingLeft.toFloat(), (childAt.top - mDividerHeight).toFloat(), right.toFloat(), childAt.top.toFloat(), mPaint)
            }
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // The hit-test maps are rebuilt on every pass, so before the first draw they are empty and
        // every find method reports a miss.
        mHeaderRects.clear()
        mDecorationRects.clear()
        mHeaderDates.clear()

        //  画最上面的标题
        var childCount = parent.childCount
        for (i in 0 until childCount){
            //显示在界面上的某个item
            val childAt = parent.getChildAt(i)
            var pos = parent.getChildAdapterPosition(childAt)
            var groupInfo = mCallback?.getGroupInfo(pos)

            val paddingLeft = parent.paddingLeft
            val width = parent.width
            val paddingRight = parent.paddingRight
            val right = width - paddingRight
            // The first visible child always gets the pinned header, placed at the parent's top
            // padding.
            if(i == 0){
                val viewHeaderBottom = parent.paddingTop
                var top = viewHeaderBottom
                //判断item是否是组内最后一个，是则标题随之上移
                if (groupInfo!=null && groupInfo.isLastViewInGroup()){
                    // When this row is the last in its group, the header slides up with the row's
                    // bottom edge; for example, with paddingTop 0, header height 40 and row bottom
                    // 25, top = min(0, −15) = −15, so the next group's header appears to push it
                    // out.
                    top = Math.min(viewHeaderBottom, childAt.bottom - mHeaderHeight)
                }
                if (groupInfo != null) {
                    drawHeaderRect(c, groupInfo, pos, paddingLeft, top, right, top + mHeaderHeight)
                }
            }else {
                // Later groups draw their header inside the mHeaderHeight gap that getItemOffsets
                // reserved above their first row.
                if (groupInfo!=null && groupInfo.isFirstViewInGroup()){
                    drawHeaderRect(c, groupInfo, pos, paddingLeft, childAt.top - mHeaderHeight, right, childAt.top)
                }
            }

        }
    }

    /**
     * Returns the adapter position of the first recorded status-text rectangle that contains the
     * point, or -1 if none does.
     */
    fun findHeaderPositionUnder(x:Int, y:Int):Int{
        LogUtil.log(mHeaderRects.toString())
        LogUtil.log(mHeaderDates.toString())
        for (index in 0 until mHeaderRects.size()){
            if (mHeaderRects[mHeaderRects.keyAt(index)].contains(x,y)){
                //  返回相应位置
                return mHeaderRects.keyAt(index)
            }
        }
        return -1
    }

    /**
     * mHeaderDates and mHeaderRects receive the same keys in drawHeaderRect and are cleared
     * together, and SparseArray keeps its keys sorted, so valueAt(index) is the date of the
     * matched header.
     */
    fun findDateUnder(x:Int, y:Int):String?{
        LogUtil.log(mHeaderRects.toString())
        LogUtil.log(mHeaderDates.toString())
        for (index in 0 until mHeaderRects.size()){
            if (mHeaderRects[mHeaderRects.keyAt(index)].contains(x,y)){
                //  返回相应日期
                return mHeaderDates.valueAt(index)
            }
        }
        return ""
    }

    /**
     * Tests the header area to the left of the status text instead, returning that header's
     * adapter position or -1.
     */
    fun findStickyHeaderUp(x:Int, y:Int):Int{
        for (index in 0 until mDecorationRects.size()){
            if (mDecorationRects[mDecorationRects.keyAt(index)].contains(x,y)){
                //  返回相应位置
                return mDecorationRects.keyAt(index)
            }
        }
        return -1
    }

    /**
     * Only the first header rectangle containing the point is considered; the result is whether
     * the point also lies inside a view-sized rectangle placed at that header's top-left corner,
     * shifted by view.left and view.top.
     */
    fun findHeaderClickView(view: View?, x:Int, y:Int):Boolean{
        if (view == null) return false
        for (index in 0 until mHeaderRects.size()){
            val rect = mHeaderRects[mHeaderRects.keyAt(index)]
            if (rect.contains(x,y)) {
                var relative = Rect()
                relative.set(rect.left + view.left, rect.top + view.top, rect.left + view.left + view.width, rect.top + view.top + view.height)
                return  relative.contains(x,y)
            }
        }
        return false
    }

    /**
     * index is the adapter position, used as the key in all three hit-test maps.
     */
    private fun drawHeaderRect(c: Canvas, groupinfo: GroupInfo, index:Int, left:Int, top:Int, right:Int, bottom:Int){
        c.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), mPaint)
        var tr = Rect()
        //  绘制左侧标题
        var date = groupinfo.getTitle() ?:" "
        mTextPaint?.getTextBounds(date,0,date.length,tr)
        var textHeight: Int = tr.height()
        // Puts the baseline so the text is vertically centred; for example, top 0, bottom 40 and
        // text height 14 give newBottom = 40 − 13 = 27.
        var newBottom: Int = bottom - (bottom - top - textHeight) / 2
        mTextPaint?.color = Color.parseColor("#999999")
        mTextPaint?.textAlign = Paint.Align.LEFT
        // The title is drawn at left, inset by the configured text padding.
        c.drawText(date ,(left + paddingLeft).toFloat(),newBottom.toFloat(),mTextPaint)
        //  绘制右侧状态文字
        var orderCount = if (groupinfo.getEmpty()) "暂无数据" else " "
        if (groupinfo.getEmpty()) mTextPaint?.color = Color.parseColor("#999999") else mTextPaint?.color = Color.parseColor("#fb664c")
        // tr now holds the status text's bounds, and its width splits the header into the status
        // hit area at the right and the decoration area to its left.
        mTextPaint?.getTextBounds(orderCount,0,orderCount.length,tr)
        mTextPaint?.textAlign = Paint.Align.RIGHT
        // The status text is right-aligned exactly at right, with no paddingRight inset.
        c.drawText(orderCount,right.toFloat(),newBottom.toFloat(),mTextPaint)
        //  获取点击区域
        mHeaderRects.put(index, Rect(right - tr.width(), top, right, bottom))
        //  记录分组日期
        mHeaderDates.put(index, groupinfo.getDate())
        //  获取装饰点击区域
        mDecorationRects.put(index, Rect(left, top, right - tr.width(), bottom))
    }

    interface GroupInfoCallback{
        fun getGroupInfo(position:Int): GroupInfo?
    }
}
