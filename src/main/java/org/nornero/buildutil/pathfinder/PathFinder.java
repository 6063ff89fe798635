/*
 * Detects changed connector files by comparing a checksum from HashUtils with the value stored in
 * package-hashes.properties under the scanned root. findChangedFilePath does the comparison for
 * one extension; each public method calls it for YAML, TOML and YML in turn and joins the three
 * lists. validateFiles passes each changed file to FileValidator,
 * getYamlPathListForUpdatedPackages turns them into one YAML path per package directory, and
 * updateChangedFilesHashes writes the new checksums back. Once written, the same files are not
 * reported again until their content changes.
 */
package org.nornero.buildutil.pathfinder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Properties;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.nornero.buildutil.exceptions.ErrorMessages;
import org.nornero.buildutil.exceptions.OpenApiException;
import org.nornero.buildutil.exceptions.ValidatorException;
import org.nornero.buildutil.util.FileType;
import org.nornero.buildutil.util.HashUtils;
import org.nornero.buildutil.util.Logger;
import org.nornero.buildutil.validator.FileValidator;

public class PathFinder {

    private static final java.util.logging.Logger LOGGER = Logger.getInstance(PathFinder.class.getName());
    /**
     * Stored keys start at the last occurrence of this name:
     * /ci/ballerinax-openapi-connectors/Uber/uber.yaml is keyed as
     * ballerinax-openapi-connectors/Uber/uber.yaml, so keys do not depend on where the checkout
     * lives.
     */
    private static final String PROJECT_DIR_NAME = "ballerinax-openapi-connectors";

    /**
     * A file that cannot be read fails the validation with an OpenApiException.
     */
    public static void validateFiles(String rootDir, List<String> exceptFilesList) throws OpenApiException,
            ValidatorException {

        try {
            List<String> fileList = findChangedFilePath(rootDir, FileType.YAML, exceptFilesList);
            fileList.addAll(findChangedFilePath(rootDir, FileType.TOML, exceptFilesList));
            fileList.addAll(findChangedFilePath(rootDir, FileType.YML, exceptFilesList));

            for (String file : fileList) {
                // Anything not ending with the YAML or YML extension goes to the TOML check, which
                // matches how the list was built from the three scans.
                if (file.endsWith(FileType.YAML.getValue()) || file.endsWith(FileType.YML.getValue())) {
                    // Validate Yaml
                    FileValidator.validateYaml(file);
                } else {
                    // Validate Toml
                    FileValidator.validateToml(file);
                }
            }
        } catch (IOException ex) {
            LOGGER.severe(ex.getMessage());
            throw new OpenApiException(ex.getMessage(), ex);
        }
    }

    /**
     * Maps each changed file to its parent directory, drops duplicate directories while keeping
     * first-seen order, then picks one YAML or YML file per directory, leaving out directories
     * without one. Example: changed /r/Uber/uber.yaml and /r/Uber/x.toml both give /r/Uber, which
     * yields a single absolute YAML path.
     */
    public static List<String> getYamlPathListForUpdatedPackages(String dirPath, List<String> exceptFilesList)
            throws ValidatorException {
        List<String> fileList = findChangedFilePath(dirPath, FileType.YAML, exceptFilesList);
        fileList.addAll(findChangedFilePath(dirPath, FileType.TOML, exceptFilesList));
        fileList.addAll(findChangedFilePath(dirPath, FileType.YML, exceptFilesList));

        List<String> updatedPackageDirList = new ArrayList<>();
        for (String path: fileList) {
            String packageDirPath = getDirectoryPath(path);
            if (!updatedPackageDirList.contains(packageDirPath)) {
                updatedPackageDirList.add(packageDirPath);
            }
        }

        List<String> yamlPathFileForUpdatedPackages = new ArrayList<>();
        for(String path: updatedPackageDirList) {
            Optional<String> packageYamlPath = getPackageYamlPath(path);
            if (packageYamlPath.isPresent()) {
                yamlPathFileForUpdatedPackages.add(packageYamlPath.get());
            }
        }

        return yamlPathFileForUpdatedPackages;
    }

    /**
     * Cuts at the last '/', so /r/Uber/uber.yaml gives /r/Uber; a path with no '/' makes
     * substring(0, -1) throw StringIndexOutOfBoundsException.
     */
    private static String getDirectoryPath(String filePath) {
        int lastSlashIndex = filePath.lastIndexOf("/");
        return filePath.substring(0, lastSlashIndex);
    }

