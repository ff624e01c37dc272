/*
 * Stand-in for the app's backend server, which cannot be had. It is not part of the app: it runs
 * on the JDK's own HTTP server with Gson, listens on 127.0.0.1 only, and answers the requests the
 * app makes (ApiRequestLoader, CommentSyncLoader/CommentSyncTask, DownloadRegionDataService) from
 * a folder of data files, one sub-folder per region (namespace):
 *
 *   <dataDir>/server.properties          token=... (the app's Naming.TOKEN)
 *   <dataDir>/<region>/<list>.json       a JSON array, the "data" of GET /<region>/list/<list>
 *   <dataDir>/<region>/files/...         zipped on the fly for GET /files/download/<region>.zip
 *
 * Reviews posted to POST /<region>/create/stay-eat-review are kept in memory for the server's
 * lifetime and are answered by later stay_eat_review lists; the data folder is only read.
 */
package com.garvotia.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubBackendServer {

    /** The lists the app asks for, in the order of its download. */
    public static final List<String> LISTS = Arrays.asList("places", "itinerary", "placecard",
            "place_placecard", "sidetrip", "stay_eat", "stay_eat_review", "trail", "image_citation",
            "attractions", "checklist_items", "guidebook_saftey");

    private static final String REVIEW_LIST = "stay_eat_review";
    private static final DateTimeFormatter CREATED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern REGION_NAME = Pattern.compile("[A-Za-z0-9_-]+");

    private final File dataDir;
    private final String token;
    private final Gson gson = new Gson();
    private final Map<String, List<JsonObject>> postedReviews = new HashMap<>();
    private long nextReviewId = 100001;

    private HttpServer server;
    private ExecutorService executor;

    /**
     * @param dataDir the data folder (stubs/server/data); its server.properties gives the token
     */
    public StubBackendServer(File dataDir) throws IOException {
        this.dataDir = dataDir.getCanonicalFile();
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(new File(this.dataDir, "server.properties"))) {
            properties.load(in);
        }
        token = properties.getProperty("token");
        if (token == null) {
            throw new IOException("no token in " + new File(this.dataDir, "server.properties"));
        }
    }

    /**
     * Starts listening on 127.0.0.1.
     *
     * @param port the port, or 0 for any free one
     * @return the port listened on
     */
    public synchronized int start(int port) throws IOException {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return getPort();
    }

    /** Stops listening and closes its connections. */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    /** @return "http://127.0.0.1:<port>", the value for the app's base URL */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The lowercase hex MD5 of timestamp + token, as the app computes it. */
    public String hashFor(String timestamp) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((timestamp + token).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String[] parts = exchange.getRequestURI().getRawPath().split("/");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            String method = exchange.getRequestMethod();
            if (parts.length != 4 || !parts[0].isEmpty()) {
                sendError(exchange, 404, "not found");
                return;
            }
            String first = decode(parts[1]);
            String action = decode(parts[2]);
            String last = decode(parts[3]);
            if (first.equals("files") && action.equals("download")) {
                if (!method.equals("GET")) {
                    sendError(exchange, 405, "use GET");
                } else {
                    download(exchange, last, query);
                }
            } else if (action.equals("list")) {
                if (!method.equals("GET")) {
                    sendError(exchange, 405, "use GET");
                } else {
                    list(exchange, first, last, query);
                }
            } else if (action.equals("create") && last.equals("stay-eat-review")) {
                if (!method.equals("POST")) {
                    sendError(exchange, 405, "use POST");
                } else {
                    createReview(exchange, first);
                }
            } else {
                sendError(exchange, 404, "not found");
            }
        } catch (RuntimeException e) {
            sendError(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    /** GET /{region}/list/{list}?timestamp=..&hash=..[&created=yyyy-MM-dd HH:mm:ss] */
    private void list(HttpExchange exchange, String region, String list, Map<String, String> query)
            throws IOException {
        if (!isSigned(query.get("timestamp"), query.get("hash"))) {
            sendError(exchange, 403, "hash does not match timestamp");
            return;
        }
        File regionDir = regionDir(region);
        if (regionDir == null || !LISTS.contains(list)) {
            sendError(exchange, 404, "no such region or list");
            return;
        }
        JsonArray data = readArray(new File(regionDir, list + ".json"));
        if (list.equals(REVIEW_LIST)) {
            synchronized (postedReviews) {
                for (JsonObject review : postedReviews.getOrDefault(region, new ArrayList<>())) {
                    data.add(review);
                }
            }
            String created = query.get("created");
            if (created != null) {
                LocalDateTime since;
                try {
                    since = LocalDateTime.parse(created, CREATED);
                } catch (DateTimeParseException e) {
                    sendError(exchange, 400, "created is not yyyy-MM-dd HH:mm:ss");
                    return;
                }
                JsonArray recent = new JsonArray();
                for (JsonElement review : data) {
                    JsonElement when = review.getAsJsonObject().get("created");
                    if (when != null && !LocalDateTime.parse(when.getAsString(), CREATED).isBefore(since)) {
                        recent.add(review);
                    }
                }
                data = recent;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("data", data);
        send(exchange, 200, "application/json; charset=utf-8",
                gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * POST /{region}/create/stay-eat-review with the JSON of the app's CommentData. The review is
     * kept with the keys of a downloaded review (stay_eat_id, title, review_text, rating_*,
     * reviewed_by), a server id and its created time; the answer echoes the posted unique_id.
     */
    private void createReview(HttpExchange exchange, String region) throws IOException {
        if (regionDir(region) == null) {
            sendError(exchange, 404, "no such region");
            return;
        }
        JsonObject posted;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            posted = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            sendError(exchange, 400, "body is not a JSON object");
            return;
        }
        if (!isSigned(string(posted, "timestamp"), string(posted, "hash"))) {
            sendError(exchange, 403, "hash does not match timestamp");
            return;
        }
        String uniqueId = string(posted, "unique_id");
        String lodgeId = string(posted, "stay_eat_id");
        if (uniqueId == null || lodgeId == null) {
            sendError(exchange, 400, "unique_id and stay_eat_id are required");
            return;
        }
        JsonObject review = new JsonObject();
        synchronized (postedReviews) {
            review.addProperty("id", String.valueOf(nextReviewId++));
            review.addProperty("stay_eat_id", lodgeId);
            for (String key : new String[]{"title", "review_text", "rating_cleanliness",
                    "rating_service", "rating_friendliness", "reviewed_by"}) {
                review.addProperty(key, string(posted, key));
            }
            review.addProperty("created", LocalDateTime.now().format(CREATED));
            postedReviews.computeIfAbsent(region, r -> new ArrayList<>()).add(review);
        }
        JsonObject data = new JsonObject();
        data.addProperty("unique_id", uniqueId);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.add("data", data);
        send(exchange, 200, "application/json; charset=utf-8",
                gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** GET /files/download/{region}.zip?timestamp=..&hash=.. */
    private void download(HttpExchange exchange, String fileName, Map<String, String> query)
            throws IOException {
        if (!isSigned(query.get("timestamp"), query.get("hash"))) {
            sendError(exchange, 403, "hash does not match timestamp");
            return;
        }
        String region = fileName.endsWith(".zip") ? fileName.substring(0, fileName.length() - 4) : null;
        File regionDir = region == null ? null : regionDir(region);
        File filesDir = regionDir == null ? null : new File(regionDir, "files");
        if (filesDir == null || !filesDir.isDirectory()) {
            sendError(exchange, 404, "no files for " + fileName);
            return;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes);
             Stream<Path> walk = Files.walk(filesDir.toPath())) {
            List<Path> files = walk.filter(Files::isRegularFile).sorted().collect(Collectors.toList());
            for (Path file : files) {
                String relative = filesDir.toPath().relativize(file).toString().replace(File.separatorChar, '/');
                zip.putNextEntry(new ZipEntry(region + "/" + relative));
                Files.copy(file, zip);
                zip.closeEntry();
            }
        }
        send(exchange, 200, "application/zip", bytes.toByteArray());
    }

    private boolean isSigned(String timestamp, String hash) {
        return timestamp != null && hash != null && hashFor(timestamp).equals(hash.toLowerCase());
    }

    /** @return the region's data folder, or null for a name that is not one */
    private File regionDir(String region) {
        if (!REGION_NAME.matcher(region).matches()) {
            return null;
        }
        File dir = new File(dataDir, region);
        return dir.isDirectory() ? dir : null;
    }

    private JsonArray readArray(File file) throws IOException {
        if (!file.isFile()) {
            return new JsonArray();
        }
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonArray();
        }
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                query.put(decode(pair.substring(0, equals)), decode(pair.substring(equals + 1)));
            }
        }
        return query;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    private void sendError(HttpExchange exchange, int code, String message) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "error");
        answer.addProperty("message", message);
        send(exchange, code, "application/json; charset=utf-8",
                gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // A fixed length makes the server send Content-Length, which the app's progress uses.
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Command line: [port (default 8080, 0 = any free)] [data folder (default stubs/server/data)].
     * Runs until interrupted.
     */
    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File data = new File(args.length > 1 ? args[1] : "stubs/server/data");
        StubBackendServer stub = new StubBackendServer(data);
        stub.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(stub::stop));
        System.out.println("stand-in backend on " + stub.getBaseUrl() + " serving " + stub.dataDir);
        Thread.currentThread().join();
    }
}
