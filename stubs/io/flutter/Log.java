// Stand-in for the Flutter Android embedding (not served on Maven Central), written from the app's calls: log to android.util.Log.
package io.flutter;

public final class Log {

    public static void w(String tag, String message) {
        android.util.Log.w(tag, message);
    }
}
