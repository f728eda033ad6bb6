// Stand-in for the outside network library: the failure handed to BaseSubscriber.onError.
package com.yang.library.netutils.settings;

public class ExceptionHandle {

    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable cause, int code) {
            super(cause);
            this.code = code;
            this.message = cause.getMessage();
        }
    }
}
