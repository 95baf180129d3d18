/*
 * Shows the full profile of one school, passed in through the launching Intent's "sekolah" extra,
 * as a stack of titled two-column tables plus two image sliders. onCreate picks a phone or tablet
 * layout, finds the containers and calls BuildView. BuildView fills SekolahDetail groups from the
 * Sekolah getters, turns each into a table with buildTable and appends them with splitters. It
 * also assembles a plain-text summary for the copy button. The assistance, needs and photo
 * sections, and the staff list opened from the staff table's button, depend on the "UserMode" and
 * "wilayah" values stored in LocalData.
 */
package com.app.mobile.datasaku.android.ui;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.mobile.datasaku.android.BootstrapServiceProvider;
import com.app.mobile.datasaku.android.R;
import com.app.mobile.datasaku.android.core.BootstrapService;
import com.app.mobile.datasaku.android.core.Constants;
import com.app.mobile.datasaku.android.core.LocalData;
import com.app.mobile.datasaku.android.ui.model.Bantuan;
import com.app.mobile.datasaku.android.ui.model.Dudi;
import com.app.mobile.datasaku.android.ui.model.FotoBantuan;
import com.app.mobile.datasaku.android.ui.model.Jurusan;
import com.app.mobile.datasaku.android.ui.model.Ptk;
import com.app.mobile.datasaku.android.ui.model.Sekolah;
import com.app.mobile.datasaku.android.ui.model.SekolahDetail;
import com.app.mobile.datasaku.android.util.ScreenshotUtils;
import com.app.mobile.datasaku.android.util.Toaster;
import com.app.mobile.datasaku.android.util.UIUtils;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * The school, the views BuildView writes into and the two sliders that onDestroy stops are held
 * here; sekolah and fotoVerwilSlider stay null until BuildView runs.
 */
public class SekolahDetailActivity extends BootstrapActivity{

