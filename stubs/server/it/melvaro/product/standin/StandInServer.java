// Stand-in for the app's server (stubs/server): the REST API the app calls (paths of
// login/Endpoint.kt, bodies shaped as bean/network/responses/*), served on 127.0.0.1 from memory,
// seeded from stubs/server/seed.json. Sign-in checks the password, tokens are issued and checked,
// edits change what the next read returns, uploads are kept, logout ends the token, two-factor
// calls check RFC 6238 codes of the seed handed out by me/qrCode. Errors are JSON arrays of
// {code, description, data, responseStatus, errorLogId} (bean/network/basebean/ErrorItem.kt):
// 401 for authorization, 601 for one-time-code and two-factor errors, 400 for refused requests.
//
// Start: new StandInServer().start() returns the base URL to put in the `server.url` setting;
// stop() ends it. From a shell: java ... it.melvaro.product.standin.StandInServer [port] (README).
package it.melvaro.product.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ExecutorService;

public final class StandInServer {
    /** The path the app's default address carries; the served base URL keeps it. */
    public static final String BASE_PATH = "/welfare/portal/api/v1/";

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** A request refused with an error list. */
    private static final class Refusal extends RuntimeException {
        final int status;
        final String code;

        Refusal(int status, String code, String description) {
            super(description);
            this.status = status;
            this.code = code;
        }
    }

    private static final class Token {
        final String user;
        final long expiresAt;
        final boolean refresh;

        Token(String user, long expiresAt, boolean refresh) {
            this.user = user;
            this.expiresAt = expiresAt;
            this.refresh = refresh;
        }
    }

    private static final class Device {
        final String id;
        final String user;
        final String secret;
        final String name;

        Device(String id, String user, String secret, String name) {
            this.id = id;
            this.user = user;
            this.secret = secret;
            this.name = name;
        }
    }

    /** An upload the server received, kept as sent. */
    public static final class Upload {
        public final String path;
        public final String user;
        public final String body;
        public final List<Files.Part> files;

        Upload(String path, String user, String body, List<Files.Part> files) {
            this.path = path;
            this.user = user;
            this.body = body;
            this.files = files;
        }
    }

    /** A message the server "sent" (one-time code, password link); kept for whoever reads it. */
    public static final class Message {
        public final String channel;
        public final String to;
        public final String text;

        Message(String channel, String to, String text) {
            this.channel = channel;
            this.to = to;
            this.text = text;
        }
    }

    private final JsonObject db;
    private final long tokenLifetimeMs;
    private final long otpLifetimeMs;
    private final Passwords passwords = new Passwords();
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    private final Map<String, Device> devices = new ConcurrentHashMap<>();
    private final Map<String, String> pendingDeviceSeeds = new ConcurrentHashMap<>();
    private final Map<String, String[]> loginOtps = new ConcurrentHashMap<>(); // user -> {code, expiresAt}
    private final Map<String, String> resetLinks = new ConcurrentHashMap<>(); // link token -> user
    private final Map<String, byte[]> files = new ConcurrentHashMap<>(); // barcode -> pdf
    private final List<Upload> uploads = new CopyOnWriteArrayList<>();
    private final List<Message> outbox = new CopyOnWriteArrayList<>();
    private final List<String> fcmTokens = new CopyOnWriteArrayList<>();
    private final byte[] coverPng = Files.cover();
    private HttpServer http;
    private ExecutorService executor;
    private int requestedPort;

    /** Seeded from stubs/server/seed.json (on the test class path, else under the root.dir property). */
    public StandInServer() {
        this(openSeed());
    }

    public StandInServer(Reader seed) {
        db = JsonParser.parseReader(seed).getAsJsonObject();
        tokenLifetimeMs = db.get("tokenLifetimeSeconds").getAsLong() * 1000;
        otpLifetimeMs = db.get("otpLifetimeSeconds").getAsLong() * 1000;
        JsonObject member = member();
        passwords.setPlain(str(member, "user"), str(member, "password"));
        for (JsonElement e : db.getAsJsonArray("linkableAccounts")) {
            passwords.setPlain(str(e.getAsJsonObject(), "user"), str(e.getAsJsonObject(), "password"));
        }
        member.remove("password");
        for (JsonElement e : db.getAsJsonArray("linkableAccounts")) e.getAsJsonObject().remove("password");
        for (String list : new String[]{"documents", "fundDocuments"}) {
            for (JsonElement e : db.getAsJsonArray(list)) addPdf(e.getAsJsonObject());
        }
        for (JsonElement e : db.getAsJsonArray("procedures")) addPdf(e.getAsJsonObject().getAsJsonObject("documento"));
        JsonObject omission = db.getAsJsonObject("omissionAttachment");
        files.put(str(omission, "barcode"), Files.pdf(str(omission, "linkText"), str(db.getAsJsonObject("contact"), "ragioneSociale")));
    }

    private static Reader openSeed() {
        InputStream in = StandInServer.class.getClassLoader().getResourceAsStream("seed.json");
        try {
            if (in == null) {
                Path path = Paths.get(System.getProperty("root.dir", "."), "stubs", "server", "seed.json");
                in = java.nio.file.Files.newInputStream(path);
            }
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
        return new InputStreamReader(in, StandardCharsets.UTF_8);
    }

    private void addPdf(JsonObject doc) {
        byte[] pdf = Files.pdf(str(doc, "descrizione"), "Documento " + str(doc, "idDocumento"),
                str(db.getAsJsonObject("contact"), "ragioneSociale"));
        files.put(str(doc, "barcode"), pdf);
        doc.addProperty("contentSize", pdf.length);
        doc.addProperty("contentPages", 1);
    }

    public StandInServer port(int port) {
        requestedPort = port;
        return this;
    }

    /** Starts listening on 127.0.0.1 and returns the base URL (ends with BASE_PATH). */
    public synchronized String start() {
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), requestedPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return baseUrl();
    }

    public synchronized void stop() {
        if (http != null) http.stop(0);
        if (executor != null) executor.shutdownNow();
        passwords.stop();
        http = null;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + BASE_PATH;
    }

    public List<Upload> uploads() {
        return Collections.unmodifiableList(uploads);
    }

    public List<Message> outbox() {
        return Collections.unmodifiableList(outbox);
    }

    /** The devices registered for two-factor login: id -> the member it belongs to. */
    public Map<String, String> devices() {
        Map<String, String> out = new LinkedHashMap<>();
        devices.forEach((id, d) -> out.put(id, d.user));
        return out;
    }

