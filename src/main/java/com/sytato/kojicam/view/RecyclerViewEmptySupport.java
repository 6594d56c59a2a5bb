/*
 * A RecyclerView that trades visibility with a separate empty view. An adapter observer checks the
 * item count on each change, insert and remove: at zero it shows the empty view and hides the
 * list, otherwise the reverse. The check does nothing until both an adapter and an empty view are
 * set.
 */
package com.sytato.kojicam.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {

    private View emptyView;

    /**
     * Only onChanged does the work; the insert and remove callbacks forward to it because both can
     * change the count.
     */
    private RecyclerView.AdapterDataObserver emptyObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            Adapter<?> adapter = getAdapter();

            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    RecyclerViewEmptySupport.this.setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    RecyclerViewEmptySupport.this.setVisibility(View.VISIBLE);
                }
            }

        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches the observer from the old adapter so that adapter's later changes no longer
        // toggle these views.
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }

        // Runs the check immediately so visibility matches the new adapter before any change event
        // arrives.
        emptyObserver.onChanged();
    }

    /**
     * Setting the view runs no check, so set it before setAdapter, or the visibilities stay as
     * they are until the next adapter change.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

}
