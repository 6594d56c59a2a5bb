// Stand-in for Realm (io.realm, not usable on a JVM): the RecyclerView adapter of io.realm:android-adapters,
// over an OrderedRealmCollection; with autoUpdate it redraws when the collection reports a change.
package io.realm;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {
    private final boolean autoUpdate;
    /**
     * Redraws all rows, whereas Realm's adapter notifies only the changed ranges.
     */
    private final RealmChangeListener<OrderedRealmCollection<T>> listener = c -> notifyDataSetChanged();
    private OrderedRealmCollection<T> data;

    public RealmRecyclerViewAdapter(OrderedRealmCollection<T> data, boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
        updateData(data);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int index) {
        return data != null && index >= 0 && index < data.size() ? data.get(index) : null;
    }

    public void updateData(OrderedRealmCollection<T> newData) {
        if (autoUpdate && data != null) {
            data.removeChangeListener(listener);
        }
        data = newData;
        if (autoUpdate && data != null) {
            data.addChangeListener(listener);
        }
        notifyDataSetChanged();
    }
}
