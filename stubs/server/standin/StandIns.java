// Starts and stops the stand-ins for the app's backend (HTTPS, port 443) and chat server (socket.io over TLS, port
// 3000), which can't be had here. Both share one fresh copy of stubs/data/seed.json per start. The app reaches them
// by its own host names when the JVM runs with -Djdk.net.hosts.file=stubs/hosts, and trusts their certificate (the
// build makes target/tls/standin.p12) with -Djavax.net.ssl.trustStore=target/tls/trust.p12.
package standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class StandIns {
    public static final int HTTP_PORT = 443;
    /** The stand-ins' TLS key and certificate for the app's host names, made by the build; its password. */
    static final String KEY_STORE = "target/tls/standin.p12", KEY_PASSWORD = "standin";
    public static final int CHAT_PORT = 3000;

    private static Backend backend;
    private static Chat chat;
    private static Data data;

    private StandIns() {
    }

    /** Starts both servers unless they already run. */
    public static synchronized void start() {
        start(HTTP_PORT, CHAT_PORT);
    }

    public static synchronized void start(int httpPort, int chatPort) {
        if (backend != null) return;
        data = new Data();
        Backend b = new Backend(data, httpPort, chatPort);
        try {
            b.start();
        } catch (IOException e) {
            throw new UncheckedIOException("backend stand-in cannot listen on port " + httpPort, e);
        }
        chat = new Chat(data, chatPort);
        try {
            chat.start();
        } catch (RuntimeException e) {
            b.stop();
            chat = null;
            throw e;
        }
        backend = b;
    }

    /**
     * The running stand-ins' data (the seed and what was written since), for tests to set up a case or check what
     * the backend now holds; the servers hold its lock while they answer.
     */
    public static JsonObject data() {
        return data.root;
    }

    /** A fresh copy of the seed data. */
    public static JsonObject seed() {
        return new Data().root;
    }

    public static synchronized void stop() {
        if (backend == null) return;
        backend.stop();
        chat.stop();
        backend = null;
        chat = null;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Backend stand-in on https://api.backend.example:" + HTTP_PORT + " (config at https://api.service.example/app.php),"
                + " chat stand-in on https://chat-server.example:" + CHAT_PORT + ". Ctrl-C stops them.");
        Runtime.getRuntime().addShutdownHook(new Thread(StandIns::stop));
        Thread.currentThread().join();
    }
}
