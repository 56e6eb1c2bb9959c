/*
 * MIDlet that drives the screen flow. On first start it shows a timed welcome screen whose
 * continue command leads to the drawn menu. The stream form's Get command opens a fixed list of
 * fifteen videos, and choosing one builds a StreamCanvas for that video's address. Screens,
 * commands, alerts, ticker and font are built lazily on first request and reused. A single
 * commandAction routes every command by comparing the source screen and the command by identity.
 * Further methods let the drawn menu bring up the stream form, itself, an alert over itself, or a
 * stream canvas for a given link.
 */
package app.video.stream;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;

import lib.ui.splash.screen.WelcomeScreen;

public class StreamMidlet extends MIDlet implements CommandListener {

    /**
     * Set by pauseApp so that the next startApp resumes instead of building the start screens
     * again.
     */
    private boolean midletPaused = false;
    /**
     * Address of the chosen video; playSelectedVideo overwrites it for a known list entry and
     * otherwise keeps the previous value.
     */
    String videoUrl= "http://s1490.vuclip.com/48/4d/484d803767eaf4ad01059ffd6a2fc180/np71763/SachinTendulkar_484d_w_2.np.3gp?c=432916332_442227096&u=USER_ID&s=SIGNATURE";
    /**
     * A new canvas is stored here each time a video or dialog is opened; destroyApp stops its
     * player.
     */
    public StreamCanvas streamCanvas;

    private void initialize() {
    }

    /**
     * Shows the welcome screen.
     */
    public void showSplash() {
        getDisplay().setCurrent(streamCanvas);
        switchScreen(null, getWelcomeScreen());
    }

    /**
     * called by startApp when the MIDlet resumes
     */
    public void resumeScreen() {
    }
    /**
     * Switch display to a new alert which returns to a given screen
     * @param alert the alert to be shown
     * @param nextDisplayable the screen to show after the alert
     */
    public void switchScreen(Alert alert, Displayable nextDisplayable) {
        Display d = getDisplay();
        // With an alert, Display shows it first and moves to nextDisplayable once it is dismissed
        // or times out; with a null alert, nextDisplayable is shown directly.
        if (alert == null) {
            d.setCurrent(nextDisplayable);
        } else {
            d.setCurrent(alert, nextDisplayable);
        }
    }

/**
     * Called by a system to indicated that a command has been invoked on a particular displayable.
     * @param command the Command that was invoked
     * @param displayable the Displayable where the command was invoked
     */
    public void commandAction(Command command, Displayable displayable) {
        // The source screen is checked first because several screens each carry their own Exit
        // command object.
        if (displayable == mainMenu || displayable == menuCanvas) {
            // SELECT_COMMAND is what an IMPLICIT List delivers when an entry is chosen.
            if (command == List.SELECT_COMMAND) {
                handleMainMenu();
            } else if (command == menuExitCommand) {
exitApp();
            }
        } else if (displayable == streamForm) {
            // The stream form has its own Exit command and a Get command that opens the video
            // list.
            if (command == formExitCommand) {
exitApp();
            } else if (command == getCommand) {
switchScreen(null, getVideoList());
            }
        } else if (displayable == videoList) {
            if (command == List.SELECT_COMMAND) {
                // Choosing a video replaces the list with a new stream canvas.
                playSelectedVideo();
            } else if (command == backCommand) {
// Back from the video list goes to the drawn menu, not to the stream form.
switchScreen(null, getMenuCanvas());
            } else if (command == listExitCommand) {
exitApp();
            }
        } else if (displayable == welcomeScreen) {
            // The continue command on the welcome screen leads to the drawn menu.
            if (command == WelcomeScreen.CONTINUE_COMMAND) {
switchScreen(null, getMenuCanvas());
            }
        }
    }

