// Stand-in for the app's own server, written for this project (see the class comment).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Stands in for the app's own server, which cannot be had; written for this project from the
 * calls of core.DataService and the screens that read their answers. It serves those paths on
 * 127.0.0.1, computes every answer from data.json and the request, and keeps the device
 * registrations and broadcast messages it receives in memory. GET /img/... answers a small
 * solid PNG. Province code "00" is the national row of /profil/provinsi.
 */
public class StubServer {

    private static final String NASIONAL = "00";
    private static final String[] KHUSUS = {"FP", "FR", "F3T", "FV"};
    private static final String[] KHUSUS_NAMA = {"Pondok Pesantren", "Rujukan", "3T", "Revitalisasi"};
    private static final String[] PRESTASI = {"TN", "TI", "TP", "TK"};
    private static final String[] PRESTASI_FIELD = {"nasional", "internasional", "provinsi", "kab"};
    private static final String[] FASILITAS = {"AS", "ED"};
    private static final String[] KEKURANGAN = {"rkb", "rkb_bertingkat", "rps", "perpustakaan", "rehabilitasi",
            "peternakan_lahan_kja", "peralatan_praktik", "peralatan_kesenian", "serbaguna_aula_seni_budaya"};
    /** Sekolah needs summed into a UsulanKebutuhan: USULAN[i] goes to USULAN_FIELD[i]. */
    private static final String[] USULAN = {"rkb", "rehabilitasi", "rps", "perpustakaan", "serbaguna_aula_seni_budaya", "peralatan_praktik"};
    private static final String[] USULAN_FIELD = {"rkb", "rehab", "rps", "perpustakaan", "aula", "peralatanPraktik"};
    /** Positions of a value's characters in the scrambled login text, per value length 1 to 20. */
    private static final String[] POSISI = {"13", "2,7", "5,6,11", "1,10,3,2", "11,2,9,18,3", "18,1,5,15,11,6",
            "2,8,10,19,11,12,9", "10,11,18,4,2,7,3,1", "9,11,1,6,15,3,2,17,13", "2,20,11,6,4,7,9,17,13,10",
            "2,20,4,13,1,18,12,8,7,16,19", "5,9,11,18,10,3,1,15,17,6,7,4", "5,9,11,18,10,3,1,15,17,6,7,4,2",
            "5,9,11,18,10,3,1,15,17,6,7,4,2,8", "5,9,11,18,10,3,1,15,17,6,20,4,2,8,13",
            "5,9,11,18,10,3,1,15,17,6,7,2,4,8,14,13", "5,9,11,18,10,3,1,15,17,6,14,2,4,8,7,13,20",
            "8,9,11,18,10,3,1,15,17,6,14,2,4,5,7,13,20,19", "5,9,11,18,10,3,1,15,17,6,14,2,4,8,7,13,20,19,16",
            "5,9,11,18,10,3,1,8,17,6,14,2,4,15,7,13,20,19,16,12"};
    /** Keys of a school record that are this server's own and not fields of Sekolah. */
    private static final List<String> INTERNAL = Arrays.asList("kab", "negeri", "khusus", "fasilitas", "bantuan",
            "paket", "umur_akhir", "usulan", "dudi");

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject data;
    private final List<JsonObject> schools = new ArrayList<JsonObject>();
    private final Map<String, JsonObject> kabs = new HashMap<String, JsonObject>();
    private final Map<String, JsonObject> programs = new HashMap<String, JsonObject>();
    /** Paket id to {paket name, program id, program name, bidang id, bidang name}. */
    private final Map<String, String[]> paketInfo = new LinkedHashMap<String, String[]>();
    private final List<Map<String, String>> registrations = new ArrayList<Map<String, String>>();
    private final List<Map<String, String>> messages = new ArrayList<Map<String, String>>();

