/*
 * Stands in for the app's content servers (the hosts under .example in its code and config), which
 * can't be had here. It serves the data files under stubs/localserver/data on this machine's
 * loopback address: a request for http://localhost:<port>/<host>/<path>?<query> answers with the
 * file data/<host>/<path>?<query> where it exists, else data/<host>/<path> (a path that names a
 * folder answers its index.json), for any method.
 * "{{server}}" in a served file reads as this server's address, so data can link to other data;
 * "{{today}}" reads as this machine's date (yyyy-MM-dd), so data can name today's events.
 * A setting served.<field>=<value> (a system property, such as -Dserved.currentVersion=1.1.0) serves that value
 * for each JSON text field of that name, so a run can try another answer without changing the data.
 * The app's base URLs point here through the content.server setting (a system property that the
 * runs set to address()).
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LocalContentServer {

    private static LocalContentServer running;

    private final HttpServer server;
    private final File root;

    private LocalContentServer(HttpServer server, File root) {
        this.server = server;
        this.root = root;
    }

    /** Starts the server once per process on a free port, serving the files under root. */
    public static synchronized LocalContentServer start(File root) throws IOException {
        if (running == null) {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            LocalContentServer content = new LocalContentServer(server, root.getAbsoluteFile());
            server.createContext("/", content::handle);
            server.start();
            running = content;
        }
        return running;
    }

    public String address() {
        return "http://localhost:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (InputStream body = exchange.getRequestBody()) {
            body.readAllBytes();
        }
        File file = new File(root, exchange.getRequestURI().getPath());
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null && new File(file.getPath() + "?" + query).isFile()) {
            file = new File(file.getPath() + "?" + query);
        }
        if (file.isDirectory()) {
            file = new File(file, "index.json");
        }
        boolean inside = file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator);
        if (!inside || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String type = contentType(file.getName());
        byte[] data = Files.readAllBytes(file.toPath());
        if (type.contains("charset")) {
            String text = new String(data, StandardCharsets.UTF_8).replace("{{server}}", address())
                    .replace("{{today}}", java.time.LocalDate.now().toString());
            for (String name : System.getProperties().stringPropertyNames()) {
                if (name.startsWith("served.")) {
                    text = text.replaceAll("(\"" + Pattern.quote(name.substring(7)) + "\"\\s*:\\s*)\"[^\"]*\"",
                            "$1\"" + Matcher.quoteReplacement(System.getProperty(name)) + "\"");
                }
            }
            data = text.getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static String contentType(String name) {
        if (name.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".pdf")) {
            return "application/pdf";
        }
        return "application/json; charset=utf-8";
    }
}
