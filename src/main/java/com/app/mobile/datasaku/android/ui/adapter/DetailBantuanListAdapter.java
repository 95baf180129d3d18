package com.app.mobile.datasaku.android.ui.adapter;

import android.view.LayoutInflater;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.ui.model.Bantuan;
import com.app.mobile.datasaku.android.util.SingleTypeAdapter;

import java.util.List;

/**
 * Adapter to display aid details
 */
public class DetailBantuanListAdapter extends SingleTypeAdapter<Bantuan> {

    /**
     * Create aid detail list adapter
     *
     * @param inflater
     * @param items list of
     * aid details to display
     */
    public DetailBantuanListAdapter(LayoutInflater inflater,
                                      List<Bantuan> items
    ) {
        super(inflater, R.layout.detail_bantuan_list_item);

        setItems(items);
    }
    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#getChildViewIds()
     */
    @Override
    protected int[] getChildViewIds() {
        // Two columns: the variable name at index 0 and its value at index 1.
        return new int[]{R.id.varname,
                R.id.varvalue1,
        };
    }
    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#update(int,
     * java.lang.Object)
     */
    @Override
    protected void update(int position, Bantuan item) {
        setText(0, item.getVariable());
        // The value column shows getJumlah_penerima for every row.
        setText(1, item.getJumlah_penerima());
    }
}
