// Stand-in for the app's backend: its data in memory, loaded from stubs/server/seed.json, and the JSON views the app reads.
package com.zalviren.carbon.server;

import com.google.firebase.auth.FirebaseAuthAdmin;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Records are JSON objects with the app's JSON names, kept in tables by id (users, events,
 * components, badges, tracks, sessions, items, announcements, social_accounts, maps, regions,
 * web_items, posts, attendees, exchanges, connections, connection_exchanges, meetings). Keys that
 * start with "_" are the backend's own (password, passphrase, owner ids) and are never sent; the
 * view methods add what depends on the asking user (exchanges, connection, token).
 */
public final class Store {

    static final String SEED = "stubs/server/seed.json";
    static final Gson GSON = new Gson();
    /** Firebase accounts outlive a reset: the uid made for each seeded email. */
    private static final Map<String, String> SEEDED_UIDS = new HashMap<>();
    private static final Pattern DAY_TIME = Pattern.compile("@d(-?\\d+) (\\d\\d):(\\d\\d)");
    private static final Pattern MINUTES = Pattern.compile("@m(-?\\d+)");
    private static final String[] CONTENT = {"tracks", "sessions", "items", "announcements", "social_accounts", "maps", "regions", "posts"};
    /** Keys (= tables) whose id lists are sent as the records they name. */
    private static final List<String> REFS = Arrays.asList("tracks", "regions", "badges");

    private final Map<String, Map<Long, JsonObject>> tables = new HashMap<>();
    /** Session token to user id. */
    final Map<String, Long> sessions = new ConcurrentHashMap<>();
    /** What the backend would have mailed or queued (contact requests, password resets, reports), oldest first. */
    public final List<JsonObject> outbox = new ArrayList<>();
    /** Email given with a custom-token request, by the Firebase uid it was made for (sign-ups without an email claim). */
    final Map<String, String> customEmails = new HashMap<>();
    /** Shake room id to the shakers' user ids and shake times (epoch seconds). */
    final Map<String, Map<Long, Long>> rooms = new LinkedHashMap<>();
    public final JsonObject app;
    final JsonObject shake;
    private long lastId = 5000;
    /** The last id handed out since the JVM started: after the seed, new ids go on from it, as a server never hands out an id twice. */
    private static long lastIdEver;

    Store() {
        JsonObject seed;
        try {
            seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in: cannot read " + Paths.get(SEED).toAbsolutePath(), e);
        }
        times(seed, ZoneOffset.UTC);
        app = seed.getAsJsonObject("app");
        shake = seed.getAsJsonObject("shake");
        for (JsonElement element : seed.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            for (JsonElement account : user.getAsJsonArray("accounts")) account.getAsJsonObject().addProperty("user_id", id(user));
            if (user.has("_password")) user.addProperty("_uid", firebaseUid(user));
            put("users", user);
        }
        for (JsonElement element : seed.getAsJsonArray("connections")) {
            JsonObject connection = element.getAsJsonObject();
            JsonArray exchanges = take(connection, "exchanges").getAsJsonArray();
            for (JsonElement exchange : exchanges) {
                JsonObject record = exchange.getAsJsonObject();
                record.addProperty("_connection_id", id(connection));
                record.addProperty("_user_id", take(record, "user").getAsLong());
                put("connection_exchanges", record);
            }
            put("connections", connection);
        }
        for (JsonElement meeting : seed.getAsJsonArray("meetings")) put("meetings", meeting.getAsJsonObject());
        for (JsonElement event : seed.getAsJsonArray("events")) loadEvent(event.getAsJsonObject());
        lastId = Math.max(lastId, lastIdEver);
    }

    //--------------------------------- Seed ---------------------------------

    private static synchronized String firebaseUid(JsonObject user) {
        String email = user.get("email").getAsString();
        String uid = SEEDED_UIDS.get(email);
        if (uid == null) {
            try {
                uid = FirebaseAuthAdmin.createUser(email, user.get("_password").getAsString());
            } catch (FirebaseAuthException e) {
                throw new IllegalStateException("Backend stand-in: cannot register " + email + " with the auth stand-in", e);
            }
            SEEDED_UIDS.put(email, uid);
        }
        return uid;
    }

