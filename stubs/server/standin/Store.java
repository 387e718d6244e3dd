// Stand-in for the app's backend (its in-memory state, seeded from seed.json), for tests and the start command.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.Duration;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * All state of the stand-in backend: seed data (zones, rates, spaces, offers, validation codes,
 * jurisdictions, documents) and what clients create (codes, tokens, users, vehicles, cards,
 * wallets, quotes, sessions). Callers hold the lock (ParkingServer synchronizes on the store).
 */
final class Store {

    /** An answer other than 2xx: status and the {"message": ...} text the app matches. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    static final class User {
        long id;
        String phone, email, type, pin, password, firstName, lastName, locale = "en-US", termsVersion;
        Boolean smsReceipts, smsReminders;
        final Set<String> accepted = new LinkedHashSet<>();
    }

    static final class Token {
        String value, kind, scope;
        Long userId;
        Instant expiresAt;
    }

    static final class Owned {
        final long userId;
        final JsonObject json;
        final List<JsonObject> transactions = new ArrayList<>();

        Owned(long userId, JsonObject json) {
            this.userId = userId;
            this.json = json;
        }
    }

    static final class Quote {
        long id, userId, zoneId, minutes;
        Long spaceId, vehicleId, sessionId;
        String kind; // "parking", "extension" or "validation"
        ZonedDateTime start;
        double parkingFee, discount;
        String validationCode;
        Instant expiresAt;
        boolean used;
    }

    static final class Session {
        long id, userId, zoneId;
        Long spaceId, vehicleId;
        String payType; // "card" or "wallet"
        long payId;
        ZonedDateTime start, end;
        boolean canceled;
        final List<JsonObject> transactions = new ArrayList<>();
    }

    final Gson gson = new Gson();
    final JsonObject seed;
    final JsonObject config;
    Clock clock = Clock.systemUTC();

    final Map<Long, JsonObject> zones = new LinkedHashMap<>();
    final Map<Long, JsonObject> offers = new LinkedHashMap<>();
    final Map<String, JsonObject> validationCodes = new HashMap<>();
    final Map<String, Set<Long>> codeUsers = new HashMap<>();

    final Map<String, String[]> codes = new HashMap<>(); // identifier -> {code, expiry epoch second}
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Object[]> confirmTokens = new HashMap<>(); // token -> {identifier, expiry Instant}
    final Map<String, Token> tokens = new HashMap<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<Long, Owned> vehicles = new LinkedHashMap<>();
    final Map<Long, Owned> cards = new LinkedHashMap<>();
    final Set<Long> declinedCards = new HashSet<>();
    final Map<Long, Owned> wallets = new LinkedHashMap<>();
    final Map<Long, Quote> quotes = new HashMap<>();
    final Map<Long, Session> sessions = new LinkedHashMap<>();

    private final AtomicLong ids = new AtomicLong(10000);
    private final SecureRandom random = new SecureRandom();

    Store() {
        InputStream in = Store.class.getResourceAsStream("/standin/seed.json");
        if (in == null) throw new IllegalStateException("standin/seed.json is not on the classpath");
        seed = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        config = seed.getAsJsonObject("config");
        for (JsonElement e : seed.getAsJsonArray("zones")) zones.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("offers")) offers.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        for (JsonElement e : seed.getAsJsonArray("validation_codes")) {
            validationCodes.put(e.getAsJsonObject().get("code").getAsString().toUpperCase(), e.getAsJsonObject());
        }
    }

    Instant now() {
        return clock.instant();
    }

    long cfg(String key) {
        return config.get(key).getAsLong();
    }

    long nextId() {
        return ids.incrementAndGet();
    }

    String secret() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    static String identifier(String phone, String email) {
        if (email != null && !email.trim().isEmpty()) return email.trim().toLowerCase();
        if (phone != null && !phone.trim().isEmpty()) return phone.replaceAll("[\\s()-]", "");
        throw new ApiError(400, "Arguments Missing");
    }

    static void log(String s) {
        System.out.println("[stand-in server] " + s);
    }

    // ---------------------------------------------------------------- codes, users, tokens

    void requestCode(String id, boolean voice) {
        int len = (int) cfg("code_length");
        StringBuilder c = new StringBuilder();
        for (int i = 0; i < len; i++) c.append(random.nextInt(10));
        codes.put(id, new String[]{c.toString(), String.valueOf(now().getEpochSecond() + cfg("code_ttl_seconds"))});
        lastCodes.put(id, c.toString());
        log("verification code for " + id + (voice ? " (voice)" : "") + ": " + c);
    }

    String confirmCode(String id, String code) {
        String[] c = codes.get(id);
        if (c == null || code == null || !c[0].equals(code.trim()) || now().getEpochSecond() > Long.parseLong(c[1])) {
            throw new ApiError(400, "Invalid code");
        }
        codes.remove(id);
        String token = secret();
        confirmTokens.put(token, new Object[]{id, now().plusSeconds(cfg("confirm_token_ttl_seconds"))});
        return token;
    }

    /** The identifier a confirm token was issued for, or null when unknown or expired. */
    String confirmed(String token) {
        Object[] t = token == null ? null : confirmTokens.get(token);
        if (t == null || now().isAfter((Instant) t[1])) return null;
        return (String) t[0];
    }

