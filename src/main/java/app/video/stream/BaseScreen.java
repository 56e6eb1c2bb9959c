/*
 * Base for drawn screens: each one takes the navigator from its ScreenInfo, builds its own
 * StreamState tied to that navigator, and gets an off-screen image the size of the canvas.
 * Subclasses draw into that image and call paintHeader for the title bar.
 */
package app.video.stream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
    A screen drawn into an image of the canvas's size, with a title bar.
 */
abstract class BaseScreen {

    private static final Labels LABELS = new Labels();

    protected final String title;

    protected Image buffer;

    protected final StreamMidlet navigator;

    protected final StreamState progress;

    protected BaseScreen(final String mTitle, final ScreenInfo info) {
        title = mTitle;
        navigator = info.navigator;
        // Each screen has its own StreamState, but all of them report through the same navigator.
        progress = new StreamState(navigator);
        resetScreen();
    }

    protected void resetScreen() {
        // Reads the static canvas size, so it must run again after a resize or the image keeps the
        // old size.
        buffer = Image.createImage(ScreenInfo.width, ScreenInfo.height);
    }

    protected void paintHeader(final Graphics graphics) {
        graphics.setColor(0x007E9BAE);
        graphics.fillRect(0, 0, ScreenInfo.width, UiMetrics.headerHeight());
        graphics.setColor(0x00FFFFFF);
        graphics.setFont(Fonts.header);
        graphics.drawString(title, ScreenInfo.width / 2, (UiMetrics.headerHeight() - Fonts.header.getHeight()) / 2, Graphics.TOP | Graphics.HCENTER);
    }

    StreamState state() {
        return progress;
    }

    Labels labels() {
        return LABELS;
    }
}
