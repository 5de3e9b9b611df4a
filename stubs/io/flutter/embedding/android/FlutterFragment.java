// Stand-in for the Flutter Android embedding (not served on Maven Central), written from the app's calls: a Fragment that runs its own engine, route from its arguments.
package io.flutter.embedding.android;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterFragment extends Fragment {

    private FlutterEngine flutterEngine;
    private FlutterView flutterView;

    public static NewEngineFragmentBuilder withNewEngine() {
        return new NewEngineFragmentBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This stub builds the engine in onCreate and gives no hook to configure it or register
        // plugins, while Flutter's FlutterFragment sets up its engine when attached and lets the
        // host activity configure it.
        flutterEngine = new FlutterEngine(requireContext());
        flutterEngine.getNavigationChannel().setInitialRoute(requireArguments().getString("route"));
        flutterEngine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        flutterView = new FlutterView(requireContext());
        flutterView.attachToFlutterEngine(flutterEngine);
        return flutterView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        flutterView.detachFromFlutterEngine();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        flutterEngine.destroy();
    }

    public static class NewEngineFragmentBuilder {

        private String initialRoute = "/";

        public NewEngineFragmentBuilder initialRoute(String initialRoute) {
            this.initialRoute = initialRoute;
            return this;
        }

        @SuppressWarnings("unchecked")
        public <T extends FlutterFragment> T build() {
            Bundle arguments = new Bundle();
            arguments.putString("route", initialRoute);
            FlutterFragment fragment = new FlutterFragment();
            fragment.setArguments(arguments);
            return (T) fragment;
        }
    }
}
