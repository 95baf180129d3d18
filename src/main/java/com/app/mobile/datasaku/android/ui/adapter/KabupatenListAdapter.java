package com.app.mobile.datasaku.android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.ui.model.Kabupaten;
import com.app.mobile.datasaku.android.util.SingleTypeAdapter;

import java.util.List;

/**
 * Adapter to display regencies in a spinner
 */
public class KabupatenListAdapter extends SingleTypeAdapter<Kabupaten> {

    /**
     * Create regency list adapter
     *
     * @param inflater
     * @param items list of
     * regencies to display
     */
    public KabupatenListAdapter(LayoutInflater inflater,
                                                List<Kabupaten> items) {
        // spinner_list_item has a single text view, tv_spinner_id, used as index 0 below.
        super(inflater, R.layout.spinner_list_item);

        setItems(items);
    }

    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The id is the hash of the regency code, so distinct codes may collide. A null or empty
        // code falls back to the superclass id.
        String id = getItem(position).getKode();
        return !TextUtils.isEmpty(id) ? id.hashCode() : super.getItemId(position);
    }

    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#getChildViewIds()
     */
    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tv_spinner_id
        };
    }

    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#update(int,
     * java.lang.Object)
     */
    @Override
    protected void update(int position, Kabupaten item) {

        // The spinner row shows only the regency's name.
        setText(0, item.getNama());

    }
}
