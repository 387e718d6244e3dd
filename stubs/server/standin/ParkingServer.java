// Stand-in for the app's backend (HTTP server: routes and handlers), for tests and the start command.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small in-memory replacement of the parking backend the app talks to through Retrofit: the main
 * API and the PCI card endpoint under {@code http://localhost:<port>/}, the identity token endpoint
 * under {@code http://localhost:<port>/identity/}. Listens on 127.0.0.1 only.
 *
 * <pre>
 *   ParkingServer server = new ParkingServer(0).start();   // port 0 picks a free port
 *   server.baseUrl();  server.identityUrl();  server.lastCode("+15550100000");
 *   server.stop();
 * </pre>
 */
public final class ParkingServer {

    private interface Handler {
        Object handle(Req r);
    }

    /** A non-default answer: status, body and extra headers. */
    private static final class Resp {
        final int status;
        final JsonElement body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Resp(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    private static final class Req {
        String method, path, raw;
        Matcher m;
        Map<String, String> query;
        Store.Token token;
        Store.User user;
        private JsonObject body;

        long id(int group) {
            return Long.parseLong(m.group(group));
        }

        JsonObject body() {
            if (body == null) {
                try {
                    JsonElement e = raw == null || raw.trim().isEmpty() ? null : new Gson().fromJson(raw, JsonElement.class);
                    body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
                } catch (JsonParseException e) {
                    throw new Store.ApiError(400, "Bad Request");
                }
            }
            return body;
        }

        Long queryLong(String k) {
            try {
                return query.containsKey(k) ? Long.valueOf(query.get(k)) : null;
            } catch (NumberFormatException e) {
                throw new Store.ApiError(400, "Bad Request");
            }
        }
    }

    private static final class Route {
        final Set<String> methods;
        final Pattern pattern;
        final String auth;
        final Handler handler;

        Route(String methods, String pattern, String auth, Handler handler) {
            this.methods = new HashSet<>(Arrays.asList(methods.split("\\|")));
            this.pattern = Pattern.compile(pattern);
            this.auth = auth;
            this.handler = handler;
        }
    }

    private static final String P = "/v1/parking";
    private static final String ID = "(\\d+)";

    private final Store store = new Store();
    private final Gson gson = new Gson();
    private final List<Route> routes = new ArrayList<>();
    private final int wishedPort;
    private HttpServer server;
    private ExecutorService executor;

    public ParkingServer(int port) {
        this.wishedPort = port;
        routes();
    }

    public static void main(String[] args) throws Exception {
        ParkingServer s = new ParkingServer(args.length > 0 ? Integer.parseInt(args[0]) : 8089).start();
        Store.log("listening: apiUrl/pciUrl " + s.baseUrl() + "  identityUrl " + s.identityUrl());
        Thread.currentThread().join();
    }

    /** Waits up to ten minutes for the port, which a test run in another checkout may hold. */
    public synchronized ParkingServer start() {
        long giveUp = System.currentTimeMillis() + 600_000;
        while (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), wishedPort), 0);
            } catch (IOException e) {
                if (System.currentTimeMillis() > giveUp) throw new IllegalStateException("cannot listen on 127.0.0.1:" + wishedPort, e);
                try { Thread.sleep(200); } catch (InterruptedException stop) { throw new IllegalStateException(stop); }
            }
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
        server = null;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** apiUrl and pciUrl of the app. */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /** identityUrl of the app. */
    public String identityUrl() {
        return baseUrl() + "identity/";
    }

    /** The last verification code issued for a phone number or e-mail address, or null. */
    public String lastCode(String phoneOrEmail) {
        synchronized (store) {
            return store.lastCodes.get(Store.identifier(phoneOrEmail.contains("@") ? null : phoneOrEmail,
                    phoneOrEmail.contains("@") ? phoneOrEmail : null));
        }
    }

    /** Expires every access and id token; refresh tokens stay good, so the app can refresh. */
    public void expireAllTokens() {
        synchronized (store) {
            Instant past = store.now().minusSeconds(1);
            for (Store.Token t : store.tokens.values()) if (!"refresh".equals(t.kind)) t.expiresAt = past;
        }
    }

    /** Expires every quote issued so far; starting or extending from one answers "Quote Expired". */
    public void expireAllQuotes() {
        synchronized (store) {
            for (Store.Quote q : store.quotes.values()) q.expiresAt = store.now().minusSeconds(1);
        }
    }

    /** Moves the server's clock forward (sessions end, tokens, codes and quotes expire). */
    public void advanceClock(Duration d) {
        synchronized (store) {
            store.clock = Clock.offset(store.clock, d);
        }
    }

    // ------------------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            resp = dispatch(ex);
        } catch (Store.ApiError e) {
            resp = error(e.status, e.getMessage());
        } catch (RuntimeException e) {
            // malformed numbers, dates or JSON shapes in a request are the client's fault
            boolean bad = e instanceof NumberFormatException || e instanceof IllegalStateException
                    || e instanceof UnsupportedOperationException || e instanceof ClassCastException || e instanceof java.time.DateTimeException;
            if (!bad) e.printStackTrace();
            resp = bad ? error(400, "Bad Request") : error(500, "Internal Server Error");
        }
        byte[] bytes = resp.body == null ? new byte[0] : gson.toJson(resp.body).getBytes(StandardCharsets.UTF_8);
        for (Map.Entry<String, String> h : resp.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        if (resp.body != null) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(resp.status, resp.status == 204 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (resp.status != 204) out.write(bytes);
        }
    }

    private Resp dispatch(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getPath();
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Req r = new Req();
        r.method = method;
        r.path = path;
        r.raw = read(ex.getRequestBody());
        r.query = form(ex.getRequestURI().getRawQuery());
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(path);
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.methods.contains(method)) continue;
            r.m = m;
            Object out;
            synchronized (store) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                if ("access".equals(route.auth)) {
                    r.token = store.bearer(auth, "access");
                } else if ("any".equals(route.auth)) {
                    r.token = store.bearer(auth, "access", "id");
                } else if ("user".equals(route.auth)) {
                    r.token = store.bearer(auth, "id");
                    r.user = store.user(r.token);
                }
                out = route.handler.handle(r);
            }
            Store.log(method + " " + path + (r.user != null ? " (user " + r.user.id + ")" : ""));
            if (out instanceof Resp) return (Resp) out;
            return out == null ? new Resp(204, null) : new Resp(200, (JsonElement) out);
        }
        return pathKnown ? error(405, "Method Not Allowed") : error(404, "Not found");
    }

    private static Resp error(int status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        if (message != null && message.matches("[a-z_]+")) o.addProperty("error", message); // OAuth form for the token endpoint
        return new Resp(status, o);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return new String(b.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String raw) throws UnsupportedEncodingException {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            out.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return out;
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    /** A list answer with X-Total-Count, cut to offset/limit when they are given. */
    private static Resp page(Req r, List<? extends JsonElement> all) {
        Long offset = r.queryLong("offset"), limit = r.queryLong("limit");
        int from = (int) Math.min(all.size(), Math.max(0, offset == null ? 0 : offset));
        int to = limit == null ? all.size() : (int) Math.min(all.size(), from + Math.max(0, limit));
        Resp resp = new Resp(200, array(all.subList(from, to)));
        resp.headers.put("X-Total-Count", String.valueOf(all.size()));
        return resp;
    }

    private void route(String methods, String pattern, String auth, Handler h) {
        routes.add(new Route(methods, pattern, auth, h));
    }

    // ------------------------------------------------------------------------------ routes

    private void routes() {
        // identity
        route("POST", "/identity/token", "none", r -> {
            try {
                return store.grant(form(r.raw));
            } catch (UnsupportedEncodingException e) {
                throw new Store.ApiError(400, "invalid_request");
            }
        });

        // auth codes, sign-up, PIN (client or user access token)
        route("POST", P + "/authcodes/request", "access", r -> {
            JsonObject b = r.body();
            store.requestCode(Store.identifier(Store.optString(b, "phone"), Store.optString(b, "email")),
                    b.has("use_voice") && b.get("use_voice").getAsBoolean());
            return null;
        });
        route("POST", P + "/authcodes/confirm", "access", r -> {
            JsonObject b = r.body();
            String id = Store.identifier(Store.optString(b, "phone"), Store.optString(b, "email"));
            String token = store.confirmCode(id, Store.optString(b, "code"));
            JsonObject o = new JsonObject();
            o.addProperty("user_exists", store.userBy(id) != null);
            o.addProperty("token", token);
            return o;
        });
        route("POST", P + "/authcodes/verify", "access", r -> {
            JsonObject b = r.body();
            return credentials(store.verify(Store.optString(b, "phone"), Store.optString(b, "email"),
                    Store.optString(b, "token"), Store.optString(b, "pin")));
        });
        route("POST", P + "/users", "access", r -> {
            JsonObject b = r.body();
            return credentials(store.createUser(Store.optString(b, "phone"), Store.optString(b, "email"),
                    Store.optString(b, "token"), Store.optString(b, "pin")));
        });
        route("POST", P + "/users/reset", "access", r -> {
            store.resetPin(Store.optString(r.body(), "token"), Store.optString(r.body(), "pin"));
            return null;
        });
        route("GET", P + "/documents", "any", r -> documents(null));

        // user, terms
        route("GET", P + "/users", "user", r -> store.userJson(r.user));
        route("PATCH", P + "/users", "user", r -> updateUser(r.user, r.body()));
        route("GET", P + "/users/acceptance", "user", r -> documents(r.user));
        route("POST", P + "/users/acceptance", "user", r -> {
            JsonArray out = new JsonArray();
            JsonObject b = r.body();
            if (!b.has("documentIds") || !b.get("documentIds").isJsonArray()) throw new Store.ApiError(400, "Arguments Missing");
            for (JsonElement id : b.getAsJsonArray("documentIds")) {
                boolean known = false;
                for (JsonElement d : store.seed.getAsJsonArray("documents")) known |= d.getAsJsonObject().get("id").getAsString().equals(id.getAsString());
                if (!known) throw new Store.ApiError(400, "Bad Request");
                r.user.accepted.add(id.getAsString());
                out.add(id.getAsString());
            }
            return out;
        });
        // the country picker on the sign-in screen loads them before any token is held
        route("GET", P + "/jurisdictions", "none", r -> store.seed.get("jurisdictions").deepCopy());

        // vehicles
        route("GET", P + "/vehicles", "user", r -> page(r, store.ownedJson(store.vehicles, r.user)));
        route("POST", P + "/vehicles", "user", r -> {
            JsonObject b = r.body();
            String lpn = plate(Store.optString(b, "lpn"));
            JsonObject jurisdiction = store.jurisdiction(Store.optString(b, "jurisdiction"));
            for (JsonObject v : store.ownedJson(store.vehicles, r.user)) {
                if (v.get("lpn").getAsString().equals(lpn) && v.get("jurisdiction").equals(jurisdiction)) throw new Store.ApiError(409, "Vehicle already exists");
            }
            JsonObject v = new JsonObject();
            long id = store.nextId();
            v.addProperty("id", id);
            v.add("jurisdiction", jurisdiction);
            v.addProperty("last_used", Pricing.iso(ZonedDateTime.ofInstant(store.now(), java.time.ZoneOffset.UTC)));
            v.addProperty("lpn", lpn);
            v.addProperty("nickname", Store.optString(b, "nickname"));
            store.vehicles.put(id, new Store.Owned(r.user.id, v));
            return v;
        });
        route("GET", P + "/vehicles/" + ID, "user", r -> store.owned(store.vehicles, r.id(1), r.user).json);
        route("PATCH|PUT", P + "/vehicles/" + ID, "user", r -> {
            JsonObject v = store.owned(store.vehicles, r.id(1), r.user).json;
            JsonObject b = r.body();
            if (Store.optString(b, "jurisdiction") != null) v.add("jurisdiction", store.jurisdiction(Store.optString(b, "jurisdiction")));
            if (Store.optString(b, "lpn") != null) v.addProperty("lpn", plate(Store.optString(b, "lpn")));
            if (b.has("nickname")) v.addProperty("nickname", Store.optString(b, "nickname"));
            return v;
        });
        route("DELETE", P + "/vehicles/" + ID, "user", r -> {
            Store.Owned v = store.owned(store.vehicles, r.id(1), r.user);
            store.vehicles.remove(r.id(1));
            return v.json;
        });

        // cards (PCI host and main API)
        route("POST", "/v1/cards", "user", r -> store.addCard(r.user, r.body()));
        route("GET", P + "/cards", "user", r -> page(r, store.ownedJson(store.cards, r.user)));
        route("GET", P + "/cards/" + ID, "user", r -> store.owned(store.cards, r.id(1), r.user).json);
        route("PUT|PATCH", P + "/cards/" + ID, "user", r -> {
            JsonObject c = store.owned(store.cards, r.id(1), r.user).json;
            JsonObject b = r.body();
            int month = b.has("month") && !b.get("month").isJsonNull() ? b.get("month").getAsInt() : c.get("month").getAsInt();
            int year = b.has("year") && !b.get("year").isJsonNull() ? b.get("year").getAsInt() : c.get("year").getAsInt();
            store.checkExpiry(month, year);
            c.addProperty("month", month);
            c.addProperty("year", year);
            if (Store.optString(b, "postal_code") != null) c.add("postal_code", b.get("postal_code"));
            if (Store.optString(b, "nickname") != null) c.add("nickname", b.get("nickname"));
            return c;
        });
        route("DELETE", P + "/cards/" + ID, "user", r -> {
            Store.Owned c = store.owned(store.cards, r.id(1), r.user);
            store.cards.remove(r.id(1));
            for (Store.Owned w : store.wallets.values()) {
                if (w.json.has("card_id") && w.json.get("card_id").getAsLong() == r.id(1)) w.json.remove("card_id");
            }
            return c.json;
        });

        // wallets and offers
        route("GET", P + "/wallets", "user", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Store.Owned w : store.walletsFor(r.user, r.queryLong("zone_id"))) out.add(store.walletJson(w));
            return page(r, out);
        });
        route("GET", P + "/wallets/offers", "user", r -> {
            Long zoneId = r.queryLong("zone_id");
            if (zoneId == null) throw new Store.ApiError(400, "Arguments Missing");
            store.zone(zoneId);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : store.offersFor(r.user, zoneId)) out.add(store.offerJson(o));
            return array(out);
        });
        route("GET", P + "/wallets/" + ID, "user", r -> store.walletJson(store.owned(store.wallets, r.id(1), r.user)));
        route("PUT|PATCH", P + "/wallets/" + ID, "user", r -> {
            Store.Owned w = store.owned(store.wallets, r.id(1), r.user);
            JsonObject b = r.body();
            Long cardId = Store.optLong(b, "card_id");
            if (cardId != null) w.json.addProperty("card_id", store.owned(store.cards, cardId, r.user).json.get("id").getAsLong());
            if (b.has("auto_recharge")) {
                boolean auto = b.get("auto_recharge").getAsBoolean();
                JsonObject offer = store.offers.get(w.json.get("offer_id").getAsLong());
                if (!auto && offer.get("force_auto_recharge").getAsBoolean()) throw new Store.ApiError(400, "Bad Request");
                w.json.addProperty("auto_recharge", auto);
            }
            if (b.has("recharge_amount") && !b.get("recharge_amount").isJsonNull()) w.json.add("recharge_amount", b.get("recharge_amount"));
            return store.walletJson(w);
        });
        route("GET", P + "/wallets/" + ID + "/transactions", "user", r -> page(r, store.owned(store.wallets, r.id(1), r.user).transactions));

        // zones, spaces, rates
        route("GET", P + "/zones", "user", this::zones);
        route("GET", P + "/zones/" + ID, "user", r -> store.zoneJson(store.zone(r.id(1))));
        route("GET", P + "/zones/" + ID + "/spaces", "user", r -> {
            JsonObject z = store.zone(r.id(1));
            String number = r.query.get("number");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject s : store.spaces(z)) {
                if (number == null || s.get("number").getAsString().equalsIgnoreCase(number.trim())) out.add(store.spaceJson(z, s));
            }
            return page(r, out);
        });
        route("GET", P + "/zones/" + ID + "/spaces/" + ID, "user", r -> {
            JsonObject z = store.zone(r.id(1));
            return store.spaceJson(z, store.space(z, r.id(2)));
        });
        route("GET", P + "/rates", "user", this::rate);

        // quotes and sessions
        route("POST", P + "/quotes", "user", r -> store.quoteJson(store.quote(r.user, r.body()), r.user));
        route("POST", P + "/quotes/" + ID, "user", r -> {
            Store.Quote q = store.addValidation(store.quote(r.id(1), r.user), r.user, Store.optString(r.body(), "validation_code"));
            return store.quoteJson(q, r.user);
        });
        route("GET", P + "/sessions", "user", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (Store.Session s : store.sessionsOf(r.user)) out.add(store.sessionJson(s));
            return page(r, out);
        });
        route("POST", P + "/sessions", "user", r -> store.sessionJson(store.start(r.user, r.body())));
        route("GET", P + "/sessions/" + ID, "user", r -> store.sessionJson(store.session(r.id(1), r.user)));
        route("PUT|PATCH", P + "/sessions/" + ID, "user", r -> store.sessionJson(store.extend(r.user, r.id(1), r.body())));
        route("DELETE", P + "/sessions/" + ID, "user", r -> store.stop(r.user, r.id(1)));
        route("PUT|PATCH|POST", P + "/sessions/" + ID + "/validation", "user", r -> store.sessionJson(store.applyValidation(r.user, r.id(1), r.body())));
        route("POST", P + "/sessions/" + ID + "/email", "user", r -> {
            Store.Session s = store.session(r.id(1), r.user);
            String to = r.user.email != null ? r.user.email : r.user.phone;
            // Nothing is sent here; the receipt is only logged, yet the answer still says it was
            // sent.
            Store.log("receipt of session " + s.id + " sent to " + to);
            JsonObject o = new JsonObject();
            o.addProperty("message", "Receipt sent to " + to);
            return o;
        });
    }

    private static JsonObject credentials(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("password", u.password);
        return o;
    }

    private static String plate(String lpn) {
        if (lpn == null || lpn.trim().isEmpty()) throw new Store.ApiError(400, "Arguments Missing");
        return lpn.replaceAll("[\\s-]", "").toUpperCase();
    }

    /** All documents, or (for a user) those the user has not accepted yet. */
    private JsonArray documents(Store.User u) {
        JsonArray out = new JsonArray();
        for (JsonElement d : store.seed.getAsJsonArray("documents")) {
            if (u == null || !u.accepted.contains(d.getAsJsonObject().get("id").getAsString())) out.add(d.deepCopy());
        }
        return out;
    }

    private JsonObject updateUser(Store.User u, JsonObject b) {
        if (b.has("first_name")) u.firstName = Store.optString(b, "first_name");
        if (b.has("last_name")) u.lastName = Store.optString(b, "last_name");
        if (Store.optString(b, "phone") != null) u.phone = Store.identifier(Store.optString(b, "phone"), null);
        if (Store.optString(b, "email") != null) u.email = Store.identifier(null, Store.optString(b, "email"));
        if (b.has("terms_version")) u.termsVersion = Store.optString(b, "terms_version");
        if (b.has("user_settings") && b.get("user_settings").isJsonObject()) {
            JsonObject s = b.getAsJsonObject("user_settings");
            if (s.has("sms_receipts_enabled") && !s.get("sms_receipts_enabled").isJsonNull()) u.smsReceipts = s.get("sms_receipts_enabled").getAsBoolean();
            if (s.has("sms_reminders_enabled") && !s.get("sms_reminders_enabled").isJsonNull()) u.smsReminders = s.get("sms_reminders_enabled").getAsBoolean();
        }
        JsonObject o = new JsonObject();
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        o.addProperty("phone", u.phone);
        o.addProperty("email", u.email);
        o.addProperty("terms_version", u.termsVersion);
        o.add("user_settings", store.smsJson(u));
        return o;
    }

    /** GET zones: by number, or near lat/lng within distance feet (the app's default is 26400 ft, 5 mi). */
    private Object zones(Req r) {
        List<JsonObject> out = new ArrayList<>();
        String number = r.query.get("number");
        if (number != null) {
            for (JsonObject z : store.zones.values()) if (z.get("number").getAsString().equalsIgnoreCase(number.trim())) out.add(store.zoneJson(z));
            return page(r, out);
        }
        if (!r.query.containsKey("lat") || !r.query.containsKey("lng")) {
            for (JsonObject z : store.zones.values()) out.add(store.zoneJson(z));
            return page(r, out);
        }
        double lat = Double.parseDouble(r.query.get("lat")), lng = Double.parseDouble(r.query.get("lng"));
        Long feet = r.queryLong("distance");
        double limitMetres = (feet == null ? store.cfg("nearby_default_distance_feet") : feet) * 0.3048;
        boolean mapOnly = "true".equalsIgnoreCase(r.query.get("map_only"));
        List<Object[]> near = new ArrayList<>();
        for (JsonObject z : store.zones.values()) {
            JsonObject loc = z.getAsJsonObject("location");
            double d = Store.metres(lat, lng, loc.get("lat").getAsDouble(), loc.get("lng").getAsDouble());
            if (d > limitMetres) continue;
            if (mapOnly && !z.getAsJsonObject("settings").get("showinmap").getAsBoolean()) continue;
            near.add(new Object[]{d, z});
        }
        near.sort((a, b) -> Double.compare((Double) a[0], (Double) b[0]));
        for (Object[] n : near) {
            JsonObject z = store.zoneJson((JsonObject) n[1]);
            z.addProperty("distance", Math.round((Double) n[0] * 10) / 10.0);
            out.add(z);
        }
        return page(r, out);
    }

    /** GET rates: for a zone (with space_id or vehicle_id) from now, or for extending a session from its end. */
    private Object rate(Req r) {
        Long sessionId = r.queryLong("session_id");
        if (sessionId != null) {
            Store.Session s = store.session(sessionId, r.user);
            if (!store.active(s)) throw new Store.ApiError(400, "Invalid Session");
            JsonObject z = store.zone(s.zoneId);
            long left = z.getAsJsonObject("rate").get("max_duration").getAsLong() - store.sessionMinutes(s);
            if (left <= 0) throw new Store.ApiError(400, "Bad Request");
            return Pricing.rateJson(z.getAsJsonObject("rate"), z.get("timezone").getAsString(), s.end, left);
        }
        Long zoneId = r.queryLong("zone_id");
        if (zoneId == null) throw new Store.ApiError(400, "Arguments Missing");
        JsonObject z = store.zone(zoneId);
        Long spaceId = r.queryLong("space_id");
        if (spaceId != null) store.space(z, spaceId);
        Long vehicleId = r.queryLong("vehicle_id");
        if (vehicleId != null && (!store.vehicles.containsKey(vehicleId) || store.vehicles.get(vehicleId).userId != r.user.id)) {
            throw new Store.ApiError(400, "Invalid Vehicle");
        }
        JsonObject plan = z.getAsJsonObject("rate");
        JsonObject rate = Pricing.rateJson(plan, z.get("timezone").getAsString(),
                Pricing.at(store.now(), z.get("timezone").getAsString()), plan.get("max_duration").getAsLong());
        if (spaceId != null && !store.spaceOpen(store.space(z, spaceId))) rate.addProperty("is_open", false);
        return rate;
    }
}
