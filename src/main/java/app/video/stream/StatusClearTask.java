/*
 * Timer task that blanks a canvas's status and repaints, but only if the status still equals the
 * text it was created with, so a newer message is not cleared early.
 */
package app.video.stream;

import java.util.TimerTask;

final class StatusClearTask extends TimerTask {
    private final String expectedStatus;

    private final StreamCanvas canvas;

    StatusClearTask(final StreamCanvas streamCanvas, final String status) {
        canvas = streamCanvas;
        expectedStatus = status;
    }

    public void run() {
        if (expectedStatus.equals(StreamCanvas.statusOf(StatusClearTask.this.canvas))) {
            StreamCanvas.setStatusOf(StatusClearTask.this.canvas, "");
            StatusClearTask.this.canvas.repaint();
        }
    }
}
