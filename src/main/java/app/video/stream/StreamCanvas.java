/*
 * Paints a black screen with the current status text over a band at the top left, and offers
 * Stream and Exit commands. Stream stops the player and starts a BrowserLauncher thread, which
 * opens the page URL; Exit asks the MIDlet to quit. Each message set through showStatus schedules
 * a StatusClearTask on the shared Timer, which blanks the text three seconds later unless a newer
 * message has replaced it. Static accessors let the launcher and the task reach the private midlet
 * and status fields.
 */
package app.video.stream;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/*
    Shows a status line and offers a command that opens the video page in the
    platform's browser.
 */
public class StreamCanvas extends Canvas implements CommandListener, PlayerListener {
    
    private final Font font;

    private final Timer timer;

    private final Command streamCommand;

    private final Command exitCommand;

    private final StreamMidlet midlet;
    
    private Player player;
    
    public String streamUrl;

    public String pageUrl;

    /**
     * Volatile because the timer thread and the launcher thread change it while the UI thread
     * reads it in paint.
     */
    private volatile String statusText;

    public StreamCanvas(final StreamMidlet mMidlet, final String mStreamUrl, final String mPageUrl) {
        font = Font.getDefaultFont();
        timer = new Timer();
        streamCommand = new Command("Stream", Command.OK, 1);
        exitCommand = new Command("Exit", Command.EXIT, 0);
        statusText = "";
        midlet = mMidlet;
        streamUrl = mStreamUrl;
        pageUrl = mPageUrl;

        setCommandListener(this);
        addCommand(streamCommand);
        addCommand(exitCommand);

        showStatus("Ready");
    }
    
    public void commandAction(final Command command, final Displayable d) {
        if (command == exitCommand) {
            midlet.exitApp();
        }

        if (command == streamCommand) {
            stopPlayer();
            // Opens the browser on a separate thread so this command callback returns at once.
            new Thread(new BrowserLauncher(this)).start();
        }
    }

    protected void paint(final Graphics g) {
        String text;
        int textHeight, textWidth;

        // The field is read once so the length check and the drawing use the same string even if
        // the timer clears it in between.
        text = statusText;
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());

        if (text.length() > 0) {
            final DirectGraphics directGraphics;

            directGraphics = DirectUtils.getDirectGraphics(g);

            textWidth = font.stringWidth(text);
            textHeight = font.getHeight();
            g.setFont(font);

            // fill background
            directGraphics.fillTriangle(0, 0, textWidth, 0, 0, textHeight, 0x303030FF);
            // The two triangles split the text's width-by-height rectangle along its diagonal and
            // together fill it as one band behind the text.
            directGraphics.fillTriangle(textWidth, textHeight, textWidth, 0, 0, textHeight, 0x303030FF);

            // display text
            g.setColor(255);
            g.drawString(text, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
    }

    public void stopPlayer() {
        try {
            player.stop();
        }
        catch(Exception ex) {
            // do nothing...
        }
        // The reference is cleared even when stop throws.
        player = null;
    }

    public void playerUpdate(Player player, String event, Object eventData) {
        showStatus(event);
    }
    
    private void showStatus(String text) {
        statusText = text;
        // clear the status after three seconds unless it has changed meanwhile
        timer.schedule(new StatusClearTask(this, text), 3000);
        // repaint only queues a paint, so the new text shows on the next paint cycle.
        repaint();
    }
    
    static StreamMidlet midletOf(final StreamCanvas canvas) {
        return canvas.midlet;
    }
    
    static String statusOf(final StreamCanvas canvas) {

        return canvas.statusText;
    }
    
    static String setStatusOf(final StreamCanvas canvas, final String status) {

        return canvas.statusText = status;
    }
    
    static void showStatusOf(final StreamCanvas canvas, final String status) {
        canvas.showStatus(status);
    }
}
