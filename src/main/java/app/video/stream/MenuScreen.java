/*
 * Draws a three-entry menu (stream, help, about) into the screen's off-screen buffer, adds a
 * header, a status block and an optional wait icon, and turns key and pointer input into
 * activation of the selected entry. When the stream setting is off, entry 0 is not drawn, key
 * navigation never lands on it, and the selection starts at 1. A busy flag blocks navigation and
 * activation; menu items can read and set it through the static accessors, and handleResult clears
 * it before passing a result on to the navigator. render paints the items first, then the header
 * and the status over them.
 */
package app.video.stream;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MenuScreen extends BaseScreen implements Navigable {

    /**
     * Order comes from createItems: index 0 is the stream entry, 1 help, 2 about; render,
     * moveSelection, handlePointer and ensureSelection all rely on index 0 being the stream entry.
     */
    private MenuItem[] menuItems;

    /**
     * Index into menuItems of the highlighted entry; with streaming off, key navigation keeps it
     * between 1 and length - 1.
     */
    private int selectedIndex;

    /**
     * While true, moveSelection, handlePointer and activateSelected do nothing; handleResult sets
     * it back to false.
     */
    private boolean busy;

    private Image hourglassImage;

    /**
     * Holds the last non-null result given to handleResult.
     */
    private ActionResult currentResult;

    public MenuScreen(final String title, final ScreenInfo info) {
        super(title, info);

        selectedIndex = 0;
        menuItems = createItems();

        for (int index = 0; index < menuItems.length; index++) {
            menuItems[index].load();
            // Each row sits a third of the way down the area below the header, then one row
            // spacing further per index, replacing the y given in createItems; e.g. height 320,
            // header 40 and spacing 30 give (320 - 40) / 3 = 93, so rows at 133, 163 and 193.
            menuItems[index].setY(UiMetrics.headerHeight() +
                    (ScreenInfo.height - UiMetrics.headerHeight()) / 3 + index * UiMetrics.rowSpacing());
        }

        // The stream entry is hidden in this case, so the highlight starts on help.
        if (!info.settings().isStreamEnabled()) {
            selectedIndex = 1;
        }


        if (info.settings().showWaitIcon()) {
            try {
                hourglassImage = Image.createImage("/hourglass.png");
            }
            catch (IOException ex) {
                // If the resource cannot be read, a blank 50 by 50 image is used so later drawing
                // still has an image of the expected size.
                hourglassImage = Image.createImage(50, 50);
            }
        }
        busy = false;
    }

    /**
     * Clears the screen with resetScreen, then reloads and repositions every item with the same
     * layout as the constructor; selectedIndex and busy are not touched.
     */
    public void refresh() {
        resetScreen();
        for (int index = 0; index < menuItems.length; index++) {
            menuItems[index].load();
            menuItems[index].setY(UiMetrics.headerHeight() +
                    (ScreenInfo.height - UiMetrics.headerHeight()) / 3 + index * UiMetrics.rowSpacing());
        }
    }

    /**
     * Returns the same buffer object on every call, so its content changes with the next render.
     */
    public Image render() {
        final Graphics graphics;
        int index;

        graphics = buffer.getGraphics();

        graphics.setColor(0x00C2DCDD);
        graphics.fillRect(0, 0, ScreenInfo.width, ScreenInfo.height);

        graphics.setColor(0x00191919);
        graphics.setFont(Fonts.body);

        if (menuItems != null) {
            if (navigator.settings().isStreamEnabled()) {
                for (index = 0; index < menuItems.length; index++) {
                    // The flag passed to icon is true only for the entry at selectedIndex.
                    graphics.drawImage(menuItems[index].icon(index == selectedIndex), menuItems[index].x(), menuItems[index].y(), Graphics.TOP | Graphics.LEFT);
                } // end for
            } // end if
            else {
                // the stream item at index 0 is skipped
                for (index = 1; index < menuItems.length; index++) {
                    graphics.drawImage(menuItems[index].icon(index == selectedIndex), menuItems[index].x(), menuItems[index].y(), Graphics.TOP | Graphics.LEFT);
                } // end for
            } // end if
        }

        // Header and status come after the items so they are drawn on top of any overlap.
        paintHeader(graphics);
        paintStatus(graphics);

        return buffer;
    }

    /**
     * Layout mode 0 uses the base header. Modes 1 and 2 draw a custom bar with icon, title and
     * logo, but fall back to the base header when the icon is taller than 48 or 72 pixels
     * respectively. Any other mode draws no header.
     */
    protected void paintHeader(final Graphics graphics) {
        final Image icon;
        final Font font = Fonts.header;
        final int iconHeight;

        icon = loadIcon();
        iconHeight = icon.getHeight();

        if (UiMetrics.layoutMode() != 0 && "/icon.jpg".length() > 1) {
            if (UiMetrics.layoutMode() == 1) {
                if (iconHeight > 48) {
                    super.paintHeader(graphics);
                    return;
                }

                graphics.setColor(0x007E9BAE);
                graphics.fillRect(0, 0, ScreenInfo.width, UiMetrics.headerHeight());
                graphics.setColor(0x00FFFFFF);
                // Centres the icon vertically in the header; e.g. header 60 and icon 40 high give
                // a top of 30 - 20 = 10.
                graphics.drawImage(icon, 0, UiMetrics.headerHeight() / 2 - icon.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                graphics.setFont(font);
                // The title starts just right of the icon plus the icon gap and is centred
                // vertically the same way, using the font height.
                graphics.drawString(title, icon.getWidth() + UiMetrics.iconGap(), UiMetrics.headerHeight() / 2 - font.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                // The logo's top is fixed at 48, the icon height limit for this mode; mode 2 uses
                // 72 in the same way.
                graphics.drawImage(UiMetrics.logoImage(), 0, 48, Graphics.TOP | Graphics.LEFT);
            } // end if

            if (UiMetrics.layoutMode() == 2) {
                if (iconHeight > 72) {
                    super.paintHeader(graphics);
                    return;
                }

                graphics.setColor(0x007E9BAE);
                graphics.fillRect(0, 0, ScreenInfo.width, UiMetrics.headerHeight());
                graphics.setColor(0x00FFFFFF);
                graphics.drawImage(icon, 0, UiMetrics.headerHeight() / 2 - icon.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                graphics.setFont(font);
                graphics.drawString(title, icon.getWidth() + UiMetrics.iconGap(), UiMetrics.headerHeight() / 2 - font.getHeight() / 2, Graphics.TOP | Graphics.LEFT);
                graphics.drawImage(UiMetrics.logoImage(), 0, 72, Graphics.TOP | Graphics.LEFT);
            } // end if
        } // end if
        else {
            super.paintHeader(graphics);
        } // end if
    }

    /**
     * Adds nothing to this screen beyond the items, header and status.
     */
    protected void paintExtra(final Graphics graphics) {
    }

    /**
     * When the state is ready, builds one centred line of remaining frames and/or remaining time.
     * Otherwise it wraps the idle text to the screen width and draws the rows one under another.
     * It then adds the hourglass while busy and, for some layout and alignment pairs, the
     * powered-by image at the bottom.
     */
    public void paintStatus(final Graphics graphics) {

        final StringBuffer readyBuffer;
        final Font font;
        final int statusHeight, statusTop;
        final String[] rows;
        int index, statusLeft;
        final Image poweredByImage;

        readyBuffer = new StringBuffer();
        if (state().isReady()) {
            if (state().frameCount() != 0) {
                // Remaining frames are frameCount minus frameIndex; e.g. 120 and 45 give "75 "
                // followed by the frame unit.
                readyBuffer.append(state().frameCount() - state().frameIndex()).append(" ").append(labels().frameUnit());
            } // end if

            if (state().duration() != 0) {
                if (state().frameCount() != 0) {
                    // The separator is added only when a frame part was written first, so the line
                    // reads "<frames> / <time>" or just one of the two.
                    readyBuffer.append(" / ");
                } // end if
                // Remaining time is duration minus position, formatted by UiMetrics.formatTime
                // with 60 as its second argument.
                readyBuffer.append(UiMetrics.formatTime(state().duration() - state().position(), 60)).append(" ").append(labels().timeUnit());
            } // end if
        } // end if
        else {
            readyBuffer.append(labels().idleText());
        } // end if

        // Layout mode 0 uses the body font and any other mode the small font; statusHeight follows
        // whichever font is chosen.
        font = UiMetrics.layoutMode() == 0 ? Fonts.body : Fonts.small;
        graphics.setFont(font);
        statusHeight = font.getHeight();

        graphics.setColor(0x00191919);
        statusLeft = 0;
        if (UiMetrics.layoutMode() == 0) {
            statusTop = UiMetrics.headerHeight() + UiMetrics.statusGap();
        } // end if
        else {
            statusTop = UiMetrics.statusGap() + UiMetrics.headerHeight();
        } // end if

        if (state().isReady()) {
            graphics.drawString(readyBuffer.toString(), ScreenInfo.width / 2, statusTop, Graphics.TOP | Graphics.HCENTER);
        } // end if
        else {
            // Each wrapped row is placed one font height plus lineGap below the last; e.g. height
            // 16 and gap 4 put rows at statusTop, +20 and +40.
            rows = UiMetrics.wrap(readyBuffer.toString(), font, ScreenInfo.width);
            for (index = 0; index < rows.length; index++) {
                graphics.drawString(rows[index], ScreenInfo.width / 2, statusTop + index * (UiMetrics.lineGap() + statusHeight), Graphics.TOP | Graphics.HCENTER);
            } // end for
        } // end if

        if (busy) {
            // The hourglass is centred horizontally and vertically on the screen.
            graphics.drawImage(hourglassImage, ScreenInfo.width / 2, ScreenInfo.height / 2 - hourglassImage.getHeight() / 2, Graphics.TOP | Graphics.HCENTER);
        } // end if

        // Drawn in mode 1 or 2 when not bottom-aligned, or in mode 2 when bottom-aligned; mode 0
        // never draws it.
        if ((UiMetrics.layoutMode() != 0 && !UiMetrics.isBottomAligned()) || (UiMetrics.layoutMode() == 2 && UiMetrics.isBottomAligned())) {
            // The image is read again on every call and is skipped if it cannot be read.
            poweredByImage = loadPoweredBy();
            if (poweredByImage != null) {
                graphics.drawImage(poweredByImage, ScreenInfo.width / 2, ScreenInfo.height - UiMetrics.poweredByMargin(), Graphics.BOTTOM | Graphics.HCENTER);
            } // end if
        } // end if
    }

    /**
     * Reads the icon resource on each call and returns null if it cannot be read.
     */
    private Image loadIcon() {
        Image icon;

        icon = null;
        if ("/icon.jpg".length() > 1) {
            try {
                icon = Image.createImage("/icon.jpg");
            }
            catch (IOException ex) {
                icon = null;
            }
        } // end if
        else {
            icon = Image.createImage(48, 48);
        } // end if

        return icon;
    }

    private Image loadPoweredBy() {
        Image poweredBy;

        poweredBy = null;
        try {
            poweredBy = Image.createImage("/powered-by-tunapay.png");
        } // end try
        catch (IOException ex) {
            // missing image is not drawn
        } // end catch

        return poweredBy;
    }

    /**
     * Moves the highlight one step, wrapping at both ends, and does nothing while busy. With
     * streaming off the range is 1 to length - 1: with three items, up from 1 goes to 2 and down
     * from 2 goes back to 1. With streaming on it wraps between 0 and 2.
     */
    public void moveSelection(final boolean up) {

        if (!busy) {
            if (up) {
                selectedIndex--;
                System.out.println("selected: " + selectedIndex);

                if (!navigator.settings().isStreamEnabled()) {
                    if (selectedIndex < 1) {
                        selectedIndex = menuItems.length - 1;
                    }
                }
                else if (selectedIndex < 0) {
                    selectedIndex = menuItems.length - 1;
                }
            }
            else {
                selectedIndex++;

                if (!navigator.settings().isStreamEnabled()) {
                    if (selectedIndex >= menuItems.length) {
                        selectedIndex = 1;
                    }
                }
                else if (selectedIndex >= menuItems.length) {
                    selectedIndex = 0;
                }
            }
        }
    }

    /**
     * Selects and activates each item whose bounds contain the point; the stream entry at index 0
     * counts only while the state is ready. Does nothing while busy or before items exist.
     */
    public void handlePointer(final int x, final int y, final ScreenInfo info) {
        int index;

        if (!busy && menuItems != null) {
            for (index = 0; index < menuItems.length; index++) {
                if (menuItems[index].contains(x, y) && (state().isReady() || index != 0)) {
                    selectedIndex = index;
                    activateSelected();
                } // end if
            } // end for
        } // end if
    }

    /**
     * Hands off to the selected item's own activate, which may apply further checks; the stream
     * entry, for example, also requires a ready state.
     */
    public void activateSelected() {
        if (!busy) {
            menuItems[selectedIndex].activate();
        }
    }

    /**
     * The array order fixes the indices used everywhere else; the y values given here are
     * overwritten through setY in the constructor and in refresh.
     */
    private MenuItem[] createItems() {
        return new MenuItem[]{
                new StreamMenuItem(this, labels().streamLabel(), ScreenInfo.height * 3 / 5 + UiMetrics.headerHeight()),
                new HelpMenuItem(this, labels().helpLabel(), ScreenInfo.height * 3 / 5 + UiMetrics.headerHeight() + UiMetrics.rowSpacing()),
                new AboutMenuItem(this, labels().aboutLabel(), ScreenInfo.height * 3 / 5 + UiMetrics.headerHeight() + 2 * UiMetrics.rowSpacing())};
    }

    public void activate() {
        if (!busy) {
        }
    }

    /**
     * No range check is done; the caller must pass a valid index into menuItems.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Moves the highlight from the stream entry to help; any other index is kept.
     */
    public void ensureSelection() {
        if (selectedIndex == 0) {
            selectedIndex = 1;
        }
    }

    /**
     * busy is cleared first, so input works again whatever the result. A null result asks the
     * navigator to dismiss. Kind 0 sets progress to waiting and asks for an alert; kind 1 sets the
     * progress status to the body and asks for a message; kind 2 asks for a dialog with url,
     * title, extra and body. Any other kind does nothing more.
     */
    public void handleResult(final ActionResult result) {
        busy = false;
        if (result == null) {
            navigator.dismiss();
        } // end if
        else {
            currentResult = result;
            switch (result.kind()) {
                case 0:
                    progress.setWaiting(true);
                    navigator.showAlert(result.title(), result.body());
                    break;
                case 1:
                    progress.setStatus(result.body());
                    navigator.showMessage(result.title(), result.body());
                    break;
                case 2:
                    navigator.showDialog(result.url(), result.title(), result.extra(), result.body());
                    break;
                default:
                    break;
            } // end switch
        } // end if
    }

    /**
     * Static accessors give menu items access to the private busy flag; setBusy returns the value
     * it assigned.
     */
    static boolean isBusy(final MenuScreen screen) {
        return screen.busy;
    }

    static boolean setBusy(final MenuScreen screen, final boolean mBusy) {
        return screen.busy = mBusy;
    }
}
