/*
 * Builds the whole server state from a JSON seed file with Gson and keeps it in public lists and
 * maps. Each day offset in the seed becomes a yyyy-MM-dd date counted from today. Loading runs in
 * a fixed order: visits are priced and get one Rating per crew member, then invoices add up the
 * totals of their visits, then receipts copy their invoice's amount. The other methods search the
 * lists one by one and price visits from the company JSON. Crew availability comes from the
 * opening hours, working days, holidays, the booking window, the gap interval and any bookings not
 * cancelled.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * In-memory state of the stand-in for the app's server, seeded from data.json on every start.
 * Dates in the seed are day offsets from today; they become yyyy-MM-dd strings here.
 * Fields are public so tests can read and change them.
 */
public class Store {

    public static class Place { public String id, name; }
    public static class State { public String id, name; public List<Place> locations = new ArrayList<>(); }
    public static class Building { public String id, name, country_code; }
    public static class Crew { public int id; public String name, avatar; public List<String> places = new ArrayList<>(); }

    public static class Client {
        public int id;
        public String recordId, name, email, password, phoneStart, phone, emirate, place, building, apartment,
                buildingType, bedroom, bathroom, hours, supplies, avatar;
        public double credit;
    }

    /** One visit (booking item). Seed-only fields: day, rating, comment. */
    public static class Visit {
        public int id, clientId, series, hours, day;
        public String date, time, recurrence, supplies, coupon, rating, comment;
        public List<Integer> crew = new ArrayList<>();
        public double rate, sub, supply, subtotal, discount, vat, total;
        public boolean cancelled;
        public Integer invoiceId;
        /** What the app sent for this visit, by field name. */
        public Map<String, String> sent = new LinkedHashMap<>();
    }

    /** One row per maid per visit: what ratencmnt lists and savecomment changes. */
    public static class Rating { public int id, visitId, crewId; public String rating = "0", comment = ""; }

    public static class Invoice {
        public int id, clientId, day;
        public String date;
        public List<Integer> visits = new ArrayList<>();
        public double amount, paid;
        public boolean paidInFull;
        public double balance() { return Math.max(0, round(amount - paid)); }
    }

    public static class Receipt {
        public int id, clientId, day;
        public Integer invoice;
        public String paidAt, mode;
        public double amount;
    }

    public static class Payment {
        public int id, clientId;
        public String kind, transactionId, responseCode, amount, currency;
        public boolean approved;
        public List<String> invoiceIds = new ArrayList<>();
        public Map<String, List<String>> params;
    }

    public static class Charge {
        public int id;
        public String currency, amount, token, responseCode, transactionId;
        public boolean approved;
    }

    public static class Coupon {
        public String campaignId, code, type, amount, paymentType, multipleUses, customerType, from, to;
        public int fromDay, toDay;
    }

    public static class CouponUse { public String code, dates; public int clientId; }

    public String auth;
    /** "slots" or "open"; each endpoint spells it its own way. */
    public String calfunction;
    public String open, close, extraChargeClientOnline;
    public int cancelDays;
    public double cancelPercent;
    /** The company configuration as the guest path sends it (logos relative to the server). */
    public JsonObject company;
    public List<State> states = new ArrayList<>();
    public List<Building> buildings = new ArrayList<>();
    public List<Crew> crews = new ArrayList<>();
    public List<Client> clients = new ArrayList<>();
    public List<Visit> bookings = new ArrayList<>();
    public List<Rating> ratings = new ArrayList<>();
    public List<Invoice> invoices = new ArrayList<>();
    public List<Receipt> receipts = new ArrayList<>();
    public List<Payment> payments = new ArrayList<>();
    public List<Charge> charges = new ArrayList<>();
    public List<Coupon> coupons = new ArrayList<>();
    public List<CouponUse> couponUses = new ArrayList<>();
    /** Pending one-time codes by client id, and the last one issued. */
    public Map<Integer, String> otps = new HashMap<>();
    public String lastOtp;
    /** Uploaded client pictures by file name. */
    public Map<String, byte[]> uploads = new HashMap<>();
    /** The last request's parameters, by path. */
    public Map<String, Map<String, List<String>>> lastRequest = new HashMap<>();

    private int seq = 9000;

    public int next() {
        return ++seq;
    }

