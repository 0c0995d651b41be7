/*
 * Extends SwipeRefreshLayout with load-more. On each layout it looks for the first ListView among
 * its descendants until it finds one, then attaches a scroll listener to it once. While the user
 * is scrolling, every scroll event runs checkLoad, which calls the listener when the last row is
 * visible. isLoading keeps it to one call per load.
 */
package cn.elvotro.helpbrother.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 下拉刷新，上拉加载
 * A SwipeRefreshLayout that also asks for more rows: when the user scrolls its ListView to the last
 * row and no load is running, it calls OnLoadListener.onLoad(). The listener ends the load with
 * setLoading(false).
 */
public class RefreshLayout extends SwipeRefreshLayout {
    private ListView mListView;
    private OnLoadListener mOnLoadListener;
    /**
     * checkLoad sets this to true before calling onLoad, and it stays true until the listener
     * calls setLoading(false); without that call, no further load is asked for.
     */
    private boolean isLoading = false;
    // Only a scroll the user makes loads more, not the layout pass after new rows arrive.
    private boolean isScrolling = false;

    public RefreshLayout(Context context) {
        this(context, null);
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs on every layout until a ListView is found, so a list added later is still picked
        // up. setOnScrollListener replaces any scroll listener the list already had.
        if (mListView == null) {
            mListView = findListView(this);
            if (mListView != null) {
                mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        // Touch scrolling and flinging both count; going idle clears the flag, so
                        // onScroll calls caused by new rows being laid out are ignored.
                        isScrolling = scrollState != SCROLL_STATE_IDLE;
                        if (isScrolling) {
                            checkLoad();
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        if (isScrolling) {
                            checkLoad();
                        }
                    }
                });
            }
        }
    }

    private ListView findListView(ViewGroup group) {
        // Depth-first in child order: the first ListView met wins, even if it is nested deeper
        // than a later sibling.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ListView) {
                return (ListView) child;
            }
            if (child instanceof ViewGroup) {
                ListView listView = findListView((ViewGroup) child);
                if (listView != null) {
                    return listView;
                }
            }
        }
        return null;
    }

    /**
     * 滑到最后一行且没在加载时加载更多
     */
    private void checkLoad() {
        int count = mListView.getCount();
        // Example: with 20 rows, a load starts when position 19 is the last visible one. count > 0
        // keeps an empty list, where count - 1 is -1, from ever matching.
        if (count > 0 && mListView.getLastVisiblePosition() == count - 1 && !isLoading && mOnLoadListener != null) {
            // The flag is set before onLoad is called, so scroll events that arrive while onLoad
            // runs cannot start a second load.
            setLoading(true);
            mOnLoadListener.onLoad();
        }
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
    }

    /**
     * 加载更多的监听器
     */
    public interface OnLoadListener {
        void onLoad();
    }
}