    /** The member is asked for the consent again (as after a new privacy notice): Home asks for it at the next start. */
    public void requireConsent() {
        JsonObject subscription = db.getAsJsonObject("profile").getAsJsonObject("datiIscrizione");
        subscription.addProperty("flagPrivacy", false);
        subscription.addProperty("requiredDisclaimerAcceptance", true);
    }

    /** What the server holds now under a key of its seed (e.g. "notDeducted"), as JSON. */
    public String stored(String key) {
        return GSON.toJson(db.get(key));
    }

    public static void main(String[] args) throws InterruptedException {
        StandInServer server = new StandInServer().port(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.start());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- request handling

    /** One request as the handlers read it. */
    private final class Call {
        final HttpExchange ex;
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final byte[] raw;
        String body;
        List<Files.Part> parts = Collections.emptyList();
        String user;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getRawPath();
            int base = p.indexOf(BASE_PATH);
            path = base >= 0 ? p.substring(base + BASE_PATH.length()) : p.replaceFirst("^/", "");
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    if (pair.isEmpty()) continue;
                    int i = pair.indexOf('=');
                    query.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
                }
            }
            raw = readAll(ex.getRequestBody());
            String type = header("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                parts = Files.parts(type, raw);
                body = "";
                for (Files.Part part : parts) {
                    if ("body".equals(part.name) && part.fileName == null) body = new String(part.data, StandardCharsets.UTF_8);
                }
            } else {
                body = new String(raw, StandardCharsets.UTF_8);
            }
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        JsonObject json() {
            if (body == null || body.trim().isEmpty()) return new JsonObject();
            try {
                JsonElement e = JsonParser.parseString(body);
                return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            } catch (RuntimeException e) {
                throw new Refusal(400, "BAD_REQUEST", "Richiesta non leggibile");
            }
        }

