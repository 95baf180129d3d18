/*
 * Each page registers itself with MainActivity under the position from its arguments, so the
 * activity can tell that page to reload. onRefresh reads the saved criteria from LocalData, asks
 * the service for matching schools off the main thread, and fills the list with one "name -
 * regency" line per school.
 */
package com.app.mobile.datasaku.android.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.ui.model.Sekolah;
import com.app.mobile.datasaku.android.util.SafeAsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the drawer screen: the schools found for the criteria that the search form stored,
 * loaded again each time a search is submitted.
 */
public class SekolahPageFragment extends Fragment implements MainActivity.FragmentRefreshListener {

    public static final String ARG_POSITION = "position";

    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sekolah_page, container, false);
        listView = (ListView) view.findViewById(R.id.lv_sekolah);
        ((MainActivity) getActivity()).setFragmentRefreshListener(this, getArguments().getInt(ARG_POSITION));
        return view;
    }

    @Override
    public void onRefresh(int position) {
        final MainActivity activity = (MainActivity) getActivity();
        // LocalData opens the same preference file the search form writes to, so these are the
        // criteria saved last; a criterion never saved is passed as empty text.
        final LocalData localData = new LocalData(activity);
        new SafeAsyncTask<List<Sekolah>>() {
            @Override
            public List<Sekolah> call() throws Exception {
                // The values go in the order the service method declares them, and the last one is
                // always empty. Reordering the keys here changes which criterion the server
                // receives.
                return activity.serviceProvider.getService(activity).getSekolah(activity,
                        localData.getStringData("searchText"), localData.getStringData("kodeKab"),
                        localData.getStringData("kodeProv"), localData.getStringData("bid"),
                        localData.getStringData("pid"), localData.getStringData("jid"),
                        localData.getStringData("sts"), localData.getStringData("jml_siswa"),
                        localData.getStringData("op_jml_siswa"), localData.getStringData("FKS"),
                        localData.getStringData("FPS"), localData.getStringData("FFS"),
                        localData.getStringData("UserMode"), "");
            }

            @Override
            protected void onSuccess(List<Sekolah> sekolah) throws Exception {
                List<String> names = new ArrayList<String>();
                for (Sekolah item : sekolah) {
                    // A school named A in regency B appears as "A - B".
                    names.add(item.getNama() + " - " + item.getKabupaten());
                }
                listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, names));
            }
        }.execute();
    }
}
