// Stand-in for the sticker-search server that the remote config key config_u_l names (a third-party HTTP service):
// a small server on this machine (127.0.0.1, a free port) that searches the stickers it is given.
// Stickers: a JSON list of {"sid", "resourceUrl", "isAnimated", "keywords": [...]}.
// Request: POST /search?withAnimation=true|false, body {"keyword", "size", "cursor", "enabledKeywordSearch"}.
// Answer: {"stickers": [matching stickers, at most min(size, 100)], "nextCursor": where the next page starts, 0 at the
// end}. A keyword matches a sticker keyword that contains it (enabledKeywordSearch) or equals it, case aside.
// Run: java searchserver.StickerSearchServer stickers.json [settings.json]  (the second file gets config_u_l).
package searchserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

public final class StickerSearchServer {
    public static final int MAX_PAGE = 100;
    private final JsonArray stickers;
    private final HttpServer server;

    /** Starts serving the given stickers at once. */
    public StickerSearchServer(JsonArray stickers) throws IOException {
        this.stickers = stickers;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/search", this::handle);
        server.start();
    }

    /** Starts serving the stickers of a JSON file. */
    public static StickerSearchServer fromFile(File stickersJson) throws IOException {
        return new StickerSearchServer(JsonParser.parseString(
                new String(Files.readAllBytes(stickersJson.toPath()), StandardCharsets.UTF_8)).getAsJsonArray());
    }

    public String searchUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/search";
    }

    /** Points config_u_l of a remote config settings file (a JSON object, made if missing) at this server. */
    public void writeSetting(File settings) throws IOException {
        JsonObject values = settings.isFile() ? JsonParser.parseString(
                new String(Files.readAllBytes(settings.toPath()), StandardCharsets.UTF_8)).getAsJsonObject() : new JsonObject();
        values.addProperty("config_u_l", searchUrl());
        Files.write(settings.toPath(), values.toString().getBytes(StandardCharsets.UTF_8));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject answer;
        try {
            if (!"POST".equals(exchange.getRequestMethod()) || !"/search".equals(exchange.getRequestURI().getPath())) {
                throw new IllegalArgumentException("POST /search only");
            }
            JsonObject request = JsonParser.parseReader(
                    new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
            String query = exchange.getRequestURI().getQuery();
            answer = search(request, query == null || !query.contains("withAnimation=false"));
        } catch (RuntimeException e) {
            status = 400;
            answer = new JsonObject();
            answer.addProperty("error", String.valueOf(e.getMessage()));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject search(JsonObject request, boolean withAnimation) {
        String keyword = request.get("keyword").getAsString().trim().toLowerCase(Locale.ROOT);
        boolean partial = request.has("enabledKeywordSearch") && request.get("enabledKeywordSearch").getAsBoolean();
        long size = request.has("size") ? request.get("size").getAsLong() : MAX_PAGE;
        long pageSize = size < 1 || size > MAX_PAGE ? MAX_PAGE : size;
        long cursor = request.has("cursor") ? request.get("cursor").getAsLong() : 0;
        JsonArray page = new JsonArray();
        long matched = 0;
        long nextCursor = 0;
        for (JsonElement element : stickers) {
            JsonObject sticker = element.getAsJsonObject();
            if (!withAnimation && sticker.has("isAnimated") && sticker.get("isAnimated").getAsBoolean()
                    || !matches(sticker, keyword, partial)) {
                continue;
            }
            if (matched >= cursor && page.size() < pageSize) {
                page.add(sticker);
            } else if (page.size() == pageSize) {
                nextCursor = matched;
                break;
            }
            matched++;
        }
        JsonObject answer = new JsonObject();
        answer.add("stickers", page);
        answer.addProperty("nextCursor", nextCursor);
        return answer;
    }

    private static boolean matches(JsonObject sticker, String keyword, boolean partial) {
        if (keyword.isEmpty() || !sticker.has("keywords")) {
            return false;
        }
        for (JsonElement element : sticker.getAsJsonArray("keywords")) {
            String word = element.getAsString().toLowerCase(Locale.ROOT);
            if (partial ? word.contains(keyword) : word.equals(keyword)) {
                return true;
            }
        }
        return false;
    }

    public static void main(String[] args) throws IOException {
        StickerSearchServer server = fromFile(new File(args[0]));
        if (args.length > 1) {
            server.writeSetting(new File(args[1]));
        }
        System.out.println("Sticker search at " + server.searchUrl());
    }
}
