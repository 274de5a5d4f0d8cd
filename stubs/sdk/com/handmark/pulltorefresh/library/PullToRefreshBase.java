/*
 * Stand-in for the PullToRefresh library (com.handmark.pulltorefresh.library), which no registry
 * serves: a view that wraps a scrolling view and calls OnRefreshListener when it is pulled down
 * from its top past a threshold and let go. A header row shows the pull, release and refreshing
 * labels.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode { DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /** The labels of one loading layout. */
    public static class LoadingLayout {
        CharSequence pullLabel = "下拉刷新";
        CharSequence releaseLabel = "松开刷新";
        CharSequence refreshingLabel = "正在刷新";

        public void setPullLabel(CharSequence label) {
            pullLabel = label;
        }

        public void setReleaseLabel(CharSequence label) {
            releaseLabel = label;
        }

        public void setRefreshingLabel(CharSequence label) {
            refreshingLabel = label;
        }
    }

    private final T refreshableView;
    private final LoadingLayout startLayout = new LoadingLayout();
    private final LoadingLayout endLayout = new LoadingLayout();
    private final int threshold;
    protected final TextView header;
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener<T> listener;
    private float downY;
    private boolean pulling;
    private boolean refreshing;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (60 * context.getResources().getDisplayMetrics().density);
        header = new TextView(context);
        header.setText(startLayout.pullLabel);
        header.setVisibility(GONE);
        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the wrapped view shows its first row at the top. */
    protected abstract boolean isReadyForPullStart();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /**
     * Only the top pull is handled here: PULL_FROM_END and the end of BOTH never refresh, unlike
     * the library.
     */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.listener = listener;
    }

    public LoadingLayout getLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
        // Returns one layout, start first; the library's proxy with both flags set relabels both
        // ends.
        return includeStart ? startLayout : endLayout;
    }

    public void onRefreshComplete() {
        refreshing = false;
        header.setText(startLayout.pullLabel);
        header.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return startsPull(event);
    }

    /** A move down while the wrapped view is at its top starts a pull. */
    private boolean startsPull(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            pulling = false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && !pulling && !refreshing
                && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH)
                && event.getY() - downY > 0 && isReadyForPullStart()) {
            pulling = true;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Takes the gesture from its start when no child does, so that it sees the moves.
        if (!startsPull(event)) {
            return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
        }
        float distance = event.getY() - downY;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            header.setVisibility(VISIBLE);
            header.setText(distance > threshold ? startLayout.releaseLabel : startLayout.pullLabel);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            pulling = false;
            if (distance > threshold && event.getAction() == MotionEvent.ACTION_UP) {
                refreshing = true;
                header.setText(startLayout.refreshingLabel);
                if (listener != null) {
                    listener.onRefresh(this);
                }
            } else {
                onRefreshComplete();
            }
        }
        return true;
    }
}
