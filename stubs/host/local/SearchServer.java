// Stand-in for the search server that ApiClient calls (it cannot be had here). GET /api/?q=..
// (one to three q) answers {"results":[{"related":"#tag"}, ...]}: the hashtags of its list,
// stubs/host/local/hashtags.txt, that hold one of the terms, in list order; a term that no hashtag
// holds adds nothing.
package local;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SearchServer {
    public final HttpServer server;
    public final List<String> hashtags;

    /** Listens on this machine at the given port (0 takes a free one). */
    public SearchServer(int port) throws IOException {
        hashtags = Files.readAllLines(Paths.get("stubs/host/local/hashtags.txt"), StandardCharsets.UTF_8);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/", this::answer);
        server.start();
    }

    /** The base URL that ApiClient takes from the api.base.url property. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void answer(HttpExchange exchange) throws IOException {
        Set<String> found = new LinkedHashSet<>();
        for (String term : terms(exchange.getRequestURI().getRawQuery())) {
            for (String tag : hashtags) {
                if (!term.isEmpty() && tag.toLowerCase().contains(term.toLowerCase())) {
                    found.add(tag);
                }
            }
        }
        JsonArray results = new JsonArray();
        for (String tag : found) {
            JsonObject item = new JsonObject();
            item.addProperty("related", tag);
            results.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("results", results);
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The values of the q parameters of a raw query string. */
    public static List<String> terms(String rawQuery) {
        List<String> terms = new ArrayList<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                if (pair.startsWith("q=")) {
                    terms.add(URLDecoder.decode(pair.substring(2), StandardCharsets.UTF_8));
                }
            }
        }
        return terms;
    }
}
