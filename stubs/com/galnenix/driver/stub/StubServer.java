/*
 * Stand-in for the driver app's backend server, which cannot be had here: a small working
 * replacement on loopback that keeps its state in memory and answers the paths of DriverApi as
 * ../shared/server-contract.md says. Plain stand-ins inside it: the SMS gateway (sendSms, lastSms),
 * the payment gateway (charge) and the company panel (confirm).
 * Its seed data is stubs/seed.json.
 */
package com.galnenix.driver.stub;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");
    private static final String DECIMAL = "-?\\d+(\\.\\d+)?";
    private static final List<String> PROFILE = List.of("name", "family", "bargir_name", "plq1", "plq2", "plq3", "shomare_serial_plaque");
    private static final int OPEN = 0, CONFIRMED = 1, PAID = 2, LOADED = 3, DELIVERED = 4;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final JsonObject seed;
    private final HttpServer server;
    private final Map<String, Driver> drivers = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, String> loginCodes = new HashMap<>();
    private final Map<String, Driver> refreshTokens = new HashMap<>();
    private final Map<String, Driver> accessTokens = new HashMap<>();
    /** Newest (highest id) first. */
    private final Map<Integer, LoadState> loads = new TreeMap<>(Comparator.reverseOrder());
    private final Map<Integer, Ticket> tickets = new LinkedHashMap<>();

    static class Driver {
        final int id;
        final String phone;
        Map<String, String> profile;
        long balance;
        String location;
        /** Requested fare by id_load, for loads still on the board. */
        final Map<Integer, Long> requests = new LinkedHashMap<>();
        final List<Map<String, Object>> wallet = new ArrayList<>();

        Driver(int id, String phone) {
            this.id = id;
            this.phone = phone;
        }
    }

    static class LoadState {
        final int id;
        final JsonObject seed;
        int step = OPEN;
        Driver driver;
        long fare;
        String senderCode, senderCodeAt, loadedAt, deliveryCode;
        /** Score by select_type (1 sender, 2 recipient). */
        final Map<Integer, Integer> scores = new HashMap<>();

        LoadState(JsonObject seed) {
            this.seed = seed;
            this.id = seed.get("id_load").getAsInt();
        }
    }

    static class Ticket {
        final int id;
        final Driver driver;
        boolean closed;
        final List<Map<String, Object>> messages = new ArrayList<>();

        Ticket(int id, Driver driver) {
            this.id = id;
            this.driver = driver;
        }
    }

    /** A refused call: its HTTP status and the reason sent as msg. */
    static class Fail extends RuntimeException {
        final int status;

        Fail(int status, String reason) {
            super(reason);
            this.status = status;
        }
    }

    public StubServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(StubServer.class.getResourceAsStream("/seed.json"), UTF_8)) {
            seed = gson.fromJson(reader, JsonObject.class);
        }
        for (JsonElement load : seed.getAsJsonArray("loads")) {
            LoadState state = new LoadState(load.getAsJsonObject());
            loads.put(state.id, state);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Driver stub server on http://localhost:" + stub.port() + "/");
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The SMS stand-in: the last text sent to that phone, or null. */
    public synchronized String lastSms(String phone) {
        return sms.get(phone);
    }

    /** The company panel stand-in: the company accepts that driver's request for that load. */
    public synchronized void confirm(int idLoad, String phone) {
        Driver d = drivers.get(phone);
        LoadState load = loads.get(idLoad);
        if (d == null || load == null || !d.requests.containsKey(idLoad)) throw new IllegalStateException("no request of " + phone + " for load " + idLoad);
        load.driver = d;
        load.fare = d.requests.get(idLoad);
        load.step = CONFIRMED;
        for (Driver driver : drivers.values()) driver.requests.remove(idLoad);
    }

    /** The payment gateway stand-in: a wallet top-up. Only tests call it. */
    public synchronized void charge(String phone, long amount) {
        Driver d = drivers.get(phone);
        d.balance += amount;
        addWalletEntry(d, 1, 0, amount);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object reply;
        try {
            reply = answer(exchange.getRequestURI().getPath().substring("/api/".length()), form(exchange));
        } catch (Fail fail) {
            status = fail.status;
            reply = msg(fail.getMessage());
        }
        byte[] body = gson.toJson(reply).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private Object answer(String path, Map<String, String> f) {
        if (path.startsWith("driver/rules/")) {
            JsonElement text = seed.getAsJsonObject("rules").get(path.substring("driver/rules/".length()));
            if (text == null) throw new Fail(404, "no such rules");
            return msg(text.getAsString());
        }
        switch (path) {
            case "driver/registerDriver": {
                String phone = field(f, "phone");
                if (!phone.matches("09\\d{9}")) throw new Fail(400, "phone is malformed");
                drivers.computeIfAbsent(phone, p -> new Driver(drivers.size() + 1, p));
                String code = code();
                loginCodes.put(phone, code);
                sendSms(phone, "Your login code: " + code);
                return msg("A login code was sent to " + phone);
            }
            case "driver/login": {
                String phone = field(f, "phone");
                if (!field(f, "code").equals(loginCodes.get(phone))) throw new Fail(403, "wrong code");
                loginCodes.remove(phone);
                return msg(token(refreshTokens, drivers.get(phone)));
            }
            case "driver/getToken": {
                Driver d = refreshTokens.get(field(f, "refresh_token"));
                if (d == null) throw new Fail(401, "unknown refresh token");
                boolean blocked = seed.getAsJsonArray("blocked").contains(new JsonPrimitive(d.phone));
                return Map.of("token", List.of(Map.of("msg", "ok", "token", token(accessTokens, d), "id_driver", d.id,
                        "status_driver", d.profile == null ? 0 : 1, "version_app", seed.get("version_app"),
                        "link_download", seed.get("link_download"), "block_user", blocked ? 1 : 0)));
            }
            case "info_bazargah":
                return Map.of("infoadak", seed.get("infoadak"));
        }
        Driver d = accessTokens.get(f.get("api_key"));
        if (d == null) throw new Fail(401, "unknown api_key");
        switch (path) {
            case "driver/mainInfo":
                return Map.of("loadsMain", openLoads(0), "slide", seed.get("slide"),
                        "balance", List.of(Map.of("balance", String.valueOf(d.balance))), "count_req", d.requests.size());
            case "driver/getloaderdriver":
                return Map.of("loaders", seed.get("loaders"));
            case "driver/loads": {
                List<Map<String, Object>> selection = new ArrayList<>();
                d.requests.forEach((id, fare) -> selection.add(Map.of("id_loads", id, "requested_fare", String.valueOf(fare))));
                return Map.of("loads", openLoads((int) number(f, "type_filter")), "selection", selection, "count_req", d.requests.size());
            }
            case "driver/load_request": {
                LoadState load = loads.get((int) number(f, "id_loads"));
                if (load == null || load.step != OPEN) throw new Fail(404, "no open load " + f.get("id_loads"));
                long fare = number(f, "requestedfare");
                if (fare <= 0 || number(f, "tonnage_bargir") <= 0) throw new Fail(400, "fare and tonnage must be positive");
                d.requests.put(load.id, fare);
                return msg("Your request for load " + load.id + " was stored");
            }
            case "driver/delete_request":
                if (d.requests.remove((int) number(f, "id_load")) == null) throw new Fail(404, "no request for load " + f.get("id_load"));
                return msg("Your request was deleted");
            case "driver/update_location_driver": {
                String at = field(f, "lat_long");
                String[] latLong = at.split(",");
                if (!at.matches(DECIMAL + "," + DECIMAL) || Math.abs(Double.parseDouble(latLong[0])) > 90
                        || Math.abs(Double.parseDouble(latLong[1])) > 180) throw new Fail(400, "lat_long is malformed");
                d.location = at;
                return msg("Location stored");
            }
            case "driver/request_pay_bill": {
                List<JsonObject> reqpay = views(d, CONFIRMED);
                for (JsonObject o : reqpay) {
                    LoadState load = loads.get(o.get("id_load").getAsInt());
                    o.addProperty("requested_fare_confirmed", String.valueOf(load.fare));
                    o.addProperty("commission", String.valueOf(commission(load)));
                }
                return Map.of("reqpay", reqpay);
            }
            case "driver/payment_wallet_load": {
                LoadState load = load(d, f, CONFIRMED);
                long commission = commission(load);
                if (commission > d.balance) throw new Fail(409, "balance too low");
                d.balance -= commission;
                addWalletEntry(d, 2, load.id, commission);
                load.step = PAID;
                return msg("The commission was paid");
            }
            case "driver/statistics_wallet": {
                Integer status = (int) number(f, "status_pay");
                List<Map<String, Object>> entries = new ArrayList<>();
                for (Map<String, Object> entry : d.wallet) if (status.equals(entry.get("status_pay"))) entries.add(entry);
                return Map.of("statistics", entries);
            }
            case "driver/havale_bar":
                return Map.of("havbar", views(d, PAID));
            case "driver/generate_code_sender": {
                LoadState load = load(d, f, PAID);
                load.senderCode = sendCode(load, "senders_phone_number", "Sender");
                load.senderCodeAt = now();
                return msg("The sender code was sent");
            }
            case "driver/driver_loading": {
                LoadState load = load(d, f, PAID);
                if (!field(f, "sender_code").equals(load.senderCode)) throw new Fail(403, "wrong sender code");
                load.step = LOADED;
                load.loadedAt = now();
                return msg("Loaded");
            }
            case "driver/waybills_loads":
                return Map.of("waybills", views(d, LOADED));
            case "driver/generate_code": {
                LoadState load = load(d, f, LOADED);
                load.deliveryCode = sendCode(load, "phonenumber_recipient", "Delivery");
                return msg("The delivery code was sent");
            }
            case "driver/tahvil_bar": {
                LoadState load = load(d, f, LOADED);
                if (!field(f, "delivery_code").equals(load.deliveryCode)) throw new Fail(403, "wrong delivery code");
                load.step = DELIVERED;
                return msg("Delivered");
            }
            case "driver/loads_carried":
                return Map.of("carried", views(d, DELIVERED));
            case "driver/register_score": {
                LoadState load = load(d, f, DELIVERED);
                long score = number(f, "score"), type = number(f, "select_type");
                if (score < 1 || score > 5 || (type != 1 && type != 2)) throw new Fail(400, "score must be 1 to 5 and select_type 1 or 2");
                load.scores.put((int) type, (int) score);
                return msg("Score stored");
            }
            case "driver/check_profile":
                return msg(d.profile == null ? "0" : "1");
            case "driver/complet_profile": {
                Map<String, String> profile = new HashMap<>();
                for (String part : PROFILE) profile.put(part, field(f, part));
                d.profile = profile;
                return msg("Your profile was stored");
            }
            case "driver/info_profile":
                return Map.of("infoprofile", d.profile == null ? List.of() : List.of(d.profile));
            case "driver/profile_codemeli": {
                String code = field(f, "codemeli");
                if (!code.matches("\\d{10}")) throw new Fail(400, "codemeli is malformed");
                JsonObject person = find("persons", Map.of("codemeli", code));
                return msg(person.get("name").getAsString() + " " + person.get("family").getAsString());
            }
            case "driver/profile_info_nov":
                return msg(find("trucks", Map.of("nov_number", field(f, "nov_number"),
                        "bargir_code", String.valueOf(number(f, "bargir_code")))).get("bargir_name").getAsString());
            case "driver/send_ticket": {
                String text = field(f, "matnPayam");
                int id = (int) number(f, "idTicket");
                Ticket ticket;
                if (id == 0) {
                    ticket = new Ticket(tickets.size() + 1, d);
                    tickets.put(ticket.id, ticket);
                } else {
                    ticket = ticket(d, id);
                    if (ticket.closed) throw new Fail(409, "ticket " + id + " is closed");
                }
                ticket.messages.add(Map.of("id", ticket.id, "ticket_number", String.valueOf(1000 + ticket.id), "msg", text, "sender", 1, "created_at", now()));
                return msg(String.valueOf(ticket.id));
            }
            case "driver/listTickets": {
                List<Map<String, Object>> latest = new ArrayList<>();
                for (Ticket ticket : tickets.values()) if (ticket.driver == d) latest.add(ticket.messages.get(ticket.messages.size() - 1));
                return Map.of("tickets", latest);
            }
            case "driver/chats":
                return Map.of("chats", ticket(d, (int) number(f, "ticketId")).messages);
            case "driver/finishTicket":
                ticket(d, (int) number(f, "ticketId")).closed = true;
                return msg("The ticket was closed");
        }
        throw new Fail(404, "unknown path " + path);
    }

    /** Open loads of that loader group, or all of them for 0. */
    private List<JsonObject> openLoads(int group) {
        List<JsonObject> open = new ArrayList<>();
        for (LoadState load : loads.values())
            if (load.step == OPEN && (group == 0 || load.seed.get("id_group").getAsInt() == group)) open.add(load.seed);
        return open;
    }

    /** The driver's loads at that step, with the times of their steps. */
    private List<JsonObject> views(Driver d, int step) {
        List<JsonObject> views = new ArrayList<>();
        for (LoadState load : loads.values()) {
            if (load.driver != d || load.step != step) continue;
            JsonObject view = load.seed.deepCopy();
            view.addProperty("timestamp_sender_code", load.senderCodeAt);
            view.addProperty("created_at", load.loadedAt);
            views.add(view);
        }
        return views;
    }

    /** The driver's load named by id_load, at that step. */
    private LoadState load(Driver d, Map<String, String> f, int step) {
        LoadState load = loads.get((int) number(f, "id_load"));
        if (load == null || load.driver != d) throw new Fail(404, "no load " + f.get("id_load") + " of this driver");
        if (load.step != step) throw new Fail(409, "load " + load.id + " is not at that step");
        return load;
    }

    private Ticket ticket(Driver d, int id) {
        Ticket ticket = tickets.get(id);
        if (ticket == null || ticket.driver != d) throw new Fail(404, "no ticket " + id + " of this driver");
        return ticket;
    }

    /** The entry of that seed registry with all those values. */
    private JsonObject find(String registry, Map<String, String> values) {
        for (JsonElement entry : seed.getAsJsonArray(registry)) {
            JsonObject o = entry.getAsJsonObject();
            if (values.entrySet().stream().allMatch(v -> o.get(v.getKey()).getAsString().equals(v.getValue()))) return o;
        }
        throw new Fail(404, "not in the " + registry + " registry");
    }

    private long commission(LoadState load) {
        return load.fare * seed.get("commission_percent").getAsLong() / 100;
    }

    /** Sends a new code for that load by SMS to the phone under that key of the load. */
    private String sendCode(LoadState load, String phoneKey, String kind) {
        String code = code();
        sendSms(load.seed.get(phoneKey).getAsString(), kind + " code for load " + load.id + ": " + code);
        return code;
    }

    /** status_pay 1 money in (payment_for 0), 2 money out (payment_for the id_load). */
    private static void addWalletEntry(Driver d, int statusPay, int paymentFor, long amount) {
        d.wallet.add(Map.of("payment_for", paymentFor, "amount", String.valueOf(amount), "status_pay", statusPay, "date_pay", now()));
    }

    private void sendSms(String phone, String text) {
        System.out.println("SMS to " + phone + ": " + text);
        sms.put(phone, text);
    }

    private String code() {
        return String.valueOf(10000 + random.nextInt(90000));
    }

    private static String token(Map<String, Driver> tokens, Driver d) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, d);
        return token;
    }

    private static String now() {
        return LocalDateTime.now().format(DATE);
    }

    private static Map<String, String> msg(String text) {
        return Map.of("msg", text);
    }

    private static String field(Map<String, String> f, String name) {
        String value = f.get(name);
        if (value == null || value.isBlank()) throw new Fail(400, name + " is empty");
        return value.trim();
    }

    private static long number(Map<String, String> f, String name) {
        try {
            return Long.parseLong(field(f, name));
        } catch (NumberFormatException e) {
            throw new Fail(400, name + " is malformed");
        }
    }

    /** Form fields of a url-encoded or a multipart/form-data body. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(exchange.getRequestBody().readAllBytes(), ISO_8859_1);
        Map<String, String> f = new HashMap<>();
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            for (String part : body.split(Pattern.quote(boundary))) {
                int end = part.indexOf("\r\n\r\n");
                Matcher name = PART_NAME.matcher(end < 0 ? "" : part.substring(0, end));
                if (name.find()) f.put(name.group(1), new String(part.substring(end + 4, part.length() - 2).getBytes(ISO_8859_1), UTF_8));
            }
        } else {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) f.put(URLDecoder.decode(kv[0], UTF_8), URLDecoder.decode(kv[1], UTF_8));
            }
        }
        return f;
    }
}