    /**
     * Get the Command Exit
     */
    private Command menuExitCommand;
    /**
     * Like the getters below, this creates its object on the first call and returns that same
     * instance afterwards; the menu, form and list each get a separate Exit command.
     */
    public Command getMenuExitCommand() {
        if(menuExitCommand==null) {
menuExitCommand = new Command("Exit", Command.EXIT, 0);
        }
        return menuExitCommand;
    }
    /**
     * Get the Command Exit
     */
    private Command formExitCommand;
    public Command getFormExitCommand() {
        if(formExitCommand==null) {
formExitCommand = new Command("Exit", Command.EXIT, 0);
        }
        return formExitCommand;
    }
    /**
     * Get the Command GetCommand
     */
    private Command getCommand;
    public Command getGetCommand() {
        if(getCommand==null) {
getCommand = new Command("Get", Command.OK, 0);
        }
        return getCommand;
    }

    /**
     * Get the WelcomeScreen welcomeScreen
     */


    private WelcomeScreen welcomeScreen;
    /**
     * getLogoImage may return null here if the logo resource could not be read.
     */
    public WelcomeScreen getWelcomeScreen() {
        if(welcomeScreen==null) {
welcomeScreen = new WelcomeScreen(this.getDisplay());
welcomeScreen.setTitle("Welcome");
welcomeScreen.setCommandListener(this);
welcomeScreen.setLogo(this.getLogoImage());
welcomeScreen.setDuration(2000);
        }
        return welcomeScreen;
    }

    /**
     * Returns an initiliazed instance of mainMenu component.
     * @return the initialized component instance
     */
    private List mainMenu;
    /**
     * The entry labels carry leading spaces, and handleMainMenu compares them exactly, so the two
     * must change together.
     */
    public List getMainMenu() {
        if (mainMenu == null) {
            mainMenu = new List("Main Menu", Choice.IMPLICIT);
mainMenu.append("          Start", null);
mainMenu.append("          Help", null);
mainMenu.append("          About", null);
mainMenu.addCommand(getMenuExitCommand());
mainMenu.setCommandListener(this);
// All entries start unselected; fonts are set for indices 0 to 2, one per entry appended above.
mainMenu.setSelectedFlags(new boolean[] {false, false, false});
mainMenu.setFont(0, getMenuFont());
mainMenu.setFont(1, getMenuFont());
mainMenu.setFont(2, getMenuFont());
        }
        return mainMenu;
    }

    /**
     * Get the ScreenCanvas menuCanvas, which shows the drawn main menu
     */
    private ScreenCanvas menuCanvas;
    public ScreenCanvas getMenuCanvas() {
        if(menuCanvas==null) {
// The MenuScreen is given the same ScreenInfo instance the canvas holds.
menuCanvas = new ScreenCanvas(new ScreenInfo(this));
menuCanvas.screen = new MenuScreen("Video Stream", menuCanvas.info);
menuCanvas.setTicker(getTicker());
menuCanvas.addCommand(getMenuExitCommand());
menuCanvas.setCommandListener(this);
        }
        return menuCanvas;
    }

    /**
     * Get the Settings settings
     */
    Settings settings;
    /**
     * Created on first call with both constructor flags true and then shared.
     */
    public Settings settings() {
        if(settings==null) {
settings = new Settings(true, true);
        }
        return settings;
    }

    /**
     * Shows the stream form.
     */
    public void openStream() {
        // Always opens the same lazily built form.
        switchScreen(null, getStreamForm());
    }

    /**
     * Shows the drawn main menu again.
     */
    public void dismiss() {
        switchScreen(null, getMenuCanvas());
    }

    /**
     * Shows a warning over the drawn main menu.
     */
    public void showAlert(String title, String body) {
        // Builds a new warning alert on each call, with the drawn menu as the screen shown after
        // it.
        switchScreen(new Alert(title, body, null, AlertType.WARNING), getMenuCanvas());
    }

    /**
     * Shows a message over the drawn main menu.
     */
    public void showMessage(String title, String body) {
        // Same as showAlert but with an information alert.
        switchScreen(new Alert(title, body, null, AlertType.INFO), getMenuCanvas());
    }

    /**
     * Shows the screen that offers page url, of stream extra, to open.
     */
    public void showDialog(String url, String title, String extra, String body) {
        // extra becomes the canvas's stream URL and url its page URL, so the Stream command opens
        // url in the browser.
        streamCanvas = new StreamCanvas(this, extra, url);
        streamCanvas.setTitle(title);
        // Going through showStatus means the body text also clears itself after three seconds.
        StreamCanvas.showStatusOf(streamCanvas, body);
        switchScreen(null, streamCanvas);
    }

