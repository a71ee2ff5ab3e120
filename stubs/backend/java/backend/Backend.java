package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server (and for the two card-gateway HTTP calls the app makes), for runs
 * and tests on this machine. Every path answers 200 + a JSON object computed from the request and
 * the in-memory state in {@link Store}, which is seeded afresh from data.json on each start.
 */
public class Backend {

    /** Test-only switch: when true the Checkout charge stand-in approves. The app never sets it. */
    public static boolean approveCharges = false;

    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-yyyy");
    static final SecureRandom RANDOM = new SecureRandom();

    /** Beside error:true, the keys each screen reads even from a refusal. */
    static final Map<String, String> REFUSED = Map.ofEntries(
            Map.entry("guest", "{daysWorking:[],holidays:[]}"),
            Map.entry("ratencmnt", "{completed:[],job_cnt:0,limit_val:0}"),
            Map.entry("booking", "{Bookings:[]}"),
            Map.entry("newbooking", "{outstand_status:'no',extra_charge_client_online:'no',companies_vat:[],holidays:[]}"),
            Map.entry("ftchrec", "{data:[],rp:'0'}"),
            Map.entry("clnttimeslot", "{slotClass:[]}"), Map.entry("timeslot", "{slotClass:[]}"),
            Map.entry("clntopenhour", "{time_slots:[]}"), Map.entry("openhour", "{time_slots:[]}"),
            Map.entry("clntcheckAvail", "{chk_status:'not available'}"), Map.entry("checkAvail", "{chk_status:'not available'}"),
            Map.entry("chkaditnalprce", "{other_charges:'0'}"),
            Map.entry("couponAuth", "{Status_Code:0,message:'Not authorised'}"),
            Map.entry("cnclchrg", "{cancellation_charges:'0'}"), Map.entry("remove", "{cancel_status:'0'}"),
            Map.entry("removeall", "{cancel_status:'0'}"),
            Map.entry("getLoc", "{locations:[]}"), Map.entry("chkLoc", "{msg:'Not authorised'}"),
            Map.entry("building_srch", "{buildings:[]}"), Map.entry("building", "{buildings:[]}"),
            Map.entry("guestInsert", "{username:'',password:''}"), Map.entry("successpayment", "{username:'',password:''}"),
            Map.entry("invoice", "{data:[],limit_val:0}"), Map.entry("receipt", "{data:[],limit_val:0}"),
            Map.entry("jobs", "{data:[],limit_val:0}"), Map.entry("clntbkins", "{bkins_status:'0'}"),
            Map.entry("makepayment", "{payment_status:'0',book_status:'0'}"),
            Map.entry("update", "{update_status:'Not authorised'}"), Map.entry("save", "{update_status:'Not authorised'}"),
            Map.entry("bupdate", "{update_status:'Not authorised'}"), Map.entry("getimg", "{image:null}"),
            Map.entry("otplogin", "{chk_status:0,clients_id:''}"), Map.entry("resndotp", "{chk_status:0,clients_id:''}"),
            Map.entry("forgot", "{forgot_status:0}"), Map.entry("savecomment", "{cstatus:0}"),
            Map.entry("insbildng", "{building_status:0}"), Map.entry("login", "{login_status:'0'}"));

    public final Store st;
    public boolean log;
    /** Test-only faults, by path name: a status answers with no body, -1 drops the connection, a text is the body. */
    public final Map<String, Object> fault = new java.util.concurrent.ConcurrentHashMap<>();
    private final HttpServer server;
    private final Path files;

    Backend(HttpServer server, Store st, Path files) {
        this.server = server;
        this.st = st;
        this.files = files;
    }

