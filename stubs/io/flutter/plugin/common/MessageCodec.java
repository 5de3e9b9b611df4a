// Stand-in for the Flutter Android embedding (not served on Maven Central), written from the app's calls: message encoding.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface MessageCodec<T> {

    ByteBuffer encodeMessage(T message);

    T decodeMessage(ByteBuffer message);
}