    /**
     * Performs an action assigned to the selected list element in the mainMenu component.
     */
    public void handleMainMenu() {
        String selectedString = getMainMenu().getString(getMainMenu().getSelectedIndex());

        if (selectedString != null) {
            if (selectedString.equals("          Start")) {
switchScreen(null, getStreamForm());

            } else if (selectedString.equals("          Help")) {
// Help and About show their alert and then return to the list menu, not to the drawn menu.
switchScreen(getHelpAlert(), getMainMenu());

            } else if (selectedString.equals("          About")) {
switchScreen(getAboutAlert(), getMainMenu());

            }
        }
    }

    /**
     * Get the Alert aboutAlert
     */
    private Alert aboutAlert;
    public Alert getAboutAlert() {
        if (aboutAlert == null) {
            aboutAlert = new Alert("About", "This is Video Streaming app in which you can stream and watch videos from the internet...Developer : Jordan Smith     Version: 1.0", null, AlertType.INFO);
            // Alert.FOREVER keeps the alert up until the user dismisses it.
            aboutAlert.setTimeout(Alert.FOREVER);
        }
        return aboutAlert;
    }
    /**
     * Get the Alert helpAlert
     */
    private Alert helpAlert;
    public Alert getHelpAlert() {
        if (helpAlert == null) {
            helpAlert = new Alert("Help", "For any queries or help, you can drop a mail at jordan.smith@mail.example", null, AlertType.INFO);
            helpAlert.setTimeout(Alert.FOREVER);
        }
        return helpAlert;
    }
    /**
     * Get the Form streamForm
     */
    private Form streamForm;
    public Form getStreamForm() {
        if (streamForm == null) {
// The form holds a single text item; its Exit and Get commands are handled in the streamForm
// branch of commandAction.
streamForm = new Form("VideoStream", new Item[] {
getHelloItem()
});
streamForm.addCommand(getFormExitCommand());
streamForm.addCommand(getGetCommand());
streamForm.setCommandListener(this);
        }
        return streamForm;
    }

    private StringItem helloItem;
    public StringItem getHelloItem() {
        if (helloItem == null) {
helloItem = new StringItem("Hello User", "Press Get to get the list of Videos ...........       Then Select play or stream to watch video  by streaming or by downloading.....");
        }
        return helloItem;
    }

    /**
     * Get the List videoList
     */
    private List videoList;
    public List getVideoList() {
        if(videoList==null) {
// The labels "Video 1" to "Video 15" are matched exactly in playSelectedVideo; a new entry needs
// its own address branch, selection flag and font call.
videoList = new List("Video List", Choice.IMPLICIT);
videoList.append("Video 1", null);
videoList.append("Video 2", null);
videoList.append("Video 3", null);
videoList.append("Video 4", null);
videoList.append("Video 5", null);
videoList.append("Video 6", null);
videoList.append("Video 7", null);
videoList.append("Video 8", null);
videoList.append("Video 9", null);
videoList.append("Video 10", null);
videoList.append("Video 11", null);
videoList.append("Video 12", null);
videoList.append("Video 13", null);
videoList.append("Video 14", null);
videoList.append("Video 15", null);
videoList.setTicker(getTicker());
videoList.addCommand(getListExitCommand());
videoList.addCommand(getBackCommand());
videoList.setCommandListener(this);
// One flag per entry; under MIDP the array must be at least as long as the list, here 15.
videoList.setSelectedFlags(new boolean[] {false, false, false, false, false, false, false, false, false, false, false, false, false, false, false});
videoList.setFont(0, getMenuFont());
videoList.setFont(1, getMenuFont());
videoList.setFont(2, getMenuFont());
videoList.setFont(3, getMenuFont());
videoList.setFont(4, getMenuFont());
videoList.setFont(5, getMenuFont());
videoList.setFont(6, getMenuFont());
videoList.setFont(7, getMenuFont());
videoList.setFont(8, getMenuFont());
videoList.setFont(9, getMenuFont());
videoList.setFont(10, getMenuFont());
videoList.setFont(11, getMenuFont());
videoList.setFont(12, getMenuFont());
videoList.setFont(13, getMenuFont());
videoList.setFont(14, getMenuFont());
        }
        return videoList;
    }

