/*
 * Checks that a file parses, either as an OpenAPI document with the Swagger parser or as TOML with
 * tomlj. It throws an exception carrying an ErrorMessages text on failure and returns quietly
 * otherwise. I/O errors from reading the file propagate as IOException.
 */
package org.nornero.buildutil.validator;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;

import io.swagger.v3.parser.OpenAPIV3Parser;
import io.swagger.v3.parser.core.models.SwaggerParseResult;
import org.nornero.buildutil.exceptions.ErrorMessages;
import org.nornero.buildutil.exceptions.OpenApiException;
import org.nornero.buildutil.exceptions.ValidatorException;
import org.tomlj.Toml;
import org.tomlj.TomlParseResult;

public class FileValidator {

    /**
     * Fails when the parser gives no document or reports any message.
     */
    public static void validateYaml(String filePath) throws IOException, OpenApiException {
        String content = Files.readString(Paths.get(filePath));
        // The text is parsed from a string, with a null auth list and null parse options.
        SwaggerParseResult result = new OpenAPIV3Parser().readContents(content, null, null);
        List<String> messages = result.getMessages();
        // Any message fails the file even when a document was built, so warnings count as errors
        // too.
        if (result.getOpenAPI() == null || !messages.isEmpty()) {
            throw new OpenApiException(ErrorMessages.invalidOpenApi(filePath, messages));
        }
    }

    public static void validateToml(String filePath) throws IOException, ValidatorException {
        TomlParseResult result = Toml.parse(Paths.get(filePath));
        if (result.hasErrors()) {
            // Each TOML error is turned into its toString text so the message lists them all.
            List<String> errors = result.errors().stream().map(Object::toString).collect(Collectors.toList());
            throw new ValidatorException(ErrorMessages.invalidToml(filePath, errors));
        }
    }
}
