/*
 * Menu row that renders its label twice, once plain and once highlighted, and is centred
 * horizontally at its own y. load must run before icon, x or contains, because they read the
 * images.
 */
package app.video.stream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*
    A row of the drawn menu: its label drawn into an icon, and a highlighted one for the selection.
 */
abstract class MenuItem {

    private final String label;

    private int y;

    private Image icon;

    private Image selectedIcon;

    MenuItem(final String mLabel, final int mY) {
        label = mLabel;
        y = mY;
    }

    void load() {
        icon = draw(0x00C2DCDD, 0x00191919);
        selectedIcon = draw(0x007E9BAE, 0x00FFFFFF);
    }

    private Image draw(final int background, final int foreground) {
        // The label width plus 8 pixels on each side, and the font height plus 4 above and below.
        // For example, a 40-pixel label in an 18-pixel font gives a 56 by 26 image.
        final Image image = Image.createImage(Fonts.body.stringWidth(label) + 16, Fonts.body.getHeight() + 8);
        final Graphics graphics = image.getGraphics();

        graphics.setColor(background);
        graphics.fillRect(0, 0, image.getWidth(), image.getHeight());
        graphics.setColor(foreground);
        graphics.setFont(Fonts.body);
        graphics.drawString(label, 8, 4, Graphics.TOP | Graphics.LEFT);
        return image;
    }

    Image icon(final boolean selected) {
        return selected ? selectedIcon : icon;
    }

    /**
     * Uses the current canvas width, so rows re-centre after a resize. For example, width 240 and
     * a 56-pixel icon give x = 92.
     */
    int x() {
        return (ScreenInfo.width - icon.getWidth()) / 2;
    }

    int y() {
        return y;
    }

    void setY(final int mY) {
        y = mY;
    }

    /**
     * The bounds are half-open, so the right and bottom edges fall outside the row.
     */
    boolean contains(final int px, final int py) {
        return px >= x() && px < x() + icon.getWidth() && py >= y && py < y + icon.getHeight();
    }

    abstract void activate();
}
