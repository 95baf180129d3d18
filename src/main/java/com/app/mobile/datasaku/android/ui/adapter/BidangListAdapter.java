package com.app.mobile.datasaku.android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.ui.model.BidangKeahlian;
import com.app.mobile.datasaku.android.util.SingleTypeAdapter;

import java.util.List;

/**
 * Adapter to display fields of expertise in a spinner
 */
public class BidangListAdapter extends SingleTypeAdapter<BidangKeahlian> {

    /**
     * Create field of expertise list adapter
     *
     * @param inflater
     * @param items list of
     * fields of expertise to display
     */
    public BidangListAdapter(LayoutInflater inflater,
                                             List<BidangKeahlian> items) {
        // spinner_list_item has a single text view, tv_spinner_id, which is index 0 in update.
        super(inflater, R.layout.spinner_list_item);

        setItems(items);
    }

    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The id comes from the hash of the field id, so two different ids can collide. A null or
        // empty id falls back to the superclass id.
        String id = getItem(position).getBidangid();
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
    protected void update(int position, BidangKeahlian item) {

        // Only the name appears in the spinner row.
        setText(0, item.getNama());

    }
}
