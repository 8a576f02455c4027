/*
 * Each request path is resolved under the folder and sent whole with status 200, or answered 404
 * with no body.
 */
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Replacement for the app's data servers (webcam image, radar GIF and background, weather feed,
 * METAR, TAF, news, events, manifest page): serves the files of one folder over HTTP on
 * 127.0.0.1 at the port that messages.properties names. A file that is not there gives 404.
 */
public final class DataServer {
    public static final int PORT = 8765;

    private final HttpServer server;

    public DataServer(File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath());
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }
}
