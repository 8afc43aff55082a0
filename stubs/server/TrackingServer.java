// Stand-in for the tracking server the app talks to: a plain, in-memory REST server on 127.0.0.1 only, for tests and
// for trying the app by hand. It is not a rebuild of any real server. Paths are the app's Retrofit paths under /api/.
// Data comes from a JSON seed file (stubs/server/seed.json): arrays are collections of objects with an "id",
// "permissions" links two ids (e.g. {"userId":3,"deviceId":1}; "managedUserId" makes a user a sub-user), other objects
// are single records. Seed strings "now", "now+3d", "now-2h", "now-30m" become ISO-8601 times when the seed is loaded.
// POST session (form username/password) sets a JSESSIONID cookie; every other call needs it (a few login-screen calls
// are open). Lists are filtered by the query the app sends (an item's own id field of 0, e.g. a command's deviceId,
// means "any": its permission links decide), POST/PUT/DELETE change the store, reports with mail=true
// answer 204, and every request is recorded (getRequests()) so tests can check what the app sent.
// Device states: EXPIRED (expirationTime passed), NO_DATA (no lastUpdate or position), INACTIVE (status not "online" or
// last update over a day old), RUNNING (position moving), IDLE (ignition on), else STOPPED; EXPIRING_SOON = expiry within 7 days.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only the seed and the app's own calls fill the store: nothing listens for devices, so positions,
 * events and report rows change only when the seed or a delete changes them, and each device state
 * is worked out from stored times when it is asked for.
 */
public class TrackingServer {

    /** One request as received: method, path (e.g. "/api/devices"), raw query (or null) and body text. */
    public record Request(String method, String path, String query, String body) {}

    private interface Route {
        JsonElement handle(Call c);
    }

    private static final class Status extends RuntimeException {
        final int code;

        Status(int code) {
            super("HTTP " + code);
            this.code = code;
        }
    }

    private static final DateTimeFormatter WIRE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx");
    private static final Set<String> OPEN = Set.of("POST session", "GET server", "PUT users/getOtpForgotPassword",
            "PUT users/changePasswordWithEmailOtp", "PUT vendors/getVendorDetails", "GET android/updateInfo");
    private static final String[] STATES = {"totalDevices", "running", "stopped", "idle", "inactive", "noData", "expired", "expiringSoon"};
    // url path, store, permission key of its items (null: not linked), time field for from/to, verbs (G,P,U,D)
    private static final String[][] COLLECTIONS = {
            {"devices", "devices", "deviceId", "creationTime", "GPUD"},
            {"groups", "groups", "groupId", null, "GPUD"},
            {"geofences", "geofences", "geofenceId", null, "GPUD"},
            {"drivers", "drivers", "driverId", null, "GPU"},
            {"notifications", "notifications", "notificationId", null, "GPUD"},
            {"calendars", "calendars", "calendarId", null, "G"},
            {"commands", "commands", "commandId", null, "G"},
            {"commands/send", "sentCommands", null, null, "GP"},
            {"attributes/computed", "attributes", "attributeId", null, "G"},
            {"users", "users", "managedUserId", "creationTime", "GPUD"},
            {"reportSchedulers", "reportSchedulers", null, null, "PUD"},
            {"reportSchedulers/getByCreatedByAndUserId", "reportSchedulers", null, null, "G"},
            {"vendorAccount", "vendorAccounts", null, null, "U"},
            {"positions", "positions", null, "fixTime", "G"},
            {"notifications/types", "notificationTypes", null, null, "G"},
            {"server/supportedPorts", "supportedPorts", null, null, "G"},
            {"pointsTransactions/getTransactions", "pointsTransactions", null, "transactionTime", "G"},
            {"vendorAccountTransaction/getTransactions", "vendorAccountTransactions", null, "transactionTime", "G"},
            {"vendorBillingScheduler/getTransactions", "vendorBillingSchedulers", null, "scheduledTime", "G"},
            {"vendorBillingSchedulerTransaction/getTransactions", "vendorBillingSchedulerTransactions", null, "transactionTime", "G"},
            {"reports/route", "positions", null, "fixTime", "G"},
            {"reports/positions", "positions", null, "fixTime", "G"},
            {"reports/events", "events", null, "eventTime", "G"},
            {"reports/trips", "trips", null, "startTime", "G"},
            {"reports/stops", "stops", null, "startTime", "G"},
            {"reports/summary", "summary", null, "startTime", "G"},
            {"reports/acDuration", "acDuration", null, "startTime", "G"},
            {"reports/ignitionDuration", "ignitionDuration", null, "startTime", "G"},
            {"reports/offlineDuration", "offlineDuration", null, "startTime", "G"},
            {"reports/deviceBaseReport", "devices", "deviceId", null, "G"},
            {"reports/deviceStatusGroupReport", "devices", "deviceId", null, "G"},
            {"reports/usersBasicReport", "users", "managedUserId", "creationTime", "G"},
            {"reports/usersAndDevicesBasic", "users", "managedUserId", "creationTime", "G"},
    };
    // query parameter -> item field that must be one of its values
    private static final String[][] EQUALS = {{"uniqueId", "uniqueId"}, {"type", "type"}, {"transactionType", "type"},
            {"transactionPurpose", "purpose"}, {"transactionStatus", "status"}};

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final List<Request> requests = new CopyOnWriteArrayList<>();

