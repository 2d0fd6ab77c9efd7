package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in of the SSO sign-in server for tests and the example: it serves, under "/", the calls of
 * es.seldatro.android.datiosso.data.network.ApiLogin (password login, external-token login, token
 * refresh, user info, login config, the OAuth2 password grant and the OpenID Connect logout). It keeps users, external tokens
 * and the tokens it issues (random UUIDs) in memory, checks them on every call and can expire them.
 *
 * Errors come back as {"type": ..., "message": ...}, the ErrorResponse shape, with a type whose
 * suffix ErrorBackendParser knows: "LoginException" (wrong credentials) and
 * "JwtAuthenticationException" (unknown token) give ErrorTokenNoValido, "JwtExpirationException"
 * (expired token) gives ErrorTokenCaducado. All three use HTTP 401; a malformed request gets 400.
 * Logout (auth/realms/{realm}/protocol/openid-connect/logout, form refresh_token) uses up the
 * refresh token and answers 204 with no body; an unknown refresh token gets 400.
 */
public class SsoServer {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Duration ACCESS_LIFETIME = Duration.ofMinutes(5);
    private static final Duration REFRESH_LIFETIME = Duration.ofMinutes(30);
    private static final Pattern OAUTH2_TOKEN_PATH =
            Pattern.compile("auth/realms/([^/]+)/protocol/openid-connect/token");
    private static final Pattern OAUTH2_LOGOUT_PATH =
            Pattern.compile("auth/realms/([^/]+)/protocol/openid-connect/logout");

    private record User(String password, String name) {
    }

    /** A token issued to a user; udid is null for tokens from the OAuth2 password grant. */
    private static final class Token {
        final String user;
        final String udid;
        volatile Instant expiresAt;

        Token(String user, String udid, Duration lifetime) {
            this.user = user;
            this.udid = udid;
            this.expiresAt = Instant.now().plus(lifetime);
        }

        boolean expired() {
            return !Instant.now().isBefore(expiresAt);
        }
    }

    /** A failed request: HTTP status, ErrorResponse type and message, and the OAuth2 error code if any. */
    private static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String type;
        final String oauth2Error;

        Failure(int status, String type, String message, String oauth2Error) {
            super(message);
            this.status = status;
            this.type = type;
            this.oauth2Error = oauth2Error;
        }

