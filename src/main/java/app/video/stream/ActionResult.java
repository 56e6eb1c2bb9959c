package app.video.stream;

/*
    What an action hands back to the drawn menu: kind 0 an alert, 1 a message, 2 a dialog that
    offers a page to open.
 */
class ActionResult {

    /**
     * Only kinds 0, 1 and 2 are acted on by MenuScreen.handleResult. Any other kind is stored and
     * then ignored.
     */
    private final int kind;

    private final String title;

    private final String body;

    private final String url;

    private final String extra;

    /**
     * url and extra are read only for kind 2, where url goes first and extra second to showDialog.
     */
    ActionResult(final int mKind, final String mTitle, final String mBody, final String mUrl, final String mExtra) {
        kind = mKind;
        title = mTitle;
        body = mBody;
        url = mUrl;
        extra = mExtra;
    }

    int kind() {
        return kind;
    }

    String title() {
        return title;
    }

    String body() {
        return body;
    }

    String url() {
        return url;
    }

    String extra() {
        return extra;
    }
}