    /**
     * Performs an action assigned to the Mobile Device - MIDP, Select command on the videoList component.
     */
    public void playSelectedVideo() {
        // Each label selects one fixed address; an unmatched label leaves videoUrl at its previous
        // value.
        String selectedString = getVideoList().getString(getVideoList().getSelectedIndex());

        if (selectedString != null) {
            if (selectedString.equals("Video 1")) {
videoUrl = "http://s380.vuclip.com/da/13/da1334698a2e41191d375173c9bb1f57/ba71763/GreatIndian_da13_w_2.3gp?c=392417618&u=USER_ID&s=SIGNATURE";

            } else if (selectedString.equals("Video 2")) {
videoUrl = "http://s1520.vuclip.com/f5/81/f581ad38cc9936a104d8a76c9d09fab4/ba71763/GreatIndian_f581_w_2.3gp?c=387438916&u=USER_ID&s=SIGNATURE";

            } else if (selectedString.equals("Video 3")) {
videoUrl = "http://s1530.vuclip.com/d8/38/d838cdf4c33b71ee5789e5a0e2588f35/ba71763/Laughter_d838_w_2.3gp?c=35325968&u=USER_ID&s=SIGNATURE";

            } else if (selectedString.equals("Video 4")) {
videoUrl = "http://s1450.vuclip.com/f4/63/f4638eace6faaac250c035d6b57a4ac2/ba71763/EhsaanQureshi_f463_w_2.3gp?c=370200012&u=USER_ID&s=SIGNATURE";

            } else if (selectedString.equals("Video 5")) {
videoUrl = "http://s140.vuclip.com/b6/1b/b61bb319d92878be9481924827e41bea/ba71763/Laughter_b61b_w_2.3gp?c=34690421&u=USER_ID&s=SIGNATURE";

            } else if (selectedString.equals("Video 6")) {
videoUrl = "http://s70.vuclip.com/a9/8c/a98cb58dab663381be1af2dd2595f780/ba71763/GreatIndian_a98c_w_2.3gp?c=121761434&u=USER_ID&s=SIGNATURE";

            } else if (selectedString.equals("Video 7")) {
videoUrl = "http://s910.vuclip.com/bc/f3/bcf37583a5fd3bed0e28c3e0e2685978/ba71763/New8thAugSureah_bcf3_w_2.3gp?c=115471231&u=USER_ID&s=SIGNATURE";

            } else if (selectedString.equals("Video 8")) {
videoUrl = "http://s210.vuclip.com/4d/fb/4dfb6b4c008b7cd19f79c2be8a9ec0e4/ba71763/RasBihari_4dfb_w_2.3gp?c=118389192&u=USER_ID&s=SIGNATURE";

            } else if (selectedString.equals("Video 9")) {
videoUrl = "http://s370.vuclip.com/2b/d8/2bd80bf37832257d2d4a4a6fbd5741a5/ba71763/Jalandhari_2bd8_w_2.3gp?c=34919443&u=USER_ID&s=SIGNATURE";

            } else if (selectedString.equals("Video 10")) {
videoUrl = "http://s1640.vuclip.com/71/ab/71ab37b144531314a5d75eb7a60f7006/ba71763/Laughter_71ab_w_2.3gp?c=436709907&u=USER_ID&s=SIGNATURE";

            } else if (selectedString.equals("Video 11")) {
videoUrl = "http://s400.vuclip.com/d7/e6/d7e6f0ab23f25bd25c0c0041769085de/ba71763/IrfanMalikAli_d7e6_w_2.3gp?c=34604781&u=USER_ID&s=SIGNATURE";

            } else if (selectedString.equals("Video 12")) {
videoUrl = "http://s1620.vuclip.com/dc/1b/dc1b7351038f49dc1ad7178957885f27/ba71763/GoogiGreat_dc1b_w_2.3gp?c=396092004&u=USER_ID&s=SIGNATURE";

            } else if (selectedString.equals("Video 13")) {
videoUrl = "http://s1270.vuclip.com/4f/26/4f26cc57e9f724272c33008108bb993c/ba71763/ehsaanqureshi_4f26_w_2.3gp?c=371168872&u=USER_ID&s=SIGNATURE";

            } else if (selectedString.equals("Video 14")) {
videoUrl = "http://s1450.vuclip.com/f4/63/f4638eace6faaac250c035d6b57a4ac2/ba71763/EhsaanQureshi_f463_w_2.3gp?c=370200012&u=USER_ID&s=SIGNATURE";

            } else if (selectedString.equals("Video 15")) {
videoUrl = "http://s530.vuclip.com/12/f0/12f0c042d21e34d8fb2268c542611824/ba71763/RajuSrivastava_12f0_w_2.3gp?c=156756640&u=USER_ID&s=SIGNATURE";

            }
        }
        // Each address already has a query string, so the streaming flag is joined with an
        // ampersand; the plain address becomes the page URL.
        streamCanvas = new StreamCanvas(this, videoUrl+"&streamable=true", videoUrl);
        getDisplay().setCurrent(streamCanvas);
    }