    private void loadEvent(JsonObject event) {
        long eventId = id(event);
        times(event, ZoneId.of(event.getAsJsonArray("event_locations").get(0).getAsJsonObject().get("timezone").getAsString()));
        JsonArray badgeIds = new JsonArray();
        for (JsonElement badge : event.getAsJsonArray("badges")) {
            badge.getAsJsonObject().addProperty("event_id", eventId);
            badgeIds.add(put("badges", badge.getAsJsonObject()));
        }
        event.add("badges", badgeIds);
        JsonArray components = take(event, "components").getAsJsonArray();
        put("events", event);
        for (int i = 0; i < components.size(); i++) {
            JsonObject component = components.get(i).getAsJsonObject();
            long componentId = id(component);
            component.addProperty("event_id", eventId);
            if (!component.has("order_value")) component.addProperty("order_value", i + 1);
            for (String table : CONTENT) {
                if (!component.has(table)) continue;
                for (JsonElement record : take(component, table).getAsJsonArray()) content(table, record.getAsJsonObject(), eventId, componentId);
            }
            if (component.has("web_item")) content("web_items", take(component, "web_item").getAsJsonObject(), eventId, componentId);
            if (component.has("description")) {
                JsonObject description = take(component, "description").getAsJsonObject();
                description.addProperty("component_id", componentId);
                event.add("description", description);
            }
            if (component.has("attendees")) {
                for (JsonElement element : take(component, "attendees").getAsJsonArray()) {
                    JsonObject attendee = element.getAsJsonObject();
                    if (!attendee.has("badges")) attendee.add("badges", new JsonArray());
                    newAttendee(eventId, componentId, take(attendee, "user").getAsLong(), attendee);
                }
            }
            put("components", component);
        }
        // user ids of the seed to attendee ids, now that the event's attendees exist
        for (JsonObject session : list("sessions", r -> eventId == r.get("_event_id").getAsLong())) {
            session.add("attendee_ids", attendeeIds(eventId, take(session, "attendees")));
            if (!session.has("item_ids")) session.add("item_ids", new JsonArray());
            exchanges(session, "session_id", eventId);
            // a seeded attendee has joined: their exchange says so (is_attending)
            for (JsonElement attendeeId : session.getAsJsonArray("attendee_ids")) {
                if (exchange("session_id", id(session), attendeeId.getAsLong()) == null) {
                    put("exchanges", obj("session_id", id(session), "attendee_id", attendeeId, "note", "", "bookmark", false,
                            "rating", 0, "review", "", "is_rating_anonymous", false));
                }
            }
        }
        for (JsonObject item : list("items", r -> eventId == r.get("_event_id").getAsLong())) exchanges(item, "item_id", eventId);
        for (JsonObject post : list("posts", r -> eventId == r.get("_event_id").getAsLong())) {
            post.addProperty("attendee_id", attendeeId(eventId, take(post, "user").getAsLong()));
            post.add("liker_ids", attendeeIds(eventId, take(post, "likers")));
            post.add("_reporters", new JsonArray());
            for (JsonElement comment : post.getAsJsonArray("comments")) {
                JsonObject record = comment.getAsJsonObject();
                record.addProperty("post_id", id(post));
                record.addProperty("attendee_id", attendeeId(eventId, take(record, "user").getAsLong()));
            }
        }
    }

    private void content(String table, JsonObject record, long eventId, long componentId) {
        record.addProperty("component_id", componentId);
        record.addProperty("_event_id", eventId);
        put(table, record);
    }

    private void exchanges(JsonObject record, String key, long eventId) {
        if (!record.has("exchanges")) return;
        for (JsonElement element : take(record, "exchanges").getAsJsonArray()) {
            JsonObject exchange = element.getAsJsonObject();
            exchange.addProperty(key, id(record));
            exchange.addProperty("attendee_id", attendeeId(eventId, take(exchange, "user").getAsLong()));
            put("exchanges", exchange);
        }
    }

    private JsonArray attendeeIds(long eventId, JsonElement userIds) {
        JsonArray ids = new JsonArray();
        if (userIds != null) for (JsonElement userId : userIds.getAsJsonArray()) ids.add(attendeeId(eventId, userId.getAsLong()));
        return ids;
    }

