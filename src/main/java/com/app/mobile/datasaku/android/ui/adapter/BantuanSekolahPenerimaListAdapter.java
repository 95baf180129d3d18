/*
 * Binds a list of Sekolah records to school rows and sends row taps back to the
 * BantuanDetailProvinsiActivity given at construction. update fills the text and the avatar, while
 * getView adds click handlers to the row view that the parent returns. Each handler looks the item
 * up by position when it is clicked and hands it, or one of its phone numbers, to the activity, so
 * this adapter does no calling, copying or navigation itself.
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
import com.app.mobile.datasaku.android.ui.BantuanDetailProvinsiActivity;
import com.app.mobile.datasaku.android.ui.model.Sekolah;
import com.app.mobile.datasaku.android.util.SingleTypeAdapter;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Adapter to display schools receiving aid
 */
public class BantuanSekolahPenerimaListAdapter extends SingleTypeAdapter<Sekolah> implements
        View.OnAttachStateChangeListener {

    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMMM dd");
    /**
     * Activity that handles every tap from a row: the detail view, the two calls and the contact
     * copy.
     */
    protected BantuanDetailProvinsiActivity slf;


    @Override
    public void onViewAttachedToWindow(View v) {
    } // not used

    @Override
    public void onViewDetachedFromWindow(View v) {
    } // not used

    /**
     * Create school list adapter
     *
     * @param inflater
     * @param items list of
     * schools to display
     */
    public BantuanSekolahPenerimaListAdapter(LayoutInflater inflater,
                                             List<Sekolah> items, BantuanDetailProvinsiActivity slf) {
        super(inflater, R.layout.sekolah_list_item);

        setItems(items);
        this.slf = slf;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The super call returns the row view, new or recycled, so the lookups below find its
        // child views.
        View view =  super.getView(position, convertView, parent);

        LinearLayout hub_kepsek = (LinearLayout) view.findViewById(R.id.hub_kepsek);
        LinearLayout hub_sekolah = (LinearLayout) view.findViewById(R.id.hub_sekolah);
        LinearLayout detail_sekolah = (LinearLayout) view.findViewById(R.id.detail_sekolah);
        TextView tv_hpkepsek = (TextView) view.findViewById(R.id.list_item_hpkepsek);

        // Listeners are set again on every call because a recycled row still holds handlers bound
        // to an older position; getItem(position) runs only when the tap happens.
        view.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                slf.showDetailSekolah(getItem(position), position);
            }
        });

        // The whole row and the detail_sekolah area both open the same detail view.
        detail_sekolah.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                slf.showDetailSekolah(getItem(position), position);
            }
        });

        hub_kepsek.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                slf.CallKepsek(getItem(position).getHpkepsek());
            }
        });
        hub_sekolah.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                slf.CallSekolah(getItem(position).getNotelp());
            }
        });
        // A tap on the head's phone line copies the school's contact data rather than dialing it.
        tv_hpkepsek.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                slf.CopyKontakSekolah(getItem(position));
            }
        });

        return view;
    }

    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // A non-empty school id gives a stable id from its String hash widened to long, e.g. "A"
        // gives 65; a null or empty id falls back to SingleTypeAdapter's own id.
        String id = getItem(position).getSekolahid();
        return !TextUtils.isEmpty(id) ? id.hashCode() : super.getItemId(position);
    }

    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#getChildViewIds()
     */
    @Override
    protected int[] getChildViewIds() {
        // The order here sets the index used by imageView and setText in update: 0 is the avatar,
        // 1 the name and 3 the head's phone. The last three layouts take click handlers in getView
        // instead of text.
        return new int[]{R.id.list_item_expandable_media_image,
                R.id.list_item_expandable_media_title,
                R.id.list_item_expandable_media_subtitle,
                R.id.list_item_hpkepsek,
                R.id.list_item_kab,
                R.id.list_item_prov,
                R.id.list_item_expandable_media_like,
                R.id.list_item_expandable_media_favorite,
                R.id.list_item_sekolah_telp_fax,
                R.id.list_item_sekolah_alamat,
                R.id.sekolah_jml_siswa,
                R.id.sekolah_jml_rkb,
                R.id.list_item_kelompok_sekolah,
                R.id.hub_kepsek,
                R.id.hub_sekolah,
                R.id.detail_sekolah
        };
    }

    /* (non-Javadoc)
     * @see com.app.mobile.datasaku.android.util.SingleTypeAdapter#update(int,
     * java.lang.Object)
     */
    @Override
    protected void update(int position, Sekolah item) {
        // Picasso loads the avatar asynchronously into slot 0 and shows iconsekolah until it
        // arrives. Because the request is bound to the ImageView, a recycled row drops its earlier
        // load.
        Picasso.with(BootstrapApplication.getInstance())
                .load(item.getAvatarUrl())
                .placeholder(R.drawable.iconsekolah)
                .into(imageView(0));
        // The name is upper-cased in the default locale; a null name throws here.
        setText(1, item.getNama().toUpperCase());
        setText(2, item.getKepsek());
        setText(3, "HP : " + item.getHpkepsek() );
        setText(4, item.getKabupaten());
        setText(5, item.getProvinsi() );
        setText(8, "Telp: " +  item.getNotelp());
        setText(9, item.getAlamat());
        setText(10, item.getJmlsiswa());
        setText(11, item.getRkb());
        setText(12, item.getKelompok_sekolah());

    }
}
