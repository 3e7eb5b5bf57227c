// Stand-in for the app's configuration server: serves, on loopback, the JSON file it is given at
// /config.json (the path of the address in the app's resources) and any other file of that file's
// folder by its name, such as the promotion picture a configuration names.
// Start: java -cp target/classes configserver.ConfigServer [config.json] (port 18080).
package configserver;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class ConfigServer {
    public static final int PORT = 18080;

    public static HttpServer start(final File config) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            String name = new File(exchange.getRequestURI().getPath()).getName();
            File file = name.equals("config.json") ? config : new File(config.getParentFile(), name);
            if (!file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = Files.readAllBytes(file.toPath());
            exchange.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "application/json");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(new File(args.length > 0 ? args[0] : "stubs/configserver/config.json"));
        System.out.println("Serving the configuration on http://127.0.0.1:" + PORT + "/config.json");
    }
}
