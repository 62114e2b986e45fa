// Stand-in for the app's backend: an HTTP server on loopback that serves the app's REST endpoints from the in-memory Store.
package com.zalviren.carbon.server;

import static com.zalviren.carbon.server.Store.flag;
import static com.zalviren.carbon.server.Store.id;
import static com.zalviren.carbon.server.Store.obj;
import static com.zalviren.carbon.server.Store.text;

import android.net.Uri;

import com.google.firebase.auth.FirebaseAuthAdmin;
import com.google.firebase.auth.FirebaseAuthException;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.layer.sdk.messaging.Conversation;
import com.layer.sdk.messaging.LayerPlatform;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Starts once per JVM ({@link #start()}) on the port of {@code base_url} in
 * src/main/assets/url.properties; paths count from that URL (so "/shake" and "shake" are one),
 * with an optional "v2/" in front. Every request but the public ones (app versions, users/check,
 * users/login, users/custom_token, users, users/forgot_password) needs the session token of a
 * login in its Authorization header ("token" or "Bearer token"), else HTTP 401 with ret_code 4001.
 * <p>
 * Answers carry ret_code, ret_title and ret_message. A failed request gets an HTTP 4xx and an
 * "error" object; the outcomes the app tells apart itself by ret_code (users/check 2104/2110/2103,
 * event join 2406/2409/2412, session join 2705/4702, ...) come with HTTP 200 and no "error";
 * users/check answers HTTP 204 for an unknown email when signing up.
 * <p>
 * Realtime database, as the real backend announces changes: an entry {id, eventId, componentId,
 * lastUpdatedAt (epoch millis)} at event_dependent/{event}/{post|attendee|item|session_join|session_rating}/{id}
 * (session_join adds attendee_ids, session_rating adds average_rating and rating_count) and at
 * user_dependent/{user}/meeting/{meeting}; the planner's edits ({@link #badge}, {@link #hardRefresh}) at
 * event_dependent/{event}/badge/{type}/{id} and [user_dependent/{user}/]event_dependent/{event}/hard_refresh/{event};
 * shake rooms at /{room id}, a JSON string
 * {"shakers":[{"user":{...},"shake_time":epoch seconds}]}.
 */
public final class BackendStandIn {

    static final String URL_PROPERTIES = "src/main/assets/url.properties";
    /** Page size of the next_url lists (attendees, sessions, items). */
    static final int PAGE_SIZE = 10;
    /** Where ReturnCodes has no code for the success. */
    static final int OK = 2000;

    private static BackendStandIn instance;

    private final List<Route> routes = new ArrayList<>();
    private final String basePath;
    private Store store;

    private BackendStandIn() {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(URL_PROPERTIES), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in: cannot read " + Paths.get(URL_PROPERTIES).toAbsolutePath(), e);
        }
        URI base = URI.create(properties.getProperty("base_url"));
        basePath = base.getPath().isEmpty() ? "/" : base.getPath();
        routes();
        reset();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), base.getPort()), 0);
            server.createContext("/", this::handle);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "backend-stand-in");
                thread.setDaemon(true);
                return thread;
            }));
            // the dispatcher thread is a daemon when the thread that starts it is one
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("Backend stand-in: cannot listen on " + base, e);
        }
    }

    //--------------------------------- API ---------------------------------

    /** Starts the server and the LinkedIn stand-in on the first call (daemon threads); later calls return it. */
    public static synchronized BackendStandIn start() {
        if (instance == null) {
            instance = new BackendStandIn();
            new LinkedInStandIn();
        }
        return instance;
    }

    /** The data it serves (for tests that look into it). */
    public synchronized Store store() {
        return store;
    }

    /** Drops every change: the data becomes the seed again (sessions and shake rooms included). */
    public synchronized void reset() {
        store = new Store();
        JsonObject shake = store.shake;
        String room = room(shake.get("latitude").getAsDouble(), shake.get("longitude").getAsDouble());
        for (JsonElement shaker : shake.getAsJsonArray("shakers")) {
            long minutesAgo = shaker.getAsJsonObject().get("minutes_ago").getAsLong();
            shaken(room, shaker.getAsJsonObject().get("user").getAsLong(), Store.now() - 60 * minutesAgo);
        }
    }

    //--------------------------------- The planner's side ---------------------------------

    /**
     * What the backend writes after a planner changed a track, announcement, component or attendee
     * (type) of an event in the store: a badge entry, which the apps apply at their badge check.
     */
    public void badge(long eventId, String type, long componentId, long id) {
        announce("event_dependent/" + eventId + "/badge/" + type, id, eventId, componentId);
    }

    /** What the backend writes when the apps (or only that user's, when not null) must load the event again. */
    public void hardRefresh(long eventId, Long userId) {
        announce((userId == null ? "" : "user_dependent/" + userId + "/") + "event_dependent/" + eventId + "/hard_refresh", eventId, eventId, 0);
    }

    //--------------------------------- HTTP ---------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            URI uri = exchange.getRequestURI();
            String path = uri.getPath();
            if (path.startsWith(basePath)) path = path.substring(basePath.length());
            path = path.replaceFirst("^/*(v2/)?", "").replaceFirst("/+$", "");
            Map<String, String> query = new HashMap<>();
            if (uri.getRawQuery() != null) {
                for (String pair : uri.getRawQuery().split("&")) {
                    String[] parts = pair.split("=", 2);
                    if (parts.length == 2) query.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
                }
            }
            String text = new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            JsonObject body = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            if (token != null && token.startsWith("Bearer ")) token = token.substring(7);
            synchronized (this) {
                answer = dispatch(exchange.getRequestMethod(), path, new Call(query, body, token));
            }
        } catch (Failure failure) {
            answer = failure.answer;
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = fail(400, 4109, "Bad request: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (answer.body == null) {
            exchange.sendResponseHeaders(204, -1);
        } else {
            byte[] bytes = Store.GSON.toJson(answer.body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private Answer dispatch(String method, String path, Call call) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(path);
            if (!matcher.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(method)) continue;
            call.ids = new long[matcher.groupCount()];
            for (int i = 0; i < call.ids.length; i++) call.ids[i] = Long.parseLong(matcher.group(i + 1));
            if (!route.open) {
                Long userId = call.token == null ? null : store.sessions.get(call.token);
                call.user = userId == null ? null : store.get("users", userId);
                if (call.user == null) return fail(401, 4001, "Unauthorized: sign in again.");
                call.me = userId;
            }
            return route.handler.handle(call);
        }
        return pathKnown ? fail(405, 4109, "Method not allowed") : fail(404, 4109, "No such endpoint: " + path);
    }

    //--------------------------------- Routes ---------------------------------

    private void routes() {
        // UserService
        open("POST", "users/check", this::checkUser);
        open("POST", "users/login", this::login);
        open("POST", "users/custom_token", this::customToken);
        open("POST", "users", this::createUser);
        open("POST", "users/forgot_password", this::forgotPassword);
        on("GET", "users/me", c -> ok(2102, "user", store.userView(c.user, c.me, c.token)));
        on("GET", "users/tos", c -> ok(25001, "version", store.app.get("tos_version")));
        on("POST", "users/tos", c -> {
            c.user.addProperty("_tos", c.number("version"));
            return ok(25002, "version", c.number("version"));
        });
        on("GET", "users/{}", c -> {
            JsonObject user = store.get("users", c.id(0));
            return user == null ? fail(404, 4107, "There is no such user.") : ok(2101, "user", store.userView(user, c.me, c.token));
        });
        on("PATCH", "users/{}", this::updateUser);
        on("DELETE", "users/{}", this::deleteUser);
        // LayerService
        on("GET", "layer/identity_token", this::layerToken);
        on("POST", "layer/identity", c -> {
            LayerPlatform.updateIdentity(String.valueOf(c.me), name(c.user), picture(c.user));
            return ok(24002);
        });
        // EventService: lists, event, join, tools
        open("GET", "apps/{}/versions", c -> c.id(0) == store.app.get("id").getAsLong()
                ? ok(20001, "version", store.app.get("version")) : fail(404, 4301, "Unknown app"));
        on("GET", "events", c -> events(2301, store.list("events", e -> store.attendee(id(e), c.me) != null)));
        on("GET", "events/featured", c -> events(2302, store.list("events", e -> e.has("_featured"))));
        on("GET", "events/apps/{}", c -> events(2301, store.list("events", e -> c.id(0) == store.app.get("id").getAsLong())));
        on("GET", "events/search", c -> {
            String query = c.query.containsKey("query") ? c.query.get("query").toLowerCase() : "";
            return events(2301, store.list("events", e -> (text(e, "name") + " "
                    + (e.has("description") ? text(e.getAsJsonObject("description"), "overview") : "")).toLowerCase().contains(query)));
        });
        on("GET", "events/{}", c -> ok(2303, "event", store.view(event(c))));
        on("GET", "events/{}/overview", c -> ok(2306, "description", event(c).get("description")));
        on("POST", "events/{}/attendees", this::joinEvent);
        on("POST", "events/{}/contact_planner", c -> {
            mail("contact_planner", c, "event_id", id(event(c)), "email", c.text("email"));
            return ok(2414);
        });
        on("GET", "tools/identity/encode", c -> ok(21301, "identifier", base64("user:" + c.me)));
        on("POST", "shake", this::shake);
        // attendees
        on("GET", "events/{}/attendees", c -> {
            long eventId = id(member(c));
            List<JsonElement> views = new ArrayList<>();
            for (JsonObject attendee : store.list("attendees", a -> a.get("_event_id").getAsLong() == eventId)) views.add(store.attendeeView(attendee, c.me));
            return paged(2413, "attendees", views, c);
        });
        on("GET", "events/{}/attendees/{}", c -> ok(2413, "attendee", store.attendeeView(attendee(c), c.me)));
        on("POST", "events/{}/attendees/{}/contact", c -> {
            mail("contact_attendee", c, "event_id", c.id(0), "to_user_id", attendee(c).get("_user_id"), "message", c.text("message"));
            return ok(2414);
        });
        // components and their content
        on("GET", "events/{}/components", c -> {
            long eventId = id(member(c));
            List<JsonObject> components = store.list("components", r -> r.get("event_id").getAsLong() == eventId);
            components.sort((a, b) -> Integer.compare(Store.number(a, "order_value"), Store.number(b, "order_value")));
            return ok(2303, "components", views(components));
        });
        on("GET", "events/{}/components/{}", c -> ok(2303, "component", store.view(component(c))));
        content("tracks", "track", 2801);
        content("announcements", "announcement", 2501);
        content("social_accounts", "social_account", 2307);
        content("regions", "region", 21201);
        content("maps", "map", 21201);
        on("GET", "events/{}/components/{}/sessions", c -> {
            long attendeeId = myAttendee(c);
            List<JsonElement> views = new ArrayList<>();
            for (JsonObject session : store.ofComponent("sessions", id(component(c)))) views.add(store.sessionView(session, attendeeId));
            views.sort((a, b) -> Long.compare(a.getAsJsonObject().get("start_time").getAsLong(), b.getAsJsonObject().get("start_time").getAsLong()));
            return paged(2701, "sessions", views, c);
        });
        on("GET", "events/{}/components/{}/sessions/{}", c -> ok(2701, "session", store.sessionView(record(c, "sessions"), myAttendee(c))));
        on("GET", "events/{}/components/{}/items", c -> {
            long attendeeId = myAttendee(c);
            List<JsonElement> views = new ArrayList<>();
            for (JsonObject item : store.ofComponent("items", id(component(c)))) views.add(store.itemView(item, attendeeId));
            return paged(21001, "items", views, c);
        });
        on("GET", "events/{}/components/{}/items/{}", c -> ok(210002, "item", store.itemView(record(c, "items"), myAttendee(c))));
        on("GET", "events/{}/components/{}/web_item", c -> {
            List<JsonObject> webItems = store.ofComponent("web_items", id(component(c)));
            return webItems.isEmpty() ? fail(404, 4301, "No web item") : ok(2303, "web_item", store.view(webItems.get(0)));
        });
        on("GET", "events/{}/components/{}/qr", c -> ok(2303, "qr_item",
                obj("component_id", id(component(c)), "event_id", c.id(0), "code", "CARBON-" + c.id(0) + "-" + myAttendee(c))));
        on("GET", "events/{}/components/{}/posts", c -> {
            long attendeeId = myAttendee(c);
            List<JsonObject> posts = store.ofComponent("posts", id(component(c)));
            posts.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
            int offset = c.queryInt("offset", 0), count = c.queryInt("count", 50);
            JsonArray views = new JsonArray();
            for (int i = offset; i < Math.min(posts.size(), offset + count); i++) views.add(store.postView(posts.get(i), attendeeId));
            return ok(21101, "posts", views);
        });
        on("GET", "events/{}/components/{}/posts/{}", c -> ok(21101, "post", store.postView(record(c, "posts"), myAttendee(c))));
        // WallService
        on("POST", "events/{}/components/{}/posts", c -> {
            JsonObject post = obj("component_id", id(component(c)), "_event_id", c.id(0), "attendee_id", myAttendee(c),
                    "caption", c.text("caption"), "picture_url", c.text("picture_url"), "created_at", Store.now(),
                    "comments", new JsonArray(), "liker_ids", new JsonArray(), "_reporters", new JsonArray());
            store.put("posts", post);
            return postChanged(c, post, 21101);
        });
        on("DELETE", "events/{}/components/{}/posts/{}", c -> {
            JsonObject post = record(c, "posts");
            if (post.get("attendee_id").getAsLong() != myAttendee(c)) return fail(403, 4002, "Only the author can delete this post.");
            store.table("posts").remove(id(post));
            return postChanged(c, post, 21101);
        });
        on("POST", "events/{}/components/{}/posts/{}/like", c -> {
            JsonObject post = record(c, "posts");
            JsonPrimitive me = new JsonPrimitive(myAttendee(c));
            post.getAsJsonArray("liker_ids").remove(me);
            if (c.bool("is_liked")) post.getAsJsonArray("liker_ids").add(me);
            return postChanged(c, post, 21106);
        });
        on("POST", "events/{}/components/{}/posts/{}/comment", c -> {
            JsonObject post = record(c, "posts");
            post.getAsJsonArray("comments").add(obj("id", store.newId(), "post_id", id(post), "attendee_id", myAttendee(c),
                    "created_at", Store.now(), "caption", c.text("caption")));
            return postChanged(c, post, 21107);
        });
        on("DELETE", "events/{}/components/{}/posts/{}/comment/{}", c -> {
            JsonObject post = record(c, "posts");
            long me = myAttendee(c);
            for (JsonElement comment : post.getAsJsonArray("comments")) {
                if (id(comment.getAsJsonObject()) != c.id(3)) continue;
                if (comment.getAsJsonObject().get("attendee_id").getAsLong() != me && post.get("attendee_id").getAsLong() != me) {
                    return fail(403, 4002, "Only the author can delete this comment.");
                }
                post.getAsJsonArray("comments").remove(comment);
                return postChanged(c, post, 21110);
            }
            return fail(404, 4301, "There is no such comment.");
        });
        on("POST", "events/{}/components/{}/posts/{}/report", c -> {
            JsonObject post = record(c, "posts");
            JsonPrimitive me = new JsonPrimitive(myAttendee(c));
            if (!post.getAsJsonArray("_reporters").contains(me)) post.getAsJsonArray("_reporters").add(me);
            mail("report_post", c, "post_id", id(post));
            return ok(21101, "post", store.postView(post, me.getAsLong()));
        });
        // SessionService
        on("POST", "events/{}/components/{}/sessions/{}/join", this::joinSession);
        on("POST", "events/{}/components/{}/sessions/{}/note", c -> {
            JsonObject session = record(c, "sessions");
            exchange(c, "session_id", session).addProperty("note", c.text("note"));
            return ok(2704, "session", store.sessionView(session, myAttendee(c)));
        });
        on("POST", "events/{}/components/{}/sessions/{}/rate", c -> {
            JsonObject session = record(c, "sessions");
            rate(exchange(c, "session_id", session), c);
            JsonObject view = store.sessionView(session, myAttendee(c));
            announce(c, "session_rating", id(session), "average_rating", view.get("average_rating"), "rating_count", view.get("rating_count"));
            return ok(2701, "session", view);
        });
        // ItemService
        on("POST", "events/{}/components/{}/items/{}/bookmark", c -> {
            JsonObject item = record(c, "items");
            exchange(c, "item_id", item).addProperty("bookmark", c.bool("bookmark"));
            return ok(21002, "item", store.itemView(item, myAttendee(c)));
        });
        on("POST", "events/{}/components/{}/items/{}/note", c -> {
            JsonObject item = record(c, "items");
            exchange(c, "item_id", item).addProperty("note", c.text("note"));
            return ok(21003, "item", store.itemView(item, myAttendee(c)));
        });
        on("POST", "events/{}/components/{}/items/{}/rate", c -> {
            JsonObject item = record(c, "items");
            rate(exchange(c, "item_id", item), c);
            announce(c, "item", id(item));
            return ok(210002, "item", store.itemView(item, myAttendee(c)));
        });
        // ConnectionService
        on("GET", "connections", c -> connections(22001, "accepted", null, c));
        on("GET", "connections/incoming", c -> connections(22007, "pending", "target_id", c));
        on("GET", "connections/outgoing", c -> connections(22007, "pending", "source_id", c));
        on("GET", "connections/{}", c -> ok(22001, "connection", store.connectionView(connection(c, store.connection(c.me, c.id(0))), c.me)));
        on("POST", "connections", this::addConnection);
        on("DELETE", "connections/{}", c -> {
            JsonObject connection = connection(c, store.connection(c.me, c.id(0)));
            store.table("connections").remove(id(connection));
            store.table("connection_exchanges").values().removeIf(e -> e.get("_connection_id").getAsLong() == id(connection));
            boolean accepted = "accepted".equals(text(connection, "status"));
            return ok(accepted ? 22013 : connection.get("source_id").getAsLong() == c.me ? 22015 : 22014);
        });
        on("POST", "connections/{}/note", c -> {
            JsonObject connection = connection(c, store.get("connections", c.id(0)));
            String note = c.text("note") == null ? "" : c.text("note");
            connectionExchange(connection, c.me).addProperty("note", note);
            return ok(note.trim().isEmpty() ? 22011 : 22012, "connection", store.connectionView(connection, c.me));
        });
        on("POST", "connections/{}/bookmark", c -> {
            JsonObject connection = connection(c, store.get("connections", c.id(0)));
            connectionExchange(connection, c.me).addProperty("bookmark", c.bool("bookmark"));
            return ok(c.bool("bookmark") ? 22009 : 22010, "connection", store.connectionView(connection, c.me));
        });
        // MeetingService
        on("POST", "meetings", this::offerMeeting);
        on("POST", "meetings/respond", this::respondMeeting);
        on("DELETE", "meetings/{}", c -> {
            JsonObject meeting = meeting(c, c.id(0));
            meeting.addProperty("_status", "cancelled");
            meetingChanged(meeting, null, null);
            return ok(OK, "meeting", store.view(meeting));
        });
    }

    /** The list and one-record endpoints of a kind of component content. */
    private void content(String table, String key, int code) {
        on("GET", "events/{}/components/{}/" + table, c -> ok(code, table, views(store.ofComponent(table, id(component(c))))));
        on("GET", "events/{}/components/{}/" + table + "/{}", c -> ok(code, key, store.view(record(c, table))));
    }

    //--------------------------------- Users ---------------------------------

    private Answer checkUser(Call c) {
        JsonObject user = store.userByEmail(c.text("email"));
        boolean signUp = "sign_up".equals(c.text("state")), ghost = user != null && flag(user, "is_ghost");
        if (user == null || ghost && !signUp) {
            return signUp ? new Answer(204, null) : answer(2104, "Sign in", "There is no account with this email.");
        }
        return ghost ? answer(2103, "Welcome", "You were invited: finish your account.", "user", store.view(user))
                : answer(2110, "Account exists", "An account with this email already exists.", "user", store.view(user));
    }

    private Answer login(Call c) {
        Map<String, Object> claims = claims(c.text("token"), 4108);
        JsonObject user = byUid((String) claims.get("uid"));
        if (user == null) {
            user = store.userByEmail((String) claims.get("email"));
            if (user != null && flag(user, "is_ghost")) user = null;
            if (user != null) user.addProperty("_uid", (String) claims.get("uid"));
        }
        if (user == null) return fail(404, 4107, "No account for this sign-in. Please sign up.");
        if (c.text("notification_key") != null) user.addProperty("_notification_key", c.text("notification_key"));
        return ok(2107, "user", store.userView(user, id(user), store.newSession(id(user))));
    }

    private JsonObject byUid(String uid) {
        for (JsonObject user : store.table("users").values()) if (uid.equals(text(user, "_uid"))) return user;
        return null;
    }

    private Answer customToken(Call c) {
        JsonObject user = store.userByEmail(c.text("email"));
        String uid = user != null && user.has("_uid") ? text(user, "_uid") : c.text("type") + ":" + c.text("uid");
        if (c.text("email") != null) store.customEmails.put(uid, c.text("email"));
        return ok(OK, "custom_token", FirebaseAuthAdmin.createCustomToken(uid));
    }

    private Answer createUser(Call c) {
        Map<String, Object> claims = claims(c.text("token"), 4110);
        String uid = (String) claims.get("uid");
        String email = claims.containsKey("email") ? (String) claims.get("email") : store.customEmails.get(uid);
        if (byUid(uid) != null) return fail(409, 4105, "This account already exists.");
        JsonObject user = c.body.has("ghost_id") ? store.get("users", c.number("ghost_id")) : store.userByEmail(email);
        boolean ghost = user != null && flag(user, "is_ghost");
        if (user != null && !ghost) return fail(409, 4105, "An account with this email already exists.");
        if (user == null) user = obj("accounts", new JsonArray());
        profile(user, c);
        if (email != null) user.addProperty("email", email);
        user.addProperty("is_ghost", false);
        user.addProperty("_uid", uid);
        long userId = store.put("users", user);
        return ok(ghost ? 2105 : 2106, "user", store.userView(user, userId, store.newSession(userId)));
    }

    private static void profile(JsonObject user, Call c) {
        for (String key : new String[]{"first_name", "last_name", "info", "picture_url", "bio", "place_address", "place_id"}) {
            if (c.text(key) != null) user.addProperty(key, c.text(key));
        }
    }

    private Answer forgotPassword(Call c) {
        JsonObject user = store.userByEmail(c.text("email"));
        if (user == null || !user.has("_uid")) return fail(404, 4110, "There is no account with this email.");
        mail("password_reset", c, "email", c.text("email"));
        return ok(2113);
    }

    private Answer updateUser(Call c) {
        if (c.id(0) != c.me) return fail(403, 4002, "You can only change your own profile.");
        profile(c.user, c);
        if (c.text("notification_key") != null) c.user.addProperty("_notification_key", c.text("notification_key"));
        if (c.body.has("accounts") && c.body.get("accounts").isJsonArray()) {
            JsonArray accounts = new JsonArray();
            for (JsonElement element : c.body.getAsJsonArray("accounts")) {
                JsonObject account = element.getAsJsonObject().deepCopy();
                if (Store.number(account, "id") == 0) account.addProperty("id", store.newId());
                account.addProperty("user_id", c.me);
                accounts.add(account);
            }
            c.user.add("accounts", accounts);
        }
        return ok(2101, "user", store.userView(c.user, c.me, c.token));
    }

    private Answer deleteUser(Call c) {
        if (c.id(0) != c.me) return fail(403, 4002, "You can only delete your own account.");
        long me = c.me;
        store.table("users").remove(me);
        store.sessions.values().removeIf(userId -> userId == me);
        store.table("connections").values().removeIf(r -> r.get("source_id").getAsLong() == me || r.get("target_id").getAsLong() == me);
        for (JsonObject attendee : store.list("attendees", a -> a.get("_user_id").getAsLong() == me)) {
            store.table("attendees").remove(id(attendee));
            store.table("posts").values().removeIf(p -> p.get("attendee_id").getAsLong() == id(attendee));
        }
        return ok(2101);
    }

    /** An unsigned JWT as LayerClient reads it: prn = user id, nce = the nonce, display_name, avatar_url. */
    private Answer layerToken(Call c) {
        String nonce = c.query.get("nonce");
        if (nonce == null || nonce.isEmpty()) return fail(400, 4109, "The nonce is missing.");
        JsonObject payload = obj("prn", String.valueOf(c.me), "nce", nonce, "display_name", name(c.user), "avatar_url", picture(c.user));
        // Layer accepts only identity tokens signed with the provider's private key (RS256). This
        // one has alg "none" and an empty signature part, so it works only with a client that does
        // not check the signature.
        return ok(24001, "layer_token", base64("{\"typ\":\"JWT\",\"alg\":\"none\"}") + "." + base64(Store.GSON.toJson(payload)) + ".");
    }

    //--------------------------------- Events ---------------------------------

    private Answer events(int code, List<JsonObject> events) {
        return ok(code, "events", views(events));
    }

    private Answer joinEvent(Call c) {
        JsonObject event = event(c);
        long eventId = id(event);
        JsonObject me = store.userView(c.user, c.me, c.token);
        if (store.attendee(eventId, c.me) != null) return answer(2412, "Joined", "You have already joined this event.", "user", me);
        String passType = text(event, "pass_type"), passphrase = c.text("passphrase");
        if ("passphrase".equals(passType) && (passphrase == null || !passphrase.trim().equalsIgnoreCase(text(event, "_passphrase")))) {
            return answer(2409, "Passphrase", "The passphrase is incorrect.");
        }
        if ("invite_only".equals(passType) && !event.getAsJsonArray("_invited").contains(new JsonPrimitive(text(c.user, "email").toLowerCase()))) {
            return answer(2406, "Invite only", "Your account is not on the guest list of this event.");
        }
        List<JsonObject> components = store.list("components", r -> r.get("event_id").getAsLong() == eventId && Store.number(r, "type_id") == 3);
        JsonObject attendee = store.newAttendee(eventId, components.isEmpty() ? 0 : id(components.get(0)), c.me, obj("badges", new JsonArray()));
        announce("event_dependent/" + eventId + "/attendee", id(attendee), eventId, attendee.get("component_id").getAsLong());
        return answer(2407, "Joined", "Welcome to " + text(event, "name") + ".", "user", me);
    }

    private Answer postChanged(Call c, JsonObject post, int code) {
        announce(c, "post", id(post));
        return ok(code, "post", store.postView(post, myAttendee(c)));
    }

    private Answer joinSession(Call c) {
        JsonObject session = record(c, "sessions");
        long attendeeId = myAttendee(c);
        JsonPrimitive me = new JsonPrimitive(attendeeId);
        JsonArray attendeeIds = session.getAsJsonArray("attendee_ids");
        boolean joining = c.bool("is_joining");
        if (joining && !attendeeIds.contains(me)) {
            if ("closed".equals(text(session, "check_in_status"))) {
                return answer(2705, "Session closed", "This session is closed.", "session", store.sessionView(session, attendeeId));
            }
            int capacity = Store.number(session, "capacity");
            if (capacity > 0 && attendeeIds.size() >= capacity) {
                return answer(4702, "Session full", "This session is full.", "session", store.sessionView(session, attendeeId));
            }
            attendeeIds.add(me);
        } else if (!joining) {
            attendeeIds.remove(me);
        }
        exchange(c, "session_id", session);
        announce(c, "session_join", id(session), "attendee_ids", attendeeIds);
        return ok(joining ? 2702 : 2703, "session", store.sessionView(session, attendeeId));
    }

    /** The asking attendee's exchange (note, bookmark, rating) on a session or item, made when missing. */
    private JsonObject exchange(Call c, String key, JsonObject record) {
        JsonObject exchange = store.exchange(key, id(record), myAttendee(c));
        if (exchange == null) {
            exchange = obj(key, id(record), "attendee_id", myAttendee(c), "note", "", "bookmark", false, "rating", 0,
                    "review", "", "is_rating_anonymous", false);
            store.put("exchanges", exchange);
        }
        return exchange;
    }

    private static void rate(JsonObject exchange, Call c) {
        exchange.addProperty("rating", Math.max(0, Math.min(5, c.number("rating"))));
        exchange.addProperty("review", c.text("review") == null ? "" : c.text("review"));
        exchange.addProperty("is_rating_anonymous", c.bool("is_rating_anonymous"));
    }

    private Answer shake(Call c) {
        try {
            String room = room(Double.parseDouble(c.text("latitude")), Double.parseDouble(c.text("longitude")));
            shaken(room, c.me, Store.now());
            return ok(OK, "room_id", room);
        } catch (RuntimeException e) {
            return fail(400, 4109, "The location is missing.");
        }
    }

    /** Rooms are cells of a hundredth of a degree (about a kilometre). */
    private static String room(double latitude, double longitude) {
        return "shake_" + Math.round(latitude * 100) + "_" + Math.round(longitude * 100);
    }

    /** Adds the shaker to the room and writes the room's shakers (latest first) into the realtime database. */
    private void shaken(String room, long userId, long shakeTime) {
        Map<Long, Long> shakers = store.rooms.get(room);
        if (shakers == null) store.rooms.put(room, shakers = new LinkedHashMap<>());
        shakers.put(userId, shakeTime);
        List<Map.Entry<Long, Long>> entries = new ArrayList<>(shakers.entrySet());
        entries.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray list = new JsonArray();
        for (Map.Entry<Long, Long> entry : entries) {
            JsonObject user = store.get("users", entry.getKey());
            if (user != null) list.add(obj("user", store.userView(user, -1, null), "shake_time", entry.getValue()));
        }
        FirebaseDatabase.getInstance().getReference().child(room).setValue(Store.GSON.toJson(obj("shakers", list)));
    }

    //--------------------------------- Connections and meetings ---------------------------------

    private Answer connections(int code, String status, String myRole, Call c) {
        JsonArray views = new JsonArray();
        for (JsonObject connection : store.table("connections").values()) {
            boolean mine = myRole != null ? connection.get(myRole).getAsLong() == c.me
                    : connection.get("source_id").getAsLong() == c.me || connection.get("target_id").getAsLong() == c.me;
            if (mine && status.equals(text(connection, "status"))) views.add(store.connectionView(connection, c.me));
        }
        return ok(code, "connections", views);
    }

    /** Asks the target to connect, or accepts their request when they asked first. */
    private Answer addConnection(Call c) {
        long targetId = c.number("target_id");
        if (targetId == c.me || store.get("users", targetId) == null) return fail(404, 4107, "There is no such user.");
        JsonObject connection = store.connection(c.me, targetId);
        int code;
        if (connection == null) {
            connection = obj("status", "pending", "source_id", c.me, "target_id", targetId, "connected_at", Store.now());
            store.put("connections", connection);
            code = 22004;
        } else if ("accepted".equals(text(connection, "status"))) {
            code = 22003;
        } else if (connection.get("source_id").getAsLong() == c.me) {
            code = 22002;
        } else {
            connection.addProperty("status", "accepted");
            connection.addProperty("connected_at", Store.now());
            code = 22006;
        }
        return ok(code, "connection", store.connectionView(connection, c.me));
    }

    /** The connection when it is one of the asking user's. */
    private static JsonObject connection(Call c, JsonObject connection) {
        if (connection == null || connection.get("source_id").getAsLong() != c.me && connection.get("target_id").getAsLong() != c.me) {
            throw new Failure(fail(404, 42008, "There is no such connection."));
        }
        return connection;
    }

    private JsonObject connectionExchange(JsonObject connection, long userId) {
        for (JsonObject exchange : store.table("connection_exchanges").values()) {
            if (exchange.get("_connection_id").getAsLong() == id(connection) && exchange.get("_user_id").getAsLong() == userId) return exchange;
        }
        JsonObject exchange = obj("note", "", "bookmark", false, "_connection_id", id(connection), "_user_id", userId);
        store.put("connection_exchanges", exchange);
        return exchange;
    }

    private Answer offerMeeting(Call c) {
        long targetId = c.number("target_id");
        if (targetId == c.me || store.get("users", targetId) == null) return fail(404, 4107, "There is no such user.");
        if (conversation(c.text("conversation_id")) == null) return fail(404, 4109, "There is no such conversation.");
        JsonObject meeting = obj("id", store.newId(), "source_id", c.me, "target_id", targetId, "conversation_id", c.text("conversation_id"),
                "name", c.text("name"), "start_time", c.number("start_time"), "duration", c.number("duration"),
                "location", c.text("location"), "timezone", c.text("timezone"), "note", "", "_status", "pending");
        store.put("meetings", meeting);
        meetingChanged(meeting, "application/meeting", Store.GSON.toJson(store.view(meeting)));
        return ok(23001, "meeting", store.view(meeting));
    }

    private Answer respondMeeting(Call c) {
        JsonObject meeting = meeting(c, c.number("meeting_id"));
        if (meeting.get("target_id").getAsLong() != c.me) return fail(403, 4002, "Only the invited user can answer.");
        if ("accepted".equals(text(meeting, "_status"))) {
            return answer(23003, "Meeting", "The meeting is already accepted.", "meeting", store.view(meeting));
        }
        boolean accept = c.bool("accept");
        meeting.addProperty("_status", accept ? "accepted" : "declined");
        meetingChanged(meeting, accept ? "application/acceptMeeting" : "application/declineMeeting",
                name(c.user) + (accept ? " accepted" : " declined") + " the meeting \"" + text(meeting, "name") + "\".");
        return ok(accept ? 23002 : 23004, "meeting", store.view(meeting));
    }

    private JsonObject meeting(Call c, long id) {
        JsonObject meeting = store.get("meetings", id);
        if (meeting == null || meeting.get("source_id").getAsLong() != c.me && meeting.get("target_id").getAsLong() != c.me) {
            throw new Failure(fail(404, 4109, "There is no such meeting."));
        }
        return meeting;
    }

    /**
     * Tells the meeting's Layer conversation (metadata: meeting id = status; the message, when
     * given, from the one who acted) and both users' realtime meeting entries.
     */
    private void meetingChanged(JsonObject meeting, String mimeType, String text) {
        Conversation conversation = conversation(text(meeting, "conversation_id"));
        if (conversation != null) {
            conversation.putMetadataAtKeyPath(String.valueOf(id(meeting)), text(meeting, "_status"));
            if (mimeType != null) {
                String sender = meeting.get("application/meeting".equals(mimeType) ? "source_id" : "target_id").getAsString();
                LayerPlatform.sendMessage(conversation.getId().toString(), sender, mimeType, text.getBytes(StandardCharsets.UTF_8));
            }
        }
        for (String key : new String[]{"source_id", "target_id"}) {
            announce("user_dependent/" + meeting.get(key).getAsLong() + "/meeting", id(meeting), 0, 0);
        }
    }

    private static Conversation conversation(String id) {
        return id == null || id.isEmpty() ? null : LayerPlatform.getConversation(Uri.parse(id));
    }

    //--------------------------------- Lookups ---------------------------------

    private JsonObject event(Call c) {
        JsonObject event = store.get("events", c.id(0));
        if (event == null) throw new Failure(fail(404, 4301, "There is no such event."));
        return event;
    }

    /** The event, when the asking user has joined it. */
    private JsonObject member(Call c) {
        JsonObject event = event(c);
        if (store.attendee(id(event), c.me) == null) throw new Failure(fail(403, 4002, "Join the event first."));
        return event;
    }

    private long myAttendee(Call c) {
        member(c);
        return store.attendeeId(c.id(0), c.me);
    }

    /** The attendee with the second path id, in the (joined) event of the first. */
    private JsonObject attendee(Call c) {
        JsonObject attendee = store.get("attendees", c.id(1));
        if (attendee == null || attendee.get("_event_id").getAsLong() != id(member(c))) throw new Failure(fail(404, 4404, "There is no such attendee."));
        return attendee;
    }

    private JsonObject component(Call c) {
        member(c);
        JsonObject component = store.get("components", c.id(1));
        if (component == null || component.get("event_id").getAsLong() != c.id(0)) throw new Failure(fail(404, 4301, "There is no such component."));
        return component;
    }

    /** The record with the third path id, of the component with the second. */
    private JsonObject record(Call c, String table) {
        component(c);
        JsonObject record = store.get(table, c.id(2));
        if (record == null || record.get("component_id").getAsLong() != c.id(1)) throw new Failure(fail(404, 4301, "Not found."));
        return record;
    }

    private static Map<String, Object> claims(String idToken, int code) {
        try {
            return FirebaseAuthAdmin.verifyIdToken(idToken);
        } catch (FirebaseAuthException e) {
            throw new Failure(fail(401, code, "The sign-in is not valid: " + e.getMessage()));
        }
    }

    private static String name(JsonObject user) {
        return (text(user, "first_name") + " " + text(user, "last_name")).trim();
    }

    private static String picture(JsonObject user) {
        String url = text(user, "picture_url");
        return url == null || url.isEmpty() ? null : url;
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    //--------------------------------- Outputs ---------------------------------

    /** Writes a change entry (the app's RealTime) into the realtime database at path/id. */
    private static void announce(String path, long id, long eventId, long componentId, Object... extras) {
        Map<String, Object> value = new LinkedHashMap<>();
        value.put("id", id);
        value.put("eventId", eventId);
        value.put("componentId", componentId);
        value.put("lastUpdatedAt", System.currentTimeMillis());
        for (int i = 0; i < extras.length; i += 2) value.put((String) extras[i], Store.GSON.fromJson((JsonElement) extras[i + 1], Object.class));
        FirebaseDatabase.getInstance().getReference(path).child(String.valueOf(id)).setValue(value);
    }

    /** A change entry at event_dependent/{event}/{type}/{id} for the event and component of the path. */
    private static void announce(Call c, String type, long id, Object... extras) {
        announce("event_dependent/" + c.id(0) + "/" + type, id, c.id(0), c.id(1), extras);
    }

    /** Keeps what the backend would have sent by mail or queued for its staff. */
    private void mail(String type, Call c, Object... pairs) {
        JsonObject mail = obj(pairs);
        mail.addProperty("type", type);
        if (c.user != null) mail.addProperty("from_user_id", c.me);
        store.outbox.add(mail);
    }

    private Answer paged(int code, String key, List<JsonElement> views, Call c) {
        int offset = c.queryInt("offset", 0), end = Math.min(views.size(), offset + PAGE_SIZE);
        JsonArray page = new JsonArray();
        for (int i = offset; i < end; i++) page.add(views.get(i));
        // the app appends next_url to the list's path
        return ok(code, key, page, "page_data", obj("next_url", end < views.size() ? "?offset=" + end : ""));
    }

    private JsonArray views(List<JsonObject> records) {
        JsonArray views = new JsonArray();
        for (JsonObject record : records) views.add(store.view(record));
        return views;
    }

    private static Answer ok(int code, Object... pairs) {
        return answer(code, "Success", "OK", pairs);
    }

    /** HTTP 200 with a ret code (the app checks some of them itself) and the given members. */
    private static Answer answer(int code, String title, String message, Object... pairs) {
        JsonObject body = obj("ret_code", code, "ret_title", title, "ret_message", message);
        for (Map.Entry<String, JsonElement> entry : obj(pairs).entrySet()) body.add(entry.getKey(), entry.getValue());
        return new Answer(200, body);
    }

    /** A failed request: an HTTP error status and a body with the ret code and an error object. */
    private static Answer fail(int status, int code, String message) {
        return new Answer(status, obj("ret_code", code, "ret_title", "Error", "ret_message", message,
                "error", obj("error_message", message, "error_type", code)));
    }

    //--------------------------------- Plumbing ---------------------------------

    private void on(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, false, handler));
    }

    private void open(String method, String pattern, Handler handler) {
        routes.add(new Route(method, pattern, true, handler));
    }

    private interface Handler {
        Answer handle(Call call);
    }

    /** A method and path pattern; each {} in it takes a number. */
    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String pattern, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(pattern.replace("{}", "(-?\\d{1,18})"));
            this.open = open;
            this.handler = handler;
        }
    }

    /** One request: the path's numbers, the query, the JSON body and the signed-in user (null on public routes). */
    private static final class Call {
        final Map<String, String> query;
        final JsonObject body;
        final String token;
        long[] ids;
        JsonObject user;
        long me = -1;

        Call(Map<String, String> query, JsonObject body, String token) {
            this.query = query;
            this.body = body;
            this.token = token;
        }

        long id(int index) {
            return ids[index];
        }

        String text(String key) {
            return Store.text(body, key);
        }

        long number(String key) {
            return body.has(key) && !body.get(key).isJsonNull() ? body.get(key).getAsLong() : 0;
        }

        boolean bool(String key) {
            return flag(body, key);
        }

        int queryInt(String key, int fallback) {
            return query.containsKey(key) && query.get(key).matches("\\d{1,9}") ? Integer.parseInt(query.get(key)) : fallback;
        }
    }

    private static final class Answer {
        final int status;
        final JsonObject body;

        Answer(int status, JsonObject body) {
            this.status = status;
            this.body = body;
        }
    }

    /** Ends a request early with its answer. */
    private static final class Failure extends RuntimeException {
        final Answer answer;

        Failure(Answer answer) {
            super(answer.body.get("ret_message").getAsString(), null, false, false);
            this.answer = answer;
        }
    }
}
