// Stand-in for the Flutter Android embedding (not served on Maven Central), written from the app's calls: plays the Dart side, keeping what native code sends and letting a test send as Dart would.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {

    /** Executors that run Dart, in creation order; an executor leaves when its engine is destroyed. */
    public static final List<DartExecutor> running = new ArrayList<>();

    private static int created;

    /** Every message native code sent toward Dart, oldest first. */
    public final List<SentMessage> sent = new ArrayList<>();

    private final int serial = created++;
    private final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
    private boolean executingDart;

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        executingDart = true;
        int index = running.size();
        while (index > 0 && running.get(index - 1).serial > serial) {
            index--;
        }
        running.add(index, this);
    }

    public boolean isExecutingDart() {
        return executingDart;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        sent.add(new SentMessage(channel, message, callback));
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        handlers.put(channel, handler);
    }

    /** Sends a message to the native handler of channel as Dart would; with no handler the reply is null. */
    public void fromDart(String channel, ByteBuffer message, BinaryReply reply) {
        BinaryMessageHandler handler = handlers.get(channel);
        if (handler == null) {
            reply.reply(null);
        } else {
            handler.onMessage(message, reply);
        }
    }

    /** One message toward Dart; reply is null when the sender wants no answer. */
    public static final class SentMessage {
        public final String channel;
        public final ByteBuffer message;
        public final BinaryReply reply;

        SentMessage(String channel, ByteBuffer message, BinaryReply reply) {
            this.channel = channel;
            this.message = message;
            this.reply = reply;
        }
    }

    public static class DartEntrypoint {

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint();
        }
    }
}
