/*
 * Whether streaming is enabled and whether a wait icon should show; both are fixed at
 * construction.
 */
package app.video.stream;

class Settings {

    private final boolean streamEnabled;

    private final boolean waitIcon;

    Settings(final boolean mStreamEnabled, final boolean mWaitIcon) {
        streamEnabled = mStreamEnabled;
        waitIcon = mWaitIcon;
    }

    boolean isStreamEnabled() {
        return streamEnabled;
    }

    boolean showWaitIcon() {
        return waitIcon;
    }
}
