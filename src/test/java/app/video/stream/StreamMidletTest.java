/*
 * Boots StreamMidlet inside MicroEmulator's headless host before each test and drives it as a user
 * would. It invokes commands listed on the current screen, sends game keys and pointer presses to
 * the drawn menu, and feeds results to the menu screen. The host changes displays on its own
 * threads, so checks poll current() for up to about five seconds instead of asserting at once.
 * Tests that end the MIDlet confirm it when the bridge no longer reports it as current.
 */
package app.video.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.Vector;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.junit.Before;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;
import org.microemu.device.ui.CommandUI;

/*
    Starts StreamMidlet in MicroEmulator's Headless host and drives it through its own commands.
 */
public class StreamMidletTest {

    private StreamMidlet midlet;

    private ScreenCanvas menu;

    @Before
    public void start() throws Exception {
        // Starts a fresh host and MIDlet for each test. With the system class loader, the MIDlet's
        // classes are the test's own, so the cast below and direct field access work.
        Headless.main(new String[] {"--usesystemclassloader", StreamMidlet.class.getName()});
        midlet = (StreamMidlet) MIDletBridge.getCurrentMIDlet();
        // Waits until the MIDlet has shown its first screen before reading its menu canvas.
        await(() -> current() != null);
        menu = midlet.getMenuCanvas();
    }

    private Displayable current() {
        return midlet.getDisplay().getCurrent();
    }

    private static void await(final BooleanSupplier condition) throws InterruptedException {
        // Polls up to 50 times at 100 ms, about five seconds. A timeout returns silently, so
        // callers assert afterwards.
        for (int wait = 0; wait < 50 && !condition.getAsBoolean(); wait++) {
            Thread.sleep(100);
        }
    }

    private void awaitCurrent(final Displayable expected) throws InterruptedException {
        // The assert turns a wait that ran out into a clear failure.
        await(() -> current() == expected);
        assertSame(expected, current());
    }

    private void show(final Displayable displayable) throws InterruptedException {
        // With no alert passed, the wait below expects the displayable itself to become current.
        midlet.switchScreen(null, displayable);
        awaitCurrent(displayable);
    }

    /** Invokes the current screen's command of that label as the host does. */
    private void command(final String label) {
        // Looks the command up among those the host holds for the current screen, so only commands
        // actually added to it can be invoked.
        final DisplayAccess host = MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
        final Vector commands = host.getCurrentUI().getCommandsUI();
        for (int index = 0; index < commands.size(); index++) {
            final Command command = ((CommandUI) commands.elementAt(index)).getCommand();
            if (command.getLabel().equals(label)) {
                // The host dispatches it with the current displayable as the source, as a soft-key
                // press would.
                host.commandAction(command, current());
                return;
            }
        }
        fail("no command " + label + " on " + current());
    }

    private void assertEnded() throws InterruptedException {
        // Gives the host time to destroy the MIDlet; after that the bridge must report another
        // MIDlet or none.
        Thread.sleep(300);
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }

    private void press(final int gameAction) {
        // Maps the game action to this canvas's key code and calls keyPressed directly, without
        // going through the event queue.
        menu.keyPressed(menu.getKeyCode(gameAction));
    }

    private void awaitAlert(final AlertType type, final String title) throws InterruptedException {
        // Waits on the title because the alert object is created inside the MIDlet and is not
        // known here.
        await(() -> title.equals(current().getTitle()));
        assertSame(type, ((Alert) current()).getType());
        assertEquals(title, current().getTitle());
    }

    private StreamCanvas chooseVideo3() throws InterruptedException {
        // Index 2 is the third entry. SELECT_COMMAND then goes through the MIDlet's own listener,
        // which the test expects to open streamCanvas.
        midlet.getVideoList().setSelectedIndex(2, true);
        midlet.commandAction(List.SELECT_COMMAND, midlet.getVideoList());
        awaitCurrent(midlet.streamCanvas);
        return midlet.streamCanvas;
    }

