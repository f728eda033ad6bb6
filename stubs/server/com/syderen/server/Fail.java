// Stand-in of the app's server: a failure the app gets as {"code":<code>,"message":<message>}.
package com.syderen.server;

public class Fail extends Exception {
    public final int code;

    /** A failure the user must see: code 2016 with a Chinese message. */
    public Fail(String message) {
        this(2016, message);
    }

    public Fail(int code, String message) {
        super(message);
        this.code = code;
    }
}
