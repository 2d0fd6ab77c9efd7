package stubs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stand-in of the attendance backend for tests and the example: the API that
 * network/ApiAsistencia.kt calls (members and roles, params, privacy and its acceptance, topics,
 * events with a 6-digit code that expire, sign-ups, attendances, enrollments), with all state in
 * memory. Every call needs "authorization: Bearer TOKEN" for a token given by acceptToken or by
 * the token resolver. Dates go out as "yyyy-MM-dd'T'HH:mm:ssZ" in UTC, the pattern of the app's
 * annotated Date fields, which Jackson's default date parsing also reads. Errors are ErrorResponse
 * bodies {"type","message"}: an unknown or missing token is a 401 JwtAuthenticationException, an
 * expired one a 401 ExpiredJwtException, other failures 400/404/405 with their own types.
 * JSON names no file of the app writes follow the app's request objects (camelCase English), taken
 * from the Spanish names of the app's classes: getPrivacy answers "mainText" (textoPrincipal) and
 * "acceptanceText" (textoAceptacion); addAcceptance sends "acceptanceTime" (the instant accepted).
 * A token resolver may throw IllegalArgumentException whose message is the error type to answer
 * (as SsoServer.userOfAccessToken does for unknown and expired tokens).
 */
public class AttendanceServer {

    public static final String ORGANISER = "ORGANISER";
    public static final String ATTENDEE = "ATTENDEE";

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final DateTimeFormatter DATE_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ").withZone(ZoneOffset.UTC);

    private static final class Topic {
        String id, name, info, type, owner, editTime;
        ObjectNode calendar;
        final Set<String> enrolled = new LinkedHashSet<>();
    }

    private static final class Event {
        String id, code, topicId, organiser, eventType, note, startTime, endTime, info;
        long opening, reopening, expires;
        Long closing;
        final List<ObjectNode> attendances = new ArrayList<>();
    }

    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String type;

