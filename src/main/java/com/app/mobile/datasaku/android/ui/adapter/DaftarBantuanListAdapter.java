/*
 * Fills each aid row with one Bantuan's year, name, fund total, recipient type, recipient count
 * and aid type, in the order of the view ids from getChildViewIds.
 */
package com.app.mobile.datasaku.android.ui.adapter;

import android.view.LayoutInflater;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.ui.MenuBantuanActivity;
import com.app.mobile.datasaku.android.ui.model.Bantuan;
import com.app.mobile.datasaku.android.util.SingleTypeAdapter;

import java.util.List;

/**
 * Adapter to display aid programs
 */
public class DaftarBantuanListAdapter extends SingleTypeAdapter<Bantuan> {

    protected MenuBantuanActivity blf;

    /**
     * Create aid list adapter
     *
     * @param inflater
     * @param items list of
     * aid programs to display
     */
    public DaftarBantuanListAdapter(LayoutInflater inflater,
                                    List<Bantuan> items, MenuBantuanActivity blf
    ) {
        super(inflater, R.layout.bantuan_daftar_list_item);
        this.blf = blf;
        setItems(items);
    }

    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#getChildViewIds()
     */
    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.tahun_bantuan,
                R.id.nama_bantuan,
                R.id.total_bantuan,
                R.id.jenis_penerima_bantuan,
                R.id.jumlah_penerima_bantuan,
                R.id.jenis_bantuan,

        };
    }
    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#update(int,
     * java.lang.Object)
     */
    @Override
    protected void update(int position, Bantuan item) {
        setText(0, item.getTahun());
        setText(1, item.getNama());
        // The raw fund amount is parsed as a double and printed with grouping and no decimals,
        // rounding half up. For example, "1500000.6" becomes "Rp. 1,500,001" where the default
        // locale groups with commas. A null or non-numeric string makes Double.valueOf throw.
        setText(2, "Rp. " + String.format("%,.0f", Double.valueOf(item.getRawJumlah_dana())));
        setText(3, item.getJenis_penerima());
        setText(4, item.getJumlah_penerima());
        setText(5, item.getJenis_bantuan());
    }
}
