package com.evrivo.pons.basic.french_german;

import android.net.Uri;
import android.text.SpannableStringBuilder;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Serves the base's images to the article page: a small HTTP server on the loopback address that
 * answers GET /<resource id>/<image name> with the image bytes of the dictionary of that id.
 */
public class ResourceServer implements Runnable {
    private static final HashMap<Integer, ResourceServer> servers = new HashMap<Integer, ResourceServer>();
    /** The open base whose dictionaries the images come from; the translation screen sets it. */
    private static Bundle dictionaries;

    private final int resourceId;
    private ServerSocket socket;

    private ResourceServer(int resourceId) {
        this.resourceId = resourceId;
    }

    public static synchronized void setDictionaries(Bundle bundle) {
        dictionaries = bundle;
    }

    /** The running server of a dictionary's resources (started on first use). */
    public static synchronized ResourceServer getInstance(int resourceId) {
        ResourceServer server = servers.get(Integer.valueOf(resourceId));
        if (server == null) {
            server = new ResourceServer(resourceId);
            try {
                server.socket = new ServerSocket(0, 8, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Thread thread = new Thread(server, "ResourceServer " + resourceId);
            thread.setDaemon(true);
            thread.start();
            servers.put(Integer.valueOf(resourceId), server);
        }
        return server;
    }

    /** The http URL of an image, with its title as query parameter. */
    public Object getUrl(String name, SpannableStringBuilder title) {
        return new Uri.Builder().scheme("http")
                .encodedAuthority(socket.getInetAddress().getHostAddress() + ":" + socket.getLocalPort())
                .appendPath(String.valueOf(resourceId)).appendPath(name)
                .appendQueryParameter("title", title.toString()).build();
    }

    public void run() {
        while (true) {
            try {
                Socket client = socket.accept();
                try {
                    answer(client);
                } finally {
                    client.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void answer(Socket client) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.ISO_8859_1));
        String request = in.readLine();
        byte[] image = null;
        if (request != null && request.startsWith("GET ")) {
            Uri uri = Uri.parse(request.split(" ")[1]);
            Dictionary dictionary;
            synchronized (ResourceServer.class) {
                dictionary = dictionaries == null ? null : dictionaries.getDictionaryById(resourceId);
            }
            if (dictionary != null && uri.getPathSegments().size() == 2)
                image = dictionary.getImage(uri.getPathSegments().get(1));
        }
        OutputStream out = client.getOutputStream();
        if (image == null) {
            out.write("HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
        } else {
            out.write(("HTTP/1.0 200 OK\r\nContent-Type: image/png\r\nContent-Length: " + image.length + "\r\n\r\n")
                    .getBytes(StandardCharsets.ISO_8859_1));
            out.write(image);
        }
        out.flush();
    }
}
