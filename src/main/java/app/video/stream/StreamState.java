package app.video.stream;

/*
    Whether the stream can be opened, and its status, which the program's ticker shows. Nothing
    in this program reports frames or times, so they stay 0.
 */
class StreamState {

    private final StreamMidlet midlet;

    /**
     * Starts false, so a new state is ready.
     */
    private boolean waiting;

    StreamState(final StreamMidlet mMidlet) {
        midlet = mMidlet;
    }

    boolean isReady() {
        return !waiting;
    }

    int frameCount() {
        return 0;
    }

    int frameIndex() {
        return 0;
    }

    int duration() {
        return 0;
    }

    int position() {
        return 0;
    }

    void setWaiting(final boolean mWaiting) {
        waiting = mWaiting;
    }

    /**
     * Shows the status on the midlet's ticker and also makes the stream ready again.
     */
    void setStatus(final String status) {
        StreamState.this.midlet.getTicker().setString(status);
        waiting = false;
    }
}