    User userBy(String id) {
        for (User u : users.values()) if (id.equals(u.email) || id.equals(u.phone)) return u;
        return null;
    }

    static void checkPin(String pin) {
        if (pin == null || !pin.matches("\\d{4,8}")) throw new ApiError(400, "Invalid PIN");
    }

    User createUser(String phone, String email, String token, String pin) {
        String id = identifier(phone, email);
        if (!id.equals(confirmed(token))) throw new ApiError(422, "Failed to retrieve account information for parker");
        if (userBy(id) != null) throw new ApiError(409, "User already exists");
        checkPin(pin);
        User u = new User();
        u.id = nextId();
        if (id.contains("@")) {
            u.email = id;
            u.type = "email";
        } else {
            u.phone = id;
            u.type = "phone";
        }
        u.pin = pin;
        u.password = secret();
        users.put(u.id, u);
        log("created user " + u.id + " for " + id);
        return u;
    }

    User verify(String phone, String email, String token, String pin) {
        String id = identifier(phone, email);
        if (token != null && !id.equals(confirmed(token))) throw new ApiError(422, "Failed to retrieve account information for parker");
        User u = userBy(id);
        if (u == null) throw new ApiError(404, "User not found");
        if (u.pin == null || !u.pin.equals(pin)) throw new ApiError(401, "Invalid PIN");
        u.password = secret();
        return u;
    }

    void resetPin(String token, String pin) {
        String id = confirmed(token);
        User u = id == null ? null : userBy(id);
        if (u == null) throw new ApiError(409, "PIN cannot be reset");
        checkPin(pin);
        u.pin = pin;
        log("PIN reset for user " + u.id);
    }

    Token issue(String kind, Long userId, String scope, long ttl) {
        Token t = new Token();
        t.value = secret();
        t.kind = kind;
        t.userId = userId;
        t.scope = scope;
        t.expiresAt = ttl < 0 ? Instant.MAX : now().plusSeconds(ttl);
        tokens.put(t.value, t);
        return t;
    }

    /** The token endpoint: client_credentials, password (username = user_id) and refresh_token. */
    JsonObject grant(Map<String, String> form) {
        String grant = form.get("grant_type");
        if (form.get("client_id") == null || form.get("client_id").isEmpty()) throw new ApiError(401, "invalid_client");
        String scope = form.containsKey("scope") ? form.get("scope") : "mobile:parking offline_access";
        long ttl = cfg("token_ttl_seconds");
        Long userId;
        if ("client_credentials".equals(grant)) {
            userId = null;
        } else if ("password".equals(grant)) {
            User u = null;
            try {
                u = users.get(Long.parseLong(form.get("username")));
            } catch (RuntimeException ignored) {
            }
            if (u == null || u.password == null || !u.password.equals(form.get("password"))) throw new ApiError(400, "invalid_grant");
            userId = u.id;
        } else if ("refresh_token".equals(grant)) {
            Token r = tokens.get(form.get("refresh_token"));
            if (r == null || !"refresh".equals(r.kind)) throw new ApiError(400, "invalid_grant");
            tokens.remove(r.value);
            userId = r.userId;
        } else {
            throw new ApiError(400, "unsupported_grant_type");
        }
        JsonObject o = new JsonObject();
        o.addProperty("access_token", issue("access", userId, scope, ttl).value);
        if (userId != null) {
            o.addProperty("id_token", issue("id", userId, scope, ttl).value);
            if (scope.contains("offline_access")) o.addProperty("refresh_token", issue("refresh", userId, scope, -1).value);
        }
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_in", ttl);
        o.addProperty("scope", scope);
        return o;
    }

    /** The bearer token's record if it is of one of the kinds and not expired, else 401. */
    Token bearer(String header, String... kinds) {
        String v = header != null && header.regionMatches(true, 0, "Bearer ", 0, 7) ? header.substring(7).trim() : null;
        Token t = v == null ? null : tokens.get(v);
        if (t == null || !now().isBefore(t.expiresAt)) throw new ApiError(401, "Unauthorized");
        for (String k : kinds) if (k.equals(t.kind)) return t;
        throw new ApiError(401, "Unauthorized");
    }

