/*
 * Formats the text of the validator's three failures, each starting with its ValidatorErrorCode
 * and a colon. Any list of parser messages or TOML errors is appended in List.toString form, such
 * as "[a, b]".
 */
package org.nornero.buildutil.exceptions;

import java.util.List;

/**
 * Builds the messages of the validator's errors; each starts with its {@link ValidatorErrorCode}.
 */
public class ErrorMessages {
    public static String propertyFileNotFound(String dirPath) {
        return ValidatorErrorCode.BAL_OPENAPI_VALIDATOR_0001 + ": package-hashes.properties not found in "
                + dirPath;
    }

    /**
     * The messages list may be empty when the parser returned no document at all.
     */
    public static String invalidOpenApi(String filePath, List<String> messages) {
        return ValidatorErrorCode.BAL_OPENAPI_VALIDATOR_0002 + ": " + filePath
                + " is not a valid OpenAPI document: " + messages;
    }

    public static String invalidToml(String filePath, List<String> errors) {
        return ValidatorErrorCode.BAL_OPENAPI_VALIDATOR_0003 + ": " + filePath + " is not valid TOML: " + errors;
    }
}
