/*
 * Hands out java.util.logging loggers, one shared instance per name.
 */
package org.nornero.buildutil.util;

public class Logger {
    public static java.util.logging.Logger getInstance(String name) {
        return java.util.logging.Logger.getLogger(name);
    }
}