    /** Replaces "@dN HH:MM" and "@mN" strings with epoch seconds, leaving events to their own zone. */
    private static void times(JsonElement element, ZoneId zone) {
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                JsonElement time = time(array.get(i), zone);
                if (time != null) array.set(i, time);
                else times(array.get(i), zone);
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (entry.getKey().equals("events")) continue;
                JsonElement time = time(entry.getValue(), zone);
                if (time != null) entry.setValue(time);
                else times(entry.getValue(), zone);
            }
        }
    }

    private static JsonElement time(JsonElement element, ZoneId zone) {
        if (!element.isJsonPrimitive() || !element.getAsJsonPrimitive().isString()) return null;
        String text = element.getAsString();
        Matcher day = DAY_TIME.matcher(text);
        if (day.matches()) {
            LocalDate date = LocalDate.now(zone).plusDays(Long.parseLong(day.group(1)));
            LocalTime time = LocalTime.of(Integer.parseInt(day.group(2)), Integer.parseInt(day.group(3)));
            return new JsonPrimitive(date.atTime(time).atZone(zone).toEpochSecond());
        }
        Matcher minutes = MINUTES.matcher(text);
        return minutes.matches() ? new JsonPrimitive(now() + 60 * Long.parseLong(minutes.group(1))) : null;
    }

    //--------------------------------- Tables ---------------------------------

    /** The records of a table by id, live (for tests that look into the backend). */
    public Map<Long, JsonObject> table(String name) {
        Map<Long, JsonObject> table = tables.get(name);
        if (table == null) tables.put(name, table = new LinkedHashMap<>());
        return table;
    }

    /** A session token for the user with this email, as a login gives (for tests that start signed in). */
    public String signIn(String email) {
        JsonObject user = userByEmail(email);
        if (user == null) throw new IllegalArgumentException("No user " + email);
        return newSession(id(user));
    }

    JsonObject get(String table, long id) {
        return table(table).get(id);
    }

    /** Stores the record, giving it a new id when it has none; returns its id. */
    long put(String table, JsonObject record) {
        if (!record.has("id") || id(record) == 0) record.addProperty("id", newId());
        long id = id(record);
        lastId = Math.max(lastId, id);
        table(table).put(id, record);
        return id;
    }

    long newId() {
        lastIdEver = Math.max(lastIdEver, ++lastId);
        return lastId;
    }

    List<JsonObject> list(String table, Predicate<JsonObject> filter) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject record : table(table).values()) if (filter.test(record)) result.add(record);
        return result;
    }

    /** The records of a component, ordered by order_value where they have one. */
    List<JsonObject> ofComponent(String table, long componentId) {
        List<JsonObject> result = list(table, r -> r.has("component_id") && componentId == r.get("component_id").getAsLong());
        result.sort((a, b) -> Integer.compare(number(a, "order_value"), number(b, "order_value")));
        return result;
    }

    String newSession(long userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, userId);
        return token;
    }

    JsonObject userByEmail(String email) {
        for (JsonObject user : table("users").values()) {
            if (email != null && user.has("email") && email.trim().equalsIgnoreCase(user.get("email").getAsString())) return user;
        }
        return null;
    }

    /** The user's attendee in the event, or null. */
    JsonObject attendee(long eventId, long userId) {
        for (JsonObject attendee : table("attendees").values()) {
            if (attendee.get("_event_id").getAsLong() == eventId && attendee.get("_user_id").getAsLong() == userId) return attendee;
        }
        return null;
    }

    long attendeeId(long eventId, long userId) {
        JsonObject attendee = attendee(eventId, userId);
        return attendee == null ? 0 : id(attendee);
    }

    JsonObject newAttendee(long eventId, long componentId, long userId, JsonObject attendee) {
        attendee.addProperty("component_id", componentId);
        attendee.addProperty("is_banned", flag(attendee, "is_banned"));
        attendee.addProperty("_event_id", eventId);
        attendee.addProperty("_user_id", userId);
        put("attendees", attendee);
        return attendee;
    }

    /** The connection between two users, either way round, or null. */
    JsonObject connection(long userId, long otherId) {
        for (JsonObject connection : table("connections").values()) {
            long source = connection.get("source_id").getAsLong(), target = connection.get("target_id").getAsLong();
            if (source == userId && target == otherId || source == otherId && target == userId) return connection;
        }
        return null;
    }

    /** The user's exchange (note, bookmark, rating) on a session or item (key session_id or item_id), or null. */
    JsonObject exchange(String key, long id, long attendeeId) {
        for (JsonObject exchange : table("exchanges").values()) {
            if (exchange.has(key) && exchange.get(key).getAsLong() == id && exchange.get("attendee_id").getAsLong() == attendeeId) return exchange;
        }
        return null;
    }

    //--------------------------------- Views ---------------------------------

    /** A copy without the backend's keys, with tracks, regions and badges given as records. */
    JsonObject view(JsonObject record) {
        JsonObject view = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : record.entrySet()) {
            String key = entry.getKey();
            if (key.startsWith("_")) continue;
            JsonElement value = entry.getValue();
            if (REFS.contains(key) && value.isJsonArray()) {
                JsonArray records = new JsonArray();
                for (JsonElement element : value.getAsJsonArray()) {
                    JsonObject referred = element.isJsonPrimitive() ? get(key, element.getAsLong()) : null;
                    if (referred != null) records.add(view(referred));
                }
                view.add(key, records);
            } else {
                view.add(key, value.deepCopy());
            }
        }
        return view;
    }

    /** A user as the viewer sees it: email only for themself and their connections, the token only for themself. */
    JsonObject userView(JsonObject user, long viewerId, String token) {
        JsonObject view = view(user);
        long id = id(user);
        if (id == viewerId) {
            view.addProperty("token", token);
        } else {
            JsonObject connection = connection(viewerId, id);
            if (connection == null || !"accepted".equals(connection.get("status").getAsString())) view.remove("email");
        }
        return view;
    }

    JsonObject attendeeView(JsonObject attendee, long viewerId) {
        JsonObject view = view(attendee);
        long userId = attendee.get("_user_id").getAsLong();
        JsonObject user = get("users", userId);
        if (user != null) view.add("user", userView(user, viewerId, null));
        JsonObject connection = connection(viewerId, userId);
        if (connection != null) view.add("connection", connectionView(connection, viewerId));
        return view;
    }

    /** A connection as one of its two users sees it: the other user, their accepted meetings, the viewer's own note and bookmark. */
    JsonObject connectionView(JsonObject connection, long viewerId) {
        JsonObject view = view(connection);
        long source = connection.get("source_id").getAsLong(), target = connection.get("target_id").getAsLong();
        long otherId = source == viewerId ? target : source;
        JsonObject other = get("users", otherId);
        if (other != null) view.add("user", userView(other, viewerId, null));
        JsonArray meetings = new JsonArray();
        for (JsonObject meeting : table("meetings").values()) {
            long a = meeting.get("source_id").getAsLong(), b = meeting.get("target_id").getAsLong();
            if ("accepted".equals(meeting.get("_status").getAsString()) && (a == source && b == target || a == target && b == source)) {
                meetings.add(view(meeting));
            }
        }
        view.add("meetings", meetings);
        JsonArray exchanges = new JsonArray();
        for (JsonObject exchange : table("connection_exchanges").values()) {
            if (exchange.get("_connection_id").getAsLong() == id(connection) && exchange.get("_user_id").getAsLong() == viewerId) {
                exchanges.add(view(exchange));
            }
        }
        view.add("exchanges", exchanges);
        return view;
    }

    JsonObject sessionView(JsonObject session, long attendeeId) {
        JsonObject view = view(session);
        rating(view, "session_id", id(session));
        JsonObject exchange = exchange("session_id", id(session), attendeeId);
        if (exchange != null) {
            JsonObject exchangeView = view(exchange);
            exchangeView.addProperty("is_attending", session.getAsJsonArray("attendee_ids").contains(new JsonPrimitive(attendeeId)));
            view.add("session_exchange", exchangeView);
        }
        return view;
    }

    JsonObject itemView(JsonObject item, long attendeeId) {
        JsonObject view = view(item);
        rating(view, "item_id", id(item));
        JsonObject exchange = exchange("item_id", id(item), attendeeId);
        if (exchange != null) view.add("item_exchange", view(exchange));
        return view;
    }

    JsonObject postView(JsonObject post, long attendeeId) {
        JsonObject view = view(post);
        view.addProperty("is_reporting", post.getAsJsonArray("_reporters").contains(new JsonPrimitive(attendeeId)));
        return view;
    }

    /** Sets average_rating and rating_count from the exchanges that carry a rating. */
    void rating(JsonObject view, String key, long id) {
        int count = 0, sum = 0;
        for (JsonObject exchange : table("exchanges").values()) {
            if (exchange.has(key) && exchange.get(key).getAsLong() == id && number(exchange, "rating") > 0) {
                count++;
                sum += number(exchange, "rating");
            }
        }
        view.addProperty("average_rating", count == 0 ? 0f : (float) sum / count);
        view.addProperty("rating_count", count);
    }

    //--------------------------------- JSON ---------------------------------

    static long id(JsonObject record) {
        return record.get("id").getAsLong();
    }

    static int number(JsonObject record, String key) {
        return record.has(key) && !record.get(key).isJsonNull() ? record.get(key).getAsInt() : 0;
    }

    static String text(JsonObject record, String key) {
        return record.has(key) && !record.get(key).isJsonNull() ? record.get(key).getAsString() : null;
    }

    /** Removes and returns the value (an empty array when absent). */
    static JsonElement take(JsonObject record, String key) {
        JsonElement value = record.remove(key);
        return value != null ? value : new JsonArray();
    }

    /** A JSON object of key, value pairs (values as Gson writes them). */
    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], pairs[i + 1] instanceof JsonElement ? (JsonElement) pairs[i + 1] : GSON.toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    static boolean flag(JsonObject record, String key) {
        return record.has(key) && !record.get(key).isJsonNull() && record.get(key).getAsBoolean();
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }
}
