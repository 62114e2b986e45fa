// Stand-in for LinkedIn's OAuth and member API (the calls of LinkedInAuth2InteractorImpl): an HTTPS server on loopback, reached through a loopback tunnel that is the test JVM's https proxy.
package com.zalviren.carbon.server;

import static com.zalviren.carbon.server.Store.obj;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

/**
 * Started by {@link BackendStandIn#start()}. The test JVM's https proxy (https.proxyHost/Port in
 * pom.xml's surefire argLine) is this class's tunnel: it accepts CONNECT for www.linkedin.com and
 * api.linkedin.com (port 443) only, joining them to the HTTPS server, and refuses every other host.
 * The server's certificate for those names is the JVM's default key store, which it also trusts
 * (made by the build: tools/linkedin-cert.sh).
 * <ul>
 * <li>POST oauth/v2/authorization: what LinkedIn's sign-in page sends to the authorization URL the
 * app loaded, with the member the user gave (form: email, first_name, last_name, picture_url) or
 * cancel; answers a redirect to the app's redirect_uri with a one-time code and the app's state, or
 * with error=user_cancelled_login.</li>
 * <li>POST oauth/v2/accessToken: checks the form's code, client id, secret and redirect URI (the
 * app's src/main/res/values/config.xml) and hands out an access token for the code's member.</li>
 * <li>GET v2/me, v2/emailAddress: the Bearer token's member, in LinkedIn's lite-profile and email
 * shapes. An unknown code or token is refused.</li>
 * </ul>
 */
final class LinkedInStandIn {

    static final String CONFIG = "src/main/res/values/config.xml";
    private static final List<String> HOSTS = Arrays.asList("www.linkedin.com:443", "api.linkedin.com:443");

