/*
 * Fixed English strings: menu row labels, units for frames and minutes, and a message saying
 * streaming is unavailable.
 */
package app.video.stream;

class Labels {

    String streamLabel() {
        return "Stream";
    }

    String helpLabel() {
        return "Help";
    }

    String aboutLabel() {
        return "About";
    }

    String frameUnit() {
        return "frames";
    }

    String timeUnit() {
        return "min";
    }

    String idleText() {
        return "Streaming is not available now, please try again later";
    }
}
