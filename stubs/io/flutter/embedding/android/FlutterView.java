// Stand-in for the Flutter Android embedding (not served on Maven Central), written from the app's calls: a FrameLayout that reports a first frame once attached to an engine running Dart.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener;
import java.util.ArrayList;
import java.util.List;

public class FlutterView extends FrameLayout {

    private final List<FlutterUiDisplayListener> firstFrameListeners = new ArrayList<>();
    private FlutterEngine flutterEngine;
    /** Stands for the page Dart would draw: names the engine's route. */
    private TextView page;

    public FlutterView(Context context) {
        super(context);
    }

    public FlutterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlutterView(Context context, FlutterSurfaceView flutterSurfaceView) {
        super(context);
        addView(flutterSurfaceView);
    }

    /**
     * With Dart running, the first frame is posted to the main looper and reaches the listeners
     * registered when it runs, if the view is still attached to this engine.
     */
    public void attachToFlutterEngine(FlutterEngine flutterEngine) {
        this.flutterEngine = flutterEngine;
        if (page == null) {
            page = new TextView(getContext());
            addView(page);
        }
        page.setText("Flutter: " + flutterEngine.getNavigationChannel().getInitialRoute());
        if (flutterEngine.getDartExecutor().isExecutingDart()) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (this.flutterEngine == flutterEngine) {
                    for (FlutterUiDisplayListener listener : new ArrayList<>(firstFrameListeners)) {
                        listener.onFlutterUiDisplayed();
                    }
                }
            });
        }
    }

    public void detachFromFlutterEngine() {
        flutterEngine = null;
    }

    public FlutterEngine getAttachedFlutterEngine() {
        return flutterEngine;
    }

    public void addOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
        firstFrameListeners.add(listener);
    }

    public void removeOnFirstFrameRenderedListener(FlutterUiDisplayListener listener) {
        firstFrameListeners.remove(listener);
    }
}
