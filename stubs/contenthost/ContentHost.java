// Stand-in for the JSON content host that Main names, which can't be reached here: a loopback
// HTTP server for the files in stubs/contenthost/files. "{host}" in a JSON file is replaced by
// the server's own address, so its items point back at it.
package contenthost;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class ContentHost {

    private static String address;

    /**
     * Starts the server once and points the app's loader at its items.json through the
     * headlight.url system property. Returns the server's address.
     */
    public static synchronized String start() throws IOException {
        if (address == null) {
            Path root = Paths.get("stubs/contenthost/files").toAbsolutePath();
            HttpServer server = HttpServer.create(
                    new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            String host = "http://127.0.0.1:" + server.getAddress().getPort();
            server.createContext("/", exchange -> {
                Path file = root.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
                if (!file.startsWith(root) || !Files.isRegularFile(file)) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file);
                if (file.toString().endsWith(".json")) {
                    body = new String(body, StandardCharsets.UTF_8).replace("{host}", host)
                            .getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            address = host;
            System.setProperty("headlight.url", host + "/items.json");
        }
        return address;
    }
}