    private TrackingServer(int port, Path seedFile) throws IOException {
        // Seed times are fixed once at start, so a running server drifts: a device seeded with
        // expirationTime "now+3d" counts as expiring soon for three days and then turns EXPIRED
        // with no new data.
        db = relative(JsonParser.parseString(Files.readString(seedFile))).getAsJsonObject();
        specialRoutes();
        for (String[] t : COLLECTIONS) {
            if (t[4].contains("G")) routes.put("GET " + t[0], c -> list(t, c));
            if (t[4].contains("P")) routes.put("POST " + t[0], c -> create(t, c));
            if (t[4].contains("U")) routes.put("PUT " + t[0] + "/{}", c -> replace(t[1], c));
            if (t[4].contains("D")) routes.put("DELETE " + t[0] + "/{}", c -> remove(t[1], t[2], c.id));
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/api/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1 (port 0 = a free port) with the data of seedFile. */
    public static TrackingServer start(int port, Path seedFile) throws IOException {
        return new TrackingServer(port, seedFile);
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Every request received so far, oldest first. */
    public List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    /** The OTP last "mailed" for a username by users/getOtpForgotPassword, or null. */
    public String getOtp(String username) {
        return otps.get(username);
    }

    /** Runs the server alone: args = [port (default 0 = free)] [seed file (default stubs/server/seed.json)]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        TrackingServer server = start(port, Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json"));
        System.out.println("Tracking server stand-in on http://127.0.0.1:" + server.getPort() + "/api/");
    }

    // ---- the endpoints that are not plain collections

    private void specialRoutes() {
        routes.put("POST session", c -> {
            Map<String, List<String>> form = parse(c.body);
            String name = first(form, "username"), password = first(form, "password");
            for (JsonObject u : items("users")) {
                if ((name.equals(str(u, "username")) || name.equals(str(u, "email"))) && password.equals(str(u, "password"))) {
                    String sid = UUID.randomUUID().toString().replace("-", "");
                    sessions.put(sid, id(u));
                    c.ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + sid + "; Path=/");
                    return u;
                }
            }
            throw new Status(401);
        });
        routes.put("DELETE session", c -> logout(c));
        routes.put("PUT android/logoutWithData", c -> logout(c));
        // The switch is not stored, and this server never sends a push message.
        routes.put("PUT android/fcmSwitchData", c -> null);
        // No test notification goes out; the call only answers 204.
        routes.put("POST notifications/test/{}", c -> null);
        routes.put("GET server", c -> db.get("server"));
        routes.put("PUT server", c -> put("server", c.obj()));
        routes.put("GET server/getAllThirdPartyUsefulLinks", c -> db.get("thirdPartyUsefulLinks"));
        routes.put("GET android/updateInfo", c -> db.get("appInfo"));
        routes.put("PUT vendors/getVendorDetails", c -> db.get("vendorDetails"));
        routes.put("POST vendors/uploadVendorImage", c -> {
            JsonObject v = db.getAsJsonObject("vendorDetails");
            String type = c.p("imageType") == null ? "LOGO" : c.p("imageType");
            // Only a link is stored; the uploaded bytes in the body are not kept.
            v.addProperty("BANNER".equals(type) ? "banner" : "logo", base(c) + "vendors/image/" + type);
            return v;
        });
        routes.put("POST users/updateProfileImage", c -> {
            // As with vendor images, only a link is stored and the posted image is dropped.
            attrs(c.user).addProperty("profile.image.link", "users/" + id(c.user) + "/image");
            return c.user;
        });
        routes.put("GET users/{}/supportNumber", c -> {
            JsonObject m = manager(c.id);
            String phone = m == null ? null : str(m, "phone");
            return new JsonPrimitive(phone != null && !phone.isEmpty() ? phone : str(db.getAsJsonObject("vendorDetails"), "helpline"));
        });
        routes.put("GET users/{}/getUserManager", c -> {
            JsonObject m = manager(c.id);
            if (m == null) throw new Status(404);
            return m;
        });
        routes.put("GET users/{}/totalDevicesCount", c -> new JsonPrimitive(devicesOf(c.id).size()));
        routes.put("GET users/{}/generatePublicApiKey", c -> {
            JsonObject token = new JsonObject();
            // A fresh random token on each call, kept only in the user's attributes.
            token.addProperty("token", UUID.randomUUID().toString());
            attrs(get("users", c.id)).add("publicApiToken", token.get("token"));
            return token;
        });
        routes.put("GET users/{}/allDevicesOnMap", c -> {
            JsonObject o = new JsonObject();
            o.add("devicesMapBasicDataList", cumPositions(devicesOf(c.id), null));
            return o;
        });
        routes.put("GET users/{}/userDevicesState", c -> devicesState(c));
        routes.put("PUT users/{}/updateFcmTokenV2", c -> {
            JsonObject u = get("users", c.id), data = c.obj().getAsJsonObject("fcmTokenData");
            attrs(u).add("fcmToken", data == null ? JsonNull.INSTANCE : data.get("token"));
            return u;
        });
        routes.put("PUT users/{}/resetOwnPassword", c -> {
            JsonObject u = get("users", c.id), b = c.obj();
            if (b.has("oldPassword") && !str(b, "oldPassword").equals(str(u, "password"))) throw new Status(400);
            u.addProperty("password", str(b, b.has("newPassword") ? "newPassword" : "password"));
            return u;
        });
        routes.put("PUT users/{}/validatePasswordWhilePinCreation", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("valid", str(get("users", c.id), "password").equals(str(c.obj(), "password")));
            return o;
        });
        routes.put("PUT users/getOtpForgotPassword", c -> {
            JsonObject u = userByName(c.obj());
            // Nothing is mailed: the six-digit code waits in otps until changePasswordWithEmailOtp
            // uses it up, and a new request for the same username replaces it.
            otps.put(str(u, "username"), String.format("%06d", new Random().nextInt(1000000)));
            return message("OTP sent to " + str(u, "email"));
        });
        routes.put("PUT users/changePasswordWithEmailOtp", c -> {
            JsonObject b = c.obj(), u = userByName(b);
            if (!str(b, "otp").equals(otps.remove(str(u, "username")))) throw new Status(400);
            u.addProperty("password", str(b, b.has("newPassword") ? "newPassword" : "password"));
            return message("Password changed");
        });
        routes.put("PUT users/updateUserPointsV2", c -> points(c));
        routes.put("PUT users/updateUserDevicePoints", c -> points(c));
        routes.put("PUT users/updateExpirationTime", c -> expiry("users", c.obj(), "userId"));
        routes.put("PUT users/extendUserExpirationTime", c -> expiry("users", c.obj(), "userId"));
        routes.put("PUT devices/extendDeviceExpirationTime", c -> expiry("devices", c.obj(), "deviceId"));
        routes.put("GET users/deleteExpiredUsersOlderThanProvidedDays", c -> deleteExpired("users", "managedUserId", c));
        routes.put("GET devices/deleteExpiredDevicesOlderThanProvidedDays", c -> deleteExpired("devices", "deviceId", c));
        routes.put("PUT users/setThirdPartyAPIExpiryToSpecificDevicesAtOnce", c -> {
            JsonObject b = c.obj(), o = new JsonObject();
            JsonArray updated = new JsonArray(), notFound = new JsonArray();
            for (JsonElement uid : b.getAsJsonArray("uniqueIds")) {
                JsonObject d = items("devices").stream().filter(x -> uid.getAsString().equals(str(x, "uniqueId"))).findFirst().orElse(null);
                if (d != null) attrs(d).add("thirdPartyApiExpiry", b.get("date"));
                (d != null ? updated : notFound).add(uid);
            }
            o.add("updated", updated);
            o.add("notFound", notFound);
            return o;
        });
        routes.put("GET android/deviceUsers", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject u : items("users")) if (devicesOf(id(u)).contains(c.n("deviceId")) && !bool(u, "administrator")) out.add(u);
            return out;
        });
        routes.put("GET vendorAccount/getByUser/{}", c -> {
            JsonObject a = vendorAccount(c.id);
            if (a == null) throw new Status(404);
            return a;
        });
        routes.put("PUT vendorAccount/operateOnAccount", c -> accountChange(c));
        routes.put("PUT vendorAccount/transactAccount", c -> accountChange(c));
        routes.put("POST permissions", c -> {
            JsonObject p = c.obj();
            if (!items("permissions").contains(p)) list("permissions").add(p);
            return null;
        });
        routes.put("DELETE permissions", c -> {
            JsonObject p = c.obj();
            list("permissions").asList().removeIf(p::equals);
            return null;
        });
        routes.put("GET devices/{}/deviceLastPosition", c -> {
            JsonObject p = find("positions", num(get("devices", c.id), "positionId"));
            if (p == null) throw new Status(404);
            return p;
        });
        routes.put("PUT devices/{}/parkingMode", c -> {
            JsonObject d = get("devices", c.id);
            attrs(d).addProperty("parkingMode", c.b("enable"));
            return d;
        });
        routes.put("GET devices/{}/deleteAllPositionsAndEvents", c -> {
            JsonObject d = get("devices", c.id);
            list("positions").asList().removeIf(p -> num(p.getAsJsonObject(), "deviceId") == c.id);
            list("events").asList().removeIf(e -> num(e.getAsJsonObject(), "deviceId") == c.id);
            d.addProperty("positionId", 0);
            return d;
        });
        routes.put("PUT devices/{}/accumulators", c -> {
            JsonObject d = get("devices", c.id), b = c.obj();
            for (String k : List.of("totalDistance", "hours")) if (b.has(k)) attrs(d).add(k, b.get(k));
            return null;
        });
        routes.put("PUT android/updateFuelReadingsAttribute", c -> {
            JsonObject d = get("devices", c.n("deviceId"));
            attrs(d).add("fuelReadings", c.obj());
            return d;
        });
        routes.put("PUT android/calculateFuelReadings", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("key", c.p("key"));
            List<JsonObject> sorted = new ArrayList<>();
            JsonParser.parseString(c.body).getAsJsonArray().forEach(r -> sorted.add(r.getAsJsonObject()));
            sorted.sort(Comparator.comparingDouble(r -> r.get("reading").getAsDouble()));
            JsonArray readings = new JsonArray();
            double last = Double.NEGATIVE_INFINITY;
            for (JsonObject r : sorted) {
                // a random reading: its litres fall while the sensor value rises
                if (c.b("filterRandomReading") && r.get("fuel").getAsDouble() < last) continue;
                readings.add(r);
                last = r.get("fuel").getAsDouble();
            }
            o.add("readings", readings);
            return o;
        });
        routes.put("PUT android/deviceUpdateAttributesByEndUser", c -> {
            JsonObject b = c.obj(), d = get("devices", num(b, b.has("deviceId") ? "deviceId" : "id"));
            if (b.has("attributes")) b.getAsJsonObject("attributes").entrySet().forEach(e -> attrs(d).add(e.getKey(), e.getValue()));
            return d;
        });
        routes.put("PUT devices/changeDeviceOwner", c -> {
            JsonObject b = c.obj(), d = get("devices", num(b, "deviceId"));
            list("permissions").asList().removeIf(p -> p.getAsJsonObject().has("userId") && num(p.getAsJsonObject(), "deviceId") == id(d));
            link("userId", num(b, "userId"), "deviceId", id(d));
            return d;
        });
        routes.put("PUT devices/bulkUpload", c -> {
            JsonObject o = new JsonObject();
            JsonArray created = new JsonArray();
            for (JsonElement d : c.obj().getAsJsonArray("devices")) created.add(add("devices", "deviceId", d.getAsJsonObject(), c));
            o.add("devices", created);
            return o;
        });
        routes.put("PUT devices/deviceCumPositions", c -> {
            Set<Long> ids = new HashSet<>();
            JsonParser.parseString(c.body).getAsJsonArray().forEach(e -> ids.add(e.getAsLong()));
            return cumPositions(ids, null);
        });
        routes.put("PUT devices/deviceCumPositionsForStatus", c -> {
            JsonObject b = c.obj();
            long user = num(b, "userId") != 0 ? num(b, "userId") : id(c.user);
            return cumPositions(devicesOf(user), str(b, "status"));
        });
        routes.put("PUT android/searchDevice", c -> search(c, "devices"));
        routes.put("PUT android/searchUser", c -> search(c, "users"));
        routes.put("PUT android/searchDeviceCumPosition", c -> {
            Set<Long> ids = new HashSet<>();
            search(c, "devices").forEach(d -> ids.add(id(d.getAsJsonObject())));
            return cumPositions(ids, null);
        });
        routes.put("PUT android/getDevicesLocationShareLink", c -> {
            JsonObject b = c.obj(), o = new JsonObject();
            List<String> names = new ArrayList<>();
            for (JsonElement id : b.getAsJsonArray("deviceIds")) names.add(str(get("devices", id.getAsLong()), "name"));
            o.addProperty("title", "Live location of " + String.join(", ", names));
            // The link is a random path on this server; no location is shared.
            o.addProperty("message", base(c) + "share/" + UUID.randomUUID());
            return o;
        });
        routes.put("GET reports/routeWithStops", c -> {
            JsonObject o = new JsonObject();
            o.add("positions", list(row("reports/route"), c));
            o.add("stops", list(row("reports/stops"), c));
            o.add("events", list(row("reports/events"), c));
            return o;
        });
        routes.put("GET reports/routeForGeofence", c -> {
            JsonObject o = new JsonObject();
            o.add("positions", list(row("reports/route"), c));
            return o;
        });
    }

    // ---- generic collection handlers

    private static String[] row(String path) {
        for (String[] t : COLLECTIONS) if (t[0].equals(path)) return t;
        throw new IllegalArgumentException(path);
    }

    private JsonArray list(String[] t, Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject item : items(t[1])) if (keep(t, item, c)) out.add(item);
        return out;
    }

    private boolean keep(String[] t, JsonObject item, Call c) {
        boolean owner = false;
        for (String k : List.of("deviceId", "userId", "groupId", "createdById", "vendorBillingSchedulerId", "id")) {
            Set<Long> want = new HashSet<>();
            for (String v : c.all(k)) if (Long.parseLong(v) != 0) want.add(Long.parseLong(v));
            if (want.isEmpty()) continue;
            owner |= !k.equals("id");
            String field = k.equals("userId") && c.b("actionBy") ? "actionById" : k;
            // A linked item's own field of 0 (a saved command's deviceId) means none: its links decide.
            if (item.has(field) && !(t[2] != null && num(item, field) == 0)) {
                if (!want.contains(num(item, field))) return false;
            } else if (k.equals("groupId") && item.has("deviceId")) {
                JsonObject d = find("devices", num(item, "deviceId"));
                if (d == null || !want.contains(num(d, "groupId"))) return false;
            } else if (t[2] != null && want.stream().noneMatch(o -> k.equals("userId") && bool(find("users", o), "administrator")
                    || linked(k, o, t[2]).contains(id(item)))) {
                return false;
            }
        }
        if (!owner && !c.b("all") && t[2] != null && !bool(c.user, "administrator")
                && !linked("userId", id(c.user), t[2]).contains(id(item))) return false;
        for (String[] e : EQUALS) if (!c.all(e[0]).isEmpty() && !c.all(e[0]).contains(str(item, e[1]))) return false;
        List<String> states = c.all("deviceStatus");
        if (!states.isEmpty() && !states.contains("ALL") && !states.contains(state(item))
                && !(states.contains("EXPIRING_SOON") && expiringSoon(item))) return false;
        if (c.p("userType") != null && !typeMatches(item, c.p("userType"))) return false;
        Instant from = instant(c.p(c.p("from") != null ? "from" : "fromCreationTime"));
        Instant to = instant(c.p(c.p("to") != null ? "to" : "toCreationTime"));
        Instant at = t[3] == null ? null : time(item, t[3]);
        return at == null || !(from != null && at.isBefore(from) || to != null && at.isAfter(to));
    }

    private JsonObject create(String[] t, Call c) {
        return add(t[1], t[2], c.obj(), c);
    }

    private JsonObject add(String store, String key, JsonObject o, Call c) {
        long id = items(store).stream().mapToLong(TrackingServer::id).max().orElse(0) + 1;
        o.addProperty("id", id);
        if (store.equals("devices")) o.addProperty("creationTime", WIRE.format(OffsetDateTime.now(ZoneOffset.UTC)));
        list(store).add(o);
        if (key != null) link("userId", id(c.user), key, id);
        return o;
    }

    private JsonObject replace(String store, Call c) {
        JsonObject old = get(store, c.id), o = c.obj();
        o.addProperty("id", c.id);
        if (!o.has("password") && old.has("password")) o.add("password", old.get("password"));
        JsonArray a = list(store);
        a.set(a.asList().indexOf(old), o);
        return o;
    }

    private JsonElement remove(String store, String key, long id) {
        if (!list(store).remove(get(store, id))) throw new Status(404);
        list("permissions").asList().removeIf(p -> key != null && num(p.getAsJsonObject(), key) == id
                || store.equals("users") && num(p.getAsJsonObject(), "userId") == id);
        return null;
    }

    // ---- computed answers

    private JsonObject devicesState(Call c) {
        JsonObject u = get("users", c.id), s = new JsonObject();
        Map<String, JsonArray> ids = new LinkedHashMap<>();
        for (String k : STATES) ids.put(k, new JsonArray());
        Set<Long> devices = devicesOf(c.id);
        for (JsonObject d : items("devices")) {
            if (!devices.contains(id(d))) continue;
            ids.get("totalDevices").add(id(d));
            ids.get(camel(state(d))).add(id(d));
            if (expiringSoon(d)) ids.get("expiringSoon").add(id(d));
        }
        ids.forEach((k, v) -> {
            JsonObject o = new JsonObject();
            o.addProperty("count", v.size());
            o.add("deviceIds", v);
            s.add(k, o);
        });
        if (!c.b("pieChartOnly")) s.add("deviceCumPositionList", cumPositions(devices, null));
        JsonObject vendor = db.getAsJsonObject("vendorDetails"), m = manager(c.id);
        s.add("user", u);
        s.add("serviceProvider", vendor);
        s.add("ll", vendor.get("logo"));
        s.add("bl", vendor.get("banner"));
        s.add("nsublnk", attrs(db.getAsJsonObject("server")).get("nsublnk"));
        s.add("vendorAccount", vendorAccount(c.id));
        s.addProperty("managerDisabled", m != null && bool(m, "disabled"));
        return s;
    }

    private String state(JsonObject d) {
        Instant now = Instant.now(), expiry = time(d, "expirationTime"), last = time(d, "lastUpdate");
        if (expiry != null && expiry.isBefore(now)) return "EXPIRED";
        JsonObject p = find("positions", num(d, "positionId"));
        if (last == null || p == null) return "NO_DATA";
        if (!"online".equals(str(d, "status")) || last.isBefore(now.minus(Duration.ofDays(1)))) return "INACTIVE";
        if (bool(attrs(p), "motion") || p.has("speed") && p.get("speed").getAsDouble() > 0) return "RUNNING";
        return bool(attrs(p), "ignition") ? "IDLE" : "STOPPED";
    }

    private boolean expiringSoon(JsonObject d) {
        Instant now = Instant.now(), expiry = time(d, "expirationTime");
        return expiry != null && !expiry.isBefore(now) && expiry.isBefore(now.plus(Duration.ofDays(7)));
    }

    private JsonArray cumPositions(Set<Long> deviceIds, String status) {
        JsonArray out = new JsonArray();
        for (JsonObject d : items("devices")) {
            if (!deviceIds.contains(id(d)) || status != null && !status.equals("ALL") && !status.equals(state(d))
                    && !(status.equals("EXPIRING_SOON") && expiringSoon(d))) continue;
            JsonObject o = new JsonObject();
            o.add("device", d);
            o.add("position", find("positions", num(d, "positionId")));
            out.add(o);
        }
        return out;
    }

    private JsonArray search(Call c, String store) {
        JsonObject q = c.obj();
        String text = str(q, "search") == null ? "" : str(q, "search").toLowerCase(Locale.ROOT);
        long page = num(q, "page"), size = num(q, "size") > 0 ? num(q, "size") : Long.MAX_VALUE;
        Set<Long> visible = store.equals("devices") ? devicesOf(id(c.user)) : usersOf(id(c.user));
        JsonArray out = new JsonArray();
        long skip = page * size;
        for (JsonObject o : items(store)) {
            if (!visible.contains(id(o)) || store.equals("users") && !typeMatches(o, str(q, "userSearchType"))) continue;
            boolean hit = false;
            for (String f : List.of("name", "uniqueId", "phone", "username", "email"))
                hit |= str(o, f) != null && str(o, f).toLowerCase(Locale.ROOT).contains(text);
            if (hit && skip-- <= 0 && out.size() < size) out.add(o);
        }
        return out;
    }

    private JsonObject points(Call c) {
        JsonObject b = c.obj(), u = get("users", num(b, "userId")), t = new JsonObject();
        String purpose = b.has("purpose") ? str(b, "purpose") : "DEVICE_POINTS", type = b.has("type") ? str(b, "type") : "ADD";
        String field = camel(purpose);
        u.addProperty(field, num(u, field) + ("DEDUCT".equals(type) ? -1 : 1) * num(b, "points"));
        t.addProperty("userId", id(u));
        t.addProperty("deviceId", num(b, "deviceId"));
        t.addProperty("actionById", id(c.user));
        t.addProperty("points", num(b, "points"));
        if (b.has("rate")) t.add("rate", b.get("rate"));
        attrs(t).addProperty("userName", str(u, "name"));
        attrs(t).addProperty("userUniqueId", str(u, "username"));
        if (b.has("remarks")) attrs(t).add("remarks", b.get("remarks"));
        t.addProperty("type", type);
        t.addProperty("purpose", purpose);
        t.addProperty("transactionTime", WIRE.format(OffsetDateTime.now(ZoneOffset.UTC)));
        add("pointsTransactions", null, t, c);
        return u;
    }

    private JsonObject expiry(String store, JsonObject b, String idKey) {
        JsonObject o = get(store, num(b, b.has(idKey) ? idKey : "id"));
        Instant old = time(o, "expirationTime"), now = Instant.now();
        Instant next = b.has("expirationTime") ? instant(str(b, "expirationTime"))
                : (old == null || old.isBefore(now) ? now : old).plus(num(b, "days"), ChronoUnit.DAYS);
        o.addProperty("expirationTime", WIRE.format(next.atOffset(ZoneOffset.UTC)));
        return o;
    }

    private JsonArray deleteExpired(String store, String key, Call c) {
        Instant limit = Instant.now().minus(Duration.ofDays(c.n("days")));
        JsonArray ids = new JsonArray();
        for (JsonObject o : items(store)) {
            Instant expiry = time(o, "expirationTime");
            if (expiry != null && expiry.isBefore(limit)) ids.add(id(o));
        }
        if (!c.b("dryRun")) ids.forEach(id -> remove(store, key, id.getAsLong()));
        return ids;
    }

    private JsonObject accountChange(Call c) {
        JsonObject b = c.obj(), t = new JsonObject();
        JsonObject a = b.has("vendorAccountId") ? get("vendorAccounts", num(b, "vendorAccountId")) : vendorAccount(num(b, "userId"));
        if (a == null) throw new Status(404);
        double amount = b.has("amount") ? b.get("amount").getAsDouble() : 0;
        boolean debit = List.of("DEDUCT", "DEBIT").contains(str(b, "type"));
        // A credit is a payment: like a billing service that was not paid, only an admin's is taken.
        if (!debit && !bool(c.user, "administrator")) throw new Status(402);
        a.addProperty("accountBalance", a.get("accountBalance").getAsDouble() + (debit ? -amount : amount));
        t.addProperty("userId", num(a, "userId"));
        t.addProperty("actionById", id(c.user));
        t.addProperty("amount", amount);
        t.add("type", b.get("type"));
        t.addProperty("transactionTime", WIRE.format(OffsetDateTime.now(ZoneOffset.UTC)));
        add("vendorAccountTransactions", null, t, c);
        return a;
    }

    private JsonElement logout(Call c) {
        sessions.values().removeIf(v -> v == id(c.user));
        return null;
    }

    private JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", text);
        return o;
    }

    // ---- users, links and ownership

    private Set<Long> linked(String owner, long ownerId, String key) {
        Set<Long> out = new HashSet<>();
        for (JsonObject p : items("permissions")) {
            if (!p.has(owner) || num(p, owner) != ownerId) continue;
            if (p.has(key)) out.add(num(p, key));
            if (owner.equals("userId") && p.has("managedUserId")) out.addAll(linked(owner, num(p, "managedUserId"), key));
        }
        return out;
    }

    private void link(String owner, long ownerId, String key, long id) {
        JsonObject p = new JsonObject();
        p.addProperty(owner, ownerId);
        p.addProperty(key, id);
        list("permissions").add(p);
    }

    private Set<Long> devicesOf(long userId) {
        if (!bool(get("users", userId), "administrator")) return linked("userId", userId, "deviceId");
        Set<Long> all = new HashSet<>();
        items("devices").forEach(d -> all.add(id(d)));
        return all;
    }

    private Set<Long> usersOf(long userId) {
        if (!bool(get("users", userId), "administrator")) return linked("userId", userId, "managedUserId");
        Set<Long> all = new HashSet<>();
        items("users").forEach(u -> all.add(id(u)));
        return all;
    }

    private JsonObject manager(long userId) {
        for (JsonObject p : items("permissions")) if (p.has("managedUserId") && num(p, "managedUserId") == userId) return find("users", num(p, "userId"));
        return null;
    }

    private JsonObject vendorAccount(long userId) {
        for (JsonObject u = find("users", userId); u != null; u = manager(id(u))) {
            for (JsonObject a : items("vendorAccounts")) if (num(a, "userId") == id(u)) return a;
        }
        return null;
    }

    private JsonObject userByName(JsonObject b) {
        String name = str(b, b.has("username") ? "username" : "email");
        for (JsonObject u : items("users")) if (name != null && (name.equals(str(u, "username")) || name.equals(str(u, "email")))) return u;
        throw new Status(404);
    }

    private static boolean typeMatches(JsonObject u, String want) {
        long limit = num(u, "userLimit");
        String type = bool(u, "administrator") ? "ADMIN" : limit < 0 ? "DISTRIBUTOR" : limit > 0 ? "MANAGER" : "CUSTOMER";
        return want == null || want.equals("ALL") || want.equals(type)
                || want.equals("DISTRIBUTOR_OR_MANAGER") && (type.equals("DISTRIBUTOR") || type.equals("MANAGER"));
    }

    // ---- store helpers

    private JsonArray list(String store) {
        if (!db.has(store)) db.add(store, new JsonArray());
        return db.getAsJsonArray(store);
    }

    private List<JsonObject> items(String store) {
        List<JsonObject> out = new ArrayList<>();
        list(store).forEach(e -> out.add(e.getAsJsonObject()));
        return out;
    }

    private JsonObject find(String store, long id) {
        for (JsonObject o : items(store)) if (id(o) == id) return o;
        return null;
    }

    private JsonObject get(String store, long id) {
        JsonObject o = find(store, id);
        if (o == null) throw new Status(404);
        return o;
    }

    private JsonObject put(String key, JsonObject o) {
        db.add(key, o);
        return o;
    }

    private static JsonObject attrs(JsonObject o) {
        if (!o.has("attributes") || !o.get("attributes").isJsonObject()) o.add("attributes", new JsonObject());
        return o.getAsJsonObject("attributes");
    }

    private static long id(JsonObject o) {
        return num(o, "id");
    }

    private static long num(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsLong() : 0;
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : null;
    }

    private static boolean bool(JsonObject o, String k) {
        return "true".equals(str(o, k));
    }

    private static String camel(String name) {
        StringBuilder sb = new StringBuilder();
        for (String part : name.toLowerCase(Locale.ROOT).split("_"))
            sb.append(sb.length() == 0 ? part : Character.toUpperCase(part.charAt(0)) + part.substring(1));
        return sb.toString();
    }

    private static Instant time(JsonObject o, String k) {
        return instant(str(o, k));
    }

    private static Instant instant(String s) {
        if (s == null || s.isEmpty()) return null;
        for (String v : new String[] {s, s.replace(' ', '+')}) {
            try {
                return OffsetDateTime.parse(v).toInstant();
            } catch (RuntimeException e) {
                // try the next form
            }
        }
        try {
            return LocalDateTime.parse(s.replace(' ', 'T')).toInstant(ZoneOffset.UTC);
        } catch (RuntimeException e) {
            return Instant.ofEpochMilli(Long.parseLong(s));
        }
    }

    // Turns seed strings "now", "now+3d", "now-2h", "now-30m" into wire times.
    private static JsonElement relative(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(m -> m.setValue(relative(m.getValue())));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, relative(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsString().matches("now([+-]\\d+[dhm])?")) {
            String s = e.getAsString();
            OffsetDateTime t = OffsetDateTime.now(ZoneOffset.UTC);
            if (s.length() > 3) {
                long n = Long.parseLong(s.substring(3, s.length() - 1));
                t = t.plus(n, s.endsWith("d") ? ChronoUnit.DAYS : s.endsWith("h") ? ChronoUnit.HOURS : ChronoUnit.MINUTES);
            }
            return new JsonPrimitive(WIRE.format(t));
        }
        return e;
    }

    private static void stripPasswords(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().remove("password");
            e.getAsJsonObject().entrySet().forEach(m -> stripPasswords(m.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(TrackingServer::stripPasswords);
        }
    }

    // ---- HTTP

    private final class Call {
        final HttpExchange ex;
        final Map<String, List<String>> q;
        final String body;
        JsonObject user;
        long id;

        Call(HttpExchange ex, String body) {
            this.ex = ex;
            this.q = parse(ex.getRequestURI().getRawQuery());
            this.body = body;
        }

        String p(String k) {
            return first(q, k);
        }

        List<String> all(String k) {
            return q.getOrDefault(k, List.of());
        }

        long n(String k) {
            return p(k) == null ? 0 : Long.parseLong(p(k));
        }

        boolean b(String k) {
            return "true".equals(p(k));
        }

        JsonObject obj() {
            return JsonParser.parseString(body).getAsJsonObject();
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = ex.getRequestURI().getPath();
        requests.add(new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), body));
        int code = 200;
        byte[] out = new byte[0];
        try {
            Call c = new Call(ex, body);
            String[] segs = path.substring("/api/".length()).split("/");
            Map.Entry<String, Route> route = null;
            for (Map.Entry<String, Route> r : routes.entrySet()) {
                String[] pattern = r.getKey().split("[ /]");
                if (route != null || !pattern[0].equals(ex.getRequestMethod()) || pattern.length != segs.length + 1) continue;
                boolean match = true;
                for (int i = 0; i < segs.length; i++) match &= pattern[i + 1].equals("{}") || pattern[i + 1].equals(segs[i]);
                if (match) route = r;
            }
            if (route == null) throw new Status(404);
            for (int i = 0; i < segs.length; i++) if (route.getKey().split("[ /]")[i + 1].equals("{}") && segs[i].matches("\\d+")) c.id = Long.parseLong(segs[i]);
            c.user = sessionUser(ex);
            if (c.user == null && !OPEN.contains(route.getKey())) throw new Status(401);
            JsonElement answer = c.b("mail") ? null : route.getValue().handle(c);
            if (answer == null) {
                code = 204;
            } else {
                JsonElement copy = answer.deepCopy();
                stripPasswords(copy);
                out = gson.toJson(copy).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Status s) {
            code = s.code;
        } catch (RuntimeException e) {
            code = 400;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject sessionUser(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split(";")) {
                Long id = part.trim().startsWith("JSESSIONID=") ? sessions.get(part.trim().substring(11)) : null;
                if (id != null) return find("users", id);
            }
        }
        return null;
    }

    private static String base(Call c) {
        return "http://127.0.0.1:" + c.ex.getLocalAddress().getPort() + "/api/";
    }

    private static Map<String, List<String>> parse(String query) {
        Map<String, List<String>> out = new HashMap<>();
        if (query == null || query.isEmpty()) return out;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            out.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static String first(Map<String, List<String>> m, String k) {
        List<String> v = m.get(k);
        return v == null || v.isEmpty() ? null : v.get(0);
    }
}
