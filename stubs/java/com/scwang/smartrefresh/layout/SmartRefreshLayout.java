// Replacement for SmartRefreshLayout 1.1.x (not served here): a layout holding one content view, whose pull-down at the top refreshes and whose pull-up or scroll at the end loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Refresh: a drag that starts with the content at its top and ends at least 60dp lower calls
 * onRefresh, once until finishRefresh. Load-more: a drag up of 60dp with the content at its end,
 * or a scroll of a RecyclerView content to its end, calls onLoadMore, once until finishLoadMore,
 * and not at all while there is no more data (finishLoadMoreWithNoMoreData, setNoMoreData(true)).
 * The listener calls are posted to the layout.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshLoadMoreListener mListener;
    private boolean mRefreshing = false;
    private boolean mLoading = false;
    private boolean mNoMoreData = false;

    private RecyclerView mScrollingContent;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    private final float mTriggerDistance;
    private float mDownY;
    private boolean mDownAtTop;
    private boolean mDownAtBottom;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTriggerDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    /**
     * Only clears the flag and returns at once: this layout draws no header or footer, unlike the
     * library, which animates its header closed.
     */
    @Override
    public RefreshLayout finishRefresh() {
        mRefreshing = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        mLoading = false;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        return this;
    }

    /**
     * Here this only blocks later load-more calls; the library also switches its footer to a
     * no-more-data state.
     */
    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        mLoading = false;
        mNoMoreData = true;
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        RecyclerView content = findRecyclerView(this);
        if (content != mScrollingContent) {
            if (mScrollingContent != null) {
                mScrollingContent.removeOnScrollListener(mScrollListener);
            }
            mScrollingContent = content;
            if (content != null) {
                content.addOnScrollListener(mScrollListener);
            }
        }
    }

    private static RecyclerView findRecyclerView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) {
                return (RecyclerView) child;
            }
            if (child instanceof ViewGroup) {
                RecyclerView found = findRecyclerView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View content() {
        if (mScrollingContent != null) {
            return mScrollingContent;
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canScroll(int direction) {
        View content = content();
        return content != null && content.canScrollVertically(direction);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDownAtTop = !canScroll(-1);
                mDownAtBottom = !canScroll(1);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - mDownY;
                if (mDownAtTop && dy >= mTriggerDistance && !canScroll(-1)) {
                    startRefresh();
                } else if (mDownAtBottom && -dy >= mTriggerDistance && !canScroll(1)) {
                    startLoadMore();
                }
                mDownAtTop = mDownAtBottom = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                mDownAtTop = mDownAtBottom = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh() {
        if (mListener == null || mRefreshing || mLoading) {
            return;
        }
        mRefreshing = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        if (mListener == null || mRefreshing || mLoading || mNoMoreData) {
            return;
        }
        mLoading = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onLoadMore(SmartRefreshLayout.this);
                }
            }
        });
    }
}
