/*
    Stand-in for the Nokia UI API's DirectGraphics, which no registry serves: only the member that
    StreamCanvas calls. The triangle is drawn through an image with alpha, so the colour's alpha
    is honoured.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DirectGraphics {

    private final Graphics graphics;

    DirectGraphics(final Graphics mGraphics) {
        graphics = mGraphics;
    }

    public void fillTriangle(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3, final int argb) {
        final int left = Math.min(x1, Math.min(x2, x3));
        final int top = Math.min(y1, Math.min(y2, y3));
        final int width = Math.max(x1, Math.max(x2, x3)) - left + 1;
        final int height = Math.max(y1, Math.max(y2, y3)) - top + 1;
        final int[] pixels = new int[width * height];

        for (int y = top; y < top + height; y++) {
            for (int x = left; x < left + width; x++) {
                final int d1 = side(x1, y1, x2, y2, x, y);
                final int d2 = side(x2, y2, x3, y3, x, y);
                final int d3 = side(x3, y3, x1, y1, x, y);
                if ((d1 >= 0 && d2 >= 0 && d3 >= 0) || (d1 <= 0 && d2 <= 0 && d3 <= 0)) {
                    pixels[(y - top) * width + x - left] = argb;
                } // end if
            } // end for
        } // end for
        graphics.drawImage(Image.createRGBImage(pixels, width, height, true), left, top, Graphics.TOP | Graphics.LEFT);
    }

    private static int side(final int ax, final int ay, final int bx, final int by, final int x, final int y) {
        return (bx - ax) * (y - ay) - (by - ay) * (x - ax);
    }
}