        boolean is(String m, String p) {
            return method.equals(m) && path.equals(p);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Call call = new Call(ex);
            Object result;
            try {
                result = route(call);
            } catch (Refusal r) {
                sendError(ex, r.status, r.code, r.getMessage());
                return;
            }
            if (result instanceof byte[]) {
                String type = call.path.endsWith("/cover") ? "image/png" : "application/pdf";
                send(ex, 200, type, (byte[]) result);
            } else {
                send(ex, 200, "application/json; charset=utf-8",
                        GSON.toJson(result == null ? new JsonObject() : (JsonElement) result).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendError(ex, 500, "SERVER_ERROR", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void sendError(HttpExchange ex, int status, String code, String description) throws IOException {
        JsonObject item = new JsonObject();
        item.addProperty("code", code);
        item.addProperty("description", description);
        item.add("data", JsonNull.INSTANCE);
        item.addProperty("responseStatus", status == 401 ? "UNAUTHORIZED" : status == 601 ? "OTP" : status == 400 ? "BAD_REQUEST" : "ERROR");
        item.addProperty("errorLogId", UUID.randomUUID().toString());
        JsonArray list = new JsonArray();
        list.add(item);
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(list).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(data);
            }
        }
    }

    private Object route(Call c) {
        String p = c.path;
        // ---- open to guests
        if (c.is("POST", "me/token")) return signIn(c);
        if (c.is("GET", "configuration")) return configuration();
        if (c.is("GET", "guest/menuLastUpdate")) return db.get("lastUpdate");
        if (c.is("GET", "functions")) return wrapList(db.get("functions"));
        if (c.is("GET", "notifications")) return db.get("notifications");
        if (c.is("GET", "fund/documents")) return fundDocuments(c.query.get("type"));
        if (c.is("GET", "fund/contact")) return db.get("contact");
        if (c.is("GET", "fund/news")) return db.get("news");
        if (c.method.equals("GET") && p.matches("fund/document/[^/]+/pdf")) return file(p.split("/")[2], true);
        if (c.method.equals("GET") && p.matches("fund/documents/[^/]+/cover")) return cover(p.split("/")[2], true);
        if (c.is("POST", "password/restore") || c.is("POST", "numiscrizione/restore")) return restoreFirst(c);
        if (c.is("POST", "password/restoreConfirm")) return restoreConfirm(c);
        if (c.method.equals("POST") && (p.equals("password/restoreConfirm/upload") || p.equals("numiscrizione/restoreConfirm/upload"))) {
            Object kept = keepUpload(c, null);
            restoreByUpload(c);
            return kept;
        }
        if (c.is("POST", "password/reset")) return passwordReset(c);
        if (c.is("POST", "me/reg")) return otpRegistration(c);

        // ---- the signed-in member
        authorize(c);
        if (c.is("POST", "me/logout")) return logout(c);
        if (c.is("PUT", "me/password")) return editPassword(c);
        if (member().get("passwordExpired").getAsBoolean()) {
            throw new Refusal(401, "passwordExpired", "La password è scaduta: impostane una nuova");
        }
        switch (c.method + " " + p) {
            case "GET me/configuration": return configuration();
            case "GET gameUrl": case "POST gameUrl": return db.get("gameUrl");
            case "GET me": return db.get("profile");
            case "GET me/summary": return summary();
            case "PUT me/address": return editContacts(c);
            case "PUT me/personalInfo": return editUser(c);
            case "PUT me/jobInfo": return editJob(c);
            case "PUT me/flagMail": return flagMail(c);
            case "GET me/enumList": return db.get("enums");
            case "GET me/nations": return db.get("nations");
            case "GET me/provinces": return db.get("provinces");
            case "GET me/localities": return localities(c);
            case "GET me/position": case "GET me/position/division": return db.get("position");
            case "GET me/position/history": return db.get("history");
            case "GET me/contributions": return db.get("contributions");
            case "GET me/contributions/taxSaving": return db.getAsJsonObject("contributions").get("risparmioFiscaleAnnoCorrente");
            case "GET me/contributions/notDeductedWithYears": return db.get("notDeducted");
            case "POST me/contributions/notDeductedWithYears": return addNotDeducted(c);
            case "GET me/contributions/notInvested": return db.get("notInvested");
            case "GET me/contributions/notIntended": return db.get("notIntended");
            case "GET me/contributions/voluntaryContribution": return db.get("voluntaryContribution");
            case "POST me/contributions/voluntaryContribution": return addVoluntary(c);
            case "GET me/contributions/employeeAwardsYears": return db.get("bonus");
            case "POST me/contributions/employeeAwardsYears": return addBonus(c);
            case "GET me/operations": return db.get("operations");
            case "GET me/procedures": return db.get("procedures");
            case "GET me/documents": return db.get("documents");
            case "GET me/beneficiaries": return db.get("beneficiaries");
            case "PUT me/beneficiaries": return editBeneficiaries(c);
            case "POST me/beneficiaries/upload": return keepUpload(c, "VB");
            case "GET me/advance": return db.get("advance");
            case "GET me/tos": return db.get("tos");
            case "POST me/tos": db.getAsJsonObject("tos").addProperty("accepted", true); return new JsonObject();
            case "GET me/privacy": return db.get("privacy");
            case "POST me/privacy": editPrivacy(c); return new JsonObject();
            case "PUT me/privacy": return editPrivacy(c);
            case "GET me/contributionsOmissions": return db.get("omissions");
            case "GET me/contributionsOmissions/document": return db.get("omissionAttachment");
            case "GET me/switch": return switchState();
            case "POST me/switch": return postSwitch(c);
            case "GET me/qrCode": return qrCode(c);
            case "POST me/regDevice": return registerDevice(c);
            case "DELETE me/regDevice": return unregisterDevice(c);
            case "GET me/validate": checkDeviceCode(c); return new JsonObject();
            case "GET me/authorize": return pendingOperation();
            case "POST me/authorize": return authorizeOperation(c);
            case "POST me/connect": return linkAccount(c);
            case "POST me/notification/subscribe": return notifications(c, true);
            case "POST me/notification/unsubscribe": return notifications(c, false);
            default: break;
        }
        if (c.method.equals("GET") && p.matches("me/document/[^/]+/pdf")) return file(p.split("/")[2], false);
        if (c.method.equals("GET") && p.matches("me/documents/[^/]+/cover")) return cover(p.split("/")[2], false);
        if (c.method.equals("DELETE") && p.matches("me/switch/[^/]+")) return deleteSwitch(p.split("/")[2]);
        if (c.method.equals("POST") && p.endsWith("/upload")) return keepUpload(c, "DOCUMENTO");
        throw new Refusal(404, "NOT_FOUND", "Servizio non disponibile: " + c.method + " " + p);
    }

    // ---------------------------------------------------------------- sign-in, tokens, passwords

    private JsonObject member() {
        return db.getAsJsonObject("member");
    }

    private boolean isMember(String user) {
        return user != null && user.trim().equalsIgnoreCase(str(member(), "user"));
    }

    private Object signIn(Call c) {
        String grant = c.query.get("grant_type");
        if (grant == null && c.body.startsWith("grant_type=")) grant = c.body.substring("grant_type=".length()).trim();
        String auth = c.header("authorization");
        if ("refresh_token".equals(grant)) {
            Token t = auth != null && auth.startsWith("Bearer ") ? tokens.remove(auth.substring(7).trim()) : null;
            if (t == null || !t.refresh || t.expiresAt < System.currentTimeMillis()) {
                throw new Refusal(401, "invalid_grant", "Sessione scaduta: accedi di nuovo");
            }
            return signInResponse(t.user);
        }
        String user = checkBasic(auth);
        JsonObject m = member();
        if (m.get("registrationRequired").getAsBoolean()) {
            throw new Refusal(601, "REG_REQUIRED", "Completa la registrazione per accedere");
        }
        if (m.get("otpAtLogin").getAsBoolean()) checkLoginOtp(c, user);
        if (m.get("twoFactorAtLogin").getAsBoolean() && devices.values().stream().anyMatch(d -> d.user.equalsIgnoreCase(user))) {
            checkDeviceCode(c);
        }
        return signInResponse(user);
    }

    /** The user of a password sign-in header, after checking the password. */
    private String checkBasic(String auth) {
        String user = Passwords.userOf(auth);
        if (auth == null || !auth.startsWith("Basic ") || user == null || !isMember(user) || !passwords.matches(user, auth)) {
            throw new Refusal(401, "BAD_CREDENTIALS", "Codice fiscale o password errati");
        }
        return user;
    }

    private void checkLoginOtp(Call c, String user) {
        String otp = c.header("otp");
        String[] sent = loginOtps.get(user.toUpperCase());
        String channel = str(member(), "otpChannel");
        if (otp == null || sent == null) {
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            loginOtps.put(user.toUpperCase(), new String[]{code, String.valueOf(System.currentTimeMillis() + otpLifetimeMs)});
            JsonObject contact = db.getAsJsonObject("profile").getAsJsonObject("datiContatto");
            boolean email = "ME".equals(channel);
            outbox.add(new Message(email ? "EMAIL" : "SMS", str(contact, email ? "denEmail" : "numCellulare"), code));
            throw new Refusal(601, email ? "OTP_REQUIRED_EMAIL" : "OTP_REQUIRED_SMS", "Inserisci il codice che ti abbiamo inviato");
        }
        if (Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            loginOtps.remove(user.toUpperCase());
            throw new Refusal(601, "OTP_EXPIRED", "Il codice è scaduto");
        }
        if (!sent[0].equals(otp.trim())) throw new Refusal(601, "OTP_NOT_VALID", "Codice non valido");
        loginOtps.remove(user.toUpperCase());
    }

    private JsonObject issueTokens(String user, JsonObject out) {
        long now = System.currentTimeMillis();
        String access = "sa." + randomHex(24);
        String refresh = "sr." + randomHex(24);
        tokens.put(access, new Token(user, now + tokenLifetimeMs, false));
        tokens.put(refresh, new Token(user, now + 24L * 3600 * 1000, true));
        out.addProperty("access_token", access);
        out.addProperty("refresh_token", refresh);
        out.addProperty("expires_in", tokenLifetimeMs / 1000);
        return out;
    }

    private JsonObject signInResponse(String user) {
        JsonObject m = member();
        JsonObject out = issueTokens(user, new JsonObject());
        out.addProperty("isPasswordScaduta", m.get("passwordExpired").getAsBoolean());
        out.addProperty("isRegistrazioneRichiesta", m.get("registrationRequired").getAsBoolean());
        out.addProperty("isPrimoAccesso", m.get("firstAccess").getAsBoolean());
        return out;
    }

    /** Checks the bearer token of a member call. */
    private void authorize(Call c) {
        String auth = c.header("authorization");
        Token t = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7).trim()) : null;
        if (t == null || t.refresh) throw new Refusal(401, "UNAUTHORIZED", "Accesso richiesto");
        if (t.expiresAt < System.currentTimeMillis()) {
            tokens.remove(auth.substring(7).trim());
            throw new Refusal(401, "TOKEN_EXPIRED", "Sessione scaduta");
        }
        c.user = t.user;
    }

