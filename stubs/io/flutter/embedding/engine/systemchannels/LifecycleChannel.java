// Stand-in for the Flutter Android embedding (not served on Maven Central), written from the app's calls: keeps the last app lifecycle state sent.
package io.flutter.embedding.engine.systemchannels;

public class LifecycleChannel {

    /** "resumed", "inactive" or "paused"; null before the first. */
    private String state;

    public void appIsResumed() {
        state = "resumed";
    }

    public void appIsInactive() {
        state = "inactive";
    }

    public void appIsPaused() {
        state = "paused";
    }

    public String getState() {
        return state;
    }
}
