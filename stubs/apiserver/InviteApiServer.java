/* Stand-in for the app's API server: serves the invite poster data (invite code, download
 * address, poster addresses) from a JSON file, read anew for each request. JDK only. */
package apiserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class InviteApiServer {

    public static final String PATH = "/invite/poster";

    private final HttpServer server;

    /** A server on this machine's loopback; port 0 takes a free one. */
    public InviteApiServer(int port, final File jsonFile) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext(PATH, exchange -> {
            byte[] body = Files.readAllBytes(jsonFile.toPath());
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** The address that AppConfig's API setting takes. */
    public String address() {
        return "http://localhost:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }
}
