// Stand-in for the weather provider (a server that cannot be had): a small HTTP server on this
// machine that answers GET /weather?cityCode=... with that city's weather from the records it
// ships (stubs/weatherserver/records.json, in the app's Weather JSON shape), and 404 with a
// message for an unknown code. The app's weather_base_url setting points at it.
package weatherserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class WeatherServer {
    private final HttpServer server;
    private final JsonObject records;

    private WeatherServer(int port, String recordsPath) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(recordsPath), StandardCharsets.UTF_8)) {
            records = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/weather", this::answer);
        server.start();
    }

    /** Serves the records at recordsPath on port until stop. */
    public static WeatherServer start(int port, String recordsPath) throws IOException {
        return new WeatherServer(port, recordsPath);
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        // The query is neither decoded nor split. Only a query that starts with cityCode= is read,
        // and all of the rest, later parameters included, becomes the code, so cityCode=1&x=2
        // looks up 1&x=2 and gets 404.
        String code = query != null && query.startsWith("cityCode=") ? query.substring("cityCode=".length()) : "";
        JsonElement record = records.get(code);
        byte[] body = (record != null ? record.toString() : "unknown city code " + code).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", record != null ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(record != null ? 200 : 404, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
