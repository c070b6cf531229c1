/*
 * Stand-in for the feedback server that FeedbackApi posts to (POST /feedbacks). It listens on
 * 127.0.0.1 and keeps every feedback body it receives; the app reaches it through
 * ZalneTroConfig.url, set to url().
 */
package app.feedback.network;

import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class FeedbackServer {
    private final HttpServer server;
    private final BlockingQueue<String> feedbacks = new LinkedBlockingQueue<>();

    public FeedbackServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/feedbacks", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                exchange.close();
                return;
            }
            String feedback = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] answer = "{}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(201, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
            feedbacks.add(feedback);
        });
        server.start();
    }

    /** The base URL to give ZalneTroConfig.url. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The next kept feedback body, waiting up to the given seconds; null if none came. */
    public String next(long seconds) throws InterruptedException {
        return feedbacks.poll(seconds, TimeUnit.SECONDS);
    }

    public void stop() {
        server.stop(0);
    }
}
