/*
 * Menu row whose activation has the navigator switch to the help alert, with the menu canvas as
 * the next screen.
 */
package app.video.stream;

class HelpMenuItem extends MenuItem {
    private final MenuScreen owner;

    HelpMenuItem(final MenuScreen owner, final String label, final int y) {
        super(label, y);
        this.owner = owner;
    }

    public void activate() {
        HelpMenuItem.this.owner.navigator.switchScreen(HelpMenuItem.this.owner.navigator.getHelpAlert(), HelpMenuItem.this.owner.navigator.getMenuCanvas());
    }
}