    private Object logout(Call c) {
        String access = c.header("authorization").substring(7).trim();
        tokens.remove(access);
        tokens.entrySet().removeIf(e -> e.getValue().refresh && e.getValue().user.equalsIgnoreCase(c.user));
        return new JsonObject();
    }

    private Object editPassword(Call c) {
        JsonObject body = c.json();
        String oldSealed = str(body, "vecchiaPassword");
        String newSealed = str(body, "nuovaPassword");
        JsonObject m = member();
        boolean firstOrExpired = m.get("firstAccess").getAsBoolean() || m.get("passwordExpired").getAsBoolean();
        if (oldSealed != null && !oldSealed.isEmpty()) {
            if (!passwords.matches(c.user, oldSealed)) throw new Refusal(400, "OLD_PASSWORD_VALIDATION_ERROR", "La password attuale non è corretta");
        } else if (!firstOrExpired) {
            throw new Refusal(400, "OLD_PASSWORD_VALIDATION_ERROR", "Inserisci la password attuale");
        }
        if (newSealed == null || Passwords.userOf(newSealed) == null) {
            throw new Refusal(400, "NEW_PASSWORD_VALIDATION_ERROR", "Nuova password non valida");
        }
        if (passwords.matches(c.user, newSealed) || (oldSealed != null && Passwords.sameSealed(oldSealed, newSealed))) {
            throw new Refusal(400, "NEW_PASSWORD_VALIDATION_ERROR", "La nuova password deve essere diversa dalla precedente");
        }
        passwords.setSealed(c.user, newSealed);
        m.addProperty("passwordExpired", false);
        m.addProperty("firstAccess", false);
        long expiry = System.currentTimeMillis() + 180L * 24 * 3600 * 1000;
        db.getAsJsonObject("profile").getAsJsonObject("datiDiAccesso").addProperty("dataScadenzaPassword", expiry);
        tokens.entrySet().removeIf(e -> e.getValue().user.equalsIgnoreCase(c.user));
        JsonObject out = issueTokens(c.user, new JsonObject());
        out.addProperty("expired_date", expiry);
        return out;
    }

    private Object otpRegistration(Call c) {
        String user = checkBasic(c.header("authorization"));
        JsonObject body = c.json();
        String channel = str(body, "tipoNotifica");
        JsonObject contact = db.getAsJsonObject("profile").getAsJsonObject("datiContatto");
        // The app sends both contacts, the one of the channel not chosen empty.
        if (str(body, "denEmail") != null && !str(body, "denEmail").isEmpty()) contact.addProperty("denEmail", str(body, "denEmail"));
        if (str(body, "denCell") != null && !str(body, "denCell").isEmpty()) contact.addProperty("numCellulare", str(body, "denCell"));
        if (channel != null) {
            contact.addProperty("canaleOTP", channel);
            member().addProperty("otpChannel", channel);
        }
        member().addProperty("registrationRequired", false);
        member().addProperty("firstAccess", true);
        return signInResponse(user);
    }

    private Object restoreFirst(Call c) {
        JsonObject body = c.json();
        String fiscal = str(body, "codFiscale");
        String number = str(body, "numIscrizione");
        if (!isMember(fiscal)) throw new Refusal(400, "user.notFound", "Utente non trovato");
        if (number != null && !number.isEmpty() && !number.equals(str(member(), "subscriptionNumber"))) {
            throw new Refusal(400, "user.notFound", "Utente non trovato");
        }
        JsonObject profile = db.getAsJsonObject("profile");
        JsonObject contact = profile.getAsJsonObject("datiContatto");
        if (c.path.startsWith("password") && (number == null || number.isEmpty())) {
            // Without the number the member registered for one-time codes gets the link on that channel.
            boolean email = "ME".equals(str(member(), "otpChannel"));
            sendResetLink(!email, str(contact, email ? "denEmail" : "numCellulare"));
            return new JsonObject();
        }
        JsonObject out = new JsonObject();
        out.addProperty("codFiscale", str(member(), "user"));
        out.addProperty("numIscrizione", str(member(), "subscriptionNumber"));
        out.addProperty("idAderente", str(member(), "idAderente"));
        out.addProperty("denEmail", mask(str(contact, "denEmail")));
        out.addProperty("denSMS", mask(str(contact, "numCellulare")));
        out.add("datiResidenza", profile.get("datiResidenza"));
        // The app's codes: notification types SM/EM/PO (PasswordRecoveryFirstApplicationBean), DI = identity document.
        out.add("tipiNotifica", GSON.toJsonTree(new String[]{"EM", "SM"}));
        out.add("tipiDocumento", GSON.toJsonTree(new String[]{"DI"}));
        // New contacts may be given, with an identity document uploaded (restoreConfirm/upload).
        out.addProperty("emailModificabile", true);
        out.addProperty("smsModificabile", true);
        if (c.path.startsWith("numiscrizione")) {
            outbox.add(new Message("EMAIL", str(contact, "denEmail"), "Numero di iscrizione: " + str(member(), "subscriptionNumber")));
        }
        return out;
    }

    private Object restoreConfirm(Call c) {
        JsonObject body = c.json();
        if (!isMember(str(body, "codFiscale")) && !str(member(), "idAderente").equals(str(body, "idAderente"))) {
            throw new Refusal(400, "user.notFound", "Utente non trovato");
        }
        JsonObject contact = db.getAsJsonObject("profile").getAsJsonObject("datiContatto");
        boolean sms = "SM".equals(str(body, "tipoNotifica"));
        sendResetLink(sms, str(contact, sms ? "numCellulare" : "denEmail"));
        return new JsonObject();
    }

    /** An upload of the identity document with new contacts: the link (or the number) goes to the contact given. */
    private void restoreByUpload(Call c) {
        JsonObject body = c.json();
        boolean sms = "SM".equals(str(body, "tipoNotifica"));
        String to = str(body, sms ? "denSMS" : "denEmail");
        if (c.path.startsWith("numiscrizione")) {
            outbox.add(new Message(sms ? "SMS" : "EMAIL", to, "Numero di iscrizione: " + str(member(), "subscriptionNumber")));
        } else {
            sendResetLink(sms, to);
        }
    }

    /** Mails a reset link (texts it when {@code sms}): the server's address, ripristinoPassword.html/<token>. */
    private void sendResetLink(boolean sms, String to) {
        String token = randomHex(16);
        resetLinks.put(token, str(member(), "user"));
        String site = baseUrl().substring(0, baseUrl().length() - BASE_PATH.length() + 1);
        outbox.add(new Message(sms ? "SMS" : "EMAIL", to, site + "ripristinoPassword.html/" + token));
    }

