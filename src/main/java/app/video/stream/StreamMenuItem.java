/*
 * Menu entry that opens the stream form through the owning screen's navigator, and only while that
 * screen is not busy and its state is ready.
 */
package app.video.stream;

class StreamMenuItem extends MenuItem {
    private final MenuScreen owner;

    StreamMenuItem(final MenuScreen owner, final String label, final int y) {
        super(label, y);
        this.owner = owner;
    }

    public void activate() {
        if (!MenuScreen.isBusy(StreamMenuItem.this.owner) && StreamMenuItem.this.owner.state().isReady()) {
            StreamMenuItem.this.owner.navigator.openStream();
        }
    }
}