    /**
     * Returns the first match in listFiles order, which the platform does not fix, so with several
     * YAML files in one directory the choice can vary; the Optional is empty when none match. If
     * the path is not a directory, listFiles returns null and Arrays.stream throws
     * NullPointerException.
     */
    private static Optional<String> getPackageYamlPath(String packageDirPath) {
        File dir = new File(packageDirPath);
        // Use listFiles() with FilenameFilter to filter the yaml files
        File[] files = dir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                return filename.endsWith(FileType.YAML.getValue()) || filename.endsWith(FileType.YML.getValue());
            }
        });
        // Return the path of the first matching file
        return Arrays.stream(files)
                .map(File::getAbsolutePath)
                .findFirst();
    }

    /**
     * Walks the whole tree under dirPath and returns each file with the given extension whose
     * fresh checksum differs from the stored one; a file with no stored entry gets null as
     * currentHash and so always counts as changed. exceptFilesList is matched by exact string
     * equality against walked paths, which begin with dirPath as given, so exclusions must be
     * written in that same form.
     */
    public static List<String> findChangedFilePath(String dirPath, FileType fileType,
                                            List<String> exceptFilesList) throws ValidatorException {
        List<String> updatedFiles = new ArrayList<>();
        File propertyFile = new File(dirPath + "/package-hashes.properties");
        Properties props = new Properties();
        try (FileInputStream propertyFileInputStream = new FileInputStream(propertyFile)) {
            props.load(propertyFileInputStream);
            // An IOException inside this block is only logged, and the files collected up to that
            // point are still returned.
            try (Stream<Path> walk = Files.walk(Paths.get(dirPath))) {
                List<String> fileList = walk.map(Path::toString)
                        .filter(f -> f.endsWith(fileType.getValue())).collect(Collectors.toList());

                for (String file: fileList) {
                    if (!exceptFilesList.contains(file)) {
                        // The lookup key starts at the last project directory name, as stored by
                        // updateChangedFilesHashes; a path without that name is looked up whole.
                        String currentHash = props.getProperty(
                                file.substring(Math.max(0, file.lastIndexOf(PROJECT_DIR_NAME))));
                        try {
                            String newHash = HashUtils.generateChecksum(file);
                            if (!newHash.equals(currentHash) &&
                                    file.endsWith(fileType.getValue())) {
                                updatedFiles.add(file);
                            }
                        } catch (NoSuchAlgorithmException ex) {
                            // When the checksum algorithm is unavailable the file is skipped
                            // rather than reported.
                            LOGGER.severe(ex.getMessage());
                        }
                    }
                }
            } catch (IOException ex) {
                LOGGER.severe(ex.getMessage());
            }
        } catch (IOException e) {
            LOGGER.severe(e.getMessage());
            // A missing or unreadable properties file stops the scan before any walk.
            throw new ValidatorException(ErrorMessages.propertyFileNotFound(dirPath));
        }

        return updatedFiles;
    }

    /**
     * Re-runs the three scans, so the properties file is read here and again inside each
     * findChangedFilePath call, then sets the new checksum for each changed file and rewrites the
     * whole file.
     */
    public static void updateChangedFilesHashes(String dirPath, List<String> exceptFilesList) throws ValidatorException {
        File propertyFile = new File(dirPath + "/package-hashes.properties");
        Properties props = new Properties();
        try (FileInputStream propertyFileInputStream = new FileInputStream(propertyFile)) {
            props.load(propertyFileInputStream);

            List<String> fileList = findChangedFilePath(dirPath, FileType.YAML, exceptFilesList);
            fileList.addAll(findChangedFilePath(dirPath, FileType.TOML, exceptFilesList));
            fileList.addAll(findChangedFilePath(dirPath, FileType.YML, exceptFilesList));

            for (String file: fileList) {
                try {
                    // The path must contain the project directory name; otherwise lastIndexOf
                    // returns -1 and substring throws StringIndexOutOfBoundsException, which
                    // neither catch handles.
                    String relativeFilePath = file.substring(file.lastIndexOf(PROJECT_DIR_NAME));
                    String newHash = HashUtils.generateChecksum(file);
                    props.setProperty(relativeFilePath, newHash);
                } catch (NoSuchAlgorithmException ex) {
                    LOGGER.severe(ex.getMessage());
                }
            }

            // Update Properties file
            updatePropertiesFile(propertyFile.getAbsolutePath(), props);
        } catch (IOException e) {
            LOGGER.severe(e.getMessage());
            throw new ValidatorException(ErrorMessages.propertyFileNotFound(dirPath));
        }
    }

    /**
     * Overwrites the file with every entry plus the timestamp line store always writes; a write
     * failure is only logged, so callers cannot tell that the hashes were not saved.
     */
    private static void updatePropertiesFile(String propertyFilePath, Properties props) {
        try (OutputStream output = new FileOutputStream(propertyFilePath)) {
            props.store(output, null);
        } catch (IOException io) {
            LOGGER.severe(io.getMessage());
        }
    }
}