    @Test
    public void welcomeScreenHandsOnToTheDrawnMenuAfterTwoSeconds() throws Exception {
        awaitCurrent(midlet.getWelcomeScreen());
        assertEquals("Welcome", current().getTitle());
        // The welcome screen is still current at 1.5 seconds; the drawn menu must take over within
        // the following wait.
        Thread.sleep(1500);
        assertSame(midlet.getWelcomeScreen(), current());
        awaitCurrent(menu);
    }

    @Test
    public void pausingAndStartingAgainKeepsTheCurrentScreen() throws Exception {
        show(midlet.getStreamForm());
        // Pauses and restarts through the bridge, as the host would. The 2.5-second sleep lets any
        // screen change caused by the restart happen before the check.
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
        MIDletBridge.getMIDletAccess(midlet).startApp();
        Thread.sleep(2500);
        awaitCurrent(midlet.getStreamForm());
    }

    @Test
    public void getShowsTheVideoListAndExitEnds() throws Exception {
        show(midlet.getStreamForm());
        // Get leads to the video list. The form is shown again so Exit is found among its
        // commands.
        command("Get");
        awaitCurrent(midlet.getVideoList());
        show(midlet.getStreamForm());
        command("Exit");
        assertEnded();
    }

    @Test
    public void videoListOpensTheChosenPageGoesBackToTheDrawnMenuAndExits() throws Exception {
        final StreamCanvas canvas = chooseVideo3();
        // The page URL must contain the third video's file name, and the stream URL is that URL
        // with streamable=true appended.
        assertTrue(canvas.pageUrl.indexOf("/Laughter_d838_w_2.3gp?") > 0);
        assertEquals(canvas.pageUrl + "&streamable=true", canvas.streamUrl);

        show(midlet.getVideoList());
        // Back from the list returns to the drawn menu, not to the form.
        command("Back");
        awaitCurrent(menu);
        show(midlet.getVideoList());
        command("Exit");
        assertEnded();
    }

    @Test
    public void readyIsClearedAfterThreeSecondsButNotANewerStatus() throws Exception {
        final StreamCanvas canvas = chooseVideo3();
        assertEquals("Ready", StreamCanvas.statusOf(canvas));
        // Ready is expected to be cleared once 3.3 seconds have passed.
        Thread.sleep(3300);
        assertEquals("", StreamCanvas.statusOf(canvas));

        // A task made for Ready must leave a newer status alone; the assert checks that it clears
        // only a matching status.
        StreamCanvas.setStatusOf(canvas, "Newer");
        new StatusClearTask(canvas, "Ready").run();
        assertEquals("Newer", StreamCanvas.statusOf(canvas));
    }

