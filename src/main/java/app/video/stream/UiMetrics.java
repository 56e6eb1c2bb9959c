package app.video.stream;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

/*
    Sizes of the drawn screens, as functions of the canvas's size.
 */
final class UiMetrics {

    private static Image logo;

    /** 0 for small, 1 for medium and 2 for large screen widths. */
    static int layoutMode() {
        // The widths 176 and 240 split the layouts: 175 gives 0, 176 to 239 give 1, and 240 and up
        // give 2.
        return ScreenInfo.width < 176 ? 0 : ScreenInfo.width < 240 ? 1 : 2;
    }

    static int headerHeight() {
        // The medium and large headers are fixed at 48 and 72. MenuScreen uses the same numbers as
        // its icon limits and logo positions.
        return layoutMode() == 0 ? Fonts.header.getHeight() + 4 : layoutMode() == 1 ? 48 : 72;
    }

    static int rowSpacing() {
        // Rows are font height plus 8 tall, so this leaves 4 pixels between them.
        return Fonts.body.getHeight() + 12;
    }

    static int iconGap() {
        return 4;
    }

    static int statusGap() {
        return 4;
    }

    static int lineGap() {
        return 2;
    }

    static int poweredByMargin() {
        return 4;
    }

    static boolean isBottomAligned() {
        return false;
    }

    static Image logoImage() {
        // Loaded once and kept. A missing resource becomes a 1 by 1 image so drawing still works.
        if (logo == null) {
            try {
                logo = Image.createImage("/logo.jpg");
            }
            catch (IOException ex) {
                logo = Image.createImage(1, 1);
            }
        } // end if
        return logo;
    }

    /** Seconds as m:ss, with base seconds to the minute. */
    static String formatTime(final int value, final int base) {
        // With base 60, 125 gives 2 and 5, formatted "2:05".
        final int rest = value % base;

        return value / base + (rest < 10 ? ":0" : ":") + rest;
    }

    /** Breaks the text at spaces into rows that fit the width. */
    static String[] wrap(final String text, final Font font, final int width) {
        final Vector rows = new Vector();
        final String[] result;
        String row = "";
        int start = 0;

        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            } // end if
            final String word = text.substring(start, end);
            // A row always takes at least one word, so a word wider than the width gets a row of
            // its own and is not split.
            if (row.length() > 0 && font.stringWidth(row + " " + word) > width) {
                rows.addElement(row);
                row = word;
            } // end if
            else {
                row = row.length() > 0 ? row + " " + word : word;
            } // end if
            start = end + 1;
        } // end while
        rows.addElement(row);
        result = new String[rows.size()];
        rows.copyInto(result);
        return result;
    }
}
