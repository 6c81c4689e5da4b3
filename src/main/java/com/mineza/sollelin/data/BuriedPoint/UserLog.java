/*
 * Wraps a log entry as a type string plus a content object; the static factories set the type to
 * "log", "crash" or "noCrash", and a crash payload carries the thread name and a stack trace
 * turned into text when it is built.
 */
package com.mineza.sollelin.data.BuriedPoint;

import app.logging.Logger;

import lombok.Data;

@Data
public class UserLog {
    public final String type;
    public final Object content;

    public UserLog(String type, Object content) {
        this.type = type;
        this.content = content;
    }

    /**
     * Takes the same Crash payload as crash() and differs only in the type tag.
     */
    public static UserLog noCrash(Crash crash) {
        return new UserLog("noCrash", crash);
    }

    public static UserLog log(String msg) {
        return new UserLog("log", msg);
    }

    public static UserLog crash(Crash crash) {
        return new UserLog("crash", crash);
    }

    @Data
    public static final class Crash {
        public final String threadName;
        public final String message;

        /**
         * Only the string from Logger.stackTraceToString is kept, not the throwable itself, so the
         * exception object cannot be recovered later.
         */
        public Crash(String threadName, Throwable throwable) {
            this.threadName = threadName;
            message = Logger.stackTraceToString(throwable);
        }

    }


}
