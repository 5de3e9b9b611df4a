// Stand-in for the Flutter Android embedding (not served on Maven Central), written from the app's calls: first-frame callbacks.
package io.flutter.embedding.engine.renderer;

public interface FlutterUiDisplayListener {

    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}
