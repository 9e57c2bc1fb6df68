// Replacement for the app's own server, on the JDK alone: java stubs/AppServer.java PORT SETTINGS_FILE
// GET /version answers the JSON in SETTINGS_FILE, read at each request. POST /token records the
// form field "token" and answers {"status":true}, or {"status":false} when it is empty.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AppServer {

    public static final List<String> TOKENS = new CopyOnWriteArrayList<>();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Paths.get(args[1]));
    }

    public static HttpServer start(int port, Path settings) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/version", exchange -> answer(exchange, Files.readAllBytes(settings)));
        server.createContext("/token", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            String token = form.startsWith("token=") ? URLDecoder.decode(form.substring(6), "UTF-8") : "";
            if (!token.isEmpty()) {
                TOKENS.add(token);
                System.out.println("token: " + token);
            }
            answer(exchange, ("{\"status\":" + !token.isEmpty() + "}").getBytes("UTF-8"));
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