    public static Store load(Path file) throws IOException {
        Gson gson = new Gson();
        JsonObject d = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
        Store s = new Store();
        s.auth = d.get("auth").getAsString();
        s.calfunction = d.get("calfunction").getAsString();
        s.open = d.get("open").getAsString();
        s.close = d.get("close").getAsString();
        s.extraChargeClientOnline = d.get("extra_charge_client_online").getAsString();
        s.cancelDays = d.get("cancel_days").getAsInt();
        s.cancelPercent = d.get("cancel_percent").getAsDouble();
        s.company = d.getAsJsonObject("company");
        JsonArray holidays = new JsonArray();
        for (JsonElement e : s.company.getAsJsonArray("holidays")) {
            holidays.add(day(e.getAsInt()));
        }
        s.company.add("holidays", holidays);
        for (JsonElement e : d.getAsJsonArray("states")) s.states.add(gson.fromJson(e, State.class));
        for (JsonElement e : d.getAsJsonArray("buildings")) s.buildings.add(gson.fromJson(e, Building.class));
        for (JsonElement e : d.getAsJsonArray("crews")) s.crews.add(gson.fromJson(e, Crew.class));
        for (JsonElement e : d.getAsJsonArray("clients")) s.clients.add(gson.fromJson(e, Client.class));
        for (JsonElement e : d.getAsJsonArray("visits")) {
            Visit v = gson.fromJson(e, Visit.class);
            v.date = day(v.day);
            if (v.series == 0) v.series = v.id;
            s.price(v, s.subCharge(v.time), s.vatPercent());
            s.bookings.add(v);
            for (int c : v.crew) {
                Rating r = new Rating();
                r.id = s.next();
                r.visitId = v.id;
                r.crewId = c;
                if (v.rating != null) r.rating = v.rating;
                if (v.comment != null) r.comment = v.comment;
                s.ratings.add(r);
            }
        }
        for (JsonElement e : d.getAsJsonArray("invoices")) {
            Invoice inv = gson.fromJson(e, Invoice.class);
            inv.date = day(inv.day);
            for (int id : inv.visits) {
                Visit v = s.visit(id);
                v.invoiceId = inv.id;
                inv.amount += v.total;
            }
            inv.amount = round(inv.amount);
            if (inv.paidInFull) inv.paid = inv.amount;
            s.invoices.add(inv);
        }
        for (JsonElement e : d.getAsJsonArray("receipts")) {
            Receipt r = gson.fromJson(e, Receipt.class);
            r.paidAt = LocalDate.now().plusDays(r.day).atTime(12, 0).toString();
            if (r.invoice != null) r.amount = s.invoice(r.invoice).amount;
            s.receipts.add(r);
        }
        for (JsonElement e : d.getAsJsonArray("coupons")) {
            Coupon c = gson.fromJson(e, Coupon.class);
            c.from = day(c.fromDay);
            c.to = day(c.toDay);
            s.coupons.add(c);
        }
        return s;
    }

    static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    static String money(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    static double num(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- look-ups

    public Client client(String id) {
        for (Client c : clients) if (String.valueOf(c.id).equals(id == null ? "" : id.trim())) return c;
        return null;
    }

    public Client clientByEmail(String email) {
        for (Client c : clients) if (email != null && c.email.equalsIgnoreCase(email.trim())) return c;
        return null;
    }

    public Visit visit(int id) {
        for (Visit v : bookings) if (v.id == id) return v;
        return null;
    }

    public Visit visit(String id) {
        try {
            return visit(Integer.parseInt(id.trim()));
        } catch (Exception e) {
            return null;
        }
    }

    public Invoice invoice(int id) {
        for (Invoice i : invoices) if (i.id == id) return i;
        return null;
    }

    public Crew crew(int id) {
        for (Crew c : crews) if (c.id == id) return c;
        return null;
    }

    public Coupon coupon(String code) {
        for (Coupon c : coupons) if (code != null && c.code.equalsIgnoreCase(code.trim())) return c;
        return null;
    }

    public State state(String id) {
        for (State s : states) if (s.id.equals(id)) return s;
        return null;
    }

    public String cfg(String key) {
        return company.get(key).getAsString();
    }

    // ---- money

    /** Balance = credit minus what open invoices still ask for; below zero the client owes. */
    public double balance(Client c) {
        double b = c.credit;
        for (Invoice i : invoices) if (i.clientId == c.id) b -= i.balance();
        return round(b);
    }

    public double vatPercent() {
        double vat = 0;
        for (JsonElement t : company.getAsJsonArray("taxes")) vat += num(t.getAsJsonObject().get("companies_vat").getAsString());
        return vat;
    }

    /** The price after the first "-" of "yes-10", or the whole text. */
    public double supplyPrice() {
        String s = cfg("cleaningSuppply");
        return num(s.contains("-") ? s.substring(s.indexOf('-') + 1) : s);
    }

    /** Extra charge % of the online_charges band holding the start time, else 0. */
    public double subCharge(String time) {
        for (JsonElement e : company.getAsJsonArray("online_charges")) {
            JsonObject b = e.getAsJsonObject();
            if (time.compareTo(b.get("start_hour").getAsString()) >= 0 && time.compareTo(b.get("end_hour").getAsString()) < 0) {
                return num(b.get("extra_charge").getAsString());
            }
        }
        return 0;
    }

    /** Base hourly rate of a recurrence name. */
    public double baseRate(String recurrence) {
        int step = repeatDays(recurrence);
        return num(cfg(step == 0 ? "Custom" : step == 14 ? "Once every 2 week" : "Once a week"));
    }

    public double ratePerHourExtra(int hours) {
        JsonArray ph = company.getAsJsonArray("rateph");
        return hours >= 1 && hours <= ph.size() ? num(ph.get(hours - 1).getAsString()) : 0;
    }

    /** 0 for one off, 14 for bi-weekly ("Bi Weekly", "Every two weeks"), 7 for weekly. */
    public static int repeatDays(String recurrence) {
        String r = recurrence == null ? "" : recurrence.toLowerCase();
        if (r.contains("one off")) return 0;
        if (r.contains("bi") || r.contains("two") || r.contains("2")) return 14;
        return r.contains("weekly") || r.contains("week") ? 7 : 0;
    }

    /** Prices a visit: (r + r*sub%)*h*m + supply (per booking, or per hour and maid), then VAT on what is left after the discount. */
    public void price(Visit v, double sub, double vatPct) {
        v.rate = baseRate(v.recurrence) + ratePerHourExtra(v.hours);
        v.sub = sub;
        int m = v.crew.size();
        double work = (v.rate + v.rate * sub / 100) * v.hours * m;
        v.supply = "yes".equalsIgnoreCase(v.supplies) ? supplyPrice() : 0;
        if (!cfg("cleaningSuppplyType").contains("per_booking")) v.supply = v.supply * v.hours * m;
        v.subtotal = round(work + v.supply);
        v.vat = round((v.subtotal - v.discount) * vatPct / 100);
        v.total = round(v.subtotal - v.discount + v.vat);
    }

    // ---- availability

    static int minutes(String hhmm) {
        String[] p = hhmm.trim().split(":");
        return Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]);
    }

