/*
 * Adapts a list of one item type to one row layout. Subclasses supply the child view ids and bind
 * each item in update. getView inflates a row once and keeps its found child views as the row's
 * tag. On every call it points the shared childViews field at that row before calling update, so
 * setText and imageView inside update reach the row being bound.
 */
package com.app.mobile.datasaku.android.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

/**
 * Adapter of one row layout and one item type. A row's child views are found once by the ids of
 * {@link #getChildViewIds()} and then addressed by their index in that array while
 * {@link #update(int, Object)} binds an item.
 *
 * @param <V> the item type
 */
public abstract class SingleTypeAdapter<V> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final int layout;
    private final int[] childViewIds;

    private List<V> items = Collections.emptyList();
    /**
     * Child views of the row being bound right now. It is set just before each update call and is
     * meaningful only during it, since the next getView replaces it.
     */
    private View[] childViews;

    public SingleTypeAdapter(final LayoutInflater inflater, final int layoutResourceId) {
        this.inflater = inflater;
        this.layout = layoutResourceId;
        // This runs inside the superclass constructor, before any subclass field initializers.
        // getChildViewIds must therefore return ids that don't depend on subclass instance fields.
        this.childViewIds = getChildViewIds();
    }

    /**
     * @return the ids of the row's child views, in the order update() addresses them
     */
    protected abstract int[] getChildViewIds();

    /**
     * Binds the item to the current row's child views.
     */
    protected abstract void update(int position, V item);

    /**
     * Shows these items; null shows none.
     */
    public void setItems(final List<?> items) {
        // A null list becomes an empty list, so getCount gives 0 instead of failing. The list is
        // stored as given, and the cast to List<V> isn't checked at this point.
        this.items = items != null ? (List<V>) items : Collections.<V>emptyList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public V getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Row ids are plain positions, so an id stays with a position, not with an item, when the
        // list changes.
        return position;
    }

    protected TextView setText(final int childViewIndex, final CharSequence text) {
        final TextView textView = (TextView) childViews[childViewIndex];
        textView.setText(text);
        return textView;
    }

    protected ImageView imageView(final int childViewIndex) {
        return (ImageView) childViews[childViewIndex];
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(layout, null);
            final View[] views = new View[childViewIds.length];
            for (int i = 0; i < childViewIds.length; i++) {
                views[i] = convertView.findViewById(childViewIds[i]);
            }
            // Storing the child views as the tag lets a recycled row skip findViewById. An id
            // missing from the layout leaves a null slot in the array.
            convertView.setTag(views);
        }
        // A recycled convertView arrives with the array set when it was first inflated, so both
        // paths end up with a filled childViews before update runs.
        childViews = (View[]) convertView.getTag();
        update(position, getItem(position));
        return convertView;
    }
}
