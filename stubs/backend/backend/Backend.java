// Stand-in for the vendor backend that the app's URLs name (the /Vendor/... API), for tests and
// the start. It is not the real service: it keeps its state in memory, seeded from a JSON file
// (see ../seed.json), and computes every answer from that state. Binds to 127.0.0.1 only.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Backend {

    // ---- state: plain classes with public fields, loaded by Gson from the seed file ----

    public static class Vendor {
        public int id;
        public String name, email, password, contact, address, state_name, city_name, token;
        public List<String> banners = new ArrayList<>();
    }

    public static class Department {
        public int ID;
        public String DepartmentName;
    }

    public static class Doctor {
        public int doctor_id, department_id;
        public String doctor_name, doctor_image, doctor_qualification, practice_experience,
                doctor_fee, doctor_specialization;
    }

    public static class Slot {
        public String day, start_time, end_time;
    }

    public static class Assignment {
        public int vendor_id, doctor_id;
        public List<Slot> slots = new ArrayList<>();
    }

    public static class Booking {
        public int booking_appointment_id, vendor_id, day_offset;
        public String PatienceName, PatienceAge, PatienceNumber, DoctorName, SlotTime,
                booking_vendor_status, booking_customer_status, queue_no, customer_comment, vendor_comment;

        /** today + day_offset, yyyy-MM-dd (ISO local date). */
        public String appointmentOn() {
            return LocalDate.now().plusDays(day_offset).toString();
        }
    }

    static class Seed {
        List<Vendor> vendors = new ArrayList<>();
        List<Department> departments = new ArrayList<>();
        List<Doctor> doctors = new ArrayList<>();
        List<Assignment> assignments = new ArrayList<>();
        List<Booking> bookings = new ArrayList<>();
    }

    public final List<Vendor> vendors;
    public final List<Department> departments;
    public final List<Doctor> doctors;
    public final List<Assignment> assignments;
    public final List<Booking> bookings;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private HttpServer server;
    private ExecutorService executor;

    private Backend(Seed seed) {
        vendors = seed.vendors;
        departments = seed.departments;
        doctors = seed.doctors;
        assignments = seed.assignments;
        bookings = seed.bookings;
    }

    // ---- lifecycle ----

    public static Backend start(String seedFile, int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        Seed seed;
        try (Reader r = Files.newBufferedReader(Paths.get(seedFile), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(r, Seed.class);
        }
        Backend b = new Backend(seed);
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        b.executor = Executors.newFixedThreadPool(4, task -> {
            Thread t = new Thread(task, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::handle);
        b.server.start();
        return b;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        String seed = args.length > 0 ? args[0] : "seed.json";
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        System.out.println(start(seed, port).url());
    }

    // ---- lookups (public so tests can use them too) ----

    public Vendor vendor(int id) {
        for (Vendor v : vendors) if (v.id == id) return v;
        return null;
    }

    public Doctor doctor(int id) {
        for (Doctor d : doctors) if (d.doctor_id == id) return d;
        return null;
    }

    public Booking booking(int vendorId, int bookingId) {
        for (Booking b : bookings)
            if (b.vendor_id == vendorId && b.booking_appointment_id == bookingId) return b;
        return null;
    }

    public Assignment assignment(int vendorId, int doctorId) {
        for (Assignment a : assignments)
            if (a.vendor_id == vendorId && a.doctor_id == doctorId) return a;
        return null;
    }

    private String departmentName(int id) {
        for (Department d : departments) if (d.ID == id) return s(d.DepartmentName);
        return "";
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            if (path.startsWith("/img/") && path.length() > 5) {
                if (!method.equals("GET") && !method.equals("HEAD")) {
                    send(ex, 405, "text/plain", "GET only".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/png", png(path.substring(5)));
                }
                return;
            }
            if (!path.startsWith("/Vendor/")) {
                json(ex, 404, reply(0, "Not found", null));
                return;
            }
            if (!method.equals("POST")) {
                json(ex, 405, reply(0, "POST only", null));
                return;
            }
            Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Map<String, Object> answer;
            synchronized (this) {
                answer = route(path.substring("/Vendor/".length()), form);
            }
            if (answer == null) json(ex, 404, reply(0, "Not found", null));
            else json(ex, 200, answer);
        } catch (RuntimeException e) {
            json(ex, 500, reply(0, "Server error: " + e, null));
        } finally {
            ex.close();
        }
    }

    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        if (body == null || body.isEmpty()) return form;
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void json(HttpExchange ex, int status, Map<String, Object> body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    /** A 64x64 PNG of one colour derived from the name's hash. */
    static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static Map<String, Object> reply(int result, String message, List<?> data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", result);
        m.put("message", message);
        if (data != null) m.put("Data", data);
        return m;
    }

    private static String s(String v) {
        return v == null ? "" : v;
    }

    private static int num(Map<String, String> form, String key) {
        try {
            return Integer.parseInt(form.getOrDefault(key, "").trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String abs(String path) {
        if (path == null || path.isEmpty()) return "";
        if (path.startsWith("http://") || path.startsWith("https://")) return path;
        return url() + (path.startsWith("/") ? "" : "/") + path;
    }

    private static String dayName(DayOfWeek d) {
        return d.getDisplayName(TextStyle.FULL, Locale.ENGLISH);
    }

    private static int dayIndex(String day) {
        for (DayOfWeek d : DayOfWeek.values()) if (dayName(d).equalsIgnoreCase(s(day).trim())) return d.ordinal();
        return 7;
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return m;
    }

    // ---- endpoints ----

    private Map<String, Object> route(String name, Map<String, String> f) {
        switch (name) {
            case "login": return login(f);
            case "profile_data": return profile(f);
            case "doctor_by_vendor_id": return doctorsByVendor(f);
            case "department": return departmentList();
            case "doctor_by_department": return doctorsByDepartment(f);
            case "assign_doctor": return assignDoctor(f);
            case "slot_by_doctor_id_day_wise": return slots(f);
            case "booking_detail": return bookingDetail(f);
            case "approve_booking_status": return approve(f);
            case "cancel_booking_status": return cancel(f);
            default: return null;
        }
    }

    private Map<String, Object> login(Map<String, String> f) {
        String email = f.getOrDefault("email", "").trim();
        String password = f.getOrDefault("password", "");
        for (Vendor v : vendors) {
            if (s(v.email).equalsIgnoreCase(email) && !email.isEmpty() && s(v.password).equals(password)) {
                v.token = f.getOrDefault("token", "");
                return reply(1, "Login successful", List.of(obj("user_id", String.valueOf(v.id), "name", v.name,
                        "email", v.email, "contact", v.contact, "state_name", v.state_name, "city_name", v.city_name)));
            }
        }
        return reply(0, "Invalid email or password", List.of());
    }

    private Map<String, Object> profile(Map<String, String> f) {
        Vendor v = vendor(num(f, "user_id"));
        if (v == null) return reply(0, "User not found", List.of());
        return reply(1, "Profile data", List.of(obj("Name", v.name, "Contact", v.contact, "Email", v.email,
                "Address", v.address)));
    }

    private Map<String, Object> doctorsByVendor(Map<String, String> f) {
        Vendor v = vendor(num(f, "vendor_id"));
        List<Object> data = new ArrayList<>();
        if (v != null) {
            List<Object> banners = new ArrayList<>();
            for (String b : v.banners == null ? List.<String>of() : v.banners) banners.add(obj("more_image", abs(b)));
            String today = dayName(LocalDate.now().getDayOfWeek());
            for (Assignment a : assignments) {
                Doctor d = a.vendor_id == v.id ? doctor(a.doctor_id) : null;
                if (d == null) continue;
                String availability = "";
                for (Slot sl : a.slots == null ? List.<Slot>of() : a.slots)
                    if (today.equalsIgnoreCase(s(sl.day).trim())) {
                        availability = s(sl.start_time) + " - " + s(sl.end_time);
                        break;
                    }
                data.add(obj("doctor_id", String.valueOf(d.doctor_id), "doctor_name", d.doctor_name,
                        "doctor_image", abs(d.doctor_image), "department_name", departmentName(d.department_id),
                        "doctor_qualification", d.doctor_qualification, "practice_experience", d.practice_experience,
                        "doctor_fee", d.doctor_fee, "address", v.address,
                        "doctor_specialization", d.doctor_specialization, "availability", availability,
                        "vendor_banner", banners, "MoreImage", banners));
            }
        }
        if (data.isEmpty()) return reply(0, "No doctor found", List.of());
        return reply(1, "Doctor list", data);
    }

    private Map<String, Object> departmentList() {
        List<Object> data = new ArrayList<>();
        for (Department d : departments) data.add(obj("ID", String.valueOf(d.ID), "DepartmentName", d.DepartmentName));
        if (data.isEmpty()) return reply(0, "No department found", List.of());
        return reply(1, "Department list", data);
    }

    private Map<String, Object> doctorsByDepartment(Map<String, String> f) {
        int dep = num(f, "department_id");
        List<Object> data = new ArrayList<>();
        for (Doctor d : doctors)
            if (d.department_id == dep)
                data.add(obj("doctor_id", String.valueOf(d.doctor_id), "doctor_name", d.doctor_name,
                        "doctor_image", abs(d.doctor_image)));
        if (data.isEmpty()) return reply(0, "No doctor found", List.of());
        return reply(1, "Doctor list", data);
    }

    private Map<String, Object> assignDoctor(Map<String, String> f) {
        Doctor d = doctor(num(f, "doctor_id"));
        Vendor v = vendor(num(f, "vendor_id"));
        if (d == null || v == null) return reply(0, "Doctor not found", null);
        List<Slot> slots = new ArrayList<>();
        String raw = f.getOrDefault("slot", "").trim();
        if (!raw.isEmpty()) {
            try {
                Slot[] parsed = GSON.fromJson(raw, Slot[].class);
                if (parsed != null) for (Slot sl : parsed) if (sl != null) slots.add(sl);
            } catch (RuntimeException e) {
                return reply(0, "Invalid slot", null);
            }
        }
        Assignment a = assignment(v.id, d.doctor_id);
        if (a == null) {
            a = new Assignment();
            a.vendor_id = v.id;
            a.doctor_id = d.doctor_id;
            assignments.add(a);
        }
        a.slots = slots;
        return reply(1, "Doctor assigned successfully", null);
    }

    private Map<String, Object> slots(Map<String, String> f) {
        Assignment a = assignment(num(f, "vendor_id"), num(f, "doctor_id"));
        List<Slot> slots = new ArrayList<>(a == null || a.slots == null ? List.of() : a.slots);
        if (slots.isEmpty()) return reply(0, "No slot found", List.of());
        slots.sort(Comparator.comparingInt(sl -> dayIndex(sl.day)));
        List<Object> data = new ArrayList<>();
        for (Slot sl : slots) data.add(obj("day", sl.day, "start_time", sl.start_time, "end_time", sl.end_time));
        return reply(1, "Slot list", data);
    }

    private Map<String, Object> bookingDetail(Map<String, String> f) {
        String type = f.getOrDefault("type", "").trim();
        int sign;
        if (type.equalsIgnoreCase("Current")) sign = 0;
        else if (type.equalsIgnoreCase("Upcoming")) sign = 1;
        else if (type.equalsIgnoreCase("History")) sign = -1;
        else return reply(0, "Invalid type", List.of());
        Vendor v = vendor(num(f, "vendor_id"));
        List<Booking> found = new ArrayList<>();
        if (v != null)
            for (Booking b : bookings)
                if (b.vendor_id == v.id && Integer.signum(b.day_offset) == sign) found.add(b);
        if (found.isEmpty()) return reply(0, "No booking found", List.of());
        Comparator<Booking> order = Comparator.<Booking>comparingInt(b -> b.day_offset)
                .thenComparingInt(b -> b.booking_appointment_id);
        found.sort(sign < 0 ? order.reversed() : order); // history: most recent first
        List<Object> data = new ArrayList<>();
        for (Booking b : found) {
            String id = String.valueOf(b.booking_appointment_id);
            data.add(obj("ID", id, "booking_appointment_id", id, "PatienceName", b.PatienceName,
                    "PatienceAge", b.PatienceAge, "PatienceNumber", b.PatienceNumber, "DoctorName", b.DoctorName,
                    "VendorName", v.name, "appointment_on", b.appointmentOn(), "SlotTime", b.SlotTime,
                    "booking_vendor_status", b.booking_vendor_status,
                    "booking_customer_status", b.booking_customer_status, "queue_no", b.queue_no,
                    "time", b.SlotTime, "customer_comment", b.customer_comment, "vendor_comment", b.vendor_comment));
        }
        return reply(1, "Booking list", data);
    }

    private Map<String, Object> approve(Map<String, String> f) {
        Booking b = booking(num(f, "vendor_id"), num(f, "booking_appointment_id"));
        if (b == null) return reply(0, "Booking not found", null);
        b.booking_vendor_status = "Approved";
        b.queue_no = f.getOrDefault("queue_no", "");
        b.SlotTime = f.getOrDefault("time", "");
        return reply(1, "Booking approved", null);
    }

    private Map<String, Object> cancel(Map<String, String> f) {
        Booking b = booking(num(f, "vendor_id"), num(f, "booking_appointment_id"));
        if (b == null) return reply(0, "Booking not found", null);
        b.booking_vendor_status = "Cancel";
        b.vendor_comment = f.getOrDefault("comment", "");
        return reply(1, "Booking cancelled", null);
    }
}
