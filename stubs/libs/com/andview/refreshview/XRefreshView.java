// Stand-in for XRefreshView (not served by any registry): only the members this app calls.
package com.andview.refreshview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.andview.refreshview.callback.IFooterCallBack;
import com.andview.refreshview.callback.IHeaderCallBack;
import com.andview.refreshview.recyclerview.BaseRecyclerAdapter;

/**
 * A vertical container around one content view (a list or a scroll view). Pulling the content down
 * past the header's height and letting go starts a refresh; reaching or pulling past the end starts a
 * load-more. The listener is told, and the caller ends each with stopRefresh / stopLoadMore.
 * Child 0 is the header, the content follows; a footer is appended unless the content is a
 * RecyclerView on a BaseRecyclerAdapter, whose custom load-more view is the footer.
 */
public class XRefreshView extends LinearLayout {

    public interface XRefreshViewListener {
        /** Kept for old callers; called with onRefresh(true). */
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);

        void onFooterMove(boolean isReady);

        void onContentScroll(int left, int top, int oldLeft, int oldTop);
    }

    public static class SimpleXRefreshListener implements XRefreshViewListener {
        @Override
        public void onRefresh() {
        }

        @Override
        public void onRefresh(boolean isPullDown) {
        }

        @Override
        public void onLoadMore(boolean isSilence) {
        }

        @Override
        public void onRelease(float direction) {
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY) {
        }

        @Override
        public void onFooterMove(boolean isReady) {
        }

        @Override
        public void onContentScroll(int left, int top, int oldLeft, int oldTop) {
        }
    }

    private View headerView;
    private View footerView; // only for content other than a BaseRecyclerAdapter list
    private XRefreshViewListener listener;
    private RecyclerView.OnScrollListener recyclerScrollListener;
    private RecyclerView hookedRecycler;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable = false;
    private boolean autoLoadMore = true;
    private boolean autoRefresh = false;
    private boolean releaseToLoadMore = true;
    private boolean recyclerViewPullUp = true;
    private boolean pullUpWhenLoadCompleted = false;
    private boolean moveForHorizontal = false;
    private boolean disallowIntercept = false;
    private int pinnedTime = 1000;

    private boolean refreshing;
    private boolean loadingMore;
    private boolean loadComplete;

    private int offset; // > 0: pulled down (header showing), < 0: pulled up (footer showing)
    private float downX, downY, lastY;
    private boolean dragging;
    private final int touchSlop;
    private ValueAnimator animator;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new DefaultHeader(context);
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    // ---- settings ----

    public void setXRefreshViewListener(XRefreshViewListener l) {
        listener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public boolean getPullRefreshEnable() {
        return pullRefreshEnable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        if (enable) loadComplete = false;
        IFooterCallBack footer = footer();
        if (footer != null) {
            footer.show(enable);
            if (enable && !loadingMore) footer.onStateNormal();
        }
    }

    public boolean getPullLoadEnable() {
        return pullLoadEnable;
    }

    public void setAutoLoadMore(boolean auto) {
        autoLoadMore = auto;
    }

    public boolean isAutoLoadMore() {
        return autoLoadMore;
    }

    public void setAutoRefresh(boolean auto) {
        autoRefresh = auto;
        if (auto && isAttachedToWindow()) startRefresh();
    }

    public void enableReleaseToLoadMore(boolean enable) {
        releaseToLoadMore = enable;
    }

    public void enableRecyclerViewPullUp(boolean enable) {
        recyclerViewPullUp = enable;
    }

    public void enablePullUpWhenLoadCompleted(boolean enable) {
        pullUpWhenLoadCompleted = enable;
    }

    public void setPinnedTime(int time) {
        pinnedTime = time;
    }

    public int getPinnedTime() {
        return pinnedTime;
    }

    public void setMoveForHorizontal(boolean enable) {
        moveForHorizontal = enable;
    }

    public void disallowInterceptTouchEvent(boolean disallow) {
        disallowIntercept = disallow;
    }

    public void setOnRecyclerViewScrollListener(RecyclerView.OnScrollListener l) {
        recyclerScrollListener = l;
        if (hookedRecycler != null) hookedRecycler.addOnScrollListener(l);
    }

    public void setCustomHeaderView(View header) {
        if (!(header instanceof IHeaderCallBack)) throw new IllegalArgumentException("the header must implement IHeaderCallBack");
        if (headerView != null) removeView(headerView);
        headerView = header;
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setCustomFooterView(View footer) {
        if (!(footer instanceof IFooterCallBack)) throw new IllegalArgumentException("the footer must implement IFooterCallBack");
        if (footerView != null) removeView(footerView);
        footerView = footer;
        if (!isRecyclerContent()) attachFooter();
    }

    private boolean custom;

    /** Says the header and footer are the caller's own views; only kept as a flag here. */
    public void setCustom(boolean custom) {
        this.custom = custom;
    }

    // ---- refresh and load-more ----

    public void startRefresh() {
        if (refreshing || !pullRefreshEnable) return;
        refreshing = true;
        loadComplete = false;
        header().onStateRefreshing();
        animateTo(headerHeight());
        if (listener != null) {
            listener.onRefresh();
            listener.onRefresh(true);
        }
    }

    public void stopRefresh() {
        if (!refreshing && offset <= 0) return;
        refreshing = false;
        header().onStateFinish(true);
        header().setRefreshTime(System.currentTimeMillis());
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (refreshing) return;
                animateTo(0);
                header().onStateNormal();
            }
        }, pinnedTime);
    }

    /** Asks for the next page, as a tap on a "load more" footer does. */
    public void notifyLoadMore() {
        startLoadMore(false);
    }

    private void startLoadMore(boolean silence) {
        if (loadingMore || refreshing || !pullLoadEnable || loadComplete) return;
        loadingMore = true;
        IFooterCallBack footer = footer();
        if (footer != null) footer.onStateRefreshing();
        if (!isRecyclerContent() && footerView != null) animateTo(-footerHeight());
        if (listener != null) listener.onLoadMore(silence);
    }

    public void stopLoadMore() {
        stopLoadMore(true);
    }

    /** hideFooter true: the page arrived; false: there is nothing more to load. */
    public void stopLoadMore(boolean hideFooter) {
        loadingMore = false;
        loadComplete = !hideFooter;
        final IFooterCallBack footer = footer();
        if (footer != null) {
            if (hideFooter) footer.onStateFinish(true);
            else footer.onStateComplete();
        }
        if (offset < 0) animateTo(0);
        if (hideFooter && footer != null) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!loadingMore && !loadComplete) footer.onStateNormal();
                }
            }, pinnedTime);
        }
    }

    // ---- parts ----

    private IHeaderCallBack header() {
        return (IHeaderCallBack) headerView;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) return child;
        }
        return null;
    }

    private boolean isRecyclerContent() {
        View content = content();
        return content instanceof RecyclerView;
    }

    private IFooterCallBack footer() {
        View content = content();
        if (content instanceof RecyclerView) {
            RecyclerView.Adapter adapter = ((RecyclerView) content).getAdapter();
            if (adapter instanceof BaseRecyclerAdapter) {
                View v = ((BaseRecyclerAdapter) adapter).getCustomLoadMoreView();
                return v instanceof IFooterCallBack ? (IFooterCallBack) v : null;
            }
            return null;
        }
        return footerView instanceof IFooterCallBack ? (IFooterCallBack) footerView : null;
    }

    private void attachFooter() {
        if (footerView == null) footerView = new XRefreshViewFooter(getContext());
        if (footerView.getParent() == null) addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ((IFooterCallBack) footerView).show(pullLoadEnable);
    }

    private int headerHeight() {
        int h = headerView.getMeasuredHeight();
        return h > 0 ? h : (int) (60 * getResources().getDisplayMetrics().density);
    }

    private int footerHeight() {
        View v = footerView;
        int h = v != null ? v.getMeasuredHeight() : 0;
        return h > 0 ? h : (int) (50 * getResources().getDisplayMetrics().density);
    }

    private void setUp() {
        View content = content();
        if (content == null) return;
        if (content instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) content;
            if (hookedRecycler != rv) {
                hookedRecycler = rv;
                rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        onRecyclerScrolled(recyclerView);
                    }
                });
                if (recyclerScrollListener != null) rv.addOnScrollListener(recyclerScrollListener);
            }
        } else {
            attachFooter();
        }
        content.setOnScrollChangeListener(new OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (listener != null) listener.onContentScroll(scrollX, scrollY, oldScrollX, oldScrollY);
            }
        });
    }

    /** The list reached its last row: load the next page, or let the footer offer it. */
    private void onRecyclerScrolled(RecyclerView rv) {
        if (!pullLoadEnable || loadingMore || refreshing || loadComplete) return;
        RecyclerView.Adapter adapter = rv.getAdapter();
        if (!(rv.getLayoutManager() instanceof LinearLayoutManager) || adapter == null || adapter.getItemCount() == 0) return;
        int last = ((LinearLayoutManager) rv.getLayoutManager()).findLastVisibleItemPosition();
        if (last < adapter.getItemCount() - 1) return;
        if (autoLoadMore) {
            startLoadMore(true);
        } else {
            IFooterCallBack footer = footer();
            if (footer != null) footer.callWhenNotAutoLoadMore(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
        if (autoRefresh) {
            post(new Runnable() {
                @Override
                public void run() {
                    startRefresh();
                }
            });
        }
    }

    // ---- layout: header above the top edge, content, footer below ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        headerView.measure(exactWidth, unspecified);
        if (footerView != null && footerView.getParent() == this) footerView.measure(exactWidth, unspecified);
        // the content alone fills the box
        View content = content();
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int sum = getPaddingTop() + getPaddingBottom();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headerView && child != footerView && child.getVisibility() != GONE) sum += child.getMeasuredHeight();
            }
            if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) sum = Math.min(sum, MeasureSpec.getSize(heightMeasureSpec));
            setMeasuredDimension(getMeasuredWidth(), sum);
        }
        if (content != null && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                content.measure(exactWidth, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        int headerViewHeight = headerView.getMeasuredHeight();
        headerView.layout(left, top - headerViewHeight, left + headerView.getMeasuredWidth(), top);
        int y = top;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == headerView || child == footerView || child.getVisibility() == GONE) continue;
            child.layout(left, y, left + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            y += child.getMeasuredHeight();
        }
        if (footerView != null && footerView.getParent() == this) {
            footerView.layout(left, y, left + footerView.getMeasuredWidth(), y + footerView.getMeasuredHeight());
        }
    }

    private void setOffset(int newOffset) {
        int delta = newOffset - offset;
        offset = newOffset;
        requestLayout();
        if (offset >= 0) {
            double percent = offset / (double) headerHeight();
            header().onHeaderMove(percent, offset, delta);
            if (listener != null) listener.onHeaderMove(percent, offset);
        } else {
            IFooterCallBack footer = footer();
            if (footer != null) footer.onFooterMove(delta, offset);
        }
    }

    private void animateTo(int target) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    // ---- touch ----

    private boolean canPullDown() {
        View content = content();
        return pullRefreshEnable && !refreshing && !loadingMore && content != null && !scrolls(content, -1);
    }

    private boolean canPullUp() {
        View content = content();
        if (!pullLoadEnable || loadingMore || refreshing || content == null || scrolls(content, 1)) return false;
        if (loadComplete && !pullUpWhenLoadCompleted) return false;
        return !(content instanceof RecyclerView) || recyclerViewPullUp;
    }

    /** Whether the content, or a scroll view it holds with lines of its own (a card's body), can still scroll this way. */
    private static boolean scrolls(View content, int direction) {
        if (content.canScrollVertically(direction)) return true;
        for (int i = 0; content instanceof ViewGroup && i < ((ViewGroup) content).getChildCount(); i++) {
            View child = ((ViewGroup) content).getChildAt(i);
            if (child instanceof ScrollView && child.canScrollVertically(direction)) return true;
        }
        return false;
    }

    /** True once a vertical drag past the slop may move the header or the footer. */
    private boolean startDrag(MotionEvent ev) {
        if (disallowIntercept) return false;
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        if (Math.abs(dy) < touchSlop) return false;
        if (moveForHorizontal && Math.abs(dx) > Math.abs(dy)) return false;
        if ((dy > 0 && (offset != 0 || canPullDown())) || (dy < 0 && (offset != 0 || canPullUp()))) {
            dragging = true;
            lastY = ev.getY();
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || startDrag(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                if (!dragging && !startDrag(ev)) return true;
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                int next = offset + (int) (dy / 2); // damped
                if (offset >= 0 && next < 0 && !canPullUp()) next = 0;
                if (offset <= 0 && next > 0 && !canPullDown()) next = 0;
                setOffset(next);
                if (offset > 0) {
                    if (offset >= headerHeight()) header().onStateReady();
                    else header().onStateNormal();
                } else if (offset < 0) {
                    boolean ready = -offset >= footerHeight();
                    IFooterCallBack footer = footer();
                    if (footer != null) {
                        if (ready) footer.onReleaseToLoadMore();
                        else footer.onStateReady();
                    }
                    if (listener != null) listener.onFooterMove(ready);
                    if (ready && !releaseToLoadMore) startLoadMore(false);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) return false;
                dragging = false;
                if (listener != null) listener.onRelease(offset);
                if (offset >= headerHeight()) {
                    startRefresh();
                } else if (offset < 0 && -offset >= footerHeight()) {
                    startLoadMore(false);
                    if (isRecyclerContent()) animateTo(0);
                } else if (!refreshing && !loadingMore) {
                    animateTo(0);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** The header used until a custom one is set: one line of text. */
    private static class DefaultHeader extends TextView implements IHeaderCallBack {
        DefaultHeader(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            setPadding(pad, pad, pad, pad);
            onStateNormal();
        }

        @Override
        public void onStateNormal() {
            setText("下拉刷新");
        }

        @Override
        public void onStateReady() {
            setText("松开刷新数据");
        }

        @Override
        public void onStateRefreshing() {
            setText("正在刷新...");
        }

        @Override
        public void onStateFinish(boolean success) {
            setText(success ? "刷新成功" : "刷新失败");
        }

        @Override
        public void onHeaderMove(double headerMovePercent, int offsetY, int deltaY) {
        }

        @Override
        public void setRefreshTime(long lastRefreshTime) {
        }

        @Override
        public void hide() {
            setVisibility(GONE);
        }

        @Override
        public void show() {
            setVisibility(VISIBLE);
        }

        @Override
        public int getHeaderHeight() {
            return getMeasuredHeight();
        }
    }
}
