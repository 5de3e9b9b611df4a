// Stand-in for the Flutter Android embedding (not served on Maven Central), written from the app's calls: an error envelope, thrown by MethodCodec.decodeEnvelope.
package io.flutter.plugin.common;

public class FlutterException extends RuntimeException {

    public final String code;
    public final Object details;

    public FlutterException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
