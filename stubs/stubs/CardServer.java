/*
 * Stand-in of the card backend for tests and the example: a small in-memory HTTP server that
 * answers the four calls of app/cards/data/remote/RemoteApi (login, token refresh, the user's
 * cards and the dynamic code) with the JSON of the DTOs in
 * es/seldatro/android/cdu/component/data/network/dto, and fails in the ErrorResponse form
 * ({"type", "message"}) that ErrorBackendParser reads; the errors of the user or device also carry
 * in "params" the title and message that ErrorFragment shows. Tokens are random, kept in memory and
 * really checked; nothing is canned. Plain JDK HttpServer + Jackson databind.
 */
package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class CardServer {

    /** Error types the card code reacts to (ViewModelTarjeta, ErrorFragment, ErrorBackendParser). */
    public static final String USER_NOT_FOUND = "es.seldatro.cdu.exceptions.user.UserNotFoundException";
    public static final String USER_BANNED = "es.seldatro.cdu.exceptions.user.UserBannedException";
    public static final String DEVICE_BLOCKED = "es.seldatro.cdu.exceptions.device.DeviceBlockException";
    public static final String CHANGE_DEVICE = "es.seldatro.cdu.exceptions.WarningChangeDeviceException";
    /** Suffixes matched by ErrorBackendParser: invalid token / expired token. */
    public static final String LOGIN_FAILED = "LoginException";
    public static final String TOKEN_INVALID = "JwtAuthenticationException";
    public static final String TOKEN_EXPIRED = "JwtExpirationException";

    /** Lifetime of an access token and of a dynamic code, in milliseconds. */
    public static final long ACCESS_TTL = 10 * 60_000L;
    public static final long CODE_TTL = 30_000L;

    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZ";
    private static final long DAY = 24 * 3600_000L;

    private record Card(int id, String role, String name, long validFrom, long validTo) { }

    private record Access(String userId, long expiresAt) { }

    private final ObjectMapper json = new ObjectMapper();
    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;

    private final Map<String, String> externalTokens = new HashMap<>();  // userId -> externalToken
    private final Map<String, List<Card>> cards = new HashMap<>();       // userId -> cards
    private final Map<String, String> devices = new HashMap<>();         // userId -> registered udid
    private final Set<String> bannedUsers = new HashSet<>();
    private final Set<String> blockedDevices = new HashSet<>();
    private final Map<String, Access> accessTokens = new HashMap<>();    // token -> owner, expiry
    private final Map<String, String> refreshTokens = new HashMap<>();   // token -> userId
    private final Map<String, Integer> calls = new HashMap<>();          // "v1/logint/" -> count

    public CardServer(int port) {
        try {
            server = HttpServer.create(new InetSocketAddress(port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot open port " + port, e);
        }
        server.createContext("/", this::handle);
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); }

    /** Base URL with trailing slash, e.g. http://127.0.0.1:8080/ */
    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort() + "/"; }

    // ---- setup for tests ----

    public synchronized void addUser(String userId, String externalToken) {
        externalTokens.put(userId, externalToken);
        cards.putIfAbsent(userId, new ArrayList<>());
    }

    /** A card of the user; it is served while validFrom <= now < validTo (epoch millis). */
    public synchronized void addCard(String userId, int id, String role, String name, long validFrom, long validTo) {
        if (!externalTokens.containsKey(userId)) throw new IllegalArgumentException("unknown user " + userId);
        cards.get(userId).add(new Card(id, role, name, validFrom, validTo));
    }

    /** Registers the device (udid) of the user; null forgets it, so the next cards call registers one. */
    public synchronized void setDevice(String userId, String deviceId) {
        if (deviceId == null) devices.remove(userId); else devices.put(userId, deviceId);
    }

    public synchronized String device(String userId) { return devices.get(userId); }

    public synchronized void banUser(String userId) { bannedUsers.add(userId); }

    public synchronized void blockDevice(String deviceId) { blockedDevices.add(deviceId); }

    /** Every access token handed out so far is expired from now on (refresh tokens stay good). */
    public synchronized void expireAccessTokens() {
        long past = System.currentTimeMillis() - 1;
        accessTokens.replaceAll((t, a) -> new Access(a.userId(), past));
    }

    /** Requests received on a path, e.g. calls("v1/user/cards/"), errors included. */
    public synchronized int calls(String path) { return calls.getOrDefault(normalize(path), 0); }

    // ---- HTTP ----

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        return p.endsWith("/") ? p : p + "/";
    }

    private static final class Failure extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final String type;
        final String title;  // copy of the "params" entry, or null for none
        final String text;

        Failure(int status, String type, String message) {
            this(status, type, message, null, null);
        }

        Failure(int status, String type, String message, String title, String text) {
            super(message);
            this.status = status;
            this.type = type;
            this.title = title;
            this.text = text;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            try {
                reply = dispatch(ex);
            } catch (Failure f) {
                status = f.status;
                ObjectNode error = json.createObjectNode();
                error.put("type", f.type);
                error.put("message", f.getMessage());
                if (f.title != null) {
                    ObjectNode notice = error.putArray("params").addObject();
                    notice.put("title", f.title);
                    notice.put("message", f.text);
                }
                reply = error;
            } catch (RuntimeException e) {
                status = 500;
                ObjectNode error = json.createObjectNode();
                error.put("type", e.getClass().getName());
                error.put("message", String.valueOf(e.getMessage()));
                reply = error;
            }
            byte[] body = json.writeValueAsBytes(reply);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        } finally {
            ex.close();
        }
    }

    private synchronized Object dispatch(HttpExchange ex) throws Failure, IOException {
        String path = normalize(ex.getRequestURI().getPath());
        calls.merge(path, 1, Integer::sum);
        boolean known = switch (path) {
            case "v1/logint/", "v1/refreshToken/", "v1/user/cards/", "v1/card/code/" -> true;
            default -> false;
        };
        if (!known) throw new Failure(404, "NotFoundException", "no endpoint " + path);
        if (!"POST".equals(ex.getRequestMethod())) {
            throw new Failure(405, "MethodNotAllowedException", ex.getRequestMethod() + " " + path);
        }
        JsonNode body = readBody(ex.getRequestBody());
        return switch (path) {
            case "v1/logint/" -> login(body);
            case "v1/refreshToken/" -> refresh(body);
            case "v1/user/cards/" -> userCards(authenticate(ex), body);
            default -> code(authenticate(ex), body);
        };
    }

    private JsonNode readBody(InputStream in) throws Failure, IOException {
        byte[] raw = in.readAllBytes();
        try {
            JsonNode node = raw.length == 0 ? null : json.readTree(raw);
            if (node == null || !node.isObject()) throw new Failure(400, "BadRequestException", "JSON object expected");
            return node;
        } catch (com.fasterxml.jackson.core.JacksonException e) {
            throw new Failure(400, "BadRequestException", "malformed JSON: " + e.getOriginalMessage());
        }
    }

    private static String text(JsonNode node, String field) throws Failure {
        JsonNode v = node.get(field);
        if (v == null || !v.isTextual() || v.asText().isEmpty()) {
            throw new Failure(400, "BadRequestException", "missing " + field);
        }
        return v.asText();
    }

    /** Returns the user of a valid "authorization: Bearer ..." access token. */
    private String authenticate(HttpExchange ex) throws Failure {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) {
            throw new Failure(401, TOKEN_INVALID, "missing bearer token");
        }
        Access access = accessTokens.get(header.substring(7).trim());
        if (access == null) throw new Failure(401, TOKEN_INVALID, "unknown access token");
        if (access.expiresAt() <= System.currentTimeMillis()) throw new Failure(401, TOKEN_EXPIRED, "access token expired");
        checkUser(access.userId());
        return access.userId();
    }

    private void checkUser(String userId) throws Failure {
        if (!externalTokens.containsKey(userId)) {
            throw new Failure(404, USER_NOT_FOUND, "user not found", "Usuario no encontrado",
                    "No encontramos tu usuario en el servicio del carné digital. Consulta con tu universidad.");
        }
        if (bannedUsers.contains(userId)) {
            throw new Failure(423, USER_BANNED, "user banned", "Usuario bloqueado",
                    "Tu usuario no puede usar el carné digital. Consulta con tu universidad.");
        }
    }

    private String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return java.util.HexFormat.of().formatHex(bytes);
    }

    private ObjectNode issueTokens(String userId) {
        String access = newToken();
        String refresh = newToken();
        accessTokens.put(access, new Access(userId, System.currentTimeMillis() + ACCESS_TTL));
        refreshTokens.put(refresh, userId);
        ObjectNode reply = json.createObjectNode();
        reply.put("token", access);
        reply.put("refreshToken", refresh);
        return reply;
    }

    private Object login(JsonNode body) throws Failure {
        String userId = text(body, "userId");
        String externalToken = text(body, "externalToken");
        checkUser(userId);
        if (!externalToken.equals(externalTokens.get(userId))) {
            throw new Failure(401, LOGIN_FAILED, "bad external token");
        }
        return issueTokens(userId);
    }

    /** Refresh tokens are single use: each refresh hands out a new pair. */
    private Object refresh(JsonNode body) throws Failure {
        String userId = refreshTokens.remove(text(body, "refreshToken"));
        if (userId == null) throw new Failure(401, TOKEN_INVALID, "unknown refresh token");
        checkUser(userId);
        return issueTokens(userId);
    }

    private Object userCards(String userId, JsonNode body) throws Failure {
        JsonNode device = body.path("device");
        JsonNode params = body.path("params");
        if (!device.isObject() || !params.isObject()) {
            throw new Failure(400, "BadRequestException", "device and params expected");
        }
        String udid = device.path("udid").asText("");
        if (blockedDevices.contains(udid)) {
            throw new Failure(423, DEVICE_BLOCKED, "device blocked", "Dispositivo bloqueado",
                    "Este dispositivo no puede mostrar el carné digital. Consulta con tu universidad.");
        }
        String registered = devices.get(userId);
        // forceDownload is the user's "Migrar" (ErrorFragment); forceUpdate, a pull to refresh, moves nothing
        boolean force = params.path("forceDownload").asBoolean(false);
        if (registered == null || (force && !udid.isEmpty())) {
            if (udid.isEmpty()) throw new Failure(400, "BadRequestException", "device udid missing");
            devices.put(userId, udid); // first device, or the user confirmed moving to this one
        } else if (!registered.equals(udid)) {
            throw new Failure(409, CHANGE_DEVICE, "cards are registered on another device", "Tarjetas en otro dispositivo",
                    "Tus tarjetas están en otro dispositivo. Pulsa Migrar para traerlas a este; en el otro dejarán de verse.");
        }

        long now = System.currentTimeMillis();
        long from = now - 1000;  // the app wants validFrom strictly before its own "now"
        long to = Long.MAX_VALUE;
        ArrayNode list = json.createArrayNode();
        for (Card c : cards.get(userId)) {
            if (c.validFrom() > now) {
                to = Math.min(to, c.validFrom()); // the card set changes when this one starts
            } else if (c.validTo() > now) {
                from = Math.min(from, c.validFrom());
                to = Math.min(to, c.validTo());
                list.add(cardJson(userId, c));
            }
        }
        if (to == Long.MAX_VALUE) to = now + DAY;
        ObjectNode validity = json.createObjectNode();
        validity.put("creation", date(now));
        validity.put("validFrom", date(from));
        validity.put("validTo", date(to));
        ObjectNode reply = json.createObjectNode();
        reply.put("dynamicCode", "QRCODE");
        reply.set("cards", list);
        reply.set("validity", validity);
        return reply;
    }

    private ObjectNode cardJson(String userId, Card c) {
        ObjectNode role = json.createObjectNode();
        role.put("color", String.format("%06X", 0xA0A0A0 | c.role().hashCode() & 0x5F5F5F)); // light (each channel at least A0, so dark text reads on it); hex digits, no '#' (CardElementView adds it)
        role.put("description", c.role());
        ObjectNode barcode = json.createObjectNode();
        barcode.put("value", userId + "-" + c.id());
        barcode.put("type", "CODE_128");
        ObjectNode qrcode = json.createObjectNode();
        qrcode.put("value", "card=" + c.id() + ";user=" + userId + ";validTo=" + date(c.validTo()));
        ObjectNode data = json.createObjectNode();
        data.put("line1", c.name());
        data.put("line2", c.role());
        data.put("line3", date(c.validFrom()).substring(0, 10));
        data.put("line4", date(c.validTo()).substring(0, 10));
        data.putNull("line5");
        data.putNull("line6");
        data.set("barcode", barcode);
        data.set("qrcode", qrcode);
        data.putNull("photo");
        data.putNull("front");
        data.putNull("back");
        ObjectNode card = json.createObjectNode();
        card.put("id", c.id());
        card.set("role", role);
        card.set("data", data);
        return card;
    }

    /** A fresh random code for one of the user's current cards, valid for CODE_TTL. */
    private Object code(String userId, JsonNode body) throws Failure {
        String cardId = text(body, "cardid");
        long now = System.currentTimeMillis();
        boolean owned = cards.get(userId).stream()
                .anyMatch(c -> String.valueOf(c.id()).equals(cardId) && c.validFrom() <= now && now < c.validTo());
        if (!owned) throw new Failure(404, "CardNotFoundException", "no current card " + cardId);
        long from = now / 1000 * 1000;
        ObjectNode reply = json.createObjectNode();
        reply.put("id", cardId);
        reply.put("code", newToken().substring(0, 16).toUpperCase());
        reply.put("validFrom", date(from));
        reply.put("validTo", date(from + CODE_TTL));
        return reply;
    }

    /** yyyy-MM-dd'T'HH:mm:ssZ in UTC, the @JsonFormat of ValidityDTO and CodeResponseDTO. */
    private static String date(long millis) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(millis));
    }

    /** java stubs.CardServer PORT [USER_ID EXTERNAL_TOKEN]: with a user, it gets one card for a year. */
    public static void main(String[] args) {
        CardServer s = new CardServer(Integer.parseInt(args[0]));
        if (args.length >= 3) {
            long now = System.currentTimeMillis();
            s.addUser(args[1], args[2]);
            s.addCard(args[1], 1, "Student", args[1], now - DAY, now + 365 * DAY);
        }
        s.start();
        System.out.println("card backend at " + s.url());
    }
}