    User user(Token t) {
        User u = t.userId == null ? null : users.get(t.userId);
        if (u == null) throw new ApiError(401, "Unauthorized");
        return u;
    }

    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("phone", u.phone);
        o.addProperty("email", u.email);
        o.addProperty("locale", u.locale);
        o.addProperty("type", u.type);
        o.addProperty("has_pin", u.pin != null);
        o.addProperty("first_name", u.firstName);
        o.addProperty("last_name", u.lastName);
        o.addProperty("is_verified", true);
        o.add("user_settings", smsJson(u));
        return o;
    }

    JsonObject smsJson(User u) {
        JsonObject s = new JsonObject();
        s.addProperty("sms_receipts_enabled", u.smsReceipts);
        s.addProperty("sms_reminders_enabled", u.smsReminders);
        return s;
    }

    // ---------------------------------------------------------------- zones, spaces

    JsonObject zone(long id) {
        JsonObject z = zones.get(id);
        if (z == null) throw new ApiError(404, "Not found");
        return z;
    }

    boolean zoneOpen(JsonObject z) {
        return Pricing.isOpenAt(z.getAsJsonObject("rate"), Pricing.at(now(), z.get("timezone").getAsString()));
    }

    JsonObject zoneJson(JsonObject z) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "info", "type", "name", "number", "operator_name", "phone_number", "payment_methods",
                "timezone", "location", "settings", "notifications"}) {
            if (z.has(k)) o.add(k, z.get(k).deepCopy());
        }
        o.addProperty("is_open", zoneOpen(z));
        return o;
    }

    List<JsonObject> spaces(JsonObject z) {
        List<JsonObject> out = new ArrayList<>();
        if (z.has("spaces")) for (JsonElement e : z.getAsJsonArray("spaces")) out.add(e.getAsJsonObject());
        return out;
    }

    JsonObject space(JsonObject z, long spaceId) {
        for (JsonObject s : spaces(z)) if (s.get("id").getAsLong() == spaceId) return s;
        throw new ApiError(404, "Not found");
    }

    boolean spaceOpen(JsonObject s) {
        return !s.has("is_open") || s.get("is_open").getAsBoolean();
    }

    JsonObject spaceJson(JsonObject z, JsonObject s) {
        JsonObject o = new JsonObject();
        o.add("id", s.get("id"));
        o.add("number", s.get("number"));
        o.add("zone_id", z.get("id"));
        o.addProperty("is_open", spaceOpen(s) && zoneOpen(z));
        o.add("notifications", s.has("notifications") ? s.get("notifications").deepCopy() : new JsonArray());
        return o;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371008.8 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---------------------------------------------------------------- vehicles, cards, wallets

    Owned owned(Map<Long, Owned> map, long id, User u) {
        Owned o = map.get(id);
        if (o == null || o.userId != u.id) throw new ApiError(404, "Not found");
        return o;
    }

    List<JsonObject> ownedJson(Map<Long, Owned> map, User u) {
        List<JsonObject> out = new ArrayList<>();
        for (Owned o : map.values()) if (o.userId == u.id) out.add(o.json);
        return out;
    }

    JsonObject jurisdiction(String code) {
        if (code == null) throw new ApiError(400, "Arguments Missing");
        String cc = code.contains("-") ? code.substring(0, code.indexOf('-')) : code;
        for (JsonElement e : seed.getAsJsonArray("jurisdictions")) {
            JsonObject j = e.getAsJsonObject();
            if (!j.get("alpha_2_code").getAsString().equalsIgnoreCase(cc)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("cc", j.get("alpha_2_code").getAsString());
            if (!code.contains("-")) {
                o.add("name", j.get("short_name"));
                return o;
            }
            for (JsonElement s : j.getAsJsonArray("subdivisions")) {
                if (s.getAsJsonObject().get("code").getAsString().equalsIgnoreCase(code)) {
                    o.add("subdivision", s.getAsJsonObject().get("code"));
                    o.add("name", s.getAsJsonObject().get("name"));
                    return o;
                }
            }
        }
        throw new ApiError(400, "Invalid jurisdiction");
    }

    static String cardType(String number) {
        if (number.startsWith("34") || number.startsWith("37")) return "amex";
        if (number.startsWith("4")) return "visa";
        int p2 = Integer.parseInt(number.substring(0, 2)), p4 = Integer.parseInt(number.substring(0, 4));
        if ((p2 >= 51 && p2 <= 55) || (p4 >= 2221 && p4 <= 2720)) return "mastercard";
        int p3 = Integer.parseInt(number.substring(0, 3));
        if (number.startsWith("6011") || number.startsWith("65") || (p3 >= 644 && p3 <= 649)) return "discover";
        return null;
    }

    static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int d = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d *= 2;
                if (d > 9) d -= 9;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    void checkExpiry(int month, int year) {
        int full = year < 100 ? 2000 + year : year;
        ZonedDateTime t = now().atZone(java.time.ZoneOffset.UTC);
        if (month < 1 || month > 12 || full < t.getYear() || (full == t.getYear() && month < t.getMonthValue())) {
            throw new ApiError(400, "Invalid card expiration date");
        }
    }

    JsonObject addCard(User u, JsonObject body) {
        String number = body.has("number") ? body.get("number").getAsString().replaceAll("[\\s-]", "") : "";
        if (!number.matches("\\d{12,19}") || !luhn(number)) throw new ApiError(400, "Invalid card number");
        String type = cardType(number);
        if (type == null) throw new ApiError(400, "Invalid card type");
        if (!body.has("month") || !body.has("year")) throw new ApiError(400, "Arguments Missing");
        checkExpiry(body.get("month").getAsInt(), body.get("year").getAsInt());
        JsonObject c = new JsonObject();
        long id = nextId();
        c.addProperty("id", id);
        c.add("month", body.get("month"));
        c.add("year", body.get("year"));
        if (body.has("nickname") && !body.get("nickname").isJsonNull()) c.add("nickname", body.get("nickname"));
        c.addProperty("tail", number.substring(number.length() - 4));
        c.addProperty("type", type);
        if (body.has("postal_code") && !body.get("postal_code").isJsonNull()) c.add("postal_code", body.get("postal_code"));
        cards.put(id, new Owned(u.id, c));
        for (JsonElement d : config.getAsJsonArray("declined_card_numbers")) if (d.getAsString().equals(number)) declinedCards.add(id);
        return c;
    }

    JsonObject walletJson(Owned w) {
        JsonObject o = w.json.deepCopy();
        if (o.has("card_id")) {
            Owned c = cards.get(o.remove("card_id").getAsLong());
            if (c != null) o.add("card", c.json);
        }
        o.remove("offer_id");
        return o;
    }

    JsonObject offerJson(JsonObject offer) {
        JsonObject o = offer.deepCopy();
        o.remove("zone_ids");
        return o;
    }

    static boolean listed(JsonObject o, String key, long id) {
        if (!o.has(key)) return false;
        for (JsonElement e : o.getAsJsonArray(key)) if (e.getAsLong() == id) return true;
        return false;
    }

    List<Owned> walletsFor(User u, Long zoneId) {
        List<Owned> out = new ArrayList<>();
        for (Owned w : wallets.values()) {
            if (w.userId != u.id) continue;
            if (zoneId != null && !listed(offers.get(w.json.get("offer_id").getAsLong()), "zone_ids", zoneId)) continue;
            out.add(w);
        }
        return out;
    }

    List<JsonObject> offersFor(User u, long zoneId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject offer : offers.values()) {
            if (!listed(offer, "zone_ids", zoneId)) continue;
            int owned = 0;
            for (Owned w : wallets.values()) if (w.userId == u.id && w.json.get("offer_id").getAsLong() == offer.get("id").getAsLong()) owned++;
            if (owned < offer.get("max_ownable").getAsLong()) out.add(offer);
        }
        return out;
    }

    void walletEntry(Owned w, String type, double amount, JsonObject paymentMethod) {
        double balance = w.json.get("balance").getAsDouble() + ("debit".equals(type) ? -amount : amount);
        balance = Pricing.money(balance);
        w.json.addProperty("balance", balance);
        JsonObject t = new JsonObject();
        t.addProperty("id", nextId());
        t.addProperty("amount", Pricing.money(amount));
        t.addProperty("new_balance", balance);
        t.addProperty("type", type);
        t.addProperty("date", Pricing.iso(now().atZone(java.time.ZoneOffset.UTC)));
        if (paymentMethod != null) t.add("payment_method", paymentMethod);
        w.transactions.add(0, t);
    }

    JsonObject cardMethod(Owned card) {
        JsonObject m = new JsonObject();
        m.add("id", card.json.get("id"));
        m.add("type", card.json.get("type"));
        return m;
    }

    /** Debits a wallet, recharging it from its card first when auto_recharge allows. */
    void debitWallet(Owned w, double amount) {
        while (w.json.get("balance").getAsDouble() + 1e-9 < amount) {
            Owned card = w.json.has("card_id") ? cards.get(w.json.get("card_id").getAsLong()) : null;
            double recharge = w.json.get("recharge_amount").getAsDouble();
            if (!w.json.get("auto_recharge").getAsBoolean() || card == null || recharge <= 0) throw new ApiError(400, "Auto recharge disabled");
            chargeCard(card);
            walletEntry(w, "credit", recharge, cardMethod(card));
        }
        if (amount > 0) walletEntry(w, "debit", amount, null);
    }

    void chargeCard(Owned card) {
        if (declinedCards.contains(card.json.get("id").getAsLong())) throw new ApiError(400, "Card declined");
        checkExpiry(card.json.get("month").getAsInt(), card.json.get("year").getAsInt());
    }

    Owned buyOffer(User u, long offerId, long zoneId, Long cardId) {
        JsonObject offer = offers.get(offerId);
        if (offer == null || !offersFor(u, zoneId).contains(offer)) throw new ApiError(400, "Bad Request");
        if (cardId == null) throw new ApiError(400, "Arguments Missing");
        Owned card = owned(cards, cardId, u);
        chargeCard(card);
        JsonObject option = offer.getAsJsonArray("charge_options").get(0).getAsJsonObject();
        JsonObject w = new JsonObject();
        long id = nextId();
        w.addProperty("id", id);
        w.addProperty("auto_recharge", offer.get("force_auto_recharge").getAsBoolean());
        w.addProperty("balance", 0.0);
        w.addProperty("card_id", card.json.get("id").getAsLong());
        w.add("offer", offerJson(offer));
        w.addProperty("offer_id", offerId);
        w.add("recharge_amount", option.get("fee"));
        Owned wallet = new Owned(u.id, w);
        wallets.put(id, wallet);
        walletEntry(wallet, "credit", option.get("value").getAsDouble(), cardMethod(card));
        log("user " + u.id + " bought wallet " + id + " from offer " + offerId);
        return wallet;
    }

    // ---------------------------------------------------------------- quotes

    /** Discount of a validation code on a parking fee, checked for the zone and user. */
    double discount(String code, long zoneId, User u, double fee) {
        JsonObject v = validationCodes.get(code.trim().toUpperCase());
        boolean enabled = false;
        for (JsonObject c : validationCodes.values()) enabled |= listed(c, "zone_ids", zoneId);
        if (!enabled) throw new ApiError(400, "Validation Not Enabled");
        if (v == null || !listed(v, "zone_ids", zoneId)) throw new ApiError(400, "Invalid code");
        Set<Long> usedBy = codeUsers.get(v.get("code").getAsString());
        if (usedBy != null && v.has("single_use") && v.get("single_use").getAsBoolean()) throw new ApiError(400, "Validation Code Has Already Been Used");
        if (usedBy != null && usedBy.contains(u.id) && v.has("once_per_user") && v.get("once_per_user").getAsBoolean()) {
            throw new ApiError(400, "The code is already submitted by a user");
        }
        double d = "percent".equals(v.get("type").getAsString()) ? fee * v.get("value").getAsDouble() / 100.0 : v.get("value").getAsDouble();
        return Pricing.money(Math.min(fee, d));
    }

    void useCode(String code, long userId) {
        if (code == null) return;
        JsonObject v = validationCodes.get(code.trim().toUpperCase());
        String key = v.get("code").getAsString();
        if (!codeUsers.containsKey(key)) codeUsers.put(key, new HashSet<Long>());
        codeUsers.get(key).add(userId);
    }

    Session session(long id, User u) {
        Session s = sessions.get(id);
        if (s == null || s.userId != u.id || s.canceled) throw new ApiError(404, "Session Not Found");
        return s;
    }

    boolean active(Session s) {
        return !s.canceled && s.end.toInstant().isAfter(now());
    }

    long sessionMinutes(Session s) {
        return Duration.between(s.start, s.end).toMinutes();
    }

    double paidParking(Session s) {
        double sum = 0;
        for (JsonObject t : s.transactions) {
            for (JsonElement f : t.getAsJsonArray("fees")) {
                String type = f.getAsJsonObject().get("type").getAsString();
                if (type.equals("fee") || type.equals("validation")) sum += f.getAsJsonObject().get("amount").getAsDouble();
            }
        }
        return Pricing.money(sum);
    }

    /** POST quotes: a new parking quote, an extension quote (session_id) or a validation quote (validation_code + session_id). */
    Quote quote(User u, JsonObject body) {
        Quote q = new Quote();
        q.id = nextId();
        q.userId = u.id;
        q.expiresAt = now().plusSeconds(cfg("quote_ttl_seconds"));
        Long sessionId = optLong(body, "session_id");
        String code = optString(body, "validation_code");
        if (sessionId != null) {
            Session s = activeSession(u, sessionId);
            q.sessionId = s.id;
            q.zoneId = s.zoneId;
            q.spaceId = s.spaceId;
            q.vehicleId = s.vehicleId;
            JsonObject plan = zone(s.zoneId).getAsJsonObject("rate");
            if (code != null && !body.has("duration")) {
                q.kind = "validation";
                q.start = s.start;
                q.minutes = sessionMinutes(s);
                q.parkingFee = paidParking(s);
            } else {
                if (!zone(s.zoneId).getAsJsonObject("settings").get("extend_session_enabled").getAsBoolean()) throw new ApiError(400, "Bad Request");
                long left = plan.get("max_duration").getAsLong() - sessionMinutes(s);
                if (left <= 0) throw new ApiError(400, "Bad Request");
                long wished = optLong(body, "duration") == null ? 0 : optLong(body, "duration");
                if (wished <= 0) throw new ApiError(400, "Arguments Missing");
                q.kind = "extension";
                q.start = s.end;
                q.minutes = Math.min(wished, left);
                q.parkingFee = Pricing.price(plan, q.start, q.minutes);
            }
        } else {
            Long zoneId = optLong(body, "zone_id");
            Long duration = optLong(body, "duration");
            if (zoneId == null || duration == null || duration <= 0) throw new ApiError(400, "Arguments Missing");
            JsonObject z = zone(zoneId);
            q.kind = "parking";
            q.zoneId = zoneId;
            q.spaceId = optLong(body, "space_id");
            q.vehicleId = optLong(body, "vehicle_id");
            if (q.vehicleId != null && (!vehicles.containsKey(q.vehicleId) || vehicles.get(q.vehicleId).userId != u.id)) throw new ApiError(400, "Invalid Vehicle");
            if ("space".equals(z.get("type").getAsString())) {
                if (q.spaceId == null) throw new ApiError(400, q.vehicleId != null ? "Zone Is Not Vehicle Based" : "Arguments Missing");
                if (!spaceOpen(space(z, q.spaceId))) throw new ApiError(400, "Closed");
            } else if (q.vehicleId == null) {
                throw new ApiError(400, "Arguments Missing");
            }
            ZonedDateTime start = Pricing.at(now(), z.get("timezone").getAsString());
            String asked = optString(body, "start_time");
            if (asked != null) {
                ZonedDateTime t = ZonedDateTime.parse(asked, Pricing.ISO).withZoneSameInstant(start.getZone());
                if (t.isAfter(start)) start = t;
            }
            JsonObject plan = z.getAsJsonObject("rate");
            q.start = start;
            q.minutes = Pricing.clampMinutes(plan, duration, plan.get("max_duration").getAsLong());
            q.parkingFee = Pricing.price(plan, start, q.minutes);
        }
        if (code != null) {
            q.discount = discount(code, q.zoneId, u, q.parkingFee);
            q.validationCode = code;
        }
        quotes.put(q.id, q);
        return q;
    }

    Quote quote(long id, User u) {
        Quote q = quotes.get(id);
        if (q == null || q.userId != u.id) throw new ApiError(404, "Not found");
        return q;
    }

    /** POST quotes/{id}: applies a validation code to an existing quote. */
    Quote addValidation(Quote q, User u, String code) {
        if (code == null) throw new ApiError(400, "Arguments Missing");
        if (q.used || now().isAfter(q.expiresAt)) throw new ApiError(400, "Quote Expired");
        q.discount = discount(code, q.zoneId, u, q.parkingFee);
        q.validationCode = code;
        return q;
    }

    static double fee(JsonObject zone, String kind) {
        return "validation".equals(kind) || !zone.has("convenience_fee") ? 0.0 : zone.get("convenience_fee").getAsDouble();
    }

    JsonObject quoteJson(Quote q, User u) {
        JsonObject z = zone(q.zoneId);
        String tz = z.get("timezone").getAsString();
        String currency = z.getAsJsonObject("rate").get("currency").getAsString();
        ZonedDateTime end = q.start.plusMinutes(q.minutes);
        JsonObject o = new JsonObject();
        o.addProperty("id", q.id);
        o.addProperty("start_time", Pricing.iso(q.start));
        o.addProperty("end_time", Pricing.iso(end));
        o.addProperty("zone_id", q.zoneId);
        o.addProperty("timezone", tz);
        o.addProperty("space_id", q.spaceId);
        o.addProperty("vehicle_id", q.vehicleId);
        o.addProperty("currency", currency);
        JsonArray options = new JsonArray();
        double parking = "validation".equals(q.kind) ? 0.0 : q.parkingFee;
        double adjusted = Pricing.money(parking - q.discount);
        JsonArray cardMethods = new JsonArray();
        boolean walletAccepted = false;
        for (JsonElement m : z.getAsJsonArray("payment_methods")) {
            if ("wallet".equals(m.getAsString())) walletAccepted = true;
            else cardMethods.add(m);
        }
        JsonObject card = option(cardMethods, q, end, parking, adjusted > 0 ? fee(z, q.kind) : 0.0);
        options.add(card);
        if (walletAccepted) {
            for (Owned w : walletsFor(u, q.zoneId)) {
                JsonArray methods = new JsonArray();
                methods.add("wallet");
                JsonObject opt = option(methods, q, end, parking, 0.0);
                JsonObject sw = new JsonObject();
                sw.add("id", w.json.get("id"));
                opt.add("wallet", sw);
                JsonObject attrs = new JsonObject();
                attrs.add("auto_recharge_enabled", w.json.get("auto_recharge"));
                attrs.addProperty("has_funding_source", w.json.has("card_id") && cards.containsKey(w.json.get("card_id").getAsLong()));
                attrs.addProperty("recharge_required", w.json.get("balance").getAsDouble() < adjusted);
                opt.add("wallet_attributes", attrs);
                options.add(opt);
            }
            if (!"validation".equals(q.kind)) {
                for (JsonObject offer : offersFor(u, q.zoneId)) {
                    JsonArray methods = new JsonArray();
                    methods.add("offer");
                    JsonObject opt = option(methods, q, end, parking, 0.0);
                    JsonObject so = new JsonObject();
                    so.add("id", offer.get("id"));
                    so.add("name", offer.get("name"));
                    so.add("description", offer.get("description"));
                    so.add("payment_methods", offer.get("payment_methods"));
                    opt.add("offer", so);
                    JsonObject charge = offer.getAsJsonArray("charge_options").get(0).getAsJsonObject();
                    JsonArray items = new JsonArray();
                    items.add(item("charge_amount", charge.get("fee").getAsDouble()));
                    items.add(item("charge_value", charge.get("value").getAsDouble()));
                    items.add(item("remaining_balance", Pricing.money(charge.get("value").getAsDouble() - adjusted)));
                    opt.add("wallet_items", items);
                    options.add(opt);
                }
            }
        }
        o.add("options", options);
        return o;
    }

    private JsonObject option(JsonArray methods, Quote q, ZonedDateTime end, double parking, double convenience) {
        JsonObject opt = new JsonObject();
        opt.add("payment_methods", methods);
        JsonArray items = new JsonArray();
        items.add(item("fee", parking));
        if (convenience > 0) items.add(item("convenience", convenience));
        double unadjusted = Pricing.money(parking + convenience);
        opt.addProperty("total", Pricing.money(unadjusted - q.discount));
        opt.add("items", items);
        opt.addProperty("adjustments", Pricing.money(-q.discount));
        opt.addProperty("end_time", Pricing.iso(end));
        opt.addProperty("rate_id", q.zoneId);
        opt.addProperty("unadjusted_total", unadjusted);
        return opt;
    }

    static JsonObject item(String type, double amount) {
        JsonObject i = new JsonObject();
        i.addProperty("type", type);
        i.addProperty("amount", Pricing.money(amount));
        return i;
    }

    // ---------------------------------------------------------------- sessions

    Quote usableQuote(long quoteId, User u, String kind, Long sessionId) {
        Quote q = quotes.get(quoteId);
        if (q == null || q.userId != u.id) throw new ApiError(404, "Not found");
        if (!kind.equals(q.kind) || (sessionId != null && !sessionId.equals(q.sessionId))) throw new ApiError(400, "Bad Request");
        if (q.used) throw new ApiError(400, "Duplicate transaction");
        if (now().isAfter(q.expiresAt)) throw new ApiError(400, "Quote Expired");
        return q;
    }

    /** Charges amount (parking + convenience fee, less discount) the way the session pays. */
    void charge(Session s, double amount) {
        if ("wallet".equals(s.payType)) {
            Owned w = wallets.get(s.payId);
            if (w == null) throw new ApiError(400, "Bad Request");
            if (amount >= 0) debitWallet(w, amount);
            else walletEntry(w, "credit", -amount, null);
        } else if (amount > 0) {
            Owned c = cards.get(s.payId);
            if (c == null) throw new ApiError(400, "Bad Request");
            chargeCard(c);
        }
    }

    JsonObject transaction(Quote q, String type, ZonedDateTime start, ZonedDateTime end, double parking, double convenience, double discount) {
        JsonObject t = new JsonObject();
        t.addProperty("quote_id", q == null ? 0 : q.id);
        JsonArray fees = new JsonArray();
        if (parking != 0) fees.add(item("fee", parking));
        if (convenience != 0) fees.add(item("convenience", convenience));
        if (discount != 0) fees.add(item("validation", -discount));
        t.add("fees", fees);
        t.addProperty("type", type);
        t.addProperty("start_time", Pricing.iso(start));
        t.addProperty("end_time", Pricing.iso(end));
        t.addProperty("total", Pricing.money(parking + convenience - discount));
        return t;
    }

    Session start(User u, JsonObject body) {
        Long quoteId = optLong(body, "quote_id");
        if (quoteId == null) throw new ApiError(400, "Arguments Missing");
        Quote q = usableQuote(quoteId, u, "parking", null);
        JsonObject z = zone(q.zoneId);
        JsonObject pay = body.has("payment") && body.get("payment").isJsonObject() ? body.getAsJsonObject("payment") : null;
        boolean free = Pricing.money(q.parkingFee - q.discount) <= 0; // a fully validated quote needs no payment
        if (pay == null || !pay.has("id") || !pay.has("type")) {
            if (!free) throw new ApiError(400, "Arguments Missing");
            pay = null;
        }
        String type = pay == null ? "none" : pay.get("type").getAsString().toLowerCase();
        Session s = new Session();
        s.id = nextId();
        s.userId = u.id;
        s.zoneId = q.zoneId;
        s.spaceId = q.spaceId;
        s.vehicleId = q.vehicleId;
        s.start = q.start; // the quoted window: repeated parks of the same length last alike
        s.end = q.start.plusMinutes(q.minutes);
        double convenience;
        if ("wallet".equals(type) || "offer".equals(type)) {
            Owned w;
            if ("offer".equals(type)) {
                JsonObject card = pay.has("card") && pay.get("card").isJsonObject() ? pay.getAsJsonObject("card") : null;
                w = buyOffer(u, pay.get("id").getAsLong(), q.zoneId, card == null ? null : card.get("id").getAsLong());
            } else {
                w = owned(wallets, pay.get("id").getAsLong(), u);
                if (!listed(offers.get(w.json.get("offer_id").getAsLong()), "zone_ids", q.zoneId)) throw new ApiError(400, "Bad Request");
            }
            s.payType = "wallet";
            s.payId = w.json.get("id").getAsLong();
            convenience = 0.0;
        } else if (pay == null) {
            s.payType = "none";
            convenience = 0.0;
        } else {
            Owned c = owned(cards, pay.get("id").getAsLong(), u);
            boolean accepted = false;
            for (JsonElement m : z.getAsJsonArray("payment_methods")) accepted |= m.getAsString().equals(c.json.get("type").getAsString());
            if (!accepted) throw new ApiError(400, "Invalid card type");
            s.payType = "card";
            s.payId = c.json.get("id").getAsLong();
            convenience = free ? 0.0 : fee(z, "parking");
        }
        charge(s, Pricing.money(q.parkingFee + convenience - q.discount));
        s.transactions.add(transaction(q, "initial", s.start, s.end, q.parkingFee, convenience, q.discount));
        q.used = true;
        useCode(q.validationCode, u.id);
        if (s.vehicleId != null) vehicles.get(s.vehicleId).json.addProperty("last_used", Pricing.iso(s.start));
        sessions.put(s.id, s);
        log("user " + u.id + " started session " + s.id + " in zone " + s.zoneId + " until " + Pricing.iso(s.end));
        return s;
    }

    /** The user's session, which must still be running. */
    private Session activeSession(User u, long id) {
        Session s = session(id, u);
        if (!active(s)) throw new ApiError(400, "Invalid Session");
        return s;
    }

    /** The unused quote of the given kind that the body names for the session. */
    private Quote sessionQuote(User u, Session s, JsonObject body, String kind) {
        Long quoteId = optLong(body, "quote_id");
        if (quoteId == null) throw new ApiError(400, "Arguments Missing");
        return usableQuote(quoteId, u, kind, s.id);
    }

    Session extend(User u, long id, JsonObject body) {
        Session s = activeSession(u, id);
        Quote q = sessionQuote(u, s, body, "extension");
        String code = optString(body, "validation_code");
        if (code != null && q.validationCode == null) {
            q.discount = discount(code, q.zoneId, u, q.parkingFee);
            q.validationCode = code;
        }
        double convenience = "card".equals(s.payType) ? fee(zone(s.zoneId), "extension") : 0.0;
        charge(s, Pricing.money(q.parkingFee + convenience - q.discount));
        ZonedDateTime end = q.start.plusMinutes(q.minutes);
        s.transactions.add(transaction(q, "extension", s.end, end, q.parkingFee, convenience, q.discount));
        s.end = end;
        q.used = true;
        useCode(q.validationCode, u.id);
        return s;
    }

    Session applyValidation(User u, long id, JsonObject body) {
        Session s = activeSession(u, id);
        Quote q = sessionQuote(u, s, body, "validation");
        charge(s, -q.discount);
        s.transactions.add(transaction(q, "validation", s.start, s.end, 0, 0, q.discount));
        q.used = true;
        useCode(q.validationCode, u.id);
        return s;
    }

    /** DELETE sessions/{id}: cancels within the grace period (full refund), else ends now and refunds the unused part. */
    JsonObject stop(User u, long id) {
        Session s = activeSession(u, id);
        JsonObject z = zone(s.zoneId);
        if (!z.getAsJsonObject("settings").get("stop_parking_enabled").getAsBoolean()) throw new ApiError(400, "Bad Request");
        ZonedDateTime now = Pricing.at(now(), z.get("timezone").getAsString());
        double paid = paidParking(s);
        JsonObject out = new JsonObject();
        if (Duration.between(s.start, now).toMinutes() < cfg("cancel_grace_minutes")) {
            double total = 0;
            for (JsonObject t : s.transactions) total += t.get("total").getAsDouble();
            charge(s, -Pricing.money(total));
            s.canceled = true;
            s.end = now;
            out.addProperty("canceled", true);
            log("user " + u.id + " canceled session " + s.id);
            return out;
        }
        long minutes = Math.max(1, (Duration.between(s.start, now).getSeconds() + 59) / 60);
        double due = Math.min(paid, Pricing.price(z.getAsJsonObject("rate"), s.start, minutes));
        double refund = Pricing.money(Math.max(0, paid - due));
        if (refund > 0) charge(s, -refund);
        s.transactions.add(transaction(null, "early_exit", now, s.end, -refund, 0, 0));
        s.end = now;
        out.add("session", sessionJson(s));
        out.addProperty("canceled", false);
        log("user " + u.id + " stopped session " + s.id + ", refund " + refund);
        return out;
    }

    JsonObject sessionJson(Session s) {
        JsonObject z = zone(s.zoneId);
        JsonObject o = new JsonObject();
        o.addProperty("id", s.id);
        o.addProperty("user_id", s.userId);
        o.addProperty("currency", z.getAsJsonObject("rate").get("currency").getAsString());
        o.addProperty("start_time", Pricing.iso(s.start));
        o.addProperty("end_time", Pricing.iso(s.end));
        Map<String, Double> sums = new LinkedHashMap<>();
        double total = 0;
        JsonArray transactions = new JsonArray();
        for (JsonObject t : s.transactions) {
            transactions.add(t);
            total += t.get("total").getAsDouble();
            for (JsonElement f : t.getAsJsonArray("fees")) {
                String type = f.getAsJsonObject().get("type").getAsString();
                Double was = sums.get(type);
                sums.put(type, (was == null ? 0 : was) + f.getAsJsonObject().get("amount").getAsDouble());
            }
        }
        o.addProperty("total", Pricing.money(total));
        JsonArray fees = new JsonArray();
        for (Map.Entry<String, Double> e : sums.entrySet()) fees.add(item(e.getKey(), e.getValue()));
        o.add("fees", fees);
        o.add("transactions", transactions);
        o.add("zone", zoneJson(z));
        if (s.spaceId != null) o.add("space", spaceJson(z, space(z, s.spaceId)));
        if (s.vehicleId != null && vehicles.containsKey(s.vehicleId)) o.add("vehicle", vehicles.get(s.vehicleId).json);
        if ("card".equals(s.payType) && cards.containsKey(s.payId)) o.add("card", cards.get(s.payId).json);
        if ("wallet".equals(s.payType) && wallets.containsKey(s.payId)) o.add("wallet", walletJson(wallets.get(s.payId)));
        return o;
    }

    List<Session> sessionsOf(User u) {
        List<Session> out = new ArrayList<>();
        for (Session s : sessions.values()) if (s.userId == u.id && !s.canceled) out.add(s);
        Collections.reverse(out);
        return out;
    }

    // ---------------------------------------------------------------- JSON helpers

    static Long optLong(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsLong() : null;
    }

    static String optString(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }
}
