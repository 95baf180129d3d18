package com.app.mobile.datasaku.android.ui.adapter;

import android.view.LayoutInflater;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.util.SingleTypeAdapter;

import java.util.List;

/**
 * Adapter to display user types
 */
public class JenisPenggunaListAdapter extends SingleTypeAdapter<String> {

    /**
     * Create user type list adapter
     *
     * @param inflater
     * @param items list of
     *                             user types to display
     */
    public JenisPenggunaListAdapter(LayoutInflater inflater,
                                    List<String> items) {
        // Items are plain strings, with no id field to override getItemId with.
        super(inflater, R.layout.jenis_pengguna_list_item_layout);

        setItems(items);
    }

    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#getChildViewIds()
     */
    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.jenis_pengguna
        };
    }

    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#update(int,
     * java.lang.Object)
     */
    @Override
    protected void update(int position, String item) {

        // toString on a String returns the string itself. A null item throws NullPointerException
        // here.
        setText(0, item.toString());

    }
}
