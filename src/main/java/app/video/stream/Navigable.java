package app.video.stream;

import javax.microedition.lcdui.Image;

/*
    A screen that a ScreenCanvas shows: it paints itself into an image and takes the keys and
    pointer presses.
 */
interface Navigable {

    /**
     * The returned image is drawn at 0,0. refresh follows a size change.
     */
    Image render();

    void moveSelection(boolean up);

    void activateSelected();

    void handlePointer(int x, int y, ScreenInfo info);

    void refresh();
}