    public static Backend start(int port) throws IOException {
        Path data = Paths.get(System.getProperty("backend.data", "stubs/backend/data.json"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        Backend b = new Backend(server, Store.load(data), data.toAbsolutePath().getParent().resolve("files"));
        server.createContext("/", b::handle);
        server.start();
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        Backend b = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        b.log = true;
        System.out.println("Backend stand-in listening on " + b.url());
    }

    // ---- HTTP plumbing

    /** One request: its parameters (query, form or multipart parts), JSON body and uploaded file. */
    static class Req {
        Map<String, List<String>> p = new LinkedHashMap<>();
        JsonObject json;
        String fileName, authorization;
        byte[] file;

        String get(String key) {
            List<String> l = p.get(key);
            return l == null || l.isEmpty() ? null : l.get(0);
        }

        String get(String key, String def) {
            String v = get(key);
            return v == null ? def : v;
        }

        List<String> list(String key) {
            return p.getOrDefault(key, new ArrayList<>());
        }

        int num(String key) {
            return (int) Store.num(get(key, "0"));
        }
    }

    void handle(HttpExchange ex) throws IOException {
        try {
            Req r = new Req();
            String path = ex.getRequestURI().getPath();
            r.authorization = ex.getRequestHeaders().getFirst("Authorization");
            parseForm(r, ex.getRequestURI().getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.contains("multipart/form-data")) {
                parseMultipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else if (type.contains("json")) {
                r.json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            } else {
                parseForm(r, new String(body, StandardCharsets.UTF_8));
            }
            if (log) System.out.println("[backend] " + ex.getRequestMethod() + " " + path + " " + r.p + (r.json != null ? " " + r.json : ""));
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring(7));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            Object out = fault.get(name);
            if (Integer.valueOf(-1).equals(out)) {
                ex.close();
                return;
            }
            synchronized (st) {
                st.lastRequest.put(name, r.p);
                if (out == null) out = route(name, r);
            }
            if (out instanceof Integer) {
                send(ex, (Integer) out, "text/plain", new byte[0]);
            } else if (out instanceof Object[]) {
                send(ex, (Integer) ((Object[]) out)[0], "application/json", ((Object[]) out)[1].toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json; charset=utf-8", out == null ? new byte[0] : out.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    static void parseForm(Req r, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            r.p.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    /** Minimal multipart/form-data reader: text parts become parameters (quotes stripped), a part with a filename the file. */
    static void parseMultipart(Req r, byte[] body, String boundary) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String value = part.substring(split + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) {
                r.fileName = file.group(1);
                r.file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else if (name.find()) {
                String text = new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).trim();
                if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) text = text.substring(1, text.length() - 1);
                r.p.computeIfAbsent(name.group(1), x -> new ArrayList<>()).add(text);
            }
        }
    }

    void serveFile(HttpExchange ex, String rel) throws IOException {
        byte[] data;
        if (rel.startsWith("clients/")) {
            synchronized (st) {
                data = st.uploads.get(rel.substring(8));
            }
        } else {
            Path f = files.resolve(rel).normalize();
            data = f.startsWith(files) && Files.isRegularFile(f) ? Files.readAllBytes(f) : null;
        }
        if (data == null) {
            send(ex, 404, "text/plain", new byte[0]);
        } else {
            send(ex, 200, rel.endsWith(".png") ? "image/png" : "image/jpeg", data);
        }
    }

    Object route(String name, Req r) throws Exception {
        if (name.equals("paymentApi")) return payfortToken(r);
        if (name.equals("payments")) return checkoutCharge(r);
        if (!st.auth.equals(r.get("auth"))) return name.equals("chckotp") ? null : refused(name, 401);
        switch (name) {
            case "guest": return guest();
            case "login": return login(r);
            case "otplogin": return otp(clientByPhone(r.get("mobile_number")), r.get("hash_code"));
            case "resndotp": return otp(st.client(r.get("cust_id")), r.get("hash_code"));
            case "chckotp": return checkOtp(r);
            case "forgot": return forgot(r);
            case "dashboard": return dashboard(r);
            case "ratencmnt": return rateList(r);
            case "savecomment": return saveComment(r);
            case "booking": return bookings(r);
            case "newbooking": return newBooking(r);
            case "ftchrec": return recurrences(r);
            case "clnttimeslot": return timeSlots(r, placeOf(r.get("custid")));
            case "timeslot": return timeSlots(r, r.get("clients_places"));
            case "clntopenhour": return openHours(r.get("selcdate"));
            case "openhour": return openHours(r.get("seldate"));
            case "clntcheckAvail": return checkAvail(r, placeOf(r.get("custid")));
            case "checkAvail": return checkAvail(r, r.get("clients_places"));
            case "chkaditnalprce": return ok("other_charges", plain(st.subCharge(r.get("stime", ""))));
            case "couponAuth": return couponAuth(r);
            case "clntbkins": return clientInsert(r);
            case "snglbokng": return singleBooking(r);
            case "cnclchrg": return cancelCharge(r);
            case "remove": return remove(r, false);
            case "removeall": return remove(r, true);
            case "getLoc": return locations(r);
            case "chkLoc": return checkLocation(r);
            case "building_srch": return buildings(r.get("building", ""));
            case "building": return buildings("");
            case "insbildng": return addBuilding(r);
            case "epchk": return emailPhoneCheck(r);
            case "guestInsert": return guestInsert(r, false);
            case "successpayment": return guestInsert(r, true);
            case "invoice": return invoiceList(r);
            case "receipt": return receiptList(r);
            case "jobs": return jobList(r);
            case "makepayment": return makePayment(r);
            case "profile": return profile(r);
            case "update": return updateProfile(r);
            case "save": return changePassword(r);
            case "bupdate": return bookingPrefs(r);
            case "getimg": return image(r);
            case "saveimg": return saveImage(r);
            default: return 404;
        }
    }

    // ---- helpers

    /** A JSON object from key, value pairs (String, Number, Boolean, JsonElement or null). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v) : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v.toString()));
        }
        return o;
    }

    static JsonObject ok(Object... kv) {
        JsonObject o = obj("error", false, "status", 200);
        obj(kv).entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        return o;
    }

    /** The path's failure form: error:true plus the keys its screen reads anyway. */
    static JsonObject refused(String name, int status) {
        JsonObject o = JsonParser.parseString(REFUSED.getOrDefault(name, "{}")).getAsJsonObject();
        o.addProperty("error", true);
        o.addProperty("status", status);
        return o;
    }

    static String plain(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v);
    }

    String abs(String rel) {
        return rel.startsWith("http") ? rel : url() + rel;
    }

    String maidsUrl() {
        return url() + "files/maids/";
    }

    String clientPic(Store.Client c) {
        return c.avatar.isEmpty() ? null : url() + "files/clients/" + c.avatar;
    }

    /** The visit's crew; avatars as full URLs or as file names, "noimage" when none. */
    JsonArray maidInfo(Store.Visit v, boolean fullUrl) {
        JsonArray a = new JsonArray();
        for (int id : v.crew) {
            Store.Crew c = st.crew(id);
            boolean none = c.avatar.isEmpty() || c.avatar.equals("noimage");
            a.add(obj("maids_name", c.name, "maids_avathar", none ? "noimage" : fullUrl ? maidsUrl() + c.avatar : c.avatar));
        }
        return a;
    }

    /** Rows [limit, limit+size) and the next offset; past the end data:[] and limit_val = limit. */
    static JsonObject page(List<JsonObject> rows, int limit, int size) {
        JsonArray data = new JsonArray();
        for (int i = Math.max(limit, 0); i < rows.size() && i < limit + size; i++) data.add(rows.get(i));
        return ok("data", data, "limit_val", limit + data.size());
    }

    JsonArray emirates() {
        JsonArray a = new JsonArray();
        for (Store.State s : st.states) a.add(obj("emirates_id", s.id, "emirates_name", s.name));
        return a;
    }

    String placeOf(String custId) {
        Store.Client c = st.client(custId);
        return c == null ? null : c.place;
    }

    Store.Client clientByPhone(String mobile) {
        String in = mobile == null ? "" : mobile.replaceAll("\\D", "");
        for (Store.Client c : st.clients) {
            String local = c.phone.replaceAll("\\D", "");
            if (!local.isEmpty() && (in.equals(local) || in.equals("0" + local) || in.equals((c.phoneStart + c.phone).replaceAll("\\D", "")))) return c;
        }
        return null;
    }

    String timeRange(Store.Visit v) {
        return v.time + " - " + st.endTime(v);
    }

    // ---- start-up and sign-in

    JsonObject guest() {
        JsonObject o = st.company.deepCopy();
        for (String k : new String[]{"companies_front_logo", "companies_backend_logo", "companies_background", "companies_favicon"}) {
            if (o.has(k)) o.addProperty(k, abs(o.get(k).getAsString()));
        }
        o.add("states", emirates());
        o.addProperty("calfunction", st.calfunction.equals("slots") ? "timeSlot" : "openHours");
        o.addProperty("error", false);
        o.addProperty("status", 200);
        return o;
    }

    JsonObject loginData(Store.Client c) {
        return ok("customer_name", c.name, "customer_id", String.valueOf(c.id), "clients_email", c.email,
                "profile_pic", c.avatar.isEmpty() ? "" : clientPic(c), "company_id", st.cfg("company_id"),
                "company_primary_color", st.cfg("companies_primary_color"), "company_secondary_color", st.cfg("companies_secondary_color"),
                "company_teritiary_color", st.cfg("companies_tertiary_color"), "company_front_log", abs(st.cfg("companies_front_logo")),
                "phone_extensions", st.company.getAsJsonArray("phone_exts").deepCopy(), "currency", st.cfg("currency"),
                "country_code", st.cfg("country_code"));
    }

    JsonObject login(Req r) {
        Store.Client c = st.clientByEmail(r.get("username"));
        if (c == null || !c.password.equals(r.get("password"))) return refused("login", 403);
        JsonObject o = loginData(c);
        o.addProperty("login_status", "1");
        return o;
    }

    /** Issues a new 4-digit code for the client and "sends" it (logged to stdout). */
    JsonObject otp(Store.Client c, String hash) {
        if (c == null) return ok("chk_status", 0, "clients_id", "");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        st.otps.put(c.id, code);
        st.lastOtp = code;
        System.out.println("[backend] SMS to " + c.phoneStart + c.phone + ": <#> Your verification code is " + code + " " + (hash == null ? "" : hash));
        return ok("chk_status", 1, "clients_id", String.valueOf(c.id));
    }

    JsonObject checkOtp(Req r) {
        Store.Client c = st.client(r.get("cust_id"));
        if (c == null || !String.valueOf(r.get("otp_number")).equals(st.otps.get(c.id))) return null;
        st.otps.remove(c.id);
        JsonObject o = loginData(c);
        o.addProperty("clients_password", c.password);
        o.addProperty("login_status", 1);
        return o;
    }

    JsonObject forgot(Req r) {
        Store.Client c = st.clientByEmail(r.get("email"));
        if (c == null) return ok("forgot_status", 0);
        System.out.println("[backend] password reset mail sent to " + c.email);
        return ok("forgot_status", 1, "id", String.valueOf(c.id));
    }

    // ---- dashboard

    JsonObject dashboard(Req r) {
        Store.Client c = st.client(r.get("custId"));
        if (c == null) return refused("dashboard", 404);
        JsonObject o = ok("maids_img_url", maidsUrl(), "balance", Store.money(st.balance(c)));
        for (String k : new String[]{"disable_online_payment", "payment_settings_gateway", "payment_settings_merchantidentifier",
                "payment_settings_accesscode", "sha_request_phrase", "sha_response_phrase", "sha_type"}) {
            o.addProperty(k, st.cfg(k));
        }
        JsonArray upcoming = new JsonArray();
        JsonObject maids = new JsonObject();
        for (Store.Visit v : sorted(c, true)) {
            upcoming.add(obj("booking_items_id", String.valueOf(v.id), "booking_items_date", v.date,
                    "booking_items_start_time", v.time + ":00", "booking_items_end_time", st.endTime(v) + ":00",
                    "booking_items_maids_cnt", String.valueOf(v.crew.size())));
            maids.add(String.valueOf(v.id), maidInfo(v, false));
        }
        o.add("upcoming", upcoming);
        o.add("maids", maids);
        return o;
    }

    /** The client's future visits (soonest first) or done visits (latest first). */
    List<Store.Visit> sorted(Store.Client c, boolean future) {
        List<Store.Visit> out = new ArrayList<>();
        for (Store.Visit v : st.bookings) {
            if (v.clientId == c.id && (future ? st.future(v) : st.done(v))) out.add(v);
        }
        Comparator<Store.Visit> byTime = Comparator.comparing((Store.Visit v) -> v.date).thenComparing(v -> v.time);
        out.sort(future ? byTime : byTime.reversed());
        return out;
    }

    JsonObject rateList(Req r) {
        Store.Client c = st.client(r.get("custId"));
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Visit v : c == null ? new ArrayList<Store.Visit>() : sorted(c, false)) {
            for (Store.Rating rt : st.ratings) {
                // rated rows are no longer waiting for a rating
                if (rt.visitId != v.id || Store.num(rt.rating) != 0) continue;
                Store.Crew m = st.crew(rt.crewId);
                rows.add(obj("booking_items_id", String.valueOf(v.id), "booking_items_date", v.date,
                        "booking_items_start_time", v.time + ":00", "booking_items_end_time", st.endTime(v) + ":00",
                        "booking_item_maids_id", String.valueOf(rt.id), "booking_item_maids_ratings", rt.rating,
                        "booking_item_maids_comments", rt.comment, "maids_id", String.valueOf(m.id), "maids_name", m.name,
                        "maids_avathar", m.avatar));
            }
        }
        JsonObject o = page(rows, r.num("limit"), 5);
        o.add("completed", o.remove("data"));
        o.addProperty("job_cnt", rows.size());
        o.addProperty("maids_img_url", maidsUrl());
        return o;
    }

    JsonObject saveComment(Req r) {
        for (Store.Rating rt : st.ratings) {
            if (String.valueOf(rt.id).equals(r.get("bookingId"))) {
                rt.rating = plain(Store.num(r.get("rating", "0")));
                rt.comment = r.get("comments", "");
                return ok("cstatus", 1);
            }
        }
        return ok("cstatus", 0);
    }

    // ---- client booking

    JsonObject bookings(Req r) {
        Store.Client c = st.client(r.get("custId"));
        JsonArray a = new JsonArray();
        for (Store.Visit v : c == null ? new ArrayList<Store.Visit>() : sorted(c, true)) {
            a.add(obj("booking_date", LocalDate.parse(v.date).format(DateTimeFormatter.ofPattern("MM/dd/yyyy")),
                    "booking_id", String.valueOf(v.id), "start", v.time, "end", st.endTime(v), "recurrence", v.recurrence,
                    "bk_id", String.valueOf(v.series)));
        }
        return ok("Bookings", a);
    }

    JsonObject newBooking(Req r) {
        Store.Client c = st.client(r.get("custId"));
        if (c == null) return refused("newbooking", 404);
        JsonArray vat = new JsonArray();
        for (JsonElement t : st.company.getAsJsonArray("taxes")) vat.add(t.getAsJsonObject().get("companies_vat"));
        return ok("outstand_status", st.balance(c) < 0 ? "yes" : "no",
                "calfunction", st.calfunction.equals("slots") ? "slotHours" : "openHours",
                "extra_charge_client_online", st.extraChargeClientOnline, "companies_vat", vat,
                "holidays", st.company.getAsJsonArray("holidays").deepCopy(), "maxhr", st.cfg("max_hour"),
                "minhr", st.cfg("min_hour"), "cleaningSuppply", plain(st.supplyPrice()),
                "ccs", "yes".equalsIgnoreCase(c.supplies) ? "checked" : "", "make_booking_advance", st.cfg("make_booking_advance"),
                "clients_hours", c.hours);
    }

    JsonObject recurrences(Req r) {
        int hour = r.num("hour");
        JsonArray data = new JsonArray();
        String[][] types = {{"One Off", "Custom"}, {"Bi Weekly", "Once every 2 week"}, {"Weekly", "Once a week"}};
        for (String[] t : types) {
            double rate = Store.num(st.cfg(t[1]));
            data.add(obj("asId", t[0].replace(" ", "").toLowerCase(), "rectype", t[0], "rate", Store.money(rate),
                    "rate_withec", Store.money(rate + st.ratePerHourExtra(hour))));
        }
        return ok("rp", Store.money(st.ratePerHourExtra(hour)), "data", data);
    }

    JsonObject timeSlots(Req r, String place) {
        String date = r.get("selectedDate", "");
        int hours = r.num("selected_hour"), maids = r.num("maids");
        JsonArray a = new JsonArray();
        for (String t : st.slotTimes(hours)) {
            boolean free = place != null && st.freeCrews(date, t, hours, maids, place, r.get("recurrences_type")) != null;
            a.add(obj("time", t, "timeStatus", free ? "Available" : "Disabled"));
        }
        return ok("slotClass", a);
    }

    /** Open-hours grid: disable:true where no crew is free for the minimum hours. */
    JsonObject openHours(String date) {
        int hours = (int) Store.num(st.cfg("min_hour"));
        JsonArray a = new JsonArray();
        for (String t : st.slotTimes(hours)) {
            a.add(obj("time", t, "disable", date == null || st.freeCrews(date, t, hours, 1, null, "One Off") == null));
        }
        return ok("time_slots", a);
    }

    JsonObject checkAvail(Req r, String place) {
        String start = r.get("stime", "00:00");
        int hours;
        try {
            hours = (int) Math.ceil((Store.minutes(r.get("etime", start)) - Store.minutes(start)) / 60.0);
        } catch (RuntimeException e) {
            hours = 0;
        }
        boolean free = place != null && hours > 0
                && st.freeCrews(r.get("selectedDate", ""), start, hours, r.num("maids"), place, r.get("recurrences_type")) != null;
        return ok("chk_status", free ? "ok" : "not available", "booking_type", r.get("recurrences_type", ""));
    }

    /** Why the coupon can not be used today by this customer (clientId 0 = unknown guest), or null. */
    String couponRefusal(Store.Coupon c, boolean guest, int clientId) {
        String today = LocalDate.now().toString();
        if (c == null) return "Invalid coupon code";
        if (today.compareTo(c.from) < 0 || today.compareTo(c.to) > 0) return "This coupon has expired";
        if (c.customerType.equals("guest") && !guest) return "This coupon is for guest bookings only";
        if (c.customerType.equals("client") && guest) return "This coupon is for registered clients only";
        for (Store.CouponUse u : st.couponUses) {
            if (c.multipleUses.equals("no") && u.code.equalsIgnoreCase(c.code) && u.clientId == clientId) return "You have already used this coupon";
        }
        return null;
    }

    JsonObject couponAuth(Req r) {
        Store.Coupon c = st.coupon(r.get("coupon_code"));
        String clientId = r.get("client_id", "").trim();
        String refusal = couponRefusal(c, clientId.isEmpty(), (int) Store.num(clientId));
        if (refusal != null) return ok("Status_Code", 0, "message", refusal);
        return ok("Status_Code", 1, "message", "Coupon applied: " + (c.type.equals("percentage") ? c.amount + "% off" : st.cfg("currency") + " " + c.amount + " off"),
                "discount_type", c.type, "discount_amount", c.amount, "payment_type", c.paymentType,
                "multiple_uses_by_client", c.multipleUses, "campaign_id", c.campaignId, "coupon_code", c.code,
                "customer_type", c.customerType);
    }

    /** One requested visit. */
    static class Item {
        String date, time, recurrence, supplies;
        int hours, maids;
        Map<String, String> sent = new LinkedHashMap<>();
    }

    /** The client lists of clntbkins / makepayment, one item per index. */
    static List<Item> clientItems(Req r) {
        List<Item> items = new ArrayList<>();
        String[] keys = {"recType[]", "cs[]", "bookinghrs[]", "seldate[]", "subcharges[]", "time[]", "maidcnt[]", "rate_ph[]"};
        for (int i = 0; i < r.list("seldate[]").size(); i++) {
            Item it = new Item();
            for (String k : keys) {
                List<String> l = r.list(k);
                it.sent.put(k.replace("[]", ""), i < l.size() ? l.get(i) : "");
            }
            it.date = it.sent.get("seldate").trim();
            it.time = it.sent.get("time").split("-")[0].trim();
            it.recurrence = it.sent.get("recType").split("-")[0].trim();
            it.supplies = it.sent.get("cs");
            it.hours = (int) Store.num(it.sent.get("bookinghrs"));
            it.maids = (int) Store.num(it.sent.get("maidcnt"));
            items.add(it);
        }
        return items;
    }

    /**
     * Books every item and its weekly/bi-weekly repeats for the client at the place, or nothing
     * when any item finds too few free crews. The coupon discounts the visits whose date the app
     * listed in couponAppliedDate; the use is recorded.
     */
    List<Store.Visit> book(int clientId, List<Item> items, String place, boolean client, Req r) {
        List<Store.Visit> made = new ArrayList<>();
        Store.Coupon coupon = st.coupon(r.get("coupon_code"));
        coupon = couponRefusal(coupon, !client, clientId) == null ? coupon : null;
        List<String> couponDates = List.of(r.get("couponAppliedDate", "").split(","));
        for (Item it : items) {
            List<Integer> crew = st.freeCrews(it.date, it.time, it.hours, it.maids, place, it.recurrence);
            if (crew == null) {
                st.bookings.removeAll(made);
                st.ratings.removeIf(rt -> made.stream().anyMatch(v -> v.id == rt.visitId));
                return null;
            }
            int series = 0;
            for (String d : st.repeats(it.date, it.recurrence)) {
                Store.Visit v = new Store.Visit();
                v.id = st.next();
                v.series = series = series == 0 ? v.id : series;
                v.clientId = clientId;
                v.date = d;
                v.time = it.time;
                v.hours = it.hours;
                v.recurrence = it.recurrence;
                v.supplies = it.supplies;
                v.crew = new ArrayList<>(crew);
                double sub = client && !st.extraChargeClientOnline.equalsIgnoreCase("yes") ? 0 : st.subCharge(it.time);
                st.price(v, sub, st.vatPercent());
                if (coupon != null && d.equals(it.date) && couponDates.contains(d)) {
                    double amt = Store.num(coupon.amount);
                    v.discount = Store.round(Math.min(v.subtotal, coupon.type.equals("percentage") ? v.subtotal * amt / 100 : amt));
                    v.coupon = coupon.code;
                    st.price(v, sub, st.vatPercent());
                }
                if (d.equals(it.date)) {
                    v.sent.putAll(it.sent);
                    for (String k : new String[]{"op_amount", "booking_items_notes", "coupon_code", "discount_type", "discount_value", "couponAppliedDate", "booking_price"}) {
                        if (r.get(k) != null) v.sent.put(k, r.get(k));
                    }
                }
                st.bookings.add(v);
                for (int c : crew) {
                    Store.Rating rt = new Store.Rating();
                    rt.id = st.next();
                    rt.visitId = v.id;
                    rt.crewId = c;
                    st.ratings.add(rt);
                }
                made.add(v);
            }
        }
        if (coupon != null && made.stream().anyMatch(v -> v.coupon != null)) {
            Store.CouponUse u = new Store.CouponUse();
            u.code = coupon.code;
            u.clientId = clientId;
            u.dates = r.get("couponAppliedDate", "");
            st.couponUses.add(u);
        }
        return made;
    }

    JsonObject clientInsert(Req r) {
        Store.Client c = st.client(r.get("custid"));
        List<Item> items = clientItems(r);
        List<Store.Visit> made = c == null || items.isEmpty() ? null : book(c.id, items, c.place, true, r);
        return made == null ? refused("clntbkins", 409) : ok("bkins_status", "1", "client_noti", made.size());
    }

    JsonObject singleBooking(Req r) {
        Store.Visit v = st.visit(r.get("bid", ""));
        if (v == null || v.cancelled) return refused("snglbokng", 404);
        boolean more = false;
        for (Store.Visit s : st.bookings) more |= s.series == v.series && s.id != v.id && st.future(s);
        return ok("booking_date", v.date, "booking_time", timeRange(v),
                "show_rec_button", Store.repeatDays(v.recurrence) > 0 && more ? 1 : 0, "maid_info", maidInfo(v, true));
    }

    /** Cancelling within cancel_days of the visit date costs cancel_percent of its total. */
    double fee(Store.Visit v) {
        boolean late = st.future(v) && !LocalDate.parse(v.date).isAfter(LocalDate.now().plusDays(st.cancelDays));
        return late ? Store.round(v.total * st.cancelPercent / 100) : 0;
    }

    JsonObject cancelCharge(Req r) {
        Store.Visit v = st.visit(r.get("bid", ""));
        if (v == null || v.cancelled) return refused("cnclchrg", 404);
        double fee = fee(v);
        return ok("cancellation_charges", fee == 0 ? "0" : Store.money(fee));
    }

    /** Cancels the visit (or it and the later visits of its series); a fee becomes an open invoice. */
    JsonObject remove(Req r, boolean series) {
        Store.Visit v = st.visit(r.get("bid", ""));
        Store.Client c = st.client(r.get("custId"));
        if (v == null || c == null || v.clientId != c.id || !st.future(v)) return refused("remove", 409);
        double fee = 0;
        List<Integer> cancelled = new ArrayList<>();
        for (Store.Visit s : st.bookings) {
            if (s == v || (series && s.series == v.series && st.future(s) && s.date.compareTo(v.date) >= 0)) {
                fee += fee(s);
                s.cancelled = true;
                cancelled.add(s.id);
            }
        }
        if (fee > 0) newInvoice(c, cancelled).amount = Store.round(fee);
        return ok("cancel_status", "1");
    }

    // ---- guest booking

    JsonObject locations(Req r) {
        Store.State s = st.state(r.get("emid", ""));
        if (s == null) return refused("getLoc", 404);
        JsonArray a = new JsonArray();
        for (Store.Place p : s.locations) a.add(obj("locations_id", p.id, "locations_name", p.name));
        return ok("locations", a);
    }

    JsonObject checkLocation(Req r) {
        Store.State s = st.state(r.get("emid", ""));
        String name = r.get("location", "").trim();
        boolean known = false, served = false;
        if (s != null) for (Store.Place p : s.locations) known |= p.name.equalsIgnoreCase(name);
        for (Store.Crew c : st.crews) for (String p : c.places) served |= p.equalsIgnoreCase(name);
        return ok("msg", !known ? "Please choose a neighbourhood from the list" : served ? "" : "Sorry, we do not serve " + name + " yet");
    }

    JsonObject buildings(String search) {
        JsonArray a = new JsonArray();
        for (Store.Building b : st.buildings) {
            if (b.name.toLowerCase().contains(search.trim().toLowerCase())) {
                a.add(obj("sublocations_id", b.id, "sublocations_name", b.name, "country_code", b.country_code));
            }
        }
        return ok("buildings", a);
    }

    /** building_status 1 = added, 2 = already known. */
    JsonObject addBuilding(Req r) {
        String name = r.get("clients_buildings", "").trim();
        if (name.isEmpty()) return refused("insbildng", 400);
        for (Store.Building b : st.buildings) if (b.name.equalsIgnoreCase(name)) return ok("building_status", 2);
        Store.Building b = new Store.Building();
        b.id = String.valueOf(st.next());
        b.name = name;
        b.country_code = r.get("country_code", st.cfg("country_code"));
        st.buildings.add(b);
        return ok("building_status", 1);
    }

    JsonObject emailPhoneCheck(Req r) {
        String phone = r.get("phval", "").replaceAll("\\D", "");
        boolean phoneUsed = false;
        for (Store.Client c : st.clients) phoneUsed |= !phone.isEmpty() && c.phone.replaceAll("\\D", "").equals(phone);
        return ok("email_chk", st.clientByEmail(r.get("emal")) != null ? "Existing" : "New", "phone_chk", phoneUsed ? "Existing" : "New");
    }

    /**
     * guestInsert and successpayment (card): books for the client of that e-mail, created with a
     * generated password when new, and answers the credentials. A card booking gets an invoice,
     * paid only when the report is "100".
     */
    JsonObject guestInsert(Req r, boolean paid) {
        Store.Payment pay = paid ? payment(r, "guest", 0) : null;
        String email = r.get("clients_email", "").trim();
        List<Item> items = new ArrayList<>();
        List<String> subs = r.list("subcharges[]");
        for (String sel : r.list("seldate[]")) {
            Item it = new Item();
            String[] p = sel.trim().split(" ");
            it.date = p[0];
            it.time = p.length > 1 ? p[1].split("-")[0] : "";
            it.hours = r.num("booking_items_hours");
            it.maids = r.num("maids");
            it.recurrence = r.get("recurrences_type", "One Off");
            it.supplies = r.get("cleaning_supplies", "no");
            it.sent.put("seldate", sel);
            it.sent.put("subcharges", items.size() < subs.size() ? subs.get(items.size()) : "");
            items.add(it);
        }
        Store.Client c = st.clientByEmail(email);
        boolean isNew = c == null;
        if (isNew) {
            c = new Store.Client();
            c.id = st.next();
            c.recordId = "CL-" + c.id;
            c.email = email;
            c.password = Long.toString(Math.abs(RANDOM.nextLong()), 36).substring(0, 8);
            c.name = r.get("clients_name", "");
            c.phoneStart = r.get("clients_phone_start", "");
            c.phone = r.get("clients_phone", "");
            c.emirate = r.get("clients_emirates", "");
            c.place = r.get("clients_places", "");
            c.building = r.get("clients_buildings", "");
            c.apartment = r.get("clients_appartment", "");
            c.buildingType = r.get("clients_building_type", "");
            c.supplies = r.get("cleaning_supplies", "no");
            c.hours = r.get("booking_items_hours", "");
            c.bedroom = "1";
            c.bathroom = "1";
            c.avatar = "";
        }
        List<Store.Visit> made = email.isEmpty() || items.isEmpty() ? null : book(c.id, items, r.get("clients_places"), false, r);
        if (made == null && pay == null) return refused("guestInsert", 409);
        if (isNew) st.clients.add(c);
        if (pay != null) {
            pay.clientId = c.id;
            List<Store.Invoice> targets = made == null ? List.of() : List.of(invoiceFor(c, made));
            if (pay.approved) settle(c, pay, targets);
        }
        return ok("username", c.email, "password", c.password, "stat", made == null ? "0" : "1");
    }

    // ---- billing

    JsonObject invoiceList(Req r) {
        Store.Client c = st.client(r.get("custId"));
        boolean open = !"invoicehistory".equals(r.get("invtyp"));
        List<Store.Invoice> list = new ArrayList<>();
        for (Store.Invoice i : st.invoices) if (c != null && i.clientId == c.id && (i.balance() > 0) == open) list.add(i);
        list.sort(Comparator.comparing((Store.Invoice i) -> i.date).thenComparing(i -> i.id).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Invoice i : list) {
            JsonArray bk = new JsonArray();
            for (int id : i.visits) {
                Store.Visit v = st.visit(id);
                bk.add(obj("booking_date", LocalDate.parse(v.date).format(DMY), "booking_time", timeRange(v), "maid_info", maidInfo(v, true)));
            }
            rows.add(obj("invoice_id", String.valueOf(i.id), "invoice_number", "INV-" + i.id,
                    "invoice_date", LocalDate.parse(i.date).format(DMY), "balance", Store.money(open ? i.balance() : i.amount), "bkdetails", bk));
        }
        return page(rows, r.num("limit"), 10);
    }

    JsonObject receiptList(Req r) {
        Store.Client c = st.client(r.get("custId"));
        List<Store.Receipt> list = new ArrayList<>();
        for (Store.Receipt x : st.receipts) if (c != null && x.clientId == c.id) list.add(x);
        list.sort(Comparator.comparing((Store.Receipt x) -> x.paidAt).thenComparing(x -> x.id).reversed());
        List<JsonObject> rows = new ArrayList<>();
        for (Store.Receipt x : list) {
            LocalDateTime at = LocalDateTime.parse(x.paidAt);
            rows.add(obj("receipt_number", "RCT-" + x.id, "paid_datetime", at.format(DateTimeFormatter.ofPattern("dd-MM-yyyy HH:mm:ss")),
                    "total_amount", Store.money(x.amount), "modeof_payment", x.mode, "system_date", at.toLocalDate().toString()));
        }
        return page(rows, r.num("limit"), 10);
    }

    /** unbilled = done visits on no invoice (latest first); future = booked visits still ahead. */
    JsonObject jobList(Req r) {
        Store.Client c = st.client(r.get("custId"));
        String type = r.get("jobtype", "");
        List<JsonObject> rows = new ArrayList<>();
        if (c != null && (type.equals("unbilled") || type.equals("future"))) {
            for (Store.Visit v : sorted(c, type.equals("future"))) {
                if (type.equals("unbilled") && v.invoiceId != null) continue;
                rows.add(obj("refnum", "BK-" + v.id, "booking_date", LocalDate.parse(v.date).format(DMY), "time", timeRange(v),
                        "price", Store.money(v.total), "booking_status", type.equals("future") ? "Booked" : "Completed",
                        "cleaners", maidInfo(v, true)));
            }
        }
        return page(rows, r.num("limit"), 10);
    }

    // ---- payment reports

    Store.Payment payment(Req r, String kind, int clientId) {
        Store.Payment p = new Store.Payment();
        p.id = st.next();
        p.clientId = clientId;
        p.kind = kind;
        p.transactionId = r.get("transaction_id", "");
        p.responseCode = r.get("response_code", "");
        p.amount = r.get("amount", "0");
        p.currency = r.get("currency", "");
        p.approved = "100".equals(p.responseCode);
        p.invoiceIds = r.list("invoice_id[]");
        p.params = r.p;
        st.payments.add(p);
        return p;
    }

    Store.Invoice newInvoice(Store.Client c, List<Integer> visits) {
        Store.Invoice inv = new Store.Invoice();
        inv.id = st.next();
        inv.clientId = c.id;
        inv.date = LocalDate.now().toString();
        inv.visits = visits;
        st.invoices.add(inv);
        return inv;
    }

    /** A new invoice for the requested visits of a booking paid by card (not their repeats). */
    Store.Invoice invoiceFor(Store.Client c, List<Store.Visit> booked) {
        Store.Invoice inv = newInvoice(c, new ArrayList<>());
        for (Store.Visit v : booked) {
            if (v.sent.isEmpty()) continue;
            inv.visits.add(v.id);
            v.invoiceId = inv.id;
            inv.amount = Store.round(inv.amount + v.total);
        }
        return inv;
    }

    /** Applies an approved payment: a receipt, the money to the target invoices in order, the rest as credit. */
    void settle(Store.Client c, Store.Payment pay, List<Store.Invoice> targets) {
        double left = Store.num(pay.amount);
        Store.Receipt rc = new Store.Receipt();
        rc.id = st.next();
        rc.clientId = c.id;
        rc.paidAt = LocalDateTime.now().withNano(0).toString();
        rc.amount = left;
        rc.mode = "Online";
        st.receipts.add(rc);
        for (Store.Invoice inv : targets) {
            double part = Math.min(left, inv.balance());
            inv.paid = Store.round(inv.paid + part);
            left = Store.round(left - part);
        }
        c.credit = Store.round(c.credit + left);
    }

    /**
     * Three shapes: booking + card (book_insert=yes / recType[]), invoices (invoice_id[]), outstanding or credit.
     * A booking is made, with its invoice, whether or not the card is approved; money is applied only when it is.
     */
    JsonObject makePayment(Req r) {
        Store.Client c = st.client(r.get("cust_id"));
        boolean booking = "yes".equals(r.get("book_insert")) || r.p.containsKey("recType[]");
        boolean invoices = !booking && r.p.containsKey("invoice_id[]");
        Store.Payment pay = payment(r, booking ? "booking" : invoices ? "invoice" : "outstanding", c == null ? 0 : c.id);
        if (c == null) return refused("makepayment", 404);
        List<Store.Visit> made = null;
        List<Store.Invoice> targets = new ArrayList<>();
        if (booking) {
            made = book(c.id, clientItems(r), c.place, true, r);
            if (made != null) targets.add(invoiceFor(c, made));
        }
        if (pay.approved) {
            if (invoices) {
                for (String id : pay.invoiceIds) {
                    Store.Invoice inv = st.invoice((int) Store.num(id));
                    if (inv != null && inv.clientId == c.id) targets.add(inv);
                }
            } else if (!booking) {
                for (Store.Invoice inv : st.invoices) if (inv.clientId == c.id && inv.balance() > 0) targets.add(inv);
                targets.sort(Comparator.comparing(i -> i.date));
            }
            settle(c, pay, targets);
        }
        return ok("payment_status", pay.approved ? "1" : "0", "book_status", made != null ? "1" : "0",
                "balance", Store.money(st.balance(c)));
    }

    // ---- settings

    JsonObject profile(Req r) {
        Store.Client c = st.client(r.get("custId"));
        if (c == null) return refused("profile", 404);
        return ok("clients_id", String.valueOf(c.id), "clients_record_id", c.recordId, "clients_name", c.name,
                "clients_phone_start", c.phoneStart, "clients_phone", c.phoneStart + c.phone, "clients_email", c.email,
                "clients_emirates", c.emirate, "clients_places", c.place, "clients_appartment", c.apartment,
                "clients_buildings", c.building, "clients_building_type", c.buildingType,
                "clients_cleaning_supplies", c.supplies, "clients_bedroom", c.bedroom, "clients_bathroom", c.bathroom,
                "clients_hours", c.hours, "clients_avathar", c.avatar, "min_hour", st.cfg("min_hour"),
                "max_hour", st.cfg("max_hour"), "emirates", emirates());
    }

    JsonObject updateProfile(Req r) {
        Store.Client c = st.client(r.get("custId"));
        if (c == null) return ok("update_status", "Unknown client");
        Store.Client other = st.clientByEmail(r.get("clients_email"));
        if (other != null && other != c) return ok("update_status", "E-mail already in use");
        c.name = r.get("clients_name", c.name);
        c.phoneStart = r.get("clients_phone_start", c.phoneStart);
        c.email = r.get("clients_email", c.email).trim();
        c.emirate = r.get("clients_emirates", c.emirate);
        c.buildingType = r.get("clients_building_type", c.buildingType);
        c.place = r.get("clients_places", c.place);
        c.building = r.get("clients_buildings", c.building);
        c.apartment = r.get("clients_appartment", c.apartment);
        c.phone = r.get("clients_phone", c.phone);
        return ok("update_status", "Success");
    }

    JsonObject changePassword(Req r) {
        Store.Client c = st.client(r.get("custId"));
        if (c == null || !c.password.equals(r.get("old_password"))) return ok("update_status", "Old password is incorrect");
        c.password = r.get("new_password", c.password);
        return ok("update_status", "Success");
    }

    JsonObject bookingPrefs(Req r) {
        Store.Client c = st.client(r.get("custId"));
        if (c == null) return ok("update_status", "Unknown client");
        c.bedroom = r.get("clients_bedroom", c.bedroom).trim();
        c.bathroom = r.get("clients_bathroom", c.bathroom).trim();
        c.hours = r.get("clients_hours", c.hours).trim();
        c.supplies = r.get("clients_cleaning_supplies", c.supplies).trim();
        return ok("update_status", "Success");
    }

    JsonObject image(Req r) {
        Store.Client c = st.client(r.get("custId"));
        return c == null ? refused("getimg", 404) : ok("image", clientPic(c));
    }

    JsonObject saveImage(Req r) {
        Store.Client c = st.client(r.get("custid"));
        if (c == null || r.file == null || r.fileName == null) return refused("saveimg", 400);
        String name = Paths.get(r.fileName).getFileName().toString();
        st.uploads.put(name, r.file);
        c.avatar = name;
        return ok("image", clientPic(c));
    }

    // ---- card gateways (billing services: a token is not a payment; charges decline by default)

    /** PayFort SDK token: checks merchant, access code and the request signature. */
    JsonObject payfortToken(Req r) throws Exception {
        JsonObject in = r.json == null ? new JsonObject() : r.json;
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : in.entrySet()) {
            if (!e.getKey().equals("signature")) sorted.put(e.getKey(), e.getValue().getAsString());
        }
        String phrase = st.cfg("sha_request_phrase");
        StringBuilder sb = new StringBuilder(phrase);
        sorted.forEach((k, v) -> sb.append(k).append('=').append(v));
        byte[] digest = MessageDigest.getInstance(st.cfg("sha_type")).digest((sb + phrase).getBytes(StandardCharsets.UTF_8));
        String expected = String.format("%0" + digest.length * 2 + "x", new BigInteger(1, digest));
        String problem = !"SDK_TOKEN".equals(sorted.get("service_command")) ? "Invalid service command"
                : !st.cfg("payment_settings_merchantidentifier").equals(sorted.get("merchant_identifier")) ? "Invalid merchant identifier"
                : !st.cfg("payment_settings_accesscode").equals(sorted.get("access_code")) ? "Invalid access code"
                : !in.has("signature") || !expected.equals(in.get("signature").getAsString()) ? "Signature mismatch" : null;
        if (problem != null) return obj("response_code", "00008", "response_message", problem, "status", "00");
        return obj("service_command", "SDK_TOKEN", "sdk_token", new BigInteger(128, RANDOM).toString(16),
                "device_id", sorted.getOrDefault("device_id", ""), "response_code", "22000", "response_message", "Success", "status", "22");
    }

