// Replacement for XRecyclerView (not served here): a RecyclerView whose pull-down at the top asks for a refresh and whose scroll to the end asks for more.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

/**
 * Pull-to-refresh: a drag that starts with the list at its top and ends at least 60dp lower
 * calls LoadingListener.onRefresh (when pull-refresh is enabled), once until refreshComplete.
 * Load-more: a scroll that shows the last row calls LoadingListener.onLoadMore (when
 * loading-more is enabled), once until loadMoreComplete. Both calls are posted to the view.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean isRefreshing = false;
    private boolean isLoadingData = false;
    private LoadingListener mLoadingListener;

    private float downY;
    private boolean downAtTop;
    private final float refreshDistance;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
                context.getResources().getDisplayMetrics());
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    /**
     * Only clears the flag: this view adds no refresh header, whereas the library's
     * refreshComplete also hides the header it shows while refreshing.
     */
    public void refreshComplete() {
        isRefreshing = false;
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    /**
     * Refresh is decided only on lift, from the distance moved; the library instead shows a
     * pull-down header that follows the finger.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downAtTop = !canScrollVertically(-1);
                break;
            case MotionEvent.ACTION_UP:
                if (downAtTop && ev.getY() - downY >= refreshDistance && !canScrollVertically(-1)) {
                    startRefresh();
                }
                downAtTop = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                downAtTop = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void startRefresh() {
        if (!pullRefreshEnabled || mLoadingListener == null || isRefreshing || isLoadingData) {
            return;
        }
        isRefreshing = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingListener != null) {
                    mLoadingListener.onRefresh();
                }
            }
        });
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dx > 0 || dy > 0) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (!loadingMoreEnabled || mLoadingListener == null || isLoadingData || isRefreshing) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return;
        }
        int lastVisible;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            lastVisible = -1;
            for (int p : ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null)) {
                lastVisible = Math.max(lastVisible, p);
            }
        } else {
            return;
        }
        if (lastVisible < layoutManager.getItemCount() - 1) {
            return;
        }
        isLoadingData = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (mLoadingListener != null) {
                    mLoadingListener.onLoadMore();
                }
            }
        });
    }
}