        Failure(int status, String type, String message) {
            this(status, type, message, null);
        }
    }

    private final HttpServer server;
    private final Map<String, User> users = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> externalTokens = new ConcurrentHashMap<>();
    private final Map<String, Token> accessTokens = new ConcurrentHashMap<>();
    private final Map<String, Token> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> calls = new ConcurrentHashMap<>();
    private volatile String loginType = "DIRECT";

    /** Binds to 127.0.0.1 on the given port, 0 for a free one; requests are served after start(). */
    public SsoServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** Base URL with a trailing slash, e.g. http://127.0.0.1:PORT/ */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    // Set-up for tests

    public void addUser(String username, String password, String name) {
        users.put(username, new User(password, name));
    }

    public void addExternalToken(String userId, String externalToken) {
        externalTokens.computeIfAbsent(userId, k -> ConcurrentHashMap.newKeySet()).add(externalToken);
    }

    /** The typeLogin that login/config reports: "DIRECT" (the default) or "EXTERNAL". */
    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }

    /** Every access token issued so far is expired; tokens issued later are valid. */
    public void expireAccessTokens() {
        accessTokens.values().forEach(t -> t.expiresAt = Instant.EPOCH);
    }

    /** Every refresh token issued so far is expired; tokens issued later are valid. */
    public void expireRefreshTokens() {
        refreshTokens.values().forEach(t -> t.expiresAt = Instant.EPOCH);
    }

    /**
     * The token check shared with the other stand-ins (AttendanceServer's token resolver): the user
     * of a valid access token. An unknown or expired one throws IllegalArgumentException whose
     * message is the ErrorResponse type, JwtAuthenticationException or JwtExpirationException.
     */
    public String userOfAccessToken(String accessToken) {
        try {
            return validToken(accessTokens, accessToken, "access").user;
        } catch (Failure f) {
            throw new IllegalArgumentException(f.type, f);
        }
    }

    /** Requests received for a path relative to url(), e.g. "login/refresh", whatever their outcome. */
    public int calls(String path) {
        AtomicInteger count = calls.get(path);
        return count == null ? 0 : count.get();
    }

    // Request handling

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        calls.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
        int status = 200;
        Map<String, Object> body;
        try {
            body = route(exchange.getRequestMethod(), path, exchange);
        } catch (Failure f) {
            status = f.status;
            body = new LinkedHashMap<>();
            body.put("type", f.type);
            body.put("message", f.getMessage());
            if (f.oauth2Error != null) {
                body.put("error", f.oauth2Error);
                body.put("error_description", f.getMessage());
            }
        } catch (RuntimeException e) {
            status = 500;
            body = new LinkedHashMap<>();
            body.put("type", e.getClass().getSimpleName());
            body.put("message", String.valueOf(e.getMessage()));
        }
        if (body == null) {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            return;
        }
        byte[] bytes = JSON.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private Map<String, Object> route(String method, String path, HttpExchange exchange) throws IOException {
        Matcher oauth2 = OAUTH2_TOKEN_PATH.matcher(path);
        String expected = switch (path) {
            case "login/direct", "login/v1/externaltoken", "login/refresh" -> "POST";
            case "api/GetUserInfo", "login/config" -> "GET";
            default -> oauth2.matches() || OAUTH2_LOGOUT_PATH.matcher(path).matches() ? "POST" : null;
        };
        if (expected == null) {
            throw new Failure(404, "NotFoundException", "No endpoint at /" + path);
        }
        if (!expected.equals(method)) {
            throw new Failure(405, "MethodNotAllowedException", method + " not allowed on /" + path);
        }
        return switch (path) {
            case "login/direct" -> loginDirect(readJson(exchange));
            case "login/v1/externaltoken" -> loginExternalToken(readJson(exchange));
            case "login/refresh" -> refresh(readJson(exchange));
            case "api/GetUserInfo" -> userInfo(exchange.getRequestHeaders().getFirst("Authorization"));
            case "login/config" -> config();
            default -> oauth2.matches() ? oauth2PasswordGrant(readForm(exchange)) : logout(readForm(exchange));
        };
    }

    /** Form client_id, client_secret, refresh_token -> no body; the refresh token is used up. */
    private Map<String, Object> logout(Map<String, String> form) {
        String refresh = form.get("refresh_token");
        if (refresh == null || refreshTokens.remove(refresh) == null) {
            throw new Failure(400, "BadRequestException", "Unknown refresh token", "invalid_grant");
        }
        return null;
    }

    /** {username, password, udid} -> {accessToken, refreshToken} */
    private Map<String, Object> loginDirect(JsonNode request) {
        String username = required(request, "username");
        String password = required(request, "password");
        User user = users.get(username);
        if (user == null || !user.password().equals(password)) {
            throw new Failure(401, "LoginException", "Wrong username or password");
        }
        return issueTokens(username, text(request, "udid"));
    }

    /** {externalToken, udid, userId} -> {accessToken, refreshToken} */
    private Map<String, Object> loginExternalToken(JsonNode request) {
        String userId = text(request, "userId");
        String externalToken = text(request, "externalToken");
        Set<String> known = userId == null ? null : externalTokens.get(userId);
        if (known == null || externalToken == null || !known.contains(externalToken)) {
            throw new Failure(401, "LoginException", "External token not valid for this user");
        }
        return issueTokens(userId, text(request, "udid"));
    }

    /** {refreshToken, udid} -> {accessToken, refreshToken}; the old refresh token is used up. */
    private Map<String, Object> refresh(JsonNode request) {
        String udid = text(request, "udid");
        Token old = validToken(refreshTokens, text(request, "refreshToken"), "refresh");
        if (old.udid != null && !old.udid.equals(udid)) {
            throw new Failure(401, "JwtAuthenticationException", "Refresh token issued to another device");
        }
        refreshTokens.values().remove(old);
        return issueTokens(old.user, old.udid != null ? old.udid : udid);
    }

    /** Authorization: Bearer <accessToken> -> {name} */
    private Map<String, Object> userInfo(String authorization) {
        String access = authorization != null && authorization.regionMatches(true, 0, "Bearer ", 0, 7)
                ? authorization.substring(7).trim() : null;
        Token token = validToken(accessTokens, access, "access");
        User user = users.get(token.user);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("name", user != null ? user.name() : token.user);
        return body;
    }

    /** -> {pathLoginApp, typeLogin} */
    private Map<String, Object> config() {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("pathLoginApp", url() + ("EXTERNAL".equals(loginType) ? "login/v1/externaltoken" : "login/direct"));
        body.put("typeLogin", loginType);
        return body;
    }

    /** Form username, password, client_id, client_secret, grant_type=password, scope -> OAuth2 tokens */
    private Map<String, Object> oauth2PasswordGrant(Map<String, String> form) {
        if (!"password".equals(form.get("grant_type"))) {
            throw new Failure(400, "BadRequestException", "Only grant_type=password is supported",
                    "unsupported_grant_type");
        }
        String clientId = form.get("client_id");
        if (clientId == null || clientId.isEmpty()) {
            throw new Failure(401, "LoginException", "Missing client_id", "invalid_client");
        }
        String username = form.get("username");
        User user = username == null ? null : users.get(username);
        if (user == null || !user.password().equals(form.get("password"))) {
            throw new Failure(401, "LoginException", "Wrong username or password", "invalid_grant");
        }
        Map<String, Object> tokens = issueTokens(username, null);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", tokens.get("accessToken"));
        body.put("refresh_token", tokens.get("refreshToken"));
        body.put("token_type", "Bearer");
        body.put("expires_in", ACCESS_LIFETIME.toSeconds());
        body.put("scope", form.getOrDefault("scope", ""));
        return body;
    }

    // Tokens

    private Map<String, Object> issueTokens(String user, String udid) {
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, new Token(user, udid, ACCESS_LIFETIME));
        refreshTokens.put(refresh, new Token(user, udid, REFRESH_LIFETIME));
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("accessToken", access);
        body.put("refreshToken", refresh);
        return body;
    }

    private static Token validToken(Map<String, Token> tokens, String value, String kind) {
        Token token = value == null ? null : tokens.get(value);
        if (token == null) {
            throw new Failure(401, "JwtAuthenticationException", "Unknown " + kind + " token");
        }
        if (token.expired()) {
            throw new Failure(401, "JwtExpirationException", "The " + kind + " token has expired");
        }
        return token;
    }

    // Request bodies

    private static JsonNode readJson(HttpExchange exchange) throws IOException {
        try {
            JsonNode node = JSON.readTree(exchange.getRequestBody());
            if (node == null || !node.isObject()) {
                throw new Failure(400, "BadRequestException", "A JSON object is expected");
            }
            return node;
        } catch (com.fasterxml.jackson.core.JsonProcessingException e) {
            throw new Failure(400, "BadRequestException", "Malformed JSON: " + e.getOriginalMessage());
        }
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** The text of a field, or null when it is absent or JSON null. */
    private static String text(JsonNode node, String field) {
        JsonNode value = node.get(field);
        return value == null || value.isNull() ? null : value.asText();
    }

    private static String required(JsonNode node, String field) {
        String value = text(node, field);
        if (value == null || value.isEmpty()) {
            throw new Failure(400, "BadRequestException", "Missing field " + field);
        }
        return value;
    }

    /** Starts on the port in args[0] (0 or none: a free port); further args add users as username:password:name. */
    public static void main(String[] args) {
        SsoServer sso = new SsoServer(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        for (int i = 1; i < args.length; i++) {
            String[] user = args[i].split(":", 3);
            sso.addUser(user[0], user[1], user.length > 2 ? user[2] : user[0]);
        }
        sso.start();
        System.out.println("SSO stand-in listening at " + sso.url());
    }
}
