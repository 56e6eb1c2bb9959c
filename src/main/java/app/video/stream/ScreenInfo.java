package app.video.stream;

/*
    The size of the canvas that shows the screens, and the navigator that they call.
 */
class ScreenInfo {

    /**
     * Static, so all screens share one size. Only ScreenCanvas writes it.
     */
    static int width;

    static int height;

    final StreamMidlet navigator;

    ScreenInfo(final StreamMidlet mNavigator) {
        navigator = mNavigator;
    }

    Settings settings() {
        return navigator.settings();
    }
}
