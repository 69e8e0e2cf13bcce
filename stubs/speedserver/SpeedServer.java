// Stand-in for the speed test's download server (a server that cannot be had): a small HTTPS file
// server on this machine that answers GET /<path> with the file at that path under the folder it
// serves (stubs/speedserver/site: wallpaper/speedtest, 1 MiB), and 404 for any other path. Its
// certificate, for localhost, is in localhost.p12; while it runs this machine trusts it, as a phone
// trusts its speed test server's. The app's speed_test_url setting points at it.
package speedserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class SpeedServer {
    private static final char[] PASSWORD = "speedtest".toCharArray();
    private final HttpsServer server;
    private final Path site;
    private final SSLContext trustedBefore;

    private SpeedServer(int port, String sitePath) throws IOException, GeneralSecurityException {
        site = Paths.get(sitePath);
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get("stubs/speedserver/localhost.p12"))) {
            keys.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD);
        TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagers.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
        server = HttpsServer.create(new InetSocketAddress("localhost", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(context));
        // Every request method is answered the same way, not only GET.
        server.createContext("/", this::answer);
        server.start();
        trustedBefore = SSLContext.getDefault();
        // From here on, HTTPS clients that take the JVM's default context trust only the
        // certificates in localhost.p12, not the usual authorities, so other HTTPS hosts fail
        // verification until stop.
        SSLContext.setDefault(context);
    }

    /** Serves the files under sitePath on port until stop. */
    public static SpeedServer start(int port, String sitePath) throws IOException, GeneralSecurityException {
        return new SpeedServer(port, sitePath);
    }

    public void stop() {
        SSLContext.setDefault(trustedBefore);
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        Path file = site.resolve(exchange.getRequestURI().getPath().substring(1));
        if (!Files.isRegularFile(file)) {
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_NOT_FOUND, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, Files.size(file));
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file, out);
        }
    }
}
