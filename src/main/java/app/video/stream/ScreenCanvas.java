/*
 * Canvas that displays whichever Navigable is held in screen and publishes its own size into
 * ScreenInfo's static fields. It forwards keys and pointer presses to the screen, then repaints.
 * screen must be assigned before the first paint or input.
 */
package app.video.stream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/*
    Shows a Navigable screen and hands it the keys and pointer presses.
 */
public class ScreenCanvas extends Canvas {

    final ScreenInfo info;

    Navigable screen;

    public ScreenCanvas(final ScreenInfo mInfo) {
        info = mInfo;
        // Screens size their buffers and layout from these static fields.
        ScreenInfo.width = getWidth();
        ScreenInfo.height = getHeight();
    }

    protected void paint(final Graphics g) {
        g.drawImage(screen.render(), 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    protected void keyPressed(final int keyCode) {
        final int action = getGameAction(keyCode);

        if (action == UP || action == DOWN) {
            screen.moveSelection(action == UP);
        } // end if
        else if (action == FIRE) {
            screen.activateSelected();
        } // end if
        repaint();
    }

    protected void pointerPressed(final int x, final int y) {
        screen.handlePointer(x, y, ScreenCanvas.this.info);
        repaint();
    }

    protected void sizeChanged(final int width, final int height) {
        ScreenInfo.width = width;
        ScreenInfo.height = height;
        // The static size is updated first, so refresh sees the new width and height.
        screen.refresh();
        repaint();
    }
}