    static String hhmm(int minutes) {
        return String.format(Locale.US, "%02d:%02d", minutes / 60, minutes % 60);
    }

    public int interval() {
        int i = (int) num(cfg("intertval"));
        return Math.max(i, 0);
    }

    /** Closed when past, a holiday or not a working day. */
    public boolean closed(String date, String time) {
        LocalDate d = LocalDate.parse(date);
        LocalDate today = LocalDate.now();
        if (d.isBefore(today) || (d.equals(today) && minutes(time) <= LocalTime.now().getHour() * 60 + LocalTime.now().getMinute())) return true;
        if (d.isAfter(today.plusDays((long) num(cfg("make_booking_advance"))))) return true;
        if (holiday(date)) return true;
        String name = d.getDayOfWeek().name();
        for (JsonElement w : company.getAsJsonArray("daysWorking")) {
            if (w.getAsJsonObject().get("day").getAsString().equalsIgnoreCase(name)) return false;
        }
        return true;
    }

    public boolean holiday(String date) {
        for (JsonElement h : company.getAsJsonArray("holidays")) if (h.getAsString().equals(date)) return true;
        return false;
    }

    /** Dates of the visit and its repeats inside the advance window, skipping holidays. */
    public List<String> repeats(String date, String recurrence) {
        List<String> out = new ArrayList<>();
        out.add(date);
        int step = repeatDays(recurrence);
        if (step == 0) return out;
        LocalDate end = LocalDate.now().plusDays((long) num(cfg("make_booking_advance")));
        for (LocalDate d = LocalDate.parse(date).plusDays(step); !d.isAfter(end); d = d.plusDays(step)) {
            if (!holiday(d.toString())) out.add(d.toString());
        }
        return out;
    }

    boolean busy(Crew c, String date, int start, int end) {
        int gap = interval();
        for (Visit v : bookings) {
            if (v.cancelled || !v.date.equals(date) || !v.crew.contains(c.id)) continue;
            int s = minutes(v.time), e = s + v.hours * 60;
            if (s - gap < end && start < e + gap) return true;
        }
        return false;
    }

    /**
     * Crews serving the place (any place when null) that are free on the date and on every repeat
     * for [time, time+hours), or null when the date is closed or fewer than maids are free.
     */
    public List<Integer> freeCrews(String date, String time, int hours, int maids, String place, String recurrence) {
        try {
            LocalDate.parse(date);
            minutes(time);
        } catch (RuntimeException e) {
            return null;
        }
        if (closed(date, time) || minutes(time) + hours * 60 > minutes(close) || minutes(time) < minutes(open)) return null;
        List<Integer> free = new ArrayList<>();
        for (Crew c : crews) {
            if (place != null && !c.places.contains(place)) continue;
            boolean ok = true;
            for (String d : repeats(date, recurrence)) {
                if (busy(c, d, minutes(time), minutes(time) + hours * 60)) ok = false;
            }
            if (ok) free.add(c.id);
        }
        return free.size() >= Math.max(maids, 1) ? new ArrayList<>(free.subList(0, Math.max(maids, 1))) : null;
    }

    /** Start times from opening at the company interval, each ending by closing time. */
    public List<String> slotTimes(int hours) {
        List<String> out = new ArrayList<>();
        int step = interval() > 0 ? interval() : 60;
        for (int t = minutes(open); t + Math.max(hours, 1) * 60 <= minutes(close); t += step) out.add(hhmm(t));
        return out;
    }

    public boolean future(Visit v) {
        LocalDateTime at = LocalDate.parse(v.date).atTime(LocalTime.parse(v.time));
        return !v.cancelled && at.isAfter(LocalDateTime.now());
    }

    public boolean done(Visit v) {
        return !v.cancelled && !future(v);
    }

    public String endTime(Visit v) {
        return hhmm(minutes(v.time) + v.hours * 60);
    }
}
