package org.nornero.buildutil.exceptions;

/**
 * Checked exception for a missing hashes file or a file that fails validation.
 */
public class ValidatorException extends Exception {
    public ValidatorException(String errorMessage) {
        super(errorMessage);
    }
}
