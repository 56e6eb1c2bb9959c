/*
 * Shared proportional fonts: medium plain for rows and text, large bold for title bars, and small
 * plain.
 */
package app.video.stream;

import javax.microedition.lcdui.Font;

final class Fonts {

    static final Font body = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

    static final Font header = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);

    static final Font small = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
}
