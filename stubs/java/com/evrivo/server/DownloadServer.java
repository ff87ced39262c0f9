/*
 * Stand-in for the vendor's download server: a small HTTP file server (JDK com.sun.net.httpserver)
 * that answers GET and HEAD for the files of one folder (the sample base, stubs/base) on a free
 * port of this machine. Start it with new DownloadServer(dir).start(), which returns its base
 * address; point the app's "download_url" setting at it.
 */
package com.evrivo.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DownloadServer {
    private final File dir;
    private HttpServer server;

    public DownloadServer(File dir) {
        this.dir = dir;
    }

    /** Starts serving and returns the base address, e.g. http://localhost:PORT/ */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        File file = new File(dir, name);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        if (name.isEmpty() || !file.isFile()) {
            byte[] text = ("File not found: " + name).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(404, head ? -1 : text.length);
            if (!head)
                exchange.getResponseBody().write(text);
        } else if (head) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(file.length()));
            exchange.sendResponseHeaders(200, -1);
        } else {
            exchange.sendResponseHeaders(200, file.length() == 0 ? -1 : file.length());
            OutputStream out = exchange.getResponseBody();
            Files.copy(file.toPath(), out);
        }
        exchange.close();
    }
}