    private StubServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        for (JsonElement e : data.getAsJsonArray("sekolah")) {
            schools.add(e.getAsJsonObject());
        }
        for (JsonObject p : list(data, "provinsi")) {
            for (JsonObject k : list(p, "kabupaten")) {
                kabs.put(str(k, "kode"), k);
            }
        }
        for (JsonObject b : list(data, "bidang")) {
            for (JsonObject p : list(b, "program")) {
                programs.put(str(p, "programid"), p);
                for (JsonObject j : list(p, "paket")) {
                    paketInfo.put(str(j, "jurusanid"), new String[]{str(j, "nama"), str(p, "programid"),
                            str(p, "nama"), str(b, "bidangid"), str(b, "nama")});
                }
            }
        }
    }

    /**
     * Starts the server on 127.0.0.1 at the given port (0 takes a free one).
     */
    public static StubServer start(int port) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/data.json");
        if (in == null) {
            in = new FileInputStream("stubs/server/data.json");
        }
        JsonObject data;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        final StubServer stub = new StubServer(http, data);
        http.createContext("/", stub::handle);
        http.start();
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<Map<String, String>> registrations() {
        synchronized (registrations) {
            return Collections.unmodifiableList(new ArrayList<Map<String, String>>(registrations));
        }
    }

    public List<Map<String, String>> messages() {
        synchronized (messages) {
            return Collections.unmodifiableList(new ArrayList<Map<String, String>>(messages));
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + stub.url());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                sendPng(ex, path);
                return;
            }
            Map<String, String> p = params(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(params(new String(body, StandardCharsets.UTF_8)));
            }
            String host = ex.getRequestHeaders().containsKey("Host") ? "http://" + ex.getRequestHeaders().getFirst("Host") : url();
            JsonElement out;
            switch (path) {
                case "/login": out = login(p); break;
                case "/registrasi": out = registrasi(p); break;
                case "/version": out = version(p); break;
                case "/provinsi": out = pilihan("kode", "Semua Provinsi", list(data, "provinsi")); break;
                case "/kabupaten": out = pilihan("kode", "Semua Kab/Kota", list(prov(p.get("kode_prov")), "kabupaten")); break;
                case "/bidang": out = pilihan("bidangid", "Semua Bidang Keahlian", list(data, "bidang")); break;
                case "/program": out = pilihan("programid", "Semua Program Keahlian",
                        list(find(list(data, "bidang"), "bidangid", p.get("bidang")), "program")); break;
                case "/paket": out = pilihan("jurusanid", "Semua Paket Keahlian", list(programs.get(p.get("program")), "paket")); break;
                case "/sekolah": out = sekolah(p, host); break;
                case "/sekolah/detail": out = sekolahDetail(p.get("sid"), host); break;
                case "/sekolah/jurusan": out = sekolahJurusan(p.get("sid")); break;
                case "/sekolah/dudi": out = gson.toJsonTree(list(school(p.get("sid")), "dudi")); break;
                case "/sekolah/bantuan": out = sekolahBantuan(p.get("sid")); break;
                case "/profil/provinsi": out = profilProvinsi(); break;
                case "/profil/kabupaten": out = profilKabupaten(p.get("kode_prov")); break;
                case "/profil/bidang": out = daftarBidang(di(p.get("kode_prov"))); break;
                case "/profil/rangkuman": out = rangkuman(stat(di(p.get("kode_prov")), null, null, null)); break;
                case "/profil/pemanfaatan-bantuan": out = pemanfaatanBantuan(p.get("kode_prov")); break;
                case "/profil/program": out = profilProgram(p.get("kode_prov"), p.get("bidang")); break;
                case "/bantuan": out = daftarBantuan(); break;
                case "/bantuan/provinsi": out = bantuanProvinsi(p.get("bantuan")); break;
                case "/pesan": out = pesan(type, body); break;
                default: out = null;
            }
            if (out == null && path.equals("/login")) {
                send(ex, 401, "{\"error\":\"Email atau password salah\"}");
            } else if (out == null) {
                send(ex, 404, "{\"error\":\"Tidak ditemukan\"}");
            } else {
                send(ex, 200, gson.toJson(out));
            }
        } catch (Exception e) {
            send(ex, 500, "{\"error\":" + gson.toJson(String.valueOf(e)) + "}");
        }
    }

    // ---- account, device and message calls

    private JsonElement login(Map<String, String> p) {
        String email = unscramble(p.get("email"));
        String password = unscramble(p.get("password"));
        for (JsonObject u : list(data, "users")) {
            if (str(u, "email").equalsIgnoreCase(email) && str(u, "password").equals(password)) {
                JsonObject o = new JsonObject();
                o.addProperty("sessionToken", UUID.randomUUID().toString());
                o.addProperty("userid", str(u, "userid"));
                o.addProperty("mode", u.get("mode").getAsInt());
                o.addProperty("filter_wilayah_akses_user", str(u, "wilayah"));
                o.addProperty("avatarUrl", str(u, "avatarUrl"));
                return o;
            }
        }
        return null;
    }

    /**
     * Reverses the app's login scrambling: the text ends with the value's length and the length's
     * digit count, the value's characters sit at the positions listed for its length, and every
     * other character must match the SHA-256 hex of this or the previous hour ("yyyyMMddHH").
     */
    private static String unscramble(String sent) {
        try {
            int digits = sent.charAt(sent.length() - 1) - '0';
            int length = Integer.parseInt(sent.substring(sent.length() - 1 - digits, sent.length() - 1));
            String[] pos = POSISI[length - 1].split(",");
            char[] value = new char[length];
            for (int j = 0; j < length; j++) {
                value[j] = sent.charAt(Integer.parseInt(pos[j]));
            }
            String plain = new String(value);
            long now = System.currentTimeMillis();
            for (int hour = 0; hour < 2; hour++) {
                String stamp = new SimpleDateFormat("yyyyMMddHH").format(new Date(now - hour * 3600000L));
                if (scramble(plain, sha256(stamp)).equals(sent)) {
                    return plain;
                }
            }
        } catch (RuntimeException e) {
            // not a scrambled value
        }
        return null;
    }

    private static String scramble(String value, String hash) {
        String[] pos = POSISI[value.length() - 1].split(",");
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < hash.length(); i++) {
            int j = Arrays.asList(pos).indexOf(String.valueOf(i));
            b.append(j >= 0 ? value.charAt(j) : hash.charAt(i));
        }
        String length = String.valueOf(value.length());
        return b.append(length).append(length.length()).toString();
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonElement registrasi(Map<String, String> p) {
        if (kosong(p.get("nama")) || kosong(p.get("email"))) {
            return hasil(0, "Registrasi gagal: nama dan email wajib diisi.");
        }
        Map<String, String> r = new LinkedHashMap<String, String>();
        for (String key : new String[]{"nama", "email", "fcm_id", "sdk", "jenis"}) {
            r.put(key, p.get(key));
        }
        synchronized (registrations) {
            registrations.add(r);
        }
        return hasil(1, "Terima kasih " + p.get("nama").trim() + ", perangkat Anda sudah terdaftar.");
    }

    private JsonElement version(Map<String, String> p) {
        JsonObject versi = data.getAsJsonObject("versi");
        int latest = versi.get("version_code").getAsInt();
        int given = toInt(p.get("version_code"), 0);
        JsonObject o = new JsonObject();
        o.addProperty("version_code", String.valueOf(latest));
        o.addProperty("content", given < latest
                ? "Versi baru (" + latest + ") sudah tersedia: " + str(versi, "pesan") + ". Silakan perbarui aplikasi Anda."
                : "Aplikasi Anda (versi " + given + ") sudah versi terbaru.");
        return o;
    }

    private JsonElement pesan(String type, byte[] body) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        Map<String, String> msg = new LinkedHashMap<String, String>();
        if (m.find()) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split(Pattern.quote("--" + m.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) {
                    continue;
                }
                String head = part.substring(0, split);
                String content = part.substring(split + 4);
                if (content.endsWith("\r\n")) {
                    content = content.substring(0, content.length() - 2);
                }
                String name = attribute(head, "name");
                if ("pesan".equals(name)) {
                    msg.put("pesan", new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else if ("file".equals(name)) {
                    msg.put("file", attribute(head, "filename"));
                    msg.put("size", String.valueOf(content.length()));
                }
            }
        }
        if (kosong(msg.get("pesan"))) {
            return hasil(0, "Pesan gagal dikirim: isi pesan tidak boleh kosong.");
        }
        synchronized (messages) {
            messages.add(msg);
        }
        synchronized (registrations) {
            return hasil(1, "Pesan terkirim ke " + registrations.size() + " perangkat terdaftar.");
        }
    }

    private static String attribute(String head, String key) {
        Matcher m = Pattern.compile("\\b" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static JsonObject hasil(int success, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("success", success);
        o.addProperty("msg", msg);
        return o;
    }

    // ---- lists for the search form

    /** The rows' codes and names after an "all" row of code "0". */
    private static JsonArray pilihan(String kodeField, String semuaNama, List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        out.add(kodeNama(kodeField, "0", semuaNama));
        for (JsonObject r : rows) {
            out.add(kodeNama(kodeField, str(r, kodeField), str(r, "nama")));
        }
        return out;
    }

    private static JsonObject kodeNama(String kodeField, String kode, String nama) {
        JsonObject o = new JsonObject();
        o.addProperty(kodeField, kode);
        o.addProperty("nama", nama);
        return o;
    }

    // ---- schools

    private JsonElement sekolah(Map<String, String> p, String host) {
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject s : schools) {
            if (cocok(s, p)) {
                found.add(s);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject s : found) {
            out.add(sekolahJson(s, host));
        }
        if (out.size() > 0) {
            JsonObject first = out.get(0).getAsJsonObject();
            first.addProperty("data_ditemukan", found.size());
            JsonArray perBidang = new JsonArray();
            for (JsonObject b : list(data, "bidang")) {
                int n = stat(found, str(b, "bidangid"), null, null).smk();
                if (n > 0) {
                    perBidang.add(baris(str(b, "nama"), n, null));
                }
            }
            JsonArray perProvinsi = new JsonArray();
            for (JsonObject prov : list(data, "provinsi")) {
                int n = 0;
                for (JsonObject s : found) {
                    n += di(s, str(prov, "kode")) ? 1 : 0;
                }
                if (n > 0) {
                    perProvinsi.add(baris(str(prov, "nama"), n, null));
                }
            }
            first.add("rangkuman1", perBidang);
            first.add("rangkuman2", perProvinsi);
        }
        return out;
    }

    /**
     * Applies every filter of /sekolah; mode_user narrows nothing, since the screens themselves
     * decide what a user may see.
     */
    private boolean cocok(JsonObject s, Map<String, String> p) {
        String sts = p.get("sts");
        String q = p.get("q");
        Integer batas = kosong(p.get("jml_siswa")) ? null : toInt(p.get("jml_siswa"), null);
        int siswa = siswa(paketOf(s, null, null, null));
        String teks = (str(s, "nama") + " " + str(s, "npsn") + " " + str(s, "alamat") + " " + str(s, "kecamatan")
                + " " + str(kabs.get(str(s, "kab")), "nama")).toLowerCase();
        List<String> prestasi = new ArrayList<String>();
        for (int i = 0; i < PRESTASI.length; i++) {
            if (toInt(str(s, "siswa_prestasi_" + PRESTASI_FIELD[i]), 0) > 0) {
                prestasi.add(PRESTASI[i]);
            }
        }
        return di(s, p.get("kode_prov")) && di(s, p.get("kode_kab"))
                && (semua(sts) || s.get("negeri").getAsBoolean() == sts.equals("1"))
                && !paketOf(s, p.get("bidang"), p.get("program"), p.get("paket")).isEmpty()
                && (kosong(q) || teks.contains(q.trim().toLowerCase()))
                && (batas == null || ("<".equals(p.get("op_jml_siswa")) ? siswa < batas : siswa > batas))
                && punya(p.get("fks"), KHUSUS, strings(s, "khusus"))
                && punya(p.get("fps"), PRESTASI, prestasi)
                && punya(p.get("ffs"), FASILITAS, strings(s, "fasilitas"))
                && (semua(p.get("bantuan")) || strings(s, "bantuan").contains(p.get("bantuan")));
    }

    /** True when the school has every code of the set that the requested code string holds. */
    private static boolean punya(String requested, String[] codes, List<String> has) {
        for (String code : codes) {
            if (requested != null && requested.contains(code) && !has.contains(code)) {
                return false;
            }
        }
        return true;
    }

    private JsonObject sekolahJson(JsonObject s, String host) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : s.entrySet()) {
            if (!INTERNAL.contains(e.getKey())) {
                o.add(e.getKey(), e.getValue());
            }
        }
        String id = str(s, "sekolahid");
        String kab = str(s, "kab");
        o.addProperty("kodewilayah", kab);
        o.addProperty("kabupaten", str(kabs.get(kab), "nama"));
        o.addProperty("provinsi", str(prov(kab.substring(0, 2)), "nama"));
        o.addProperty("jmlsiswa", String.valueOf(siswa(paketOf(s, null, null, null))));
        Stat stat = new Stat();
        stat.add(s, 0);
        o.addProperty("siswakls34", String.valueOf(stat.akhir));
        StringBuilder kelompok = new StringBuilder(s.get("negeri").getAsBoolean() ? "Negeri" : "Swasta");
        for (int i = 0; i < KHUSUS.length; i++) {
            if (strings(s, "khusus").contains(KHUSUS[i])) {
                kelompok.append(", ").append(KHUSUS_NAMA[i]);
            }
        }
        o.addProperty("kelompok_sekolah", kelompok.toString());
        JsonObject usulan = s.getAsJsonObject("usulan");
        o.addProperty("tahun_usulan", usulan == null ? "-" : str(usulan, "tahun"));
        for (String k : KEKURANGAN) {
            o.addProperty("jml_kekurangan_" + k, usulan == null ? "0" : str(usulan, k));
        }
        JsonArray kontak = new JsonArray();
        Map<String, JsonObject> perJenjang = new LinkedHashMap<String, JsonObject>();
        for (JsonObject t : list(s, "ptk")) {
            if (!str(t, "jabatan").isEmpty()) {
                kontak.add(t);
            }
            if (str(t, "jabatan").equals("Kepala Sekolah")) {
                o.addProperty("kepsek", str(t, "nama"));
                o.addProperty("hpkepsek", str(t, "no_hp"));
            }
            String key = str(t, "jenis_ptk_id") + "/" + str(t, "jenjang_pendidikan");
            JsonObject j = perJenjang.get(key);
            if (j == null) {
                j = new JsonObject();
                for (String f : new String[]{"jenis_ptk_id", "jenis_ptk_nama", "jenjang_pendidikan"}) {
                    j.addProperty(f, str(t, f));
                }
                j.addProperty("total_per_jenjang", "0");
                perJenjang.put(key, j);
            }
            j.addProperty("total_per_jenjang", String.valueOf(toInt(str(j, "total_per_jenjang"), 0) + 1));
        }
        o.add("kontak_penting", kontak);
        o.add("ptk_per_jenjang", gson.toJsonTree(perJenjang.values()));
        JsonArray foto = new JsonArray();
        for (JsonObject f : list(s, "fotoVerwil")) {
            JsonObject copy = f.deepCopy();
            copy.addProperty("url", host + str(f, "url"));
            foto.add(copy);
        }
        o.add("fotoVerwil", foto);
        JsonArray slider = new JsonArray();
        slider.add(host + "/img/sekolah-" + id + "-1.png");
        slider.add(host + "/img/sekolah-" + id + "-2.png");
        o.add("imgSlider", slider);
        o.addProperty("avatarUrl", host + "/img/logo-sekolah-" + id + ".png");
        return o;
    }

    private JsonObject school(String sid) {
        return find(schools, "sekolahid", sid);
    }

    private JsonElement sekolahDetail(String sid, String host) {
        JsonArray out = new JsonArray();
        if (school(sid) != null) {
            out.add(sekolahJson(school(sid), host));
        }
        return out;
    }

    private JsonElement sekolahJurusan(String sid) {
        JsonArray out = new JsonArray();
        for (JsonObject pk : list(school(sid), "paket")) {
            String[] info = paketInfo.get(str(pk, "id"));
            JsonObject j = kodeNama("jurusanid", str(pk, "id"), info[0]);
            j.addProperty("program", info[2]);
            j.addProperty("bidang", info[4]);
            j.addProperty("akreditasi", str(pk, "akreditasi"));
            j.addProperty("jmlsiswa", str(pk, "jmlsiswa"));
            out.add(j);
        }
        return out;
    }

    private JsonElement sekolahBantuan(String sid) {
        JsonArray out = new JsonArray();
        for (JsonObject b : list(data, "bantuan")) {
            if (school(sid) != null && strings(school(sid), "bantuan").contains(str(b, "id"))) {
                out.add(bantuanJson(b, schools));
            }
        }
        return out;
    }

    // ---- province profiles

    /**
     * Counts over a set of schools; the student counts take only the students given to add.
     */
    private static class Stat {
        int negeri, swasta, siswaNegeri, siswaSwasta, akhir, umur, rujukan, pondok, t3, internet;
        final int[] usulan = new int[USULAN.length];
        boolean adaUsulan;

        void add(JsonObject s, int siswa) {
            if (s.get("negeri").getAsBoolean()) {
                negeri++;
                siswaNegeri += siswa;
            } else {
                swasta++;
                siswaSwasta += siswa;
            }
            for (Map.Entry<String, JsonElement> e : s.getAsJsonObject("umur_akhir").entrySet()) {
                akhir += e.getValue().getAsInt();
                umur += Integer.parseInt(e.getKey()) * e.getValue().getAsInt();
            }
            List<String> khusus = strings(s, "khusus");
            rujukan += khusus.contains("FR") ? 1 : 0;
            pondok += khusus.contains("FP") ? 1 : 0;
            t3 += khusus.contains("F3T") ? 1 : 0;
            internet += str(s, "internet").equalsIgnoreCase("Ya") ? 1 : 0;
            JsonObject u = s.getAsJsonObject("usulan");
            if (u != null) {
                adaUsulan = true;
                for (int i = 0; i < USULAN.length; i++) {
                    usulan[i] += toInt(str(u, USULAN[i]), 0);
                }
            }
        }

        int smk() {
            return negeri + swasta;
        }

        int siswa() {
            return siswaNegeri + siswaSwasta;
        }
    }

    /** Schools of the given bidang / program / paket (null or "0" = any), each with its students there. */
    private Stat stat(List<JsonObject> ss, String bidangId, String programId, String paketId) {
        Stat st = new Stat();
        for (JsonObject s : ss) {
            List<JsonObject> pk = paketOf(s, bidangId, programId, paketId);
            if (!pk.isEmpty()) {
                st.add(s, siswa(pk));
            }
        }
        return st;
    }

    private JsonElement profilProvinsi() {
        JsonArray out = new JsonArray();
        JsonObject nasional = provinsiJson(NASIONAL, "NASIONAL", data.getAsJsonObject("pusat"));
        out.add(nasional);
        for (JsonObject p : list(data, "provinsi")) {
            out.add(provinsiJson(str(p, "kode"), str(p, "nama"), p));
        }
        return out;
    }

    private JsonObject provinsiJson(String kode, String nama, JsonObject kantor) {
        List<JsonObject> ss = di(kode);
        Stat st = stat(ss, null, null, null);
        JsonObject o = wilayahJson(kode, nama, ss, st);
        o.addProperty("jmlTotalSmk", st.smk());
        o.addProperty("jmlSmkPonpes", String.valueOf(st.pondok));
        o.addProperty("jmlSmk3T", String.valueOf(st.t3));
        o.addProperty("smk_berinternet", st.internet);
        o.add("usulanKebutuhan", usulan(st, true));
        o.addProperty("logo", "logo_" + kode + ".png");
        for (String f : new String[]{"alamat", "telp", "fax", "email"}) {
            o.addProperty(f, str(kantor, f));
        }
        Map<String, Integer> usaha = new HashMap<String, Integer>();
        for (JsonObject s : ss) {
            List<String> seen = new ArrayList<String>();
            for (JsonObject d : list(s, "dudi")) {
                if (!seen.contains(str(d, "bidang_usaha"))) {
                    seen.add(str(d, "bidang_usaha"));
                    Integer n = usaha.get(str(d, "bidang_usaha"));
                    usaha.put(str(d, "bidang_usaha"), n == null ? 1 : n + 1);
                }
            }
        }
        List<Map.Entry<String, Integer>> top = new ArrayList<Map.Entry<String, Integer>>(usaha.entrySet());
        top.sort((a, b) -> {
            int diff = b.getValue() - a.getValue();
            return diff != 0 ? diff : a.getKey().compareTo(b.getKey());
        });
        JsonArray dudi = new JsonArray();
        for (Map.Entry<String, Integer> e : top.subList(0, Math.min(10, top.size()))) {
            JsonObject d = new JsonObject();
            d.addProperty("bidang_usaha", e.getKey());
            d.addProperty("jml_smk", String.valueOf(e.getValue()));
            dudi.add(d);
        }
        o.add("top_bidang_usaha_dudi", dudi);
        return o;
    }

    /** The fields that Provinsi and Kabupaten share. */
    private JsonObject wilayahJson(String kode, String nama, List<JsonObject> ss, Stat st) {
        JsonObject o = new JsonObject();
        o.addProperty("kode", kode);
        o.addProperty("nama", nama);
        o.addProperty("jmlTotalSmkNegeri", st.negeri);
        o.addProperty("jmlTotalSmkSwasta", st.swasta);
        o.addProperty("jmlTotalSiswa", st.siswa());
        o.addProperty("jmlTotalSiswaKelasAkhir", st.akhir);
        o.addProperty("rataUmurSiswaKelasAkhir", st.akhir == 0 ? 0 : (double) st.umur / st.akhir);
        o.addProperty("jmlSmkRujukan", String.valueOf(st.rujukan));
        o.add("daftarBidangKeahlian", daftarBidang(ss));
        return o;
    }

    /** One summed UsulanKebutuhan row; none when no school proposed needs, unless always is set. */
    private static JsonArray usulan(Stat st, boolean always) {
        JsonArray out = new JsonArray();
        if (st.adaUsulan || always) {
            JsonObject u = new JsonObject();
            for (int i = 0; i < USULAN.length; i++) {
                u.addProperty(USULAN_FIELD[i], st.usulan[i]);
            }
            out.add(u);
        }
        return out;
    }

    private JsonElement profilKabupaten(String kodeProv) {
        JsonArray out = new JsonArray();
        for (JsonObject p : list(data, "provinsi")) {
            if (semua(kodeProv) || str(p, "kode").equals(kodeProv)) {
                for (JsonObject k : list(p, "kabupaten")) {
                    List<JsonObject> ss = di(str(k, "kode"));
                    Stat st = stat(ss, null, null, null);
                    JsonObject o = wilayahJson(str(k, "kode"), str(k, "nama"), ss, st);
                    o.addProperty("kodeProv", str(p, "kode"));
                    o.addProperty("jmlSmkPondok", String.valueOf(st.pondok));
                    o.add("usulanKebutuhan", usulan(st, false));
                    out.add(o);
                }
            }
        }
        return out;
    }

    private JsonArray daftarBidang(List<JsonObject> ss) {
        JsonArray out = new JsonArray();
        for (JsonObject b : list(data, "bidang")) {
            out.add(bidangJson(b, stat(ss, str(b, "bidangid"), null, null)));
        }
        return out;
    }

    private static JsonObject bidangJson(JsonObject b, Stat st) {
        JsonObject o = kodeNama("bidangid", str(b, "bidangid"), str(b, "nama"));
        o.addProperty("jmlSmkNegeri", st.negeri);
        o.addProperty("jmlSmkSwasta", st.swasta);
        o.addProperty("jmlSmk", st.smk());
        o.addProperty("jmlsiswa", String.valueOf(st.siswa()));
        o.add("dataRangkuman", rangkuman(st));
        return o;
    }

    /** Rangkuman rows with the negeri count in varvalue and the swasta count in varvalue2. */
    private static JsonArray rangkuman(Stat st) {
        JsonArray out = new JsonArray();
        out.add(baris("Jumlah SMK", st.negeri, st.swasta));
        out.add(baris("Jumlah Siswa", st.siswaNegeri, st.siswaSwasta));
        return out;
    }

    private static JsonObject baris(String name, int value, Integer value2) {
        JsonObject o = new JsonObject();
        o.addProperty("varname", name);
        o.addProperty("varvalue", String.valueOf(value));
        if (value2 != null) {
            o.addProperty("varvalue2", String.valueOf(value2));
        }
        return o;
    }

    private JsonElement profilProgram(String kodeProv, String bidangId) {
        List<JsonObject> ss = di(kodeProv);
        JsonObject b = find(list(data, "bidang"), "bidangid", bidangId);
        if (b == null) {
            return null;
        }
        JsonObject o = bidangJson(b, stat(ss, bidangId, null, null));
        JsonArray daftar = new JsonArray();
        for (JsonObject p : list(b, "program")) {
            Stat st = stat(ss, null, str(p, "programid"), null);
            JsonObject pk = kodeNama("programid", str(p, "programid"), str(p, "nama"));
            pk.addProperty("bidangid", bidangId);
            pk.addProperty("jmlsmknegeri", st.negeri);
            pk.addProperty("jmlsmkswasta", st.swasta);
            pk.addProperty("jmltotalsmk", st.smk());
            pk.addProperty("jmlsiswanegeri", st.siswaNegeri);
            pk.addProperty("jmlsiswaswasta", st.siswaSwasta);
            pk.addProperty("jmltotalsiswa", st.siswa());
            pk.addProperty("jmlsiswa", String.valueOf(st.siswa()));
            pk.add("profilumum", rangkuman(st));
            JsonArray jurusan = new JsonArray();
            for (JsonObject j : list(p, "paket")) {
                Stat js = stat(ss, null, null, str(j, "jurusanid"));
                JsonObject jo = kodeNama("jurusanid", str(j, "jurusanid"), str(j, "nama"));
                jo.addProperty("program", str(p, "nama"));
                jo.addProperty("bidang", str(b, "nama"));
                jo.addProperty("jmlsmk", String.valueOf(js.smk()));
                jo.addProperty("jmlsiswa", String.valueOf(js.siswa()));
                jurusan.add(jo);
            }
            pk.add("daftarJurusan", jurusan);
            daftar.add(pk);
        }
        o.add("daftarProgramKeahlian", daftar);
        return o;
    }

    /** Aid packages per category (jenis_bantuan) and year, newest year first: one per recipient school. */
    private JsonElement pemanfaatanBantuan(String kodeProv) {
        List<JsonObject> ss = di(kodeProv);
        List<JsonObject> programmes = list(data, "bantuan");
        programmes.sort((a, b) -> str(b, "tahun").compareTo(str(a, "tahun")));
        Map<String, JsonObject> rows = new LinkedHashMap<String, JsonObject>();
        for (JsonObject b : programmes) {
            int n = penerima(ss, str(b, "id"));
            if (n > 0) {
                String key = str(b, "tahun") + "/" + str(b, "jenis_bantuan");
                JsonObject row = rows.get(key);
                if (row == null) {
                    row = new JsonObject();
                    row.addProperty("tahun", str(b, "tahun"));
                    row.addProperty("katagori", str(b, "jenis_bantuan"));
                    row.addProperty("provinsi", semua(kodeProv) ? "NASIONAL" : str(prov(kodeProv), "nama"));
                    row.addProperty("jumlahPaket", "0");
                    rows.put(key, row);
                }
                row.addProperty("jumlahPaket", String.valueOf(toInt(str(row, "jumlahPaket"), 0) + n));
            }
        }
        return gson.toJsonTree(rows.values());
    }

    // ---- aid programmes

    private JsonElement daftarBantuan() {
        JsonArray out = new JsonArray();
        for (JsonObject b : list(data, "bantuan")) {
            out.add(bantuanJson(b, schools));
        }
        return out;
    }

    private JsonElement bantuanProvinsi(String bantuanId) {
        JsonArray out = new JsonArray();
        JsonObject b = find(list(data, "bantuan"), "id", bantuanId);
        for (JsonObject p : b == null ? new ArrayList<JsonObject>() : list(data, "provinsi")) {
            JsonObject row = bantuanJson(b, di(str(p, "kode")));
            if (!str(row, "jumlah_penerima").equals("0")) {
                row.addProperty("variable", str(p, "nama"));
                row.addProperty("variable2", str(p, "kode"));
                out.add(row);
            }
        }
        return out;
    }

    private static JsonObject bantuanJson(JsonObject b, List<JsonObject> ss) {
        JsonObject o = b.deepCopy();
        o.addProperty("jumlah_penerima", String.valueOf(penerima(ss, str(b, "id"))));
        return o;
    }

    private static int penerima(List<JsonObject> ss, String bantuanId) {
        int n = 0;
        for (JsonObject s : ss) {
            n += strings(s, "bantuan").contains(bantuanId) ? 1 : 0;
        }
        return n;
    }

    // ---- helpers

    private JsonObject prov(String kode) {
        return find(list(data, "provinsi"), "kode", kode);
    }

    private static JsonObject find(List<JsonObject> rows, String key, String value) {
        for (JsonObject r : rows) {
            if (str(r, key).equals(value)) {
                return r;
            }
        }
        return null;
    }

    /** Schools in the province or kabupaten of the code; all of them for an empty, "0" or national code. */
    private List<JsonObject> di(String kode) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject s : schools) {
            if (di(s, kode)) {
                out.add(s);
            }
        }
        return out;
    }

    private static boolean di(JsonObject s, String kode) {
        return semua(kode) || str(s, "kab").startsWith(kode);
    }

    /** The school's paket entries that lie in the given bidang, program and paket (null or "0" = any). */
    private List<JsonObject> paketOf(JsonObject s, String bidangId, String programId, String paketId) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject pk : list(s, "paket")) {
            String[] info = paketInfo.get(str(pk, "id"));
            if ((semua(bidangId) || info[3].equals(bidangId)) && (semua(programId) || info[1].equals(programId))
                    && (semua(paketId) || str(pk, "id").equals(paketId))) {
                out.add(pk);
            }
        }
        return out;
    }

    private static int siswa(List<JsonObject> paket) {
        int n = 0;
        for (JsonObject pk : paket) {
            n += toInt(str(pk, "jmlsiswa"), 0);
        }
        return n;
    }

    private static boolean semua(String value) {
        return kosong(value) || value.equals("0") || value.equals(NASIONAL);
    }

    private static boolean kosong(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static Integer toInt(String value, Integer otherwise) {
        try {
            return Integer.valueOf(value.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (o != null && o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> out = new ArrayList<String>();
        for (JsonElement e : o.getAsJsonArray(key)) {
            out.add(e.getAsString());
        }
        return out;
    }

    private static Map<String, String> params(String raw) throws UnsupportedEncodingException {
        Map<String, String> out = new HashMap<String, String>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                out.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return out;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        write(ex, status, bytes);
    }

    /** A 48x48 PNG in one colour chosen by the path, so different images can be told apart. */
    private static void sendPng(HttpExchange ex, String path) throws IOException {
        BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < 48; x++) {
            for (int y = 0; y < 48; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        write(ex, 200, png.toByteArray());
    }

    private static void write(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
