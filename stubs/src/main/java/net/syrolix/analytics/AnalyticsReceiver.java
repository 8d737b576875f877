// Stand-in for the maker's analytics server: prints each report sent to it.
package net.syrolix.analytics;

import com.sun.net.httpserver.*;

import java.io.*;
import java.net.*;
import java.util.*;

public class AnalyticsReceiver {
    private final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);

    public AnalyticsReceiver() throws IOException {
        server.createContext("/", exchange -> {
            System.out.println("analytics received: " + new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        System.setProperty("net.syrolix.analytics.url", "http://localhost:" + server.getAddress().getPort() + "/");
    }

    public void stop() { server.stop(0); }
}
