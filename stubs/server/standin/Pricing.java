// Stand-in for the app's backend (rate blocks and quote prices), for tests and the start command.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns a zone's rate plan from seed.json (lead blocks, then a daily schedule of closed / free /
 * flat / variable periods) into the app's Rate form (block_chains with blocks whose start_time and
 * end_time are ISO offset date-times from the asked start), and prices a duration over it:
 * variable blocks charge parking_fee per started increment, flat blocks once, free and closed
 * nothing; the chain's max_fare caps the sum. A start inside a closed block is "Closed".
 */
final class Pricing {

    static final DateTimeFormatter ISO = DateTimeFormatter.ISO_OFFSET_DATE_TIME;

    /** One stretch of time priced one way. */
    static final class Segment {
        String type, name, label;
        int increment;
        double fee;
        ZonedDateTime start, end;
        Object source;
    }

    private Pricing() {
    }

    static String iso(ZonedDateTime t) {
        return ISO.format(t.truncatedTo(ChronoUnit.SECONDS).toOffsetDateTime());
    }

    static double money(double v) {
        return Math.round(v * 100.0) / 100.0;
    }

    /** The plan's blocks from start for the given number of minutes. */
    static List<Segment> timeline(JsonObject plan, ZonedDateTime start, long minutes) {
        List<Segment> out = new ArrayList<>();
        ZonedDateTime horizon = start.plusMinutes(Math.max(minutes, 1));
        ZonedDateTime cursor = start;
        if (plan.has("lead")) {
            for (JsonElement e : plan.getAsJsonArray("lead")) {
                if (!cursor.isBefore(horizon)) break;
                JsonObject b = e.getAsJsonObject();
                ZonedDateTime end = min(cursor.plusMinutes(b.get("minutes").getAsLong()), horizon);
                out.add(segment(b, cursor, end));
                cursor = end;
            }
        }
        JsonArray schedule = plan.getAsJsonArray("schedule");
        while (cursor.isBefore(horizon)) {
            JsonObject entry = null;
            LocalTime now = cursor.toLocalTime();
            for (JsonElement e : schedule) {
                JsonObject s = e.getAsJsonObject();
                if (covers(LocalTime.parse(s.get("from").getAsString()), LocalTime.parse(s.get("to").getAsString()), now)) {
                    entry = s;
                    break;
                }
            }
            if (entry == null) throw new IllegalArgumentException("rate schedule has a gap at " + now);
            LocalTime to = LocalTime.parse(entry.get("to").getAsString());
            ZonedDateTime boundary = cursor.toLocalDate().atTime(to).atZone(cursor.getZone());
            if (!boundary.isAfter(cursor)) boundary = cursor.toLocalDate().plusDays(1).atTime(to).atZone(cursor.getZone());
            ZonedDateTime end = min(boundary, horizon);
            Segment last = out.isEmpty() ? null : out.get(out.size() - 1);
            if (last != null && last.source == entry && last.end.equals(cursor)) {
                last.end = end;
            } else {
                out.add(segment(entry, cursor, end));
            }
            cursor = end;
        }
        return out;
    }

    private static boolean covers(LocalTime from, LocalTime to, LocalTime t) {
        if (from.equals(to)) return true;
        if (from.isBefore(to)) return !t.isBefore(from) && t.isBefore(to);
        return !t.isBefore(from) || t.isBefore(to);
    }

    private static Segment segment(JsonObject b, ZonedDateTime start, ZonedDateTime end) {
        Segment s = new Segment();
        s.type = b.get("type").getAsString();
        s.name = b.has("name") ? b.get("name").getAsString() : s.type;
        s.label = b.has("label") ? b.get("label").getAsString() : s.type;
        s.increment = b.has("increment") ? b.get("increment").getAsInt() : 0;
        s.fee = b.has("parking_fee") ? b.get("parking_fee").getAsDouble() : 0.0;
        s.start = start;
        s.end = end;
        s.source = b;
        return s;
    }