    @Test
    public void streamHandsThePageToThePlatformAndARefusalBecomesTheStatus() throws Exception {
        final StreamCanvas canvas = chooseVideo3();
        final BlockingQueue<String> messages = new ArrayBlockingQueue<String>(10);
        // Collects the text of every message the host reports. The first Stream command must
        // produce one that ends with the page URL.
        Message.addListener((level, title, text, throwable) -> messages.add(text));
        command("Stream");
        assertTrue(messages.poll(5, TimeUnit.SECONDS).endsWith(": " + canvas.pageUrl));

        final MicroEmulator host = MIDletBridge.getMicroEmulator();
        final Thread tester = Thread.currentThread();
        final String[] refusal = {"no browser"};
        // Wraps the host so that platformRequest from any thread other than the test's throws
        // SecurityException carrying the current refusal text; every other call goes to the real
        // host.
        MIDletBridge.setMicroEmulator((MicroEmulator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {MicroEmulator.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("platformRequest") && Thread.currentThread() != tester) {
                        throw new SecurityException(refusal[0]);
                    }
                    return method.invoke(host, args);
                }));
        try {
            command("Stream");
            await(() -> "no browser".equals(StreamCanvas.statusOf(canvas)));
            assertEquals("no browser", StreamCanvas.statusOf(canvas));
            // With a null message, the status must fall back to the exception's class name.
            refusal[0] = null;
            command("Stream");
            await(() -> !"no browser".equals(StreamCanvas.statusOf(canvas)));
            assertEquals("java.lang.SecurityException", StreamCanvas.statusOf(canvas));
        }
        finally {
            // Restores the real host even when an assertion fails.
            MIDletBridge.setMicroEmulator(host);
        }
        command("Exit");
        assertEnded();
    }

    @Test
    public void upAndDownWrapAroundAndFireActivatesTheSelectedItem() throws Exception {
        // UP from the first item wraps to the last one, About. DOWN from About wraps to the first,
        // Stream, which opens its form, and one more DOWN reaches Help.
        press(Canvas.UP);
        press(Canvas.FIRE);
        awaitCurrent(midlet.getAboutAlert());
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        awaitCurrent(midlet.getStreamForm());
        press(Canvas.DOWN);
        press(Canvas.FIRE);
        awaitCurrent(midlet.getHelpAlert());
    }

    @Test
    public void aPointerPressActivatesTheItemUnderItAndExitEnds() throws Exception {
        show(menu);
        // Assumes rows start one third of the way into the area below the header, rowSpacing
        // apart. Two rows down plus 2 pixels lands inside the third row, About.
        menu.pointerPressed(ScreenInfo.width / 2, UiMetrics.headerHeight() + (ScreenInfo.height - UiMetrics.headerHeight()) / 3
                + 2 * UiMetrics.rowSpacing() + 2);
        awaitCurrent(midlet.getAboutAlert());
        show(menu);
        command("Exit");
        assertEnded();
    }

    @Test
    public void resultsShowTheMenuAnAlertThatStopsStreamAMessageThatAllowsItOrADialog() throws Exception {
        final MenuScreen screen = (MenuScreen) menu.screen;
        // A null result leaves the drawn menu in place.
        screen.handleResult(null);
        awaitCurrent(menu);

        // Kind 0 shows a warning alert. FIRE would normally open the stream form from the first
        // item, but the same alert must still be up 300 ms later.
        screen.handleResult(new ActionResult(0, "Busy", "try later", null, null));
        awaitAlert(AlertType.WARNING, "Busy");
        press(Canvas.FIRE);
        Thread.sleep(300);
        awaitAlert(AlertType.WARNING, "Busy");

        // Kind 1 shows an info alert and puts the body on the ticker; after that, FIRE opens the
        // stream form again.
        screen.handleResult(new ActionResult(1, "News", "back online", null, null));
        awaitAlert(AlertType.INFO, "News");
        assertEquals("back online", midlet.getTicker().getString());
        press(Canvas.FIRE);
        awaitCurrent(midlet.getStreamForm());

        // Kind 2 opens streamCanvas with the title as its title, url as the page, extra as the
        // stream URL and the body as the status.
        screen.handleResult(new ActionResult(2, "Video 9", "Open it?", "http://localhost/page", "http://localhost/stream"));
        awaitCurrent(midlet.streamCanvas);
        assertEquals("Video 9", current().getTitle());
        assertEquals("http://localhost/page", midlet.streamCanvas.pageUrl);
        assertEquals("http://localhost/stream", midlet.streamCanvas.streamUrl);
        assertEquals("Open it?", StreamCanvas.statusOf(midlet.streamCanvas));
    }

    @Test
    public void withTheStreamDisabledItsItemIsSkippedBothWays() throws Exception {
        // Streaming is disabled before a new MenuScreen is built. UP from the start lands on
        // About, and DOWN from About wraps past Stream to Help.
        midlet.settings = new Settings(false, true);
        final MenuScreen screen = new MenuScreen("Video Stream", menu.info);
        screen.moveSelection(true);
        screen.activateSelected();
        awaitCurrent(midlet.getAboutAlert());
        screen.moveSelection(false);
        screen.activateSelected();
        awaitCurrent(midlet.getHelpAlert());
    }
}
