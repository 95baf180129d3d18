/*
 * Binds Provinsi records to rows of the tablet layout provinsi_list_item_tablet and sends taps on
 * the call and detail buttons to MenuRekapProvinsiActivity. getView takes the row from the
 * superclass, wires the two buttons and hides the call button on the national row. update writes
 * the logo, name, formatted statistics and contact text into views addressed by their index in
 * getChildViewIds. Item ids are derived from the province code.
 */
package com.app.mobile.datasaku.android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.ui.MenuRekapProvinsiActivity;
import com.app.mobile.datasaku.android.ui.model.Provinsi;
import com.app.mobile.datasaku.android.util.SingleTypeAdapter;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RekapProvinsiListAdapterTablet extends SingleTypeAdapter<Provinsi> {

    /**
     * Activity that receives CallProv and showDetailProv requests from the row buttons.
     */
    protected MenuRekapProvinsiActivity plf;

    public RekapProvinsiListAdapterTablet(final LayoutInflater inflater, final List<Provinsi> items,
                                    MenuRekapProvinsiActivity activity) {
        super(inflater, R.layout.provinsi_list_item_tablet);
        plf  = activity;
        setItems(items);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);


        LinearLayout hub_prov = (LinearLayout) view.findViewById(R.id.hub_prov);
        LinearLayout detail_prov = (LinearLayout) view.findViewById(R.id.detail_prov);


        // Only the two buttons get handlers here; the row view itself gets none. Each handler is
        // replaced on every bind, so it reads the item at the current position.
        hub_prov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone string is passed unchanged, including "" or "0".
                plf.CallProv(getItem(position).getTelp());
            }
        });

        detail_prov.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                plf.showDetailProv(getItem(position), position);
            }
        });



        // The national summary row has no call button
        if (getItem(position).getNama().equalsIgnoreCase("NASIONAL")) {
            hub_prov.setVisibility(View.GONE);
        } else {
            // A view passed in from the national row keeps GONE unless it is reset here. The match
            // on "NASIONAL" ignores case.
            hub_prov.setVisibility(View.VISIBLE);
        }

        return view;
    }

    @Override
    public long getItemId(int i) {
        final String id = getItem(i).getKode();
        // Uses the hash of the province code when it is non-empty, for example "A" gives 65.
        // Otherwise it falls back to the superclass id; null is treated as empty.
        return !TextUtils.isEmpty(id) ? id.hashCode() : super.getItemId(i);
    }

    /**
     * <p>
     * getChildViewIds.
     * </p>
     *
     * @return an array of {@link int} objects.
     */
    @Override
    protected int[] getChildViewIds() {
        // Index in this array is what update passes to imageView and setText: 0 is the logo and 12
        // is the total count. Keep the order in step with update.
        return new int[]{R.id.list_item_expandable_media_image,
                R.id.nama_prov,
                R.id.jml_smkn_prov,
                R.id.jml_smks_prov,
                R.id.jml_siswa_prov,
                R.id.rata_umur_siswa_akhir_prov,
                R.id.jml_siswa_34_prov,
                R.id.list_item_prov_telp_fax, R.id.list_item_prov_alamat,
                R.id.jml_smk_rujukan_prov,
                R.id.jml_smk_ponpes_prov,
                R.id.jml_smk_3t_prov,
                R.id.jml_total_smk_prov
        };
    }

    @Override
    protected void update(final int position, final Provinsi item) {

        // The logo file name is appended to a fixed base address, with iconsekolah shown until the
        // image loads.
        Picasso.with(BootstrapApplication.getInstance())
                .load("http://logo-b.example/images/logo_provinsi/" + item.getLogo())
                .placeholder(R.drawable.iconsekolah).into(imageView(0));

        setText(1, item.getNama()); //Nama Provinsi
        // "%,.0f" rounds to a whole number with locale grouping, for example 4567.5 becomes 4,568
        // in an English locale. The value must be a floating-point or BigDecimal type, or
        // formatting throws.
        setText(2, String.format("%,.0f", item.getJmlTotalSmkNegeri()));  //Jumlah total sekolah negeri
        setText(3, String.format("%,.0f", item.getJmlTotalSMKSwasta()));  //Jumlah total sekolah swasta
        setText(4, String.format("%,.0f", item.getJmlTotalSiswa())); //Jumlah total siswa
        setText(5, String.format("%,.0f", item.getRataUmurSiswaKelasAkhir()) + " tahun"); //Rata rata umur siswa kelas akhir
        setText(6, String.format("%,.0f", item.getJmlTotalSiswaKelasAkhir()) + " siswa"); //Jumlah siswa kelas akhir

        // "" or "0" shows "Telp: -". getTelp must be non-null because equalsIgnoreCase is called
        // on its result.
        setText(7, (!item.getTelp().equalsIgnoreCase("") && !item.getTelp().equalsIgnoreCase("0")) ?
                "Telp: " + item.getTelp() : "Telp: -"); //no telpon

        setText(8, item.getAlamat()); //alamat

        // Plain concatenation uses the value's own string form, so these counts get no grouping or
        // rounding.
        setText(9, item.getJmlSmkRujukan() + " smk"); //Jumlah smk rujukan
        setText(10, item.getJmlSmkPonpes() + " smk"); //Jumlah smk ponpes
        setText(11, item.getJmlSmk3T() + " smk"); //Jumlah smk 3T
        // Total is the state count plus the private count, for example 40.0 + 60.0 shows 100.
        setText(12,
                String.format(
                        "%,.0f" ,
                        (item.getJmlTotalSmkNegeri()+item.getJmlTotalSMKSwasta()))
        ); //Jumlah total smk

    }

}
