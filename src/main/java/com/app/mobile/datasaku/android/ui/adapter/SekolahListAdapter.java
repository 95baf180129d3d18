/*
 * Binds Sekolah records to rows of the phone layout sekolah_list_item and sends each row's actions
 * to MenuSekolahActivity: opening details, calling the principal or the school, and copying
 * contact data. getView takes the row from the superclass and attaches five click handlers, which
 * are renewed on every bind so they always read the item at the current position. update fills the
 * image and text views by their index in getChildViewIds. getItemId hashes the school id.
 */
package com.app.mobile.datasaku.android.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.mobile.datasaku.android.BootstrapApplication;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.ui.MenuSekolahActivity;
import com.app.mobile.datasaku.android.ui.model.Sekolah;
import com.app.mobile.datasaku.android.util.SingleTypeAdapter;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

public class SekolahListAdapter extends SingleTypeAdapter<Sekolah> implements View.OnAttachStateChangeListener {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMMM dd");

    /**
     * Activity that handles showDetailSekolah, CallKepsek, CallSekolah and CopyKontakSekolah for
     * the rows.
     */
    protected MenuSekolahActivity slf;

    public SekolahListAdapter(final LayoutInflater inflater, final List<Sekolah> items,
                              MenuSekolahActivity activity) {
        super(inflater, R.layout.sekolah_list_item);
        setItems(items);
        slf  = activity;


    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);

        LinearLayout hub_kepsek = (LinearLayout) view.findViewById(R.id.hub_kepsek);
        LinearLayout hub_sekolah = (LinearLayout) view.findViewById(R.id.hub_sekolah);
        LinearLayout detail_sekolah = (LinearLayout) view.findViewById(R.id.detail_sekolah);
        TextView tv_hpkepsek = (TextView) view.findViewById(R.id.list_item_hpkepsek);

        // The whole row and the detail_sekolah button lead to the same detail screen, with the
        // item and its position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slf.showDetailSekolah(getItem(position), position);
            }
        });

        detail_sekolah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slf.showDetailSekolah(getItem(position), position);
            }
        });

        // The principal's button dials getHpkepsek, and the school button dials getNotelp, each
        // passed as stored.
        hub_kepsek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slf.CallKepsek(getItem(position).getHpkepsek());
            }
        });


        hub_sekolah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slf.CallSekolah(getItem(position).getNotelp());
            }
        });

        // Tapping the principal's phone text hands the whole item to CopyKontakSekolah, not only
        // the number.
        tv_hpkepsek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                slf.CopyKontakSekolah(getItem(position));
            }

        });


        return view;
    }

    @Override
    public long getItemId(int i) {
        final String id = getItem(i).getSekolahid();
        // Row id is the hash of the school id, for example "A" gives 65. A null or empty id falls
        // back to the superclass id.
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
        // Array positions are the indexes used in update: 0 is the avatar, 1 to 5 are name,
        // principal, phone, regency and province, and 8 to 12 are phone, address, student count,
        // RKB and group. update writes nothing to positions 6 and 7, or to 13 to 15, the three
        // buttons handled in getView.
        return new int[]{R.id.list_item_expandable_media_image,
                R.id.list_item_expandable_media_title,
                R.id.list_item_expandable_media_subtitle,
                R.id.list_item_hpkepsek, R.id.list_item_kab, R.id.list_item_prov,
                R.id.list_item_expandable_media_like,
                R.id.list_item_expandable_media_favorite,
                R.id.list_item_sekolah_telp_fax, R.id.list_item_sekolah_alamat,
                R.id.sekolah_jml_siswa, R.id.sekolah_jml_rkb, R.id.list_item_kelompok_sekolah,
                R.id.hub_kepsek, R.id.hub_sekolah, R.id.detail_sekolah
        };
    }

    @Override
    protected void update(final int position, final Sekolah item) {

        // The avatar comes from the item's own URL, with iconsekolah shown until it loads.
        Picasso.with(BootstrapApplication.getInstance()).load(item.getAvatarUrl()).placeholder(R.drawable.iconsekolah)
                .into(imageView(0));
        // The phone layout shows the name in upper case using the default locale. getNama must be
        // non-null here.
        setText(1, item.getNama().toUpperCase());
        setText(2, item.getKepsek());
        // String concatenation turns a null number into the text "null", so "HP : null" is what a
        // missing value shows.
        setText(3, "HP : " + item.getHpkepsek());
        setText(4, item.getKabupaten());
        setText(5, item.getProvinsi());

        // Index 8 follows 5 because indexes 6 and 7 are left with whatever the layout or an
        // earlier bind holds.
        setText(8, "Telp: " + item.getNotelp()); //no telpon
        setText(9, item.getAlamat());
        setText(10, item.getJmlsiswa());
        setText(11, item.getRkb()); //RKB
        setText(12, item.getKelompok_sekolah());

    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