    private Object passwordReset(Call c) {
        JsonObject body = c.json();
        String user = resetLinks.get(String.valueOf(str(body, "token")));
        if (user == null) throw new Refusal(400, "recuperoPasswordLink.invalid.error", "Il link non è più valido");
        JsonElement check = body.get("checkExpiredToken");
        if (check != null && !check.isJsonNull() && check.getAsBoolean()) return new JsonObject();
        String sealed = str(body, "password");
        if (sealed == null || Passwords.userOf(sealed) == null) throw new Refusal(400, "NEW_PASSWORD_VALIDATION_ERROR", "Nuova password non valida");
        if (passwords.matches(user, sealed)) throw new Refusal(400, "NEW_PASSWORD_VALIDATION_ERROR", "La nuova password deve essere diversa dalla precedente");
        resetLinks.remove(str(body, "token"));
        passwords.setSealed(user, sealed);
        member().addProperty("passwordExpired", false);
        tokens.entrySet().removeIf(e -> e.getValue().user.equalsIgnoreCase(user));
        return signInResponse(user);
    }

    // ---------------------------------------------------------------- two factors

    private Object qrCode(Call c) {
        String id = "DISP-" + randomHex(6).toUpperCase();
        String secret = Totp.newSecret();
        pendingDeviceSeeds.put(id, secret + "|" + c.user);
        JsonObject personal = db.getAsJsonObject("profile").getAsJsonObject("datiPersonali");
        String label = str(personal, "denNome") + " " + str(personal, "denCognome");
        String uri = "app://totp/" + encode(label) + "?secret=" + secret + "&issuer=" + encode(str(db.getAsJsonObject("contact"), "ragioneSociale"))
                + "&algorithm=" + Totp.ALGORITHM + "&digits=" + Totp.DIGITS + "&period=" + Totp.PERIOD_SECONDS + "&idDisposizione=" + id;
        JsonObject out = new JsonObject();
        out.addProperty("seed", uri);
        return out;
    }

    private Object registerDevice(Call c) {
        JsonObject body = c.json();
        String id = str(body, "idDisposizione");
        String pending = id == null ? null : pendingDeviceSeeds.get(id);
        if (pending == null) throw new Refusal(400, "idDisposizione.notFound", "Richiesta di registrazione non trovata");
        String secret = pending.substring(0, pending.indexOf('|'));
        if (c.header("otp") == null) throw new Refusal(601, "OTP_REQUIRED", "Inserisci il codice del dispositivo");
        if (!Totp.check(secret, c.header("otp"))) throw new Refusal(601, "OTP_NOT_VALID", "Codice non valido");
        pendingDeviceSeeds.remove(id);
        String deviceId = "DEV-" + randomHex(8).toUpperCase();
        devices.put(deviceId, new Device(deviceId, c.user, secret, str(body, "nomeDispositivo")));
        JsonObject out = issueTokens(c.user, new JsonObject());
        out.addProperty("idDispositivo", deviceId);
        out.addProperty("isPasswordScaduta", member().get("passwordExpired").getAsBoolean());
        out.addProperty("isPrimoAccesso", member().get("firstAccess").getAsBoolean());
        return out;
    }

    private Object unregisterDevice(Call c) {
        String id = c.header("idDispositivo");
        Device d = id == null ? null : devices.get(id);
        if (d == null || !d.user.equalsIgnoreCase(c.user)) {
            throw new Refusal(601, "registerDevice.alreadyUnregistered", "Il dispositivo non è registrato");
        }
        devices.remove(id);
        return new JsonObject();
    }

    /** The one-time code of the request must be the current one of the device it names. */
    private void checkDeviceCode(Call c) {
        String id = c.header("idDispositivo");
        Device d = id == null ? null : devices.get(id);
        if (d == null) throw new Refusal(601, "unregisteredDevice", "Il dispositivo non è registrato");
        String otp = c.header("otp");
        if (otp == null || otp.isEmpty()) throw new Refusal(601, "OTP_REQUIRED", "Conferma con il PIN del dispositivo");
        if (!Totp.check(d.secret, otp)) throw new Refusal(601, "OTP_NOT_VALID", "Codice non valido");
    }

    private Object pendingOperation() {
        JsonArray ops = db.getAsJsonArray("pendingOperations");
        if (ops.size() == 0) throw new Refusal(400, "idDisposizione.notFound", "Nessuna operazione da autorizzare");
        return ops.get(0);
    }

    private Object authorizeOperation(Call c) {
        checkDeviceCode(c);
        JsonArray ops = db.getAsJsonArray("pendingOperations");
        String wanted = str(c.json(), "idDisposizione");
        for (int i = 0; i < ops.size(); i++) {
            if (wanted == null || wanted.equals(str(ops.get(i).getAsJsonObject(), "idDisposizione"))) {
                ops.remove(i);
                return new JsonObject();
            }
        }
        throw new Refusal(400, "idDisposizione.notFound", "Operazione non trovata");
    }

    private Object linkAccount(Call c) {
        checkDeviceCode(c);
        String sealed = str(c.json(), "token");
        String other = Passwords.userOf(sealed);
        boolean linkable = false;
        for (JsonElement e : db.getAsJsonArray("linkableAccounts")) {
            if (str(e.getAsJsonObject(), "user").equalsIgnoreCase(String.valueOf(other))) linkable = true;
        }
        if (!linkable || !passwords.matches(other, sealed)) throw new Refusal(400, "BAD_CREDENTIALS", "Codice fiscale o password errati");
        JsonArray linked = member().has("linkedAccounts") ? member().getAsJsonArray("linkedAccounts") : new JsonArray();
        linked.add(other.toUpperCase());
        member().add("linkedAccounts", linked);
        return new JsonObject();
    }

    private Object notifications(Call c, boolean subscribe) {
        String token = str(c.json(), "token");
        if (token == null) token = str(c.json(), "tokenFCM");
        if (token != null) {
            if (subscribe) {
                if (!fcmTokens.contains(token)) fcmTokens.add(token);
            } else {
                fcmTokens.remove(token);
            }
        }
        return new JsonObject();
    }

    // ---------------------------------------------------------------- member data

    private JsonObject configuration() {
        return db.getAsJsonObject("configuration");
    }