    /**
     * Get the Image logoImage
     */
    private Image logoImage;
    /**
     * A missing logo prints the stack trace and leaves logoImage null, so the next call tries to
     * load it again.
     */
    public Image getLogoImage() {
        if(logoImage==null) {
try {
logoImage = Image.createImage("/logo.jpg");
} catch (IOException exception) {
exception.printStackTrace();
}
        }
        return logoImage;
    }

    /**
     * Get the Command listExitCommand
     */
    private Command listExitCommand;
    public Command getListExitCommand() {
        if(listExitCommand==null) {
listExitCommand = new Command("Exit", Command.EXIT, 0);
        }
        return listExitCommand;
    }

    /**
     * Get the Command backCommand
     */
    private Command backCommand;
    public Command getBackCommand() {
        if(backCommand==null) {
backCommand = new Command("Back", "Back", Command.OK, 0);
        }
        return backCommand;
    }

    /**
     * Get the Font menuFont
     */
    private Font menuFont;
    public Font getMenuFont() {
        if(menuFont==null) {
// One font object is shared by every entry in both lists.
menuFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD | Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
        }
        return menuFont;
    }

    /**
     * Get the Ticker ticker
     */
    private Ticker ticker;
    public Ticker getTicker() {
        if(ticker==null) {
// A single empty ticker is shared by the drawn menu and the video list, so any text set on it
// shows on both.
ticker = new Ticker("");
        }
        return ticker;
    }

    /**
     * Returns a display instance.
     * @return the display instance.
     */
    public Display getDisplay() {
        // Display.getDisplay returns the one display tied to this MIDlet, so repeated calls are
        // fine.
        return Display.getDisplay(this);
    }

    /**
     * Exits MIDlet.
     */
    public void exitApp() {
        // Clears the current screen, stops any stream canvas player through destroyApp, then
        // reports the end to the system; notifyDestroyed does not call destroyApp itself, so the
        // call is made here.
        switchScreen(null, null);
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Called when MIDlet is started.
     * Checks whether the MIDlet have been already started and initialize/starts or resumes the MIDlet.
     */
    public void startApp(){
        // A resume after pauseApp keeps the existing screens; only a first start initializes and
        // shows the splash.
        if (midletPaused) {
            resumeScreen();
        }
        else {
            initialize();
            showSplash();
        }
        // Reset on both paths so that the next pause is recorded again.
        midletPaused = false;
    }

    /**
     * Called when MIDlet is paused.
     */
    public void pauseApp() {
        // Only the flag changes; screens and the stream canvas are left as they are.
        midletPaused = true;
    }

    /**
     * Called to signal the MIDlet to terminate.
     * @param unconditional if true, then the MIDlet has to be unconditionally terminated and all resources has to be released.
     */
    public void destroyApp(boolean unconditional) {
        // streamCanvas stays null until a video or dialog has been opened.
        if (streamCanvas != null) {
streamCanvas.stopPlayer();
        }
    }

}