        ApiError(int status, String type, String message) {
            super(message);
            this.status = status;
            this.type = type;
        }
    }

    private final int requestedPort;
    private HttpServer server;
    private ExecutorService pool;

    private final Map<String, String> tokens = new HashMap<>();
    private final Set<String> expiredTokens = new HashSet<>();
    private Function<String, String> tokenResolver = token -> null;
    private final Map<String, ObjectNode> members = new LinkedHashMap<>();
    private final Map<String, JsonNode> devices = new HashMap<>();
    private final Map<String, String> acceptances = new HashMap<>();
    private final Map<String, Topic> topics = new LinkedHashMap<>();
    private final Map<String, Event> events = new LinkedHashMap<>();
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private final Random random = new Random();
    private String privacyText = "<p>Tus datos de asistencia se tratan solo para registrar la asistencia.</p>";
    private String acceptanceText = "He leído y acepto la política de privacidad";
    private long clockOffset;
    private int nextId = 1;

    public AttendanceServer(int port) {
        this.requestedPort = port;
        String[][] defaults = {
                {"attendance.version", "1"}, {"attendance.expiration.minutes", "15"},
                {"attendance.ble.seconds", "10"}, {"attendance.note.visible", "true"},
                {"attendance.note.required", "false"}, {"attendance.reopening.minutes", "30"},
                {"attendance.reopened.minutes", "10"}, {"attendance.note.qr.organiser.enabled", "true"},
                {"attendance.note.qr.attendee.enabled", "true"}, {"attendance.topic.editable", "true"},
                {"attendance.mode.visible", "true"}, {"attendance.qr.capture.enabled", "true"},
                {"attendance.note.organiser.required", "false"}, {"needPrivacyAcceptance", "true"},
                {"attendance.event.manual.enabled", "true"}, {"attendance.topic.custom.enabled", "true"},
                {"attendance.location_ip.enabled", "true"}, {"attendance.welcome.text", "Bienvenido"}};
        for (String[] kv : defaults) {
            params.put(kv[0], kv[1]);
        }
    }

    // ---------------------------------------------------------------- lifecycle

    public synchronized AttendanceServer start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "attendance-stub");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            pool.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    // ---------------------------------------------------------------- setup for tests

    public synchronized void acceptToken(String token, String userId) {
        tokens.put(token, userId);
        expiredTokens.remove(token);
    }

    /** From now on the token is answered with ExpiredJwtException, so the app refreshes it. */
    public synchronized void expireToken(String token) {
        expiredTokens.add(token);
    }

    /** Extra way to accept tokens, e.g. the SSO stand-in's: token to user id, or null if unknown. */
    public synchronized void setTokenResolver(Function<String, String> resolver) {
        tokenResolver = resolver;
    }

    public void addMember(String userId, String name, boolean organiser) {
        String[] parts = name == null ? new String[]{null} : name.trim().split("\\s+", 2);
        addMember(userId, parts[0], parts.length > 1 ? parts[1] : null, organiser ? ORGANISER : ATTENDEE, null);
    }

    /** role is ORGANISER or ATTENDEE; document is what a teacher types to sign this member by hand. */
    public synchronized void addMember(String userId, String firstname, String lastname, String role, String document) {
        ObjectNode m = member(userId);
        m.put("firstname", firstname).put("lastname", lastname).put("role", role).put("document", document);
    }

    /** A topic from the backend (type COMMON) taught by organiserId, dated from 30 days ago to 180 days ahead. */
    public synchronized void addTopic(String topicId, String name, String organiserId) {
        Topic t = new Topic();
        t.id = topicId;
        t.name = name;
        t.type = "COMMON";
        t.owner = organiserId;
        t.editTime = DATE_TIME.format(Instant.ofEpochMilli(now()));
        LocalDate today = LocalDate.ofInstant(Instant.ofEpochMilli(now()), java.time.ZoneId.systemDefault());
        t.calendar = JSON.createObjectNode().put("startDate", today.minusDays(30).toString())
                .put("endDate", today.plusDays(180).toString());
        t.calendar.putArray("timetables");
        topics.put(topicId, t);
    }

    /** Adds a weekly slot, hours "HH:mm", weekdays like "L,X" (L M X J V S D). */
    public synchronized void addTimetable(String topicId, String startTime, String endTime, String weekdays) {
        topic(topicId).calendar.withArray("timetables").addObject()
                .put("startTime", startTime).put("endTime", endTime).put("weekdays", weekdays).put("info", "");
    }

    public synchronized void addEnrollment(String topicId, String userId) {
        topic(topicId).enrolled.add(userId);
        member(userId);
    }

    public synchronized void setParam(String key, String value) {
        params.put(key, value);
    }

    public synchronized void setPrivacy(String text, String acceptance) {
        privacyText = text;
        acceptanceText = acceptance;
    }

    /** Moves the server's clock forward, e.g. past an event's expiry. */
    public synchronized void advanceClock(Duration d) {
        clockOffset += d.toMillis();
    }

    /** Requests received for an endpoint, named as in the API ("openEvent", "/signUp"...). */
    public synchronized int calls(String path) {
        String p = path.replaceAll("^/+", "");
        int slash = p.indexOf('/');
        return calls.getOrDefault(slash < 0 ? p : p.substring(0, slash), 0);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonNode reply;
        try {
            try {
                String[] parts = ex.getRequestURI().getPath().replaceAll("^/+", "").split("/", 2);
                byte[] raw = ex.getRequestBody().readAllBytes();
                JsonNode body = raw.length == 0 ? JSON.createObjectNode() : parse(raw);
                String query = ex.getRequestURI().getQuery();
                String auth = ex.getRequestHeaders().getFirst("authorization");
                String ip = ex.getRemoteAddress().getAddress().getHostAddress();
                synchronized (this) {
                    calls.merge(parts[0], 1, Integer::sum);
                    reply = route(ex.getRequestMethod(), parts[0], parts.length > 1 ? parts[1] : null,
                            query == null ? "" : query, body, auth, ip);
                }
            } catch (ApiError e) {
                status = e.status;
                reply = JSON.createObjectNode().put("type", e.type).put("message", e.getMessage());
            } catch (RuntimeException e) {
                status = 500;
                reply = JSON.createObjectNode().put("type", e.getClass().getName()).put("message", String.valueOf(e.getMessage()));
            }
            byte[] out = reply == null ? new byte[0] : JSON.writeValueAsBytes(reply);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private static JsonNode parse(byte[] raw) {
        try {
            return JSON.readTree(raw);
        } catch (IOException e) {
            throw new ApiError(400, "BadRequestException", "JSON no válido: " + e.getMessage());
        }
    }

    private JsonNode route(String method, String name, String arg, String query, JsonNode body, String auth, String ip) {
        String[][] api = {{"GET", "getParams"}, {"GET", "getPrivacy"}, {"POST", "addAcceptance"},
                {"POST", "addMember"}, {"GET", "getTopics"}, {"POST", "addTopic"}, {"POST", "setTopics"},
                {"POST", "openEvent"}, {"GET", "getEvent"}, {"PATCH", "closeEvent"}, {"PATCH", "reopenEvent"},
                {"POST", "signUp"}, {"GET", "getAttendances"}, {"GET", "getEnrollments"}};
        String expected = null;
        for (String[] e : api) {
            if (e[1].equals(name)) {
                expected = e[0];
            }
        }
        if (expected == null) {
            throw new ApiError(404, "NotFoundException", "No existe " + name);
        }
        if (!expected.equals(method)) {
            throw new ApiError(405, "MethodNotAllowedException", name + " se llama con " + expected);
        }
        String user = authenticate(auth);
        ObjectNode me = member(user);
        switch (name) {
            case "getParams": {
                ObjectNode out = JSON.createObjectNode();
                params.forEach(out::put);
                out.put("needPrivacyAcceptance",
                        String.valueOf("true".equals(params.get("needPrivacyAcceptance")) && !acceptances.containsKey(user)));
                return out;
            }
            case "getPrivacy":
                return JSON.createObjectNode().put("mainText", privacyText).put("acceptanceText", acceptanceText)
                        .put("accepted", acceptances.containsKey(user));
            case "addAcceptance":
                acceptances.put(user, body.path("acceptanceTime").asText(DATE_TIME.format(Instant.ofEpochMilli(now()))));
                return null;
            case "addMember":
                devices.put(user, body);
                return JSON.createObjectNode().put("role", me.path("role").asText(ATTENDEE));
            case "getTopics":
                return topicsOf(user);
            case "addTopic": {
                requireOrganiser(me, "crear actividades");
                String topicName = body.path("name").asText("").trim();
                if (topicName.isEmpty()) {
                    throw new ApiError(400, "AttendanceException", "La actividad necesita un nombre");
                }
                Topic t = new Topic();
                t.id = "T" + nextId++;
                t.name = topicName;
                t.info = text(body, "info");
                t.type = "CUSTOM";
                t.owner = user;
                t.editTime = body.hasNonNull("editTime") ? body.get("editTime").asText() : DATE_TIME.format(Instant.ofEpochMilli(now()));
                t.calendar = body.get("calendar") instanceof ObjectNode ? (ObjectNode) body.get("calendar") : JSON.createObjectNode();
                topics.put(t.id, t);
                return topicJson(t);
            }
            case "setTopics": {
                requireOrganiser(me, "editar actividades");
                if (!"true".equals(params.get("attendance.topic.editable"))) {
                    throw new ApiError(400, "AttendanceException", "Las actividades no se pueden editar");
                }
                if (!body.isArray()) {
                    throw new ApiError(400, "BadRequestException", "Se espera una lista de actividades");
                }
                for (JsonNode edit : body) {
                    Topic t = topics.get(text(edit, "topicId"));
                    if (t == null || !visible(t, user)) {
                        throw new ApiError(404, "NotFoundException", "No existe la actividad " + text(edit, "topicId"));
                    }
                    if (edit.hasNonNull("editTime")) t.editTime = edit.get("editTime").asText();
                    if (edit.get("calendar") instanceof ObjectNode) t.calendar = (ObjectNode) edit.get("calendar");
                    if (edit.hasNonNull("name")) t.name = edit.get("name").asText();
                    if (edit.hasNonNull("info")) t.info = edit.get("info").asText();
                }
                return topicsOf(user);
            }
            case "openEvent":
                return openEvent(me, body, ip);
            case "getEvent": {
                boolean isCode = query.matches("(^|.*&)isCode=true(&.*|$)");
                Event found = null;
                for (Event e : events.values()) {
                    if (isCode ? e.code.equals(arg) : e.id.equals(arg)) found = e;
                }
                if (found == null) {
                    throw new ApiError(404, "NotFoundException", isCode ? "El código " + arg + " no corresponde a ningún evento" : "No existe el evento " + arg);
                }
                return eventJson(found);
            }
            case "closeEvent": {
                Event e = ownEvent(arg, user);
                if (e.closing == null) e.closing = now();
                return eventJson(e);
            }
            case "reopenEvent": {
                Event e = ownEvent(arg, user);
                if (e.closing == null) {
                    throw new ApiError(400, "AttendanceException", "El evento sigue abierto");
                }
                if (now() - e.closing > minutes("attendance.reopening.minutes", 30)) {
                    throw new ApiError(400, "AttendanceException", "Ha pasado el plazo para reabrir el evento");
                }
                e.reopening = now();
                e.closing = null;
                e.expires = e.reopening + minutes("attendance.reopened.minutes", 10);
                return eventJson(e);
            }
            case "signUp":
                return signUp(user, me, event(arg), body, ip);
            case "getAttendances": {
                requireOrganiser(me, "consultar asistencias");
                ArrayNode out = JSON.createArrayNode();
                for (ObjectNode a : event(arg).attendances) {
                    if (ATTENDEE.equals(a.path("attendanceRole").asText())) out.add(a);
                }
                return out;
            }
            default: { // getEnrollments
                requireOrganiser(me, "consultar inscritos");
                ArrayNode out = JSON.createArrayNode();
                for (String u : topic(event(arg).topicId).enrolled) {
                    ObjectNode m = member(u);
                    out.addObject().put("document", text(m, "document")).put("username", u)
                            .put("email", text(m, "email")).put("nia", text(m, "nia"))
                            .put("firstname", text(m, "firstname")).put("lastname", text(m, "lastname"));
                }
                return out;
            }
        }
    }

    private String authenticate(String auth) {
        String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
        if (token != null && expiredTokens.contains(token)) {
            throw new ApiError(401, "ExpiredJwtException", "El token ha caducado");
        }
        String user = token == null ? null : tokens.get(token);
        if (user == null && token != null) {
            try {
                user = tokenResolver.apply(token);
            } catch (IllegalArgumentException e) {
                throw new ApiError(401, e.getMessage(), "Token no válido o caducado");
            }
        }
        if (user == null) {
            throw new ApiError(401, "JwtAuthenticationException", token == null ? "Falta el token" : "Token no válido");
        }
        return user;
    }

    // ---------------------------------------------------------------- events and sign-ups

    private JsonNode openEvent(ObjectNode me, JsonNode body, String ip) {
        requireOrganiser(me, "abrir eventos");
        String topicId = text(body, "topicId");
        if (topicId == null || !topics.containsKey(topicId)) {
            throw new ApiError(404, "NotFoundException", "No existe la actividad " + topicId);
        }
        Event e = new Event();
        e.id = "E" + nextId++;
        do {
            e.code = String.format("%06d", random.nextInt(1_000_000));
        } while (codeTaken(e.code));
        e.topicId = topicId;
        e.organiser = me.get("username").asText();
        e.eventType = body.path("eventType").asText("NORMAL");
        e.note = text(body, "eventNote");
        e.startTime = text(body, "startTime");
        e.endTime = text(body, "endTime");
        e.info = text(body, "info");
        e.opening = e.reopening = now();
        e.expires = e.opening + minutes("attendance.expiration.minutes", 15);
        events.put(e.id, e);
        ObjectNode a = attendance(e, me, ORGANISER, body.path("attendanceType").asText("NORMAL"), null, body, ip);
        return withEvent(e, a);
    }

    private JsonNode signUp(String user, ObjectNode me, Event e, JsonNode body, String ip) {
        if (e.closing != null) {
            throw new ApiError(400, "AttendanceException", "El evento está cerrado");
        }
        String type = body.path("attendanceType").asText("NORMAL");
        ObjectNode who = me;
        if ("MANUAL".equals(type)) {
            if (!user.equals(e.organiser)) {
                throw new ApiError(400, "AttendanceException", "Solo el organizador del evento registra asistencias a mano");
            }
            String doc = body.path("document").asText("").trim();
            who = null;
            for (ObjectNode m : members.values()) {
                for (String f : new String[]{"username", "document", "nia", "email"}) {
                    if (!doc.isEmpty() && doc.equalsIgnoreCase(m.path(f).asText())) who = m;
                }
            }
            if (who == null) {
                throw new ApiError(404, "NotFoundException", "Nadie tiene el documento " + doc);
            }
        }
        String username = who.get("username").asText();
        for (ObjectNode a : e.attendances) {
            if (username.equals(a.get("member").get("username").asText())) return withEvent(e, a);
        }
        String role = username.equals(e.organiser) ? ORGANISER : ATTENDEE;
        return withEvent(e, attendance(e, who, role, type, text(body, "attendanceNote"), body, ip));
    }

    private ObjectNode attendance(Event e, ObjectNode who, String role, String type, String note, JsonNode body, String ip) {
        ObjectNode a = JSON.createObjectNode();
        a.set("member", memberJson(who));
        a.put("attendanceRole", role).put("attendanceType", type).put("attendanceNote", note)
                .put("origin", body.path("origin").asText("ANDROID")).put("ip", ip)
                .put("mode", body.path("mode").asText("ON_SITE"));
        String serverTime = DATE_TIME.format(Instant.ofEpochMilli(now()));
        if (body.get("location") instanceof ObjectNode) {
            ObjectNode location = ((ObjectNode) body.get("location")).deepCopy();
            if (!location.hasNonNull("satelliteTime")) location.put("satelliteTime", serverTime);
            a.set("location", location);
        }
        a.put("serverTime", serverTime).put("inTime", e.reopening == e.opening);
        e.attendances.add(a);
        return a;
    }

    /** AttendanceEvent: the event's fields plus one attendance (without inTime). */
    private ObjectNode withEvent(Event e, ObjectNode attendance) {
        ObjectNode out = eventJson(e);
        attendance.fields().forEachRemaining(f -> {
            if (!f.getKey().equals("inTime")) out.set(f.getKey(), f.getValue());
        });
        return out;
    }

    private ObjectNode eventJson(Event e) {
        if (e.closing == null && now() >= e.expires) e.closing = e.expires;
        Topic t = topic(e.topicId);
        ObjectNode out = JSON.createObjectNode().put("eventId", e.id).put("code", e.code);
        ObjectNode topic = out.putObject("topic").put("topicId", t.id).put("name", t.name).put("info", t.info).put("type", t.type);
        topic.set("member", memberJson(member(e.organiser)));
        out.put("startTime", e.startTime).put("endTime", e.endTime).put("info", e.info)
                .put("eventType", e.eventType).put("eventNote", e.note)
                .put("openingTime", DATE_TIME.format(Instant.ofEpochMilli(e.opening)))
                .put("reopeningTime", DATE_TIME.format(Instant.ofEpochMilli(e.reopening)))
                .put("closingTime", e.closing == null ? null : DATE_TIME.format(Instant.ofEpochMilli(e.closing)))
                .put("attendancesCount", (int) e.attendances.stream()
                        .filter(a -> ATTENDEE.equals(a.path("attendanceRole").asText())).count());
        return out;
    }

    private Event event(String id) {
        Event e = events.get(id);
        if (e == null) {
            throw new ApiError(404, "NotFoundException", "No existe el evento " + id);
        }
        if (e.closing == null && now() >= e.expires) e.closing = e.expires;
        return e;
    }

    private Event ownEvent(String id, String user) {
        Event e = event(id);
        if (!user.equals(e.organiser)) {
            throw new ApiError(400, "AttendanceException", "Solo el organizador del evento puede cerrarlo o reabrirlo");
        }
        return e;
    }

    private boolean codeTaken(String code) {
        for (Event e : events.values()) {
            if (e.code.equals(code)) return true;
        }
        return false;
    }

    // ---------------------------------------------------------------- members and topics

    private ObjectNode member(String userId) {
        return members.computeIfAbsent(userId, u -> JSON.createObjectNode().put("username", u).put("role", ATTENDEE));
    }

    private static ObjectNode memberJson(ObjectNode m) {
        return JSON.createObjectNode().put("username", text(m, "username"))
                .put("firstname", text(m, "firstname")).put("lastname", text(m, "lastname"));
    }

    private static void requireOrganiser(ObjectNode me, String what) {
        if (!ORGANISER.equals(me.path("role").asText())) {
            throw new ApiError(400, "AttendanceException", "Solo un organizador puede " + what);
        }
    }

    private Topic topic(String id) {
        Topic t = topics.get(id);
        if (t == null) {
            throw new ApiError(404, "NotFoundException", "No existe la actividad " + id);
        }
        return t;
    }

    private static boolean visible(Topic t, String user) {
        return user.equals(t.owner) || t.enrolled.contains(user);
    }

    private ArrayNode topicsOf(String user) {
        ArrayNode out = JSON.createArrayNode();
        for (Topic t : topics.values()) {
            if (visible(t, user)) out.add(topicJson(t));
        }
        return out;
    }

    private static ObjectNode topicJson(Topic t) {
        ObjectNode out = JSON.createObjectNode().put("topicId", t.id).put("name", t.name).put("info", t.info)
                .put("type", t.type).put("editTime", t.editTime);
        out.set("calendar", t.calendar);
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private long now() {
        return System.currentTimeMillis() / 1000 * 1000 + clockOffset;
    }

    private long minutes(String key, int fallback) {
        try {
            return Long.parseLong(params.get(key)) * 60_000L;
        } catch (NumberFormatException e) {
            return fallback * 60_000L;
        }
    }

    private static String text(JsonNode node, String field) {
        JsonNode v = node.get(field);
        return v == null || v.isNull() ? null : v.asText();
    }

    /** args: port, then any number of token:userId:ORGANISER|ATTENDEE to accept. */
    public static void main(String[] args) throws IOException {
        AttendanceServer s = new AttendanceServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).start();
        for (int i = 1; i < args.length; i++) {
            String[] p = args[i].split(":");
            s.acceptToken(p[0], p[1]);
            s.addMember(p[1], p[1], p.length > 2 && ORGANISER.equals(p[2]));
        }
        System.out.println("Attendance stand-in at " + s.url());
    }
}
