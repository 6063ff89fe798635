package org.nornero.buildutil.util;

/**
 * The file types whose hashes are kept; the value is the file name ending.
 */
public enum FileType {
    YAML(".yaml"),
    TOML(".toml"),
    YML(".yml");

    private final String value;

    FileType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
