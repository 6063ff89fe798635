/*
 * Computes a file's SHA-256 checksum, reading the whole file into memory before digesting it.
 */
package org.nornero.buildutil.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

public class HashUtils {
    /**
     * Returns the lowercase hex SHA-256 of the file's bytes.
     */
    public static String generateChecksum(String filePath) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        // HexFormat.of() gives lowercase hex with no separators, so the 32-byte digest becomes 64
        // characters.
        return HexFormat.of().formatHex(digest.digest(Files.readAllBytes(Paths.get(filePath))));
    }
}