    private JsonObject summary() {
        JsonObject out = new JsonObject();
        out.add("aderente", db.get("profile"));
        out.add("posizione", db.get("position"));
        out.add("pratiche", db.get("procedures"));
        out.add("operazioni", db.get("operations"));
        out.add("documenti", db.get("documents"));
        out.add("cessioniQuinto", db.get("pensionBackedLoans"));
        int omissions = 0;
        for (JsonElement e : db.getAsJsonObject("omissions").getAsJsonArray("omissioni")) {
            if (!e.getAsJsonObject().get("isVersato").getAsBoolean()) omissions++;
        }
        out.addProperty("numeroOmissioniContributive", omissions);
        int badge = 0;
        for (JsonElement e : db.getAsJsonArray("procedures")) {
            if (e.getAsJsonObject().getAsJsonArray("listaAnomalie").size() > 0) badge++;
        }
        out.addProperty("badge", badge);
        out.addProperty("dataUltimoAggiornamento", System.currentTimeMillis());
        return out;
    }

    private Object localities(Call c) {
        String province = c.query.get("codProvincia");
        JsonObject all = db.getAsJsonObject("localities");
        return province != null && all.has(province.toUpperCase()) ? all.get(province.toUpperCase()) : new JsonArray();
    }

    private Object editContacts(Call c) {
        JsonObject body = c.json();
        JsonObject profile = db.getAsJsonObject("profile");
        JsonObject out = new JsonObject();
        if (body.has("datiResidenza") && body.get("datiResidenza").isJsonObject()) {
            merge(profile.getAsJsonObject("datiResidenza"), body.getAsJsonObject("datiResidenza"));
            out.addProperty("barcodeModResidenza", newBarcode());
        }
        if (body.has("datiRecapito") && body.get("datiRecapito").isJsonObject()) {
            merge(profile.getAsJsonObject("datiRecapito"), body.getAsJsonObject("datiRecapito"));
            out.addProperty("barcodeModRecapito", newBarcode());
        }
        if (body.has("datiContatto") && body.get("datiContatto").isJsonObject()) {
            merge(profile.getAsJsonObject("datiContatto"), body.getAsJsonObject("datiContatto"));
        }
        out.add("datiResidenza", profile.get("datiResidenza"));
        out.add("datiRecapito", profile.get("datiRecapito"));
        out.add("datiContatto", profile.get("datiContatto"));
        out.add("flagCertificatiMail", profile.get("flagCertificatiMail"));
        out.add("flagNewsLetter", profile.get("flagNewsletter"));
        out.add("flagComunicazioniPosizione", profile.get("flagComunicazioniPosizione"));
        return out;
    }

    private Object editUser(Call c) {
        JsonObject body = c.json();
        if (body.has("datiPersonali") && body.get("datiPersonali").isJsonObject()) {
            merge(db.getAsJsonObject("profile").getAsJsonObject("datiPersonali"), body.getAsJsonObject("datiPersonali"));
        }
        return db.get("profile");
    }

    private Object editJob(Call c) {
        JsonObject body = c.json();
        JsonObject job = body.has("datiLavoro") && body.get("datiLavoro").isJsonObject() ? body.getAsJsonObject("datiLavoro") : body;
        JsonObject current = db.getAsJsonObject("profile").getAsJsonObject("datiLavoro");
        JsonObject enums = db.getAsJsonObject("enums");
        checkEnum(job, "tipoLavoratore", enums.getAsJsonArray("tipoLavoratore"));
        checkEnum(job, "settore", enums.getAsJsonArray("settoreAppartenenza"));
        merge(current, job);
        return db.get("profile");
    }

    private static void checkEnum(JsonObject job, String field, JsonArray allowed) {
        if (!job.has(field) || !job.get(field).isJsonObject()) return;
        String code = str(job.getAsJsonObject(field), "code");
        for (JsonElement e : allowed) if (str(e.getAsJsonObject(), "code").equals(code)) return;
        throw new Refusal(400, "BAD_REQUEST", "Valore non ammesso: " + code);
    }

    private Object flagMail(Call c) {
        // The app sends "enabled" as a query parameter (ApiService.put's QueryMap); a JSON body is read too.
        JsonElement enabled = c.query.containsKey("enabled") ? new JsonPrimitive(Boolean.parseBoolean(c.query.get("enabled"))) : c.json().get("enabled");
        boolean on = enabled != null && !enabled.isJsonNull() && enabled.getAsBoolean();
        db.getAsJsonObject("profile").addProperty("flagCertificatiMail", on);
        db.getAsJsonObject("privacy").getAsJsonObject("comunicazioni").addProperty("flagCertificatiEmail", on);
        JsonObject out = new JsonObject();
        out.addProperty("flagMail", on ? "true" : "false");
        out.addProperty("dataUltimoAggiornamento", System.currentTimeMillis());
        out.addProperty("barcode", newBarcode());
        return out;
    }

    private Object editPrivacy(Call c) {
        JsonObject body = c.json();
        JsonObject privacy = db.getAsJsonObject("privacy");
        if (body.has("listaPrivacy") && body.get("listaPrivacy").isJsonArray()) {
            for (JsonElement e : body.getAsJsonArray("listaPrivacy")) {
                JsonObject item = e.getAsJsonObject();
                for (JsonElement s : privacy.getAsJsonArray("listaPrivacy")) {
                    if (s.getAsJsonObject().get("token").equals(item.get("token"))) s.getAsJsonObject().add("value", item.get("value"));
                }
            }
        }
        for (JsonElement s : privacy.getAsJsonArray("listaPrivacy")) {
            JsonObject item = s.getAsJsonObject();
            if (item.get("required").getAsBoolean() && !item.get("value").getAsBoolean()) {
                throw new Refusal(400, "PRIVACY_NOT_ACCEPTED", "Il consenso obbligatorio non è stato dato");
            }
        }
        privacy.addProperty("flagPrivacy", true);
        if (body.has("comunicazioni") && body.get("comunicazioni").isJsonObject()) {
            JsonObject com = body.getAsJsonObject("comunicazioni");
            merge(privacy.getAsJsonObject("comunicazioni"), com);
            JsonObject profile = db.getAsJsonObject("profile");
            if (com.has("flagNewsletter")) profile.add("flagNewsletter", com.get("flagNewsletter"));
            if (com.has("flagComunicazioniPosizione")) profile.add("flagComunicazioniPosizione", com.get("flagComunicazioniPosizione"));
            if (com.has("flagCertificatiEmail")) profile.add("flagCertificatiMail", com.get("flagCertificatiEmail"));
        }
        db.getAsJsonObject("profile").getAsJsonObject("datiIscrizione").addProperty("flagPrivacy", true);
        return privacy;
    }