    private final Map<String, String> config = new HashMap<>();
    /** One-time codes and access tokens, each to its member (the form, with id and redirect_uri). */
    private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();
    private final Map<String, Map<String, String>> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService threads = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "linkedin-stand-in");
        thread.setDaemon(true);
        return thread;
    });
    private final HttpsServer server;

    LinkedInStandIn() {
        String proxyPort = System.getProperty("https.proxyPort");
        if (proxyPort == null) throw new IllegalStateException("LinkedIn stand-in: no https.proxyPort (pom.xml's surefire argLine)");
        try {
            Matcher matcher = Pattern.compile("<string name=\"linkedin_(\\w+)\"[^>]*>([^<]*)</string>")
                    .matcher(new String(Files.readAllBytes(Paths.get(CONFIG)), StandardCharsets.UTF_8));
            while (matcher.find()) config.put(matcher.group(1), matcher.group(2));
            server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            server.createContext("/", this::handle);
            server.setExecutor(threads);
            server.start();
            ServerSocket tunnel = new ServerSocket(Integer.parseInt(proxyPort), 50, InetAddress.getLoopbackAddress());
            threads.execute(() -> {
                while (true) {
                    try {
                        Socket client = tunnel.accept();
                        threads.execute(() -> connect(client));
                    } catch (IOException e) {
                        return;
                    }
                }
            });
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("LinkedIn stand-in: cannot start (tunnel port " + proxyPort + ")", e);
        }
    }

    //--------------------------------- The tunnel ---------------------------------

    private void connect(Socket client) {
        try {
            InputStream in = client.getInputStream();
            OutputStream out = client.getOutputStream();
            StringBuilder head = new StringBuilder();
            for (int b; !head.toString().endsWith("\r\n\r\n") && (b = in.read()) >= 0; ) head.append((char) b);
            String[] request = head.toString().split(" ");
            if (request.length < 2 || !"CONNECT".equals(request[0]) || !HOSTS.contains(request[1].toLowerCase())) {
                out.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.close();
                return;
            }
            Socket upstream = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort());
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            threads.execute(() -> pipe(upstream, client));
            pipe(client, upstream);
        } catch (IOException e) {
            close(client);
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // the other side closed
        }
        close(from);
        close(to);
    }

    private static void close(Socket socket) {
        try {
            socket.close();
        } catch (IOException e) {
            // closed already
        }
    }

    //--------------------------------- LinkedIn ---------------------------------

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String location = null;
        JsonObject body;
        try {
            Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
            String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":443$", "");
            switch (exchange.getRequestMethod() + " " + host + exchange.getRequestURI().getPath()) {
                case "POST www.linkedin.com/oauth/v2/authorization":
                    location = authorize(query, form(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                    status = 302;
                    body = new JsonObject();
                    break;
                case "POST www.linkedin.com/oauth/v2/accessToken":
                    body = accessToken(form(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8)));
                    break;
                // LinkedIn returns the profilePicture's displayImage~ elements only when the
                // request asks for them with a projection; this route reads no query and adds the
                // picture whenever the member has a picture_url.
                case "GET api.linkedin.com/v2/me":
                    body = me(member(exchange));
                    break;
                // LinkedIn's email endpoint wants q=members and a projection naming handle~; this
                // route ignores the query and always answers with one element holding the member's
                // email.
                case "GET api.linkedin.com/v2/emailAddress":
                    body = obj("elements", array(obj("handle~", obj("emailAddress", member(exchange).get("email")))));
                    break;
                default:
                    throw new Refused(404, "no_such_endpoint", exchange.getRequestURI().getPath());
            }
        } catch (Refused refused) {
            status = refused.status;
            body = obj("error", refused.error, "error_description", refused.getMessage(), "status", status);
        }
        byte[] bytes = Store.GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        if (location != null) exchange.getResponseHeaders().set("Location", location);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The redirect to the app: a one-time code for the member (or the cancel) and the app's state. */
    private String authorize(Map<String, String> query, Map<String, String> member) {
        String redirectUri = query.get("redirect_uri");
        if (!"code".equals(query.get("response_type")) || !config.get("client_id").equals(query.get("client_id"))
                || !config.get("redirect_uri").equals(redirectUri) || query.get("state") == null) {
            throw new Refused(400, "invalid_request", "Unknown client or redirect_uri, or no state");
        }
        String state = "&state=" + encode(query.get("state"));
        if (member.containsKey("cancel")) {
            return redirectUri + "?error=user_cancelled_login&error_description=" + encode("The user cancelled LinkedIn login") + state;
        }
        if (!member.containsKey("email") || !member.containsKey("first_name") || !member.containsKey("last_name")) {
            throw new Refused(400, "invalid_request", "Email, first and last name are needed");
        }
        // LinkedIn gives each member its own opaque id; here the id comes from the hash of the
        // lower-cased email in base 36, so the same email always gets the same id, whatever the
        // case of its letters.
        member.put("id", "m" + Long.toString(member.get("email").toLowerCase().hashCode() & 0xffffffffL, 36));
        member.put("redirect_uri", redirectUri);
        String code = secret();
        codes.put(code, member);
        return redirectUri + "?code=" + code + state;
    }

    private JsonObject accessToken(Map<String, String> form) {
        Map<String, String> member = form.containsKey("code") ? codes.remove(form.get("code")) : null;
        if (member == null || !"authorization_code".equals(form.get("grant_type"))) {
            throw new Refused(400, "invalid_grant", "Unknown or used authorization code");
        }
        if (!config.get("client_id").equals(form.get("client_id")) || !config.get("client_secret").equals(form.get("client_secret"))
                || !member.get("redirect_uri").equals(form.get("redirect_uri"))) {
            throw new Refused(401, "invalid_client", "Client authentication failed");
        }
        String token = secret();
        tokens.put(token, member);
        return obj("access_token", token, "expires_in", 5184000);
    }

    private JsonObject me(Map<String, String> member) {
        JsonObject me = obj("id", member.get("id"), "firstName", localized(member.get("first_name")), "lastName", localized(member.get("last_name")));
        if (member.get("picture_url") != null) {
            me.add("profilePicture", obj("displayImage~", obj("elements", array(obj("identifiers", array(obj("identifier", member.get("picture_url"))))))));
        }
        return me;
    }

    private static JsonObject localized(String name) {
        return obj("localized", obj("en_US", name), "preferredLocale", obj("country", "US", "language", "en"));
    }

    private Map<String, String> member(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Map<String, String> member = authorization == null || !authorization.startsWith("Bearer ") ? null : tokens.get(authorization.substring(7));
        if (member == null) throw new Refused(401, "invalid_token", "Invalid access token");
        return member;
    }

    //--------------------------------- Helpers ---------------------------------

    private String secret() {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    private static JsonArray array(JsonObject element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static Map<String, String> form(String raw) throws IOException {
        Map<String, String> form = new HashMap<>();
        if (raw == null) return form;
        for (String pair : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2) form.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
        }
        return form;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static final class Refused extends RuntimeException {
        final int status;
        final String error;

        Refused(int status, String error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }
    }
}
