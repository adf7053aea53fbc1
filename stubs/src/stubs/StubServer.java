/*
 * Stand-in for the app's backend and for an Xtream server, which can't be had here. One HTTP
 * server on a free loopback port answers both from the data files in stubs/data: settings,
 * devices (new ones are registered in memory), channels read from a playlist's M3U, Xtream
 * accounts, EPG listings and movie info, and the data files themselves by path.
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static final Pattern ATTRIBUTE = Pattern.compile("([\\w-]+)=\"([^\"]*)\"");

    public final ObjectMapper mapper = new ObjectMapper();
    public final Path data;
    public final ArrayNode devices;
    public final HttpServer server;

    public StubServer(Path data) throws IOException {
        this.data = data.toAbsolutePath().normalize();
        this.devices = (ArrayNode) read("devices.json");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The channels call reads a playlist that may be served here too, so calls run in parallel.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/api/device/settings", exchange -> send(exchange, 200, read("settings.json")));
        server.createContext("/api/device/get/", this::device);
        server.createContext("/api/device/get-channels", this::channels);
        server.createContext("/player_api.php", this::player);
        server.createContext("/", this::file);
        server.start();
    }

    /**
     * The server with the demo data, as tests and the start command run it.
     */
    public static StubServer start() throws IOException {
        return new StubServer(Paths.get("stubs", "data"));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public JsonNode read(String name) throws IOException {
        return mapper.readTree(data.resolve(name).toFile());
    }

    public void send(HttpExchange exchange, int status, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] ? (byte[]) body : mapper.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream" : "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /**
     * GET /api/device/get/{macAddress}/{deviceId}: the stored device; an unknown pair is registered
     * as a new active device with no list.
     */
    public void device(HttpExchange exchange) throws IOException {
        String[] parts = exchange.getRequestURI().getPath().split("/");
        String macAddress = parts[4];
        String deviceId = parts[5];
        ObjectNode found = null;
        synchronized (devices) {
            for (JsonNode device : devices) {
                if (macAddress.equals(device.path("macAddress").asText()) && deviceId.equals(device.path("deviceId").asText())) {
                    found = (ObjectNode) device;
                }
            }
            if (found == null) {
                found = mapper.createObjectNode().put("id", devices.size() + 1).put("macAddress", macAddress)
                        .put("deviceId", deviceId).put("active", true).put("premium", false).put("newList", false);
                devices.add(found);
            }
        }
        ObjectNode answer = found.deepCopy();
        // A list stored by path is one of this server's files.
        if (answer.hasNonNull("source")) {
            answer.put("source", URI.create(url()).resolve(answer.get("source").asText()).toString());
        }
        answer.put("ip", exchange.getRemoteAddress().getAddress().getHostAddress());
        send(exchange, 200, answer);
    }

    /**
     * POST /api/device/get-channels: the #EXTINF entries of the M3U at the URL in the body.
     */
    public void channels(HttpExchange exchange) throws IOException {
        String source = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        List<String> lines;
        try (InputStream in = new URL(source).openStream()) {
            lines = new String(in.readAllBytes(), StandardCharsets.UTF_8).lines().map(String::trim).toList();
        } catch (Exception e) {
            send(exchange, 502, ("Cannot read " + source + ": " + e).getBytes(StandardCharsets.UTF_8));
            return;
        }
        URI base = URI.create(source);
        ArrayNode channels = mapper.createArrayNode();
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i);
            if (!line.startsWith("#EXTINF")) {
                continue;
            }
            Map<String, String> attributes = new HashMap<>();
            Matcher matcher = ATTRIBUTE.matcher(line);
            while (matcher.find()) {
                attributes.put(matcher.group(1), matcher.group(2));
            }
            int next = i + 1;
            while (next < lines.size() && (lines.get(next).isEmpty() || lines.get(next).startsWith("#"))) {
                next++;
            }
            ObjectNode channel = channels.addObject();
            channel.put("name", line.substring(line.indexOf(',', line.lastIndexOf('"') + 1) + 1).trim());
            channel.put("group", attributes.get("group-title"));
            channel.put("identifier", attributes.get("tvg-id"));
            if (attributes.get("tvg-logo") != null) {
                channel.put("image", base.resolve(attributes.get("tvg-logo")).toString());
            }
            if (next < lines.size()) {
                channel.put("source", base.resolve(lines.get(next)).toString());
            }
            channel.put("number", channels.size());
        }
        send(exchange, 200, channels);
    }

    /**
     * GET /player_api.php: account and server info, or with an action a stream's short EPG or a
     * movie's info; wrong credentials give auth 0.
     */
    public void player(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] keyValue = pair.split("=", 2);
            query.put(keyValue[0], keyValue.length > 1 ? URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8) : "");
        }
        JsonNode account = null;
        for (JsonNode candidate : read("accounts.json")) {
            if (candidate.path("username").asText().equals(query.get("username"))
                    && candidate.path("password").asText().equals(query.get("password"))) {
                account = candidate;
            }
        }
        ObjectNode answer = mapper.createObjectNode();
        String action = query.getOrDefault("action", "");
        if (account == null) {
            answer.putObject("user_info").put("auth", 0);
        } else if (action.equals("get_short_epg")) {
            JsonNode listings = read("epg.json").get(query.getOrDefault("stream_id", ""));
            answer.set("epg_listings", listings != null ? listings : mapper.createArrayNode());
        } else if (action.equals("get_vod_info")) {
            JsonNode info = read("movies.json").get(query.getOrDefault("vod_id", ""));
            answer.set("info", info != null ? info : mapper.createObjectNode());
        } else {
            // Any other action, get_live_streams included, gets the account and server info here.
            // An Xtream server answers such actions with their own lists.
            answer.set("user_info", ((ObjectNode) account.deepCopy()).put("auth", 1));
            Instant now = Instant.now();
            answer.putObject("server_info")
                    .put("url", "127.0.0.1")
                    .put("port", String.valueOf(server.getAddress().getPort()))
                    .put("server_protocol", "http")
                    .put("timezone", "UTC")
                    .put("timestamp_now", now.getEpochSecond())
                    .put("time_now", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC).format(now));
        }
        send(exchange, 200, answer);
    }

    /**
     * Any other path: the data file at that path.
     */
    public void file(HttpExchange exchange) throws IOException {
        Path file = data.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
        if (!file.startsWith(data) || !Files.isRegularFile(file)) {
            send(exchange, 404, new byte[0]);
            return;
        }
        send(exchange, 200, Files.readAllBytes(file));
    }
}
