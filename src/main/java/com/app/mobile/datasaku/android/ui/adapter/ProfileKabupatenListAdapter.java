/*
 * Shows one Kabupaten per row with its name and its school and student counts, and routes two taps
 * in each row to the ProvinsiDetailActivity given at construction. update writes formatted counts
 * into the views named by getChildViewIds, and getView adds the click handlers after the parent
 * has produced the row. The handlers pass only the row position, so the activity is handed an
 * index, not a Kabupaten.
 */
package com.app.mobile.datasaku.android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.ui.ProvinsiDetailActivity;
import com.app.mobile.datasaku.android.ui.model.Kabupaten;
import com.app.mobile.datasaku.android.util.SingleTypeAdapter;

import java.util.List;

/**
 * Adapter to display regency profiles
 */
public class ProfileKabupatenListAdapter extends SingleTypeAdapter<Kabupaten> {


    protected ProvinsiDetailActivity pda;
    protected List<LinearLayout> container;

    /**
     * Create regency profile list adapter
     *
     * @param inflater
     * @param items
     */
    public ProfileKabupatenListAdapter(LayoutInflater inflater,
                                       List<Kabupaten> items, ProvinsiDetailActivity pda) {
        super(inflater, R.layout.kabupaten_profile_list_item);

        this.pda = pda;

        setItems(items);
    }

    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#getChildViewIds()
     */
    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.nama_kab_kota,
                R.id.jml_smkn_kab_kota,
                R.id.jml_smks_kab_kota,
                R.id.jml_siswa_kab_kota,
                R.id.jml_siswa_34_kab_kota,
                R.id.jml_smk_rujukan_kab_kota,
                R.id.jml_smk_ponpes_kab_kota
        };
    }

    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // A non-empty regency code hashes to a stable id; a null or empty code falls back to
        // SingleTypeAdapter's own id.
        String id = getItem(position).getKode();
        return !TextUtils.isEmpty(id) ? id.hashCode() : super.getItemId(position);
    }

    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#update(int,
     * java.lang.Object)
     */
    @Override
    protected void update(int position, Kabupaten item) {

        setText(0, item.getNama());
        // %,.0f needs a floating-point argument, so these getters must return float or double
        // values; an integer type throws IllegalFormatConversionException. A total of 12345.0
        // prints as "12,345" where the default locale groups with commas.
        setText(1,  String.format("%,.0f", item.getJmlTotalSmkNegeri()) );
        setText(2, String.format("%,.0f", item.getJmlTotalSmkSwasta()) );
        setText(3, String.format("%,.0f", item.getJmlTotalSiswa() ));
        setText(4, String.format("%,.0f", item.getJmlTotalSiswaKelasAkhir()) +  " siswa" );
        // These two counts are joined as they come, with no grouping or rounding, and then
        // labelled SMK.
        setText(5, item.getJmlSmkRujukan() + " SMK" );
        setText(6, item.getJmlSmkPondok() + " SMK" );

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view =  super.getView(position, convertView, parent);

        LinearLayout lihatSemua = (LinearLayout) view.findViewById(R.id.baca_semua_data);
        TextView detailAction = (TextView) view.findViewById(R.id.detail_action);

        // Listeners are rebound on each call so a recycled row reports its current position.
        // baca_semua_data calls BacaSemuaDataProfilKabupaten and detail_action calls
        // setStringCopyDataProfilKabKota, each with that position.
        lihatSemua.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pda.BacaSemuaDataProfilKabupaten(position);
            }
        });

        detailAction.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pda.setStringCopyDataProfilKabKota(position);
            }
        });

        return view;
    }
}
