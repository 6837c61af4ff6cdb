// Stand-in for the app's socket.io chat server (chat-server.example:3000, over TLS), which can't be had here. Runs
// netty-socketio in the backend's process and shares its data: "authenticate" {token} -> "authenticated" or
// "unauthorized"; "subscribe" <group id> joins that group's room; "send" {group_id, message} stores the message
// and emits it as "message" (a DataEvent) to the room, sender included.
package standin;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketConfig;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

final class Chat {
    private final Data d;
    private final int port;
    private SocketIOServer server;

    Chat(Data d, int port) {
        this.d = d;
        this.port = port;
    }

    void start() {
        Configuration c = new Configuration();
        c.setPort(port);
        try {
            c.setKeyStore(new FileInputStream(StandIns.KEY_STORE));
        } catch (FileNotFoundException e) {
            throw new UncheckedIOException(e);
        }
        c.setKeyStorePassword(StandIns.KEY_PASSWORD);
        c.setKeyStoreFormat("PKCS12");
        c.setSSLProtocol("TLSv1.2");
        SocketConfig sc = new SocketConfig();
        sc.setReuseAddress(true);
        c.setSocketConfig(sc);
        server = new SocketIOServer(c);
        server.addEventListener("authenticate", Object.class, (client, data, ack) -> {
            Object token = data instanceof Map ? ((Map<?, ?>) data).get("token") : data;
            JsonObject e;
            synchronized (d.root) {
                e = d.employeeByToken(token == null ? null : token.toString());
            }
            if (e == null) {
                client.del("user_id");
                client.sendEvent("unauthorized");
            } else {
                client.set("user_id", Data.s(e, "user_id"));
                client.sendEvent("authenticated");
            }
        });
        server.addEventListener("subscribe", Object.class, (client, data, ack) -> {
            String room = id(data);
            if (member(client, room)) {
                client.joinRoom(room);
                client.sendEvent("subscribe", room);
            }
        });
        server.addEventListener("send", Object.class, (client, data, ack) -> {
            if (!(data instanceof Map)) return;
            Map<?, ?> m = (Map<?, ?>) data;
            String room = id(m.get("group_id"));
            Object text = m.get("message");
            if (text == null || text.toString().trim().isEmpty() || !member(client, room)) return;
            JsonObject event;
            synchronized (d.root) {
                event = d.addMessage(client.get("user_id"), room, text.toString().trim());
            }
            Map<String, Object> payload = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> en : event.entrySet()) payload.put(en.getKey(), en.getValue().getAsString());
            client.joinRoom(room);
            server.getRoomOperations(room).sendEvent("message", payload);
        });
        server.start();
    }

    void stop() {
        server.stop();
    }

    /** A group id sent as a number or as a (numeric) string. */
    private static String id(Object v) {
        if (v instanceof Number) return String.valueOf(((Number) v).longValue());
        return v == null ? "" : v.toString().trim();
    }

    /** Authenticated and a member of the group; an unauthenticated client is told so. */
    private boolean member(SocketIOClient client, String groupId) {
        String uid = client.get("user_id");
        if (uid == null) {
            client.sendEvent("unauthorized");
            return false;
        }
        synchronized (d.root) {
            JsonObject g = d.byId("chat_groups", groupId);
            return g != null && Data.inCsv(Data.s(g, "member"), uid);
        }
    }
}