    @Inject protected BootstrapServiceProvider serviceProvider;
    /**
     * Read from the Intent in onCreate; BuildView and showDetailPTK both dereference it, so it
     * must be set before either runs.
     */
    protected Sekolah sekolah;
    protected List<Dudi> dudi;
    protected List<Jurusan> jur;
    protected List<Bantuan> dataBantuan;
    protected ListView listviewdetailsekolah;
    protected LinearLayout saveText;
    protected LinearLayout screenshotPage;
    protected LinearLayout sekolahDetailContainer;
    protected LinearLayout rootContent;
    protected BootstrapService bootstrapService;
    protected LocalData localData;
    /**
     * Header slider found in the inflated layout, fed with the school's image URLs at the end of
     * BuildView.
     */
    protected SliderLayout mDemoSlider;
    /**
     * Photo slider inflated inside BuildView; it is still null when BuildView never ran, which is
     * why onDestroy checks it.
     */
    protected SliderLayout fotoVerwilSlider;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView; it turns on the indeterminate progress indicator.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);


        // Both layouts must define every id looked up below, since the casts and later calls
        // assume those views exist.
        if(isTablet()){
            setContentView(R.layout.sekolah_detail_data_tablet);
        }else{
            setContentView(R.layout.sekolah_detail_data);
        }

        rootContent = (LinearLayout) findViewById(R.id.container);
        sekolahDetailContainer =(LinearLayout)findViewById(R.id.sekolah_detail_container);
        mDemoSlider = (SliderLayout)findViewById(R.id.slider);
        saveText =(LinearLayout)findViewById(R.id.button_save_detail_sekolah);
        screenshotPage =(LinearLayout)findViewById(R.id.button_screenshot_detail_sekolah);
        // Read later for the UserMode and wilayah values that gate the restricted sections.
        localData = new LocalData(getBaseContext());
        // BuildView only runs when the Intent carries extras, and those extras must hold a
        // serialized Sekolah under "sekolah", since its name is used at once as the action bar
        // title.
        if(getIntent() != null && getIntent().getExtras() != null) {
            sekolah = (Sekolah) getIntent().getExtras().getSerializable("sekolah");
            getSupportActionBar().setTitle(sekolah.getNama());
            BuildView();
        }

        // The up arrow is hidden, but the home button stays enabled.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sliders' auto-cycle timers would otherwise keep running and hold this screen.
        mDemoSlider.stopAutoCycle();
        if (fotoVerwilSlider != null) {
            fotoVerwilSlider.stopAutoCycle();
        }
    }


    /*
    Build View data
     */
    public void BuildView() {

        // copyText collects a plain-text summary that the save button later copies: one "Label :
        // value" line per field, then numbered lists. Each getter followed by toString here must
        // return non-null, or building the summary throws before any view is added.
        String copyText="";


        copyText=copyText+"NPSN : "+sekolah.getNpsn().toString()+ "\n";

        copyText=copyText+"Nama SMK : "+sekolah.getNama().toString()+ "\n";

        copyText=copyText+"Provinsi : "+sekolah.getProvinsi().toString()+ "\n";

        copyText=copyText+"Kab/Kota : "+sekolah.getKabupaten().toString()+ "\n";

        copyText=copyText+"Jml Siswa : "+sekolah.getJmlsiswa().toString()+ "\n";

        copyText=copyText+"Kepala Sekolah : "+sekolah.getKepsek().toString()+ "\n";

        copyText=copyText+"No.Hp : "+sekolah.getHpkepsek().toString()+ "\n";

        copyText=copyText+"No.Telp : "+sekolah.getNotelp().toString()+ "\n";

        copyText=copyText+"Email : "+sekolah.getEmail().toString()+ "\n";

        copyText=copyText+"Web : "+sekolah.getWebsite().toString()+ "\n";

        copyText=copyText+"Jml Total Guru : "+sekolah.getGuru().toString()+ "\n";

        copyText=copyText+"Jml Rombel : "+sekolah.getRombel().toString()+ "\n";

        copyText=copyText+"Internet : "+sekolah.getInternet().toString()+ "\n";
        copyText=copyText+"Daya Listrik : "+sekolah.getDaya_listrik().toString()+ "\n";

        copyText=copyText+"Jml R.Teori : "+sekolah.getRkb().toString()+ "\n";

        copyText=copyText+"Jml R.Praktik : "+sekolah.getRps().toString()+ "\n";

        copyText=copyText+"Jml R.Perpus : "+sekolah.getPerpus().toString()+ "\n";

        // Only the heading is written here; its numbered entries are appended inside the jurusan
        // loop further down, which keeps the summary sections in this order.
        copyText=copyText+"Daftar Paket Keahlian : \n";


        List<SekolahDetail> listsekolahdetail = new ArrayList<SekolahDetail>();




        // Informasi Umum sekolah
        SekolahDetail infosekolah = new SekolahDetail("Info Sekolah");
        // NewData appends one label/value row to the group, and buildTable draws the rows in the
        // order they were added.
        infosekolah.NewData("NPSN",sekolah.getNpsn());
        infosekolah.NewData("Nama",sekolah.getNama());
        infosekolah.NewData("Email",sekolah.getEmail());
        infosekolah.NewData("Website", sekolah.getWebsite());
        infosekolah.NewData("Tlp", sekolah.getNotelp());
        infosekolah.NewData("Fax", sekolah.getNofax());
        infosekolah.NewData("Provinsi", sekolah.getProvinsi());
        infosekolah.NewData("Kab/Kota", sekolah.getKabupaten());
        infosekolah.NewData("Kecamatan", sekolah.getKecamatan());
        infosekolah.NewData("Desa", sekolah.getDesa());
        infosekolah.NewData("Alamat", sekolah.getAlamat());

        // The areas are joined to a unit suffix by string concatenation, so a null getter shows as
        // "null m2" rather than failing.
        infosekolah.NewData("Luas Tanah Milik", sekolah.getLuasTanahMilik()+ " m2");
        infosekolah.NewData("Luas Tanah Bukan Milik", sekolah.getLuasTanahBukanMilik()+ " m2");


        infosekolah.NewData("Total Siswa", sekolah.getJmlsiswa());
        infosekolah.NewData("Guru", sekolah.getGuru());
        infosekolah.NewData("Rombel", sekolah.getRombel());
        infosekolah.NewData("Siswa Tingkat Akhir", sekolah.getSiswakls34());

        infosekolah.NewData("Internet", sekolah.getInternet());
        infosekolah.NewData("Daya Listrik", sekolah.getDaya_listrik());
        infosekolah.NewData("Sumber Listrik", sekolah.getSumber_listrik());


        infosekolah.NewData("SK Pendirian Sekolah", sekolah.getSk_pendirian_sekolah());
        infosekolah.NewData("SK Izin Operasional", sekolah.getSk_izin_operasional());
        infosekolah.NewData("Tanggal SK Izin Operasional", sekolah.getTanggal_sk_izin_operasional());

        // informasi data kebutuhan usulan
        SekolahDetail infoKebutuhan = new SekolahDetail("Usulan Kebutuhan ("+sekolah.getTahun_usulan()+")");
        // The group title embeds the proposal year. These rows are only rendered when the region
        // gate further down passes.
        infoKebutuhan.NewData("RKB",sekolah.getJml_kekurangan_rkb()+" ruang");
        infoKebutuhan.NewData("RPS",sekolah.getJml_kekurangan_rps()+" ruang");
        infoKebutuhan.NewData("Rehab",sekolah.getJml_kekurangan_rehabilitasi()+" ruang");
        infoKebutuhan.NewData("Perpustakaan",sekolah.getJml_kekurangan_perpustakaan()+" ruang");
        infoKebutuhan.NewData("Aula",sekolah.getJml_kekurangan_serbaguna_aula_seni_budaya()+" ruang");
        infoKebutuhan.NewData("Lahan Pertanian(A)/Pertanian(B)/Kolam(C)/KJA(D)",sekolah.getJml_kekurangan_peternakan_lahan_kja());
        infoKebutuhan.NewData("Alat Praktik",sekolah.getJml_kekurangan_peralatan_praktik()+ " set");


        //Info Foto Bantuan
        List<FotoBantuan> fotoBantuanVerwil = sekolah.getFotoVerwil();
        // getFotoVerwil must be non-null, since size() is called on it here and again in the photo
        // gate.
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout fotoVerwil = (LinearLayout) inflater.inflate(R.layout.foto_slider, null);
        fotoVerwilSlider=(SliderLayout)fotoVerwil.findViewById(R.id.foto_slider);

        // The two-column header layout is reused as a titled frame around the photo slider, with
        // its second column emptied.
        LinearLayout tabelFoto = (LinearLayout) inflater.inflate(R.layout.detail_header_row_data_2_kolom, null);
        TextView judulTabel=(TextView)tabelFoto.findViewById(R.id.kolom1);
        TextView kolom2=(TextView)tabelFoto.findViewById(R.id.kolom2);
        kolom2.setText("");
        judulTabel.setText("Foto Usulan Bantuan");

        // The slider goes into the header's row container, so the photo table shows its title
        // above the slides.
        LinearLayout tabelBody=  (LinearLayout) tabelFoto.findViewById(R.id.layout_container);

        // Rendering View data foto

        /** For show slider online*/

        HashMap<String,String> url_foto = new HashMap<String, String>();

        // The map is keyed by each photo's tag, so two photos with the same tag collapse into one
        // slide showing the later URL. HashMap iteration also means the slides need not follow the
        // list order.
        if(fotoBantuanVerwil.size() > 0 ){

            for(int k=0;k<fotoBantuanVerwil.size();k++){
                url_foto.put(fotoBantuanVerwil.get(k).getTagBantuan(),fotoBantuanVerwil.get(k).getUrl());
            }

            for(String name : url_foto.keySet()){
                // Each slide shows its tag as the caption and also carries it in its bundle under
                // "extra".
                TextSliderView textSliderView = new TextSliderView(this);
                // initialize a SliderLayout
                textSliderView
                        .description(name)
                        .image(url_foto.get(name))
                        .setScaleType(BaseSliderView.ScaleType.Fit);
                //add your extra information
                textSliderView.bundle(new Bundle());
                textSliderView.getBundle()
                        .putString("extra",name);
                fotoVerwilSlider.addSlider(textSliderView);
            }
            fotoVerwilSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
            fotoVerwilSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            fotoVerwilSlider.setCustomAnimation(new DescriptionAnimation());
            // This sets the pause between automatic slides: 8000 ms, twice the header slider's
            // 4000 ms.
            fotoVerwilSlider.setDuration(8000);

            // The slider is added only when there are photos; whether the whole photo table is
            // shown is decided later by the region gate.
            tabelBody.addView(fotoVerwil);


        }



        // rekapitulasi PTK per jenjang pendidikan
        SekolahDetail infoptkperjenjang = new SekolahDetail("Rekapitulasi PTK");
        // Button flag 1 makes buildTable turn the header's second column into a "Detail!" button.
        // Its action title is routed through actionClickTableAction to showDetailPTK.
        infoptkperjenjang.setButton(1);
        infoptkperjenjang.setButtonTitle("Detail!");
        infoptkperjenjang.setActionTitle("getDetailPTK");

        // Null lists and null entries are skipped. Each entry becomes a row labelled with the
        // staff type and its head count, valued by the education level; for example, type "Guru"
        // with a total of 12 gives the label "Guru (12 orang)".
        if(sekolah.getPtk_per_jenjang() != null){
            Log.d("infoPTK: size=",String.valueOf(sekolah.getPtk_per_jenjang().size()));
            for(int i=0; i < sekolah.getPtk_per_jenjang().size(); i++){
                Log.d("infoPTK: i=",String.valueOf(i));
                if(sekolah.getPtk_per_jenjang().get(i) != null){

                    Ptk data_ptk = sekolah.getPtk_per_jenjang().get(i);
                    Log.d("infoPTK: i=",String.valueOf(i)+ " ---" + data_ptk.getJenis_ptk_id() + " | " + data_ptk.getJenjang_pendidikan());
                    infoptkperjenjang.NewData(data_ptk.getJenis_ptk_nama() + " (" + data_ptk.getTotal_per_jenjang() +" orang)",data_ptk.getJenjang_pendidikan());
                }


            }
            Log.d("infoPTK: i=","lopping selelsai");
        }

        //info prestasi siswa aktif
        SekolahDetail infoprestasi = new SekolahDetail("Prestasi Siswa Aktif");
        infoprestasi.NewData("Tingkat Internasional",sekolah.getSiswa_prestasi_internasional());
        infoprestasi.NewData("Tingkat Nasional",sekolah.getSiswa_prestasi_nasional());
        infoprestasi.NewData("Tingkat Provinsi",sekolah.getSiswa_prestasi_provinsi());
        infoprestasi.NewData("Tingkat Kabupaten",sekolah.getSiswa_prestasi_kab());


        // informasi sarana prasarana
        SekolahDetail infosarpras = new SekolahDetail("Kondisi Sarana Dan Prasarana");
        infosarpras.NewData("R.Teori",sekolah.getRkb()+ " ruang");
        infosarpras.NewData("R.Praktik",sekolah.getRps()+ " ruang");
        infosarpras.NewData("Perpusataan",sekolah.getPerpus()+ " ruang");
        infosarpras.NewData("Lab Kimia",sekolah.getLabkimia()+ " ruang");
        infosarpras.NewData("Lab Fisika",sekolah.getLabfisika()+ " ruang");
        infosarpras.NewData("Lab Biologi",sekolah.getLabbio()+ " ruang");
        infosarpras.NewData("R.Ibadah",sekolah.getR_ibadah()+ " ruang");
        infosarpras.NewData("R.OSIS",sekolah.getR_osis()+ " ruang");
        infosarpras.NewData("R.UKS",sekolah.getR_uks()+ " ruang");
        infosarpras.NewData("Unit Produksi",sekolah.getR_unit_produksi());
        infosarpras.NewData("Kamar Mandi/WC",sekolah.getKamar_mandi_wc()+ " ruang");


        SekolahDetail infojurusan = new SekolahDetail("Paket Keahlian");
        // Each skill package label puts the name and accreditation on two lines. The same loop
        // appends numbered summary lines, so the first package becomes "1. <name> : <students>".
        String keterangan="";

        if(sekolah.getJurusan() != null){
            for(int i=0; i < sekolah.getJurusan().size(); i++){
                keterangan = sekolah.getJurusan().get(i).getNama()+ "\nAkreditasi : "+sekolah.getJurusan().get(i).getAkreditasi();
                infojurusan.NewData(keterangan,sekolah.getJurusan().get(i).getJmlsiswa() + " Siswa" );
                copyText=copyText+String.valueOf(i+1)+". "+sekolah.getJurusan().get(i).getNama()+" : "+sekolah.getJurusan().get(i).getJmlsiswa().toString()+ "\n";
            }

        }

        copyText=copyText+"Kerja Sama DUDI : \n";
        SekolahDetail infodudi = new SekolahDetail("Daftar Kerja Sama");

        // Partners are numbered from 1 in the summary, with the business field in parentheses;
        // getBidang_usaha must be non-null for its toString.
        if(sekolah.getDudi() !=null){
            for(int i=0; i < sekolah.getDudi().size(); i++){
                infodudi.NewData(sekolah.getDudi().get(i).getNama(),sekolah.getDudi().get(i).getBidang_usaha());
                copyText=copyText+String.valueOf(i+1)+". "+sekolah.getDudi().get(i).getNama()+" ( "+sekolah.getDudi().get(i).getBidang_usaha().toString()+ ")\n";
            }

        }

        copyText=copyText+"Daftar Bantuan Diterima: \n";
        SekolahDetail infobantuan = new SekolahDetail("Daftar Bantuan Diterima");

        // Assistance entries are always added to the summary text, even when the table below is
        // hidden by the region gate.
        if(sekolah.getBantuan() !=null){
            for(int i=0; i < sekolah.getBantuan().size(); i++){
                infobantuan.NewData(sekolah.getBantuan().get(i).getNama(),"Th."+sekolah.getBantuan().get(i).getTahun());
                copyText=copyText+String.valueOf(i+1)+". "+sekolah.getBantuan().get(i).getTahun()+" ( "+sekolah.getBantuan().get(i).getNama().toString()+ ")\n";
            }

        }




        // UserMode is read once and reused by the gates below.
        String modeUser=localData.getStringData("UserMode");




        // Rendering Data Ke dalam layout
        sekolahDetailContainer.addView(buildTable(infosekolah));
        sekolahDetailContainer.addView(addSpliter());

        sekolahDetailContainer.addView(buildTable(infoptkperjenjang));
        sekolahDetailContainer.addView(addSpliter());

        sekolahDetailContainer.addView(buildTable(infoprestasi));
        sekolahDetailContainer.addView(addSpliter());

        sekolahDetailContainer.addView(buildTable(infosarpras));
        sekolahDetailContainer.addView(addSpliter());

        sekolahDetailContainer.addView(buildTable(infojurusan));
        sekolahDetailContainer.addView(addSpliter());

        sekolahDetailContainer.addView(buildTable(infodudi));
        sekolahDetailContainer.addView(addSpliter());


        // info Bantuan
        if(modeUser.equalsIgnoreCase("1") && sekolah.getKodewilayah().substring(0,2).equalsIgnoreCase(localData.getStringData("wilayah")) || modeUser.equalsIgnoreCase("1") && localData.getStringData("wilayah").equalsIgnoreCase("0")){

            // The gate reads as (mode "1" and the first two characters of the school's region code
            // equal the stored wilayah) or (mode "1" and the stored wilayah is "0"), since &&
            // binds tighter than ||. For example, code "3201" with stored "32" passes, and stored
            // "0" passes any school. substring(0,2) needs a region code of at least two
            // characters.
            sekolahDetailContainer.addView(buildTable(infobantuan));
            sekolahDetailContainer.addView(addSpliter());
        }

        // Data Kebutuhan Sekolah
        if(modeUser.equalsIgnoreCase("1") && sekolah.getKodewilayah().substring(0,2).equalsIgnoreCase(localData.getStringData("wilayah")) || modeUser.equalsIgnoreCase("1") && localData.getStringData("wilayah").equalsIgnoreCase("0")){

            // The needs table uses the same gate, but no splitter follows it directly; the final
            // splitter below closes the section.
            sekolahDetailContainer.addView(buildTable(infoKebutuhan));

        }

        // info foto usulan kebutuhan
        if(fotoBantuanVerwil.size() > 0 && sekolah.getKodewilayah().substring(0,2).equalsIgnoreCase(localData.getStringData("wilayah")) || fotoBantuanVerwil.size() > 0 && localData.getStringData("wilayah").equalsIgnoreCase("0")){

            // Unlike the two gates above, this one does not check UserMode. Photos appear for any
            // user whose stored wilayah matches the school's first two region characters or is
            // "0", provided there is at least one photo.
            sekolahDetailContainer.addView(tabelFoto);

        }


        sekolahDetailContainer.addView(addSpliter());

        // The summary is frozen into a final copy so the click listener can capture it.
        final String finalCopyText = copyText;
        saveText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 copyToClipboard(finalCopyText);
            }
        });

        screenshotPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FULL captures the root container at its current laid-out size.
                takeScreenshot(Constants.ScreenshotType.FULL);
            }
        });

        /** For show slider online*/

        HashMap<String,String> url_maps = new HashMap<String, String>();
        // getImgSlider must be non-null. Each URL is keyed "Foto #n" counting from 1, so three
        // images give Foto #1 to Foto #3, although HashMap iteration may show them in another
        // order.
        for (int j=0;j<sekolah.getImgSlider().length;j++){
            url_maps.put("Foto #"+String.valueOf(j+1), sekolah.getImgSlider()[j]);
        }

        for(String name : url_maps.keySet()){

            TextSliderView textSliderView = new TextSliderView(this);
            // initialize a SliderLayout
            textSliderView
                    .description(name)
                    .image(url_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit);


            //add your extra information
            textSliderView.bundle(new Bundle());
            textSliderView.getBundle()
                    .putString("extra",name);

            mDemoSlider.addSlider(textSliderView);
        }

        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Accordion);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());
        // This is the pause between header slides: 4000 ms.
        mDemoSlider.setDuration(4000);

    }

    /**
     * Writes the text to the system clipboard, then shows a centred confirmation toast. Before
     * Honeycomb it uses the older text ClipboardManager; afterwards it sets a plain-text ClipData.
     * It is used by the page summary button and by each staff copy button.
     */
    public void copyToClipboard(final String copyText){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(copyText);
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The first argument is only the clip's label; the copied content is copyText.
            ClipData clip = ClipData.newPlainText("Your OTP", copyText);
            clipboard.setPrimaryClip(clip);

        }
        Toast toast = Toast.makeText(SekolahDetailActivity.this, "Data teks telah disalin!", Toast.LENGTH_SHORT);
        // With Gravity.CENTER, the offsets of 50 and 50 shift the toast 50 pixels along each axis
        // from the centre.
        toast.setGravity(Gravity.CENTER, 50, 50);

        toast.show();
    }

    /**
     * ACTION_DIAL only opens the dialer prefilled with the number, so the user still confirms the
     * call and no call permission is needed; phoneNumber becomes the scheme-specific part of a
     * tel: URI.
     */
    public void CallPtk(String phoneNumber){

        /*
        Open the dialer with the given phone number
         */

        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null));
        startActivity(callIntent);

    }

    /**
     * Shows the school's staff list in an indefinite Snackbar with a custom layout. Only users who
     * pass the same gate as the assistance table see it; others get a refusal toast.
     */
    private void showDetailPTK(){
        String modeUser=localData.getStringData("UserMode");
        Log.d("PARAM_SEARCH_USER_MODE","===="+modeUser+"params serch user wilayah ="+localData.getStringData("wilayah"));

        if((modeUser.equalsIgnoreCase("1") && sekolah.getKodewilayah().substring(0,2).equalsIgnoreCase(localData.getStringData("wilayah"))) || (modeUser.equalsIgnoreCase("1") && localData.getStringData("wilayah").equalsIgnoreCase("0"))){
            //snackbar version

            final Snackbar snackbarPTK = Snackbar.make(findViewById(R.id.container), "", Snackbar.LENGTH_INDEFINITE);
            Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) snackbarPTK.getView();
            // Default snackbar padding is removed so the custom view can fill it edge to edge.
            layout.setPadding(0,0,0,0);

            //inflate view
            View snackViewPTK = getLayoutInflater().inflate(R.layout.sekolah_detail_ptk_layout, null);

            TextView closePTK =(TextView) snackViewPTK.findViewById(R.id.tv_close_ptk);

            LinearLayout ptk_container=(LinearLayout) snackViewPTK.findViewById(R.id.data_ptk_container);

            // A null staff list leaves the panel empty, but it is still shown with its close
            // control.
            if(sekolah.getPtk() != null) {
                //iterate items/views
                for (int i = 0; i < sekolah.getPtk().size(); i++) {
                    View ptk_item = getLayoutInflater().inflate(R.layout.ptk_list_item, null);
                    TextView nama_ptk = (TextView) ptk_item.findViewById(R.id.nama_ptk);
                    TextView jenis_ptk = (TextView) ptk_item.findViewById(R.id.jenis_ptk);
                    TextView jk_ptk = (TextView) ptk_item.findViewById(R.id.jk_ptk);
                    TextView pendidikan_ptk = (TextView) ptk_item.findViewById(R.id.pendidikan_ptk);
                    LinearLayout hub_ptk = (LinearLayout) ptk_item.findViewById(R.id.hub_ptk);
                    LinearLayout copy_kontak_ptk = (LinearLayout) ptk_item.findViewById(R.id.copy_kontak_ptk);

                    // Each row's listeners capture their own final phone number and copy text, so
                    // tapping a row acts on that staff member rather than on the last one in the
                    // loop.
                    final String hp_ptk = sekolah.getPtk().get(i).getNo_hp();
                    hub_ptk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CallPtk(hp_ptk);
                        }
                    });

                    //copy data ptk

                    String str_copy_kontak_ptk=sekolah.getNama() + "\n";
                    str_copy_kontak_ptk+="NPSN : " + sekolah.getNpsn() +"\n";
                    str_copy_kontak_ptk+=sekolah.getKabupaten() + "\n";
                    str_copy_kontak_ptk+=sekolah.getPtk().get(i).getNama() + "\n";
                    // An empty position falls back to the staff type, and getJabatan must be
                    // non-null here and below. For example, position "" with type "Guru" makes
                    // "Guru" the fourth line.
                    str_copy_kontak_ptk+=(!sekolah.getPtk().get(i).getJabatan().equalsIgnoreCase("")) ? sekolah.getPtk().get(i).getJabatan()+"\n" : sekolah.getPtk().get(i).getJenis_ptk_nama()+"\n";
                    str_copy_kontak_ptk+="Hp : " + sekolah.getPtk().get(i).getNo_hp() +"\n";
                    str_copy_kontak_ptk+="\n\n..::Data Saku SMK::..";
                    final String finalStr_copy_kontak_ptk = str_copy_kontak_ptk;
                    copy_kontak_ptk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            copyToClipboard(finalStr_copy_kontak_ptk);
                        }
                    });

                    // The education line shows "level - position" when a position exists and just
                    // the level otherwise, e.g. "S1 - Kepala Sekolah" or "S1".
                    String s = (!sekolah.getPtk().get(i).getJabatan().equalsIgnoreCase(""))
                            ? sekolah.getPtk().get(i).getJenjang_pendidikan() + " - " + sekolah.getPtk().get(i).getJabatan()
                            : sekolah.getPtk().get(i).getJenjang_pendidikan();
                    //init view
                    nama_ptk.setText(sekolah.getPtk().get(i).getNama());
                    jenis_ptk.setText(sekolah.getPtk().get(i).getJenis_ptk_nama());
                    jk_ptk.setText(sekolah.getPtk().get(i).getJenis_kelamin() + " , " + sekolah.getPtk().get(i).getUmur_sekarang() + " Tahun");
                    pendidikan_ptk.setText(s);
                    ptk_container.addView(ptk_item);

                }
            }


            closePTK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    snackbarPTK.dismiss();
                }
            });
            // Inserting at index 0 places the staff view ahead of the snackbar's own message
            // views, whose message here is empty.
            layout.addView(snackViewPTK, 0);

            // LENGTH_INDEFINITE keeps the panel up until the close text is tapped.
            snackbarPTK.show();
        }else{
            Toast.makeText(getBaseContext(), "Mohon Maaf Anda Tidak Mempunyai Akses Untuk Melihat Data PTK Sekolah ini!", Toast.LENGTH_LONG).show();
        }


    }

    /**
     * Dispatches table header button actions by their title string. Only "getDetailPTK" does
     * anything and any other title is ignored, so a new button needs both a title on its
     * SekolahDetail and a case here.
     */
    public void actionClickTableAction(String actionTitle){

        Log.d("SEKOLAHDETAIL","actionTitle"+actionTitle);

        switch(actionTitle){

            case "getDetailPTK":

                showDetailPTK();
                break;

            default:

                break;
        }
    }

    /*
    create view table dynamically
     */
    public LinearLayout buildTable(SekolahDetail sekolahdetail) {

        // Builds one titled table from a SekolahDetail. The header shows the group title and, when
        // the button flag is 1, a clickable action; rows are inflated for indices 0 through
        // jmlData inclusive.
        Integer jmlData=sekolahdetail.getJml_data();



        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout tabel = (LinearLayout) inflater.inflate(R.layout.detail_header_row_data_2_kolom, null);
        TextView judulTabel=(TextView)tabel.findViewById(R.id.kolom1);
        TextView kolom2=(TextView)tabel.findViewById(R.id.kolom2);
        TextView tv_table_action=(TextView)tabel.findViewById(R.id.tv_table_action);

        // The separate action view is always hidden; header actions are drawn on the second column
        // instead.
        tv_table_action.setVisibility(View.GONE);

        if(sekolahdetail.getButton() == 1){
            kolom2.setText(sekolahdetail.getButtonTitle());
            kolom2.setBackground(getResources().getDrawable(R.drawable.layout_border_dark_flat));
            kolom2.setTextColor(getResources().getColor(R.color.table_text));
            kolom2.setTextSize(14);
            // The action title is copied into a final local so the listener keeps this table's own
            // action.
            final String actionTitle = sekolahdetail.getActionTitle();
            Log.d("SEKOLAHDETAIL","actionTitle on buildtable : "+actionTitle);
            kolom2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionClickTableAction(actionTitle);
                }
            });
        }else{
            kolom2.setText("");
        }

        judulTabel.setText(String.valueOf(sekolahdetail.getJuduldetail()));
        LinearLayout tabelBody=  (LinearLayout) tabel.findViewById(R.id.layout_container);



        Log.d("BuildView:",sekolahdetail.getJuduldetail() + " | " + jmlData);
        // The bound is inclusive, so getKeterangan and getNilai must each hold at least jmlData +
        // 1 entries. A row whose label is null is inflated but not added, so array slots without a
        // label stay invisible.
        for (int i = 0; i <= jmlData; i++) {

			/*
			 * set data variable
			 */
            LinearLayout barisData = (LinearLayout) inflater.inflate(R.layout.detail_row_data_2_kolom, null);
            TextView varname=(TextView)barisData.findViewById(R.id.varname);
            TextView varvalue=(TextView)barisData.findViewById(R.id.varvalue);
            varname.setText(String.valueOf(sekolahdetail.getKeterangan()[i]));
            // String.valueOf turns a null value into the text "null".
            varvalue.setText(String.valueOf(sekolahdetail.getNilai()[i]));

            if(sekolahdetail.getKeterangan()[i] != null){
                tabelBody.addView(barisData);
            }
            Log.d("BuildView: i=", i + " | finish");
			/*
			 * end set data variable
			 */

        }

        return tabel;

    }

	/*
	 * add spilter layout
	 */
    protected LinearLayout addSpliter() {
        // A new splitter is inflated on every call because a single view can only be attached to
        // one parent.
        LayoutInflater inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout spliter = (LinearLayout) inflater.inflate(R.layout.spliter, null);
        return spliter;
    }

    /**
     * Delegates to UIUtils; onCreate uses it to choose the tablet layout.
     */
    private boolean isTablet(){
        return UIUtils.isTablet(this);
    }

    /**
     * Captures the root container as a bitmap, stores it in the directory given by ScreenshotUtils
     * and opens a share chooser for it; a null bitmap shows a failure toast instead. CUSTOM and
     * FULL differ only in which ScreenshotUtils capture method they call, and both use the
     * container's current width and height.
     */
    private void takeScreenshot(Constants.ScreenshotType screenshotType){

        Bitmap b=null;

        switch (screenshotType){
            case CUSTOM:
                 b = ScreenshotUtils.loadBitmapFromView(rootContent,rootContent.getWidth(),rootContent.getHeight());

                break;
            case FULL:
                 b=ScreenshotUtils.getViewBitmap(rootContent,rootContent.getWidth(),rootContent.getHeight());
                Log.d("SCREENSHOT",String.valueOf(rootContent.getWidth())+" x "+String.valueOf(rootContent.getHeight()) );
                break;
            default:
                break;

        }
        if(b != null) {
            showScreenShotImage(b);
            //save bitmap to file
            File saveFile = ScreenshotUtils.getMainDirectoryName(this);
            // store returns the written file, which shareScreenshot attaches as the shared stream.
            File file = ScreenshotUtils.store(b, saveFile);
            //share screenshot to another user
            shareScreenshot(file);
        }else{

            Toast.makeText(this,"Gagal mengambil screenshot!", Toast.LENGTH_SHORT).show();

        }



    }




    private void showScreenShotImage(Bitmap b){
    }

    private  void shareScreenshot(File file){

        Toaster.showLong(this, "Karena dimensi file besar, disarankan menggunakan EMAIL sebagai media sharing file nya.");
        Toaster.showLong(this, "Karena sebagian besar Aplikasi Manajement Pesan akan melakukan kompresi gambar sehingga hasil nya belum tentu sesuai untuk ukuran tertentu.");
        Uri uri = Uri.fromFile(file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, "");
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.sharing_text));
        intent.putExtra(Intent.EXTRA_STREAM, uri);

        // createChooser makes the system show the app picker each time rather than using a default
        // target.
        startActivity(Intent.createChooser(intent, getString(R.string.share_title)));

    }

}
