/*
 * Exercises PathFinder on files written under a JUnit temporary directory. The tests cover change
 * detection against stored hashes in package-hashes.properties, writing new hashes back while
 * keeping other entries, picking one spec per changed package, and validating .yaml, .yml and
 * .toml files. Each test builds its own tree, so no test depends on another's files.
 */
package org.nornero.buildutil.pathfinder;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.nornero.buildutil.exceptions.OpenApiException;
import org.nornero.buildutil.exceptions.ValidatorException;
import org.nornero.buildutil.util.FileType;

class PathFinderTest {
    /**
     * A minimal OpenAPI 3.0 document with info and empty paths, which the validation test expects
     * to pass.
     */
    private static final String SPEC = "openapi: 3.0.0\ninfo:\n  title: t\n  version: '1'\npaths: {}\n";

    @TempDir
    Path temp;

    /**
     * Writes the content under the temp directory, creating parent folders, and returns the full
     * path string the tests compare with PathFinder's results.
     */
    private String file(String name, String content) throws IOException {
        Path path = temp.resolve(name);
        Files.createDirectories(path.getParent());
        Files.writeString(path, content);
        return path.toString();
    }

    @Test
    void findsFilesWhoseHashIsMissingOrDiffers() throws Exception {
        String same = file("root/same.yaml", "a: 1\n");
        // Keys are full file paths: same.yaml's stored value matches its content, so it is
        // expected to be skipped; changed.yaml's "00" cannot match; and fresh.yaml has no entry.
        file("root/package-hashes.properties", same + "=37b128c59f1f5097f73f82691cb519f1f568667faab5ced1b4ab979d36837eae\n"
                + temp.resolve("root/changed.yaml") + "=00\n");
        String fresh = file("root/fresh.yaml", "b: 2\n");
        String changed = file("root/changed.yaml", "c: 3\n");
        String except = file("root/except.yaml", "d: 4\n");
        // The .toml file must be ignored when searching for YAML.
        file("root/other.toml", "e = 5\n");

        // except is left out even though it has no stored hash, which leaves only fresh and
        // changed.
        List<String> found = PathFinder.findChangedFilePath(temp.resolve("root").toString(), FileType.YAML,
                List.of(except));
        assertEquals(Set.of(fresh, changed), Set.copyOf(found));
        // The size check catches duplicates that the Set comparison would hide.
        assertEquals(2, found.size());

        // A directory without the properties file fails with the code-0001 message.
        ValidatorException missing = assertThrows(ValidatorException.class,
                () -> PathFinder.findChangedFilePath(temp.toString() + "/none", FileType.YAML, List.of()));
        assertTrue(missing.getMessage().contains("BAL_OPENAPI_VALIDATOR_0001"));
    }

    @Test
    void storesHashUnderProjectRelativeKeyAndKeepsOthers() throws Exception {
        // The folder name appears in the expected key below, so keys start from this folder's own
        // name rather than the full path.
        String root = temp.resolve("ballerinax-openapi-connectors").toString();
        file("ballerinax-openapi-connectors/package-hashes.properties", "kept=1\n");
        file("ballerinax-openapi-connectors/Uber/uber.yaml", "a: 1\n");

        // The "kept" entry already in the file must survive the rewrite.
        PathFinder.updateChangedFilesHashes(root, List.of());

        Properties props = new Properties();
        try (FileInputStream in = new FileInputStream(root + "/package-hashes.properties")) {
            props.load(in);
        }
        assertEquals("1", props.getProperty("kept"));
        assertEquals("37b128c59f1f5097f73f82691cb519f1f568667faab5ced1b4ab979d36837eae",
                props.getProperty("ballerinax-openapi-connectors/Uber/uber.yaml"));
        // Once its hash is stored, the same file no longer counts as changed.
        assertEquals(List.of(), PathFinder.findChangedFilePath(root, FileType.YAML, List.of()));
    }

    @Test
    void listsOneSpecPerChangedPackage() throws Exception {
        // An empty hashes file leaves no stored hash to match, so every spec counts as changed.
        file("root/package-hashes.properties", "");
        String apiSpec = file("root/A/api.yaml", SPEC);
        file("root/A/Ballerina.toml", "a = 1\n");
        String unchangedSpec = file("root/B/spec.yml", SPEC);
        file("root/B/Ballerina.toml", "b = 1\n");
        // Package C has a Ballerina.toml but no spec, so it contributes nothing to the result.
        file("root/C/Ballerina.toml", "c = 1\n");

        // unchangedSpec is passed in the second argument yet is still expected in the result, next
        // to A's spec.
        List<String> specs = PathFinder.getYamlPathListForUpdatedPackages(temp.resolve("root").toString(),
                List.of(unchangedSpec));
        assertEquals(Set.of(apiSpec, unchangedSpec), Set.copyOf(specs));
        assertEquals(2, specs.size());
    }

    @Test
    void validatesYamlYmlAndToml() throws Exception {
        String root = temp.resolve("root").toString();
        file("root/package-hashes.properties", "");
        file("root/api.yaml", SPEC);
        file("root/api.yml", SPEC);
        file("root/Ballerina.toml", "[package]\nname = \"x\"\n");
        // All three extensions parse cleanly here, so nothing is thrown.
        assertDoesNotThrow(() -> PathFinder.validateFiles(root, List.of()));

        // A spec without info is expected to fail as OpenApiException.
        String noInfo = file("root/noinfo.yaml", "openapi: 3.0.0\npaths: {}\n");
        assertThrows(OpenApiException.class, () -> PathFinder.validateFiles(root, List.of()));

        file("root/broken.toml", "a = \n");
        // With noInfo listed, the expected failure becomes the ValidatorException from the broken
        // TOML.
        assertThrows(ValidatorException.class, () -> PathFinder.validateFiles(root, List.of(noInfo)));
    }
}