    private static ZonedDateTime min(ZonedDateTime a, ZonedDateTime b) {
        return a.isBefore(b) ? a : b;
    }

    static boolean isOpenAt(JsonObject plan, ZonedDateTime t) {
        return !"closed".equals(timeline(plan, t, 1).get(0).type);
    }

    static Double maxFare(JsonObject plan) {
        JsonObject chain = plan.getAsJsonObject("chain");
        return chain != null && chain.has("max_fare") ? chain.get("max_fare").getAsDouble() : null;
    }

    /** Clamps a wished duration into the plan's [min_duration, limit]. */
    static long clampMinutes(JsonObject plan, long wished, long limit) {
        long min = plan.get("min_duration").getAsLong();
        return Math.max(Math.min(wished, limit), Math.min(min, limit));
    }

    /** Parking fee for minutes from start; throws "Closed" when start lies in a closed block. */
    static double price(JsonObject plan, ZonedDateTime start, long minutes) {
        List<Segment> segments = timeline(plan, start, minutes);
        if ("closed".equals(segments.get(0).type)) throw new Store.ApiError(400, "Closed");
        ZonedDateTime stop = start.plusMinutes(minutes);
        double sum = 0;
        for (Segment s : segments) {
            ZonedDateTime from = s.start.isAfter(start) ? s.start : start;
            ZonedDateTime to = s.end.isBefore(stop) ? s.end : stop;
            long overlap = Duration.between(from, to).toMinutes();
            if (overlap <= 0) continue;
            if ("variable".equals(s.type)) {
                int inc = Math.max(1, s.increment);
                sum += ((overlap + inc - 1) / inc) * s.fee;
            } else if ("flat".equals(s.type)) {
                sum += s.fee;
            }
        }
        Double cap = maxFare(plan);
        if (cap != null && sum > cap) sum = cap;
        return money(sum);
    }

    /** The app's Rate JSON for a start time and the minutes that may still be bought. */
    static JsonObject rateJson(JsonObject plan, String timezone, ZonedDateTime start, long maxMinutes) {
        List<Segment> segments = timeline(plan, start, maxMinutes);
        JsonArray blocks = new JsonArray();
        for (Segment s : segments) {
            JsonObject b = new JsonObject();
            b.addProperty("name", s.name);
            b.addProperty("label", s.label);
            b.addProperty("increment", s.increment);
            b.addProperty("type", s.type);
            b.addProperty("parking_fee", s.fee);
            b.addProperty("default_duration", 0);
            b.addProperty("start_time", iso(s.start));
            b.addProperty("end_time", iso(s.end));
            blocks.add(b);
        }
        JsonObject chain = new JsonObject();
        Double cap = maxFare(plan);
        if (cap != null) chain.addProperty("max_fare", cap);
        JsonObject chainSeed = plan.getAsJsonObject("chain");
        chain.addProperty("type", chainSeed != null && chainSeed.has("type") ? chainSeed.get("type").getAsString() : "standard");
        chain.add("blocks", blocks);
        JsonArray chains = new JsonArray();
        chains.add(chain);

        JsonObject rate = new JsonObject();
        rate.add("block_chains", chains);
        rate.addProperty("currency", plan.get("currency").getAsString());
        rate.add("shortcuts", plan.has("shortcuts") ? plan.get("shortcuts").deepCopy() : new JsonArray());
        rate.addProperty("timezone", timezone);
        rate.addProperty("is_open", !"closed".equals(segments.get(0).type));
        rate.addProperty("created_at", iso(start));
        rate.addProperty("min_duration", Math.min(plan.get("min_duration").getAsLong(), maxMinutes));
        rate.addProperty("max_duration", maxMinutes);
        return rate;
    }

    static ZonedDateTime at(java.time.Instant instant, String timezone) {
        return instant.atZone(ZoneId.of(timezone)).truncatedTo(ChronoUnit.SECONDS);
    }
}
