/*
    Stand-in for the splash-screen library's WelcomeScreen, which no registry serves: only the
    members that StreamMidlet calls. Shows the logo centred and hands CONTINUE_COMMAND to its
    command listener once the duration has passed while it is still shown, or at once on a key.
 */
package lib.ui.splash.screen;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WelcomeScreen extends Canvas implements Runnable {

    public static final Command CONTINUE_COMMAND = new Command("Continue", Command.OK, 0);

    private final Display display;

    private CommandListener listener;

    private Image logo;

    private int duration;

    public WelcomeScreen(final Display mDisplay) {
        display = mDisplay;
        addCommand(CONTINUE_COMMAND);
    }

    public void setLogo(final Image mLogo) {
        logo = mLogo;
        repaint();
    }

    public void setDuration(final int mDuration) {
        duration = mDuration;
    }

    public void setCommandListener(final CommandListener mListener) {
        super.setCommandListener(mListener);
        listener = mListener;
    }

    protected void showNotify() {
        new Thread(this).start();
    }

    public void run() {
        try {
            Thread.sleep(duration);
        }
        catch (InterruptedException ex) {
            return;
        }
        if (display.getCurrent() == this) {
            keyPressed(0);
        } // end if
    }

    protected void keyPressed(final int keyCode) {
        listener.commandAction(CONTINUE_COMMAND, this);
    }

    protected void paint(final Graphics g) {
        g.setColor(0x00FFFFFF);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (logo != null) {
            g.drawImage(logo, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        } // end if
    }
}
