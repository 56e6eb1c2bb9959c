/*
 * Runs on its own thread to ask the canvas's MIDlet to open the canvas's page URL. Any exception
 * is shown as the canvas status, using its message or, if that is null, its text form.
 */
package app.video.stream;

class BrowserLauncher implements Runnable {
    private final StreamCanvas canvas;

    BrowserLauncher(final StreamCanvas canvas) {
        this.canvas = canvas;
    }

    public void run() {
        try {
            StreamCanvas.midletOf(BrowserLauncher.this.canvas).platformRequest(BrowserLauncher.this.canvas.pageUrl);
        }
        catch(Exception ex) {
            StreamCanvas.showStatusOf(BrowserLauncher.this.canvas, ex.getMessage() != null ? ex.getMessage() : ex.toString());
        }
    }
}
