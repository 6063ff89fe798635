/*
 * Checked exception with a message and an optional cause; PathFinder wraps read failures in it.
 */
package org.nornero.buildutil.exceptions;

public class OpenApiException extends Exception {
    public OpenApiException(String errorMessage, Throwable err) {
        super(errorMessage, err);
    }

    public OpenApiException(String errorMessage) {
        super(errorMessage);
    }
}