    private Object addNotDeducted(Call c) {
        JsonObject body = c.json();
        JsonObject nd = db.getAsJsonObject("notDeducted");
        int year = intOf(body, "annoCompetenza");
        if (year < nd.get("annoInizio").getAsInt() || year > nd.get("annoFine").getAsInt()) {
            throw new Refusal(400, "BAD_REQUEST", "Anno non ammesso");
        }
        double amount = doubleOf(body, "impContributo");
        if (amount < 1.0) throw new Refusal(400, "BAD_REQUEST", "Importo non valido");
        JsonObject item = new JsonObject();
        item.addProperty("dataUltimoAggiornamento", System.currentTimeMillis());
        item.addProperty("annoCompetenza", year);
        item.add("impContributo", body.get("impContributo"));
        item.addProperty("barcode", newBarcode());
        nd.getAsJsonArray("listaContributi").add(item);
        nd.addProperty("dataUltimoAggiornamento", System.currentTimeMillis());
        return nd;
    }

    private Object addBonus(Call c) {
        JsonObject body = c.json();
        JsonObject bonus = db.getAsJsonObject("bonus");
        int year = intOf(body, "annoCompetenza");
        if (year < bonus.get("annoInizio").getAsInt() || year > bonus.get("annoFine").getAsInt()) {
            throw new Refusal(400, "BAD_REQUEST", "Anno non ammesso");
        }
        if (doubleOf(body, "impPremio") < 1.0) throw new Refusal(400, "BAD_REQUEST", "Importo non valido");
        JsonObject item = new JsonObject();
        item.addProperty("dataUltimoAggiornamento", System.currentTimeMillis());
        item.addProperty("annoCompetenza", year);
        item.add("impPremio", body.get("impPremio"));
        item.addProperty("barcode", newBarcode());
        bonus.getAsJsonArray("listaPremi").add(item);
        bonus.addProperty("dataUltimoAggiornamento", System.currentTimeMillis());
        return bonus;
    }

    private Object addVoluntary(Call c) {
        JsonObject body = c.json();
        JsonObject v = db.getAsJsonObject("voluntaryContribution");
        double amount = doubleOf(body, "impContributo");
        if (amount < v.get("impMinimo").getAsDouble() || amount > v.get("impMassimo").getAsDouble()) {
            throw new Refusal(400, "BAD_REQUEST", "Importo fuori dai limiti");
        }
        long date = body.has("dataContributo") && !body.get("dataContributo").isJsonNull() ? body.get("dataContributo").getAsLong() : System.currentTimeMillis();
        if (date < v.get("dataInizio").getAsLong() || date > v.get("dataFine").getAsLong()) {
            throw new Refusal(400, "BAD_REQUEST", "Data fuori dal periodo ammesso");
        }
        v.addProperty("dataContributo", date);
        v.add("impContributo", body.get("impContributo"));
        String barcode = newBarcode();
        v.addProperty("barcode", barcode);
        files.put(barcode, Files.pdf(str(v, "descrizione"), "Importo " + body.get("impContributo"), str(db.getAsJsonObject("contact"), "ragioneSociale")));
        return v;
    }

