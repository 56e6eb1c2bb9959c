/*
 * Menu row whose activation has the owning menu's navigator switch to the about alert, with the
 * drawn menu canvas as the next screen.
 */
package app.video.stream;

class AboutMenuItem extends MenuItem {
    private final MenuScreen owner;

    AboutMenuItem(final MenuScreen owner, final String label, final int y) {
        super(label, y);
        this.owner = owner;
    }

    public void activate() {
        AboutMenuItem.this.owner.navigator.switchScreen(AboutMenuItem.this.owner.navigator.getAboutAlert(), AboutMenuItem.this.owner.navigator.getMenuCanvas());
    }
}