    /** Checkout charge: key and token checked, amount in minor units; declined unless approveCharges. */
    Object checkoutCharge(Req r) {
        JsonObject in = r.json == null ? new JsonObject() : r.json;
        if (!st.cfg("payment_settings_accesscode").equals(r.authorization)) return new Object[]{401, obj("error_type", "unauthorised")};
        JsonObject src = in.has("source") ? in.getAsJsonObject("source") : new JsonObject();
        long amount;
        try {
            amount = Long.parseLong(in.get("amount").getAsString().trim());
        } catch (Exception e) {
            amount = -1;
        }
        String token = src.has("token") ? src.get("token").getAsString() : "";
        if (amount <= 0 || token.isEmpty() || !in.has("currency")) {
            return new Object[]{422, obj("error_type", "request_invalid", "error_codes",
                    amount <= 0 ? "amount_invalid" : token.isEmpty() ? "token_required" : "currency_required")};
        }
        Store.Charge ch = new Store.Charge();
        ch.id = st.next();
        ch.amount = String.valueOf(amount);
        ch.currency = in.get("currency").getAsString();
        ch.token = token;
        // Whatever the card or amount, a charge here is declined unless approveCharges is set,
        // unlike the real Checkout service, where the card issuer's answer decides whether it is
        // approved.
        ch.approved = approveCharges;
        ch.responseCode = ch.approved ? "10000" : "20005";
        ch.transactionId = String.valueOf(100000000000L + ch.id);
        st.charges.add(ch);
        return new Object[]{201, obj("id", "pay_" + ch.id, "status", ch.approved ? "Authorized" : "Declined", "approved", ch.approved,
                "amount", amount, "currency", ch.currency, "response_code", ch.responseCode,
                "response_summary", ch.approved ? "Approved" : "Declined - Do Not Honour",
                "processing", obj("acquirer_transaction_id", ch.transactionId))};
    }
}