    private Object editBeneficiaries(Call c) {
        JsonObject body = c.json();
        JsonObject b = db.getAsJsonObject("beneficiaries");
        JsonArray natural = body.has("personeFisiche") && body.get("personeFisiche").isJsonArray() ? body.getAsJsonArray("personeFisiche") : new JsonArray();
        JsonArray legal = body.has("personeGiuridiche") && body.get("personeGiuridiche").isJsonArray() ? body.getAsJsonArray("personeGiuridiche") : new JsonArray();
        // shares are fractions of 1 (the app's 100%), summed per order (numOrdine)
        Map<String, Double> totals = new java.util.TreeMap<>();
        for (JsonArray list : new JsonArray[]{natural, legal}) {
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                totals.merge(String.valueOf(str(o, "numOrdine")), doubleOf(o, "percQuota"), Double::sum);
                if (!o.has("token") || o.get("token").isJsonNull()) o.addProperty("token", "B-" + randomHex(4));
                if (!o.has("isErediLegittimi") || o.get("isErediLegittimi").isJsonNull()) o.addProperty("isErediLegittimi", false);
                o.addProperty("dataUltimoAggiornamento", System.currentTimeMillis());
            }
        }
        for (double total : totals.values()) {
            if (Math.abs(total - 1.0) > 0.001) throw new Refusal(400, "BAD_REQUEST", "Le quote di ogni ordine devono sommare al 100%");
        }
        b.add("personeFisiche", natural);
        b.add("personeGiuridiche", legal);
        b.addProperty("barcode", newBarcode());
        return b;
    }

    private JsonObject switchState() {
        JsonObject s = db.getAsJsonObject("switch");
        s.add("posizione", db.get("position"));
        return s;
    }

    private Object postSwitch(Call c) {
        JsonObject body = c.json();
        JsonObject s = db.getAsJsonObject("switch");
        if (!s.get("abilitato").getAsBoolean() || (s.has("barcode") && !s.get("barcode").isJsonNull())) {
            throw new Refusal(400, "switch.already.present", "C'è già una richiesta di cambio comparto");
        }
        String choice = str(body, "idScelta");
        JsonObject chosen = null;
        for (JsonElement e : s.getAsJsonArray("scelte")) {
            if (str(e.getAsJsonObject(), "idScelta").equals(choice)) chosen = e.getAsJsonObject();
        }
        if (chosen == null) throw new Refusal(400, "switch.scelta.error", "Scelta non valida");
        JsonArray profiles = body.has("profiliInvestimento") && body.get("profiliInvestimento").isJsonArray() ? body.getAsJsonArray("profiliInvestimento") : new JsonArray();
        JsonArray products = new JsonArray();
        String lifecycle = null;
        for (JsonElement e : profiles) {
            JsonObject prof = e.getAsJsonObject();
            if (str(prof, "codLifecycle") != null) lifecycle = str(prof, "codLifecycle");
            JsonArray divisions = prof.has("prodottiInvestimento") && prof.get("prodottiInvestimento").isJsonArray() ? prof.getAsJsonArray("prodottiInvestimento") : new JsonArray();
            // The app sends one row per division and source (codFonte): the percentages of each source total 100.
            java.util.Map<String, Double> totals = new java.util.HashMap<>();
            for (JsonElement d : divisions) totals.merge(String.valueOf(str(d.getAsJsonObject(), "codFonte")), doubleOf(d.getAsJsonObject(), "percInvestimento"), Double::sum);
            for (double total : totals.values()) {
                if (Math.abs(total - 100.0) > 0.001) throw new Refusal(400, "switch.scelta.error", "Le percentuali devono sommare a 100");
            }
            java.util.Map<String, JsonObject> byCode = new java.util.LinkedHashMap<>();
            for (JsonElement d : divisions) {
                JsonObject div = d.getAsJsonObject();
                JsonObject product = byCode.get(str(div, "codProdotto"));
                if (product == null) {
                    product = new JsonObject();
                    product.add("codProdotto", div.get("codProdotto"));
                    product.add("percInvestimento", div.get("percInvestimento"));
                    product.add("denProdotto", div.get("denProdotto"));
                    product.add("fonti", new JsonArray());
                    byCode.put(str(div, "codProdotto"), product);
                    products.add(product);
                }
                if (str(div, "codFonte") != null) product.getAsJsonArray("fonti").add(str(div, "codFonte"));
            }
        }
        // The pending switch disables new ones (the app then shows it, "in working", with its cancel).
        s.addProperty("abilitato", false);
        s.addProperty("codDisabilitato", "switch.in.working");
        s.addProperty("barcode", newBarcode());
        s.addProperty("annullabile", true);
        s.addProperty("dataUltimoSwitch", System.currentTimeMillis());
        JsonObject request = new JsonObject();
        request.addProperty("idScelta", choice);
        request.addProperty("codLifecycle", lifecycle);
        request.add("prodottiInvestimento", products);
        s.add("richiesta", request);
        return switchState();
    }

    private Object deleteSwitch(String barcode) {
        JsonObject s = db.getAsJsonObject("switch");
        if (!s.has("barcode") || s.get("barcode").isJsonNull() || !barcode.equals(s.get("barcode").getAsString())) {
            throw new Refusal(400, "switch.in.working", "Nessuna richiesta annullabile");
        }
        s.addProperty("abilitato", true);
        s.add("codDisabilitato", JsonNull.INSTANCE);
        s.add("barcode", JsonNull.INSTANCE);
        s.addProperty("annullabile", false);
        s.remove("richiesta");
        return switchState();
    }

    private Object keepUpload(Call c, String documentType) {
        List<Files.Part> kept = new ArrayList<>();
        for (Files.Part part : c.parts) if (part.fileName != null || !"body".equals(part.name)) kept.add(part);
        if (c.parts.isEmpty() && c.raw.length > 0) kept.add(new Files.Part("file", "upload", c.header("Content-Type"), c.raw));
        if (kept.isEmpty()) throw new Refusal(400, "BAD_REQUEST", "Nessun file ricevuto");
        uploads.add(new Upload(c.path, c.user, c.body, kept));
        if (documentType != null && c.user != null) {
            for (Files.Part part : kept) {
                String barcode = newBarcode();
                files.put(barcode, part.data);
                JsonObject doc = new JsonObject();
                doc.addProperty("tipoDocumento", documentType);
                doc.addProperty("idDocumento", "U-" + randomHex(4).toUpperCase());
                doc.addProperty("barcode", barcode);
                doc.addProperty("descrizione", part.fileName != null ? part.fileName : part.name);
                doc.addProperty("contentSize", part.data.length);
                doc.addProperty("contentPages", 1);
                long now = System.currentTimeMillis();
                doc.addProperty("dataProtocollo", now);
                doc.addProperty("dataRicezione", now);
                doc.addProperty("dataUltimoAggiornamento", now);
                doc.addProperty("codStatoDocumento", "RICEVUTO");
                doc.addProperty("mimeType", part.contentType != null ? part.contentType : "application/octet-stream");
                db.getAsJsonArray("documents").add(doc);
            }
        }
        return new JsonObject();
    }

    private byte[] file(String barcode, boolean fund) {
        boolean listed = false;
        for (JsonElement e : db.getAsJsonArray(fund ? "fundDocuments" : "documents")) {
            if (barcode.equals(str(e.getAsJsonObject(), "barcode"))) listed = true;
        }
        if (!fund) {
            for (JsonElement e : db.getAsJsonArray("procedures")) {
                if (barcode.equals(str(e.getAsJsonObject().getAsJsonObject("documento"), "barcode"))) listed = true;
            }
            // The omissions' attachment and the declared voluntary payment's slip are the member's documents too.
            for (String key : new String[]{"omissionAttachment", "voluntaryContribution"}) {
                if (barcode.equals(str(db.getAsJsonObject(key), "barcode"))) listed = true;
            }
        }
        if (!listed || !files.containsKey(barcode)) throw new Refusal(404, "NOT_FOUND", "Documento non trovato");
        return files.get(barcode);
    }

    private byte[] cover(String barcode, boolean fund) {
        file(barcode, fund);
        return coverPng;
    }

    /** The fund's documents of the section [type] asks for (the app's "modules" or "info"), each tagged in the seed with its "sezione"; all without a type. */
    private JsonArray fundDocuments(String type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : db.getAsJsonArray("fundDocuments")) {
            if (type == null || type.equals(str(e.getAsJsonObject(), "sezione"))) out.add(e);
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    /** FunctionsResponse reads its items from "list". */
    private static JsonObject wrapList(JsonElement items) {
        JsonObject out = new JsonObject();
        out.add("list", items);
        return out;
    }

    private static void merge(JsonObject target, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
            if (e.getValue() == null || e.getValue().isJsonNull()) continue;
            if (e.getValue().isJsonObject() && target.has(e.getKey()) && target.get(e.getKey()).isJsonObject()) {
                merge(target.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
            } else {
                target.add(e.getKey(), e.getValue());
            }
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOf(JsonObject o, String key) {
        try {
            return o.get(key).getAsInt();
        } catch (RuntimeException e) {
            throw new Refusal(400, "BAD_REQUEST", "Campo mancante: " + key);
        }
    }

    private static double doubleOf(JsonObject o, String key) {
        try {
            return o.get(key).getAsDouble();
        } catch (RuntimeException e) {
            throw new Refusal(400, "BAD_REQUEST", "Campo mancante: " + key);
        }
    }

    private static String mask(String s) {
        if (s == null || s.length() < 4) return s;
        return s.substring(0, 2) + "****" + s.substring(s.length() - 2);
    }

    private static String newBarcode() {
        return "BC" + (100000 + RANDOM.nextInt(900000));
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8").replace("+", "%20");
        } catch (IOException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
