/*
 * Prints the part of a fixed connector path after the project directory name, prefixed with "./",
 * giving "./Uber/uber.yaml".
 */
package org.nornero.buildutil;

public class App {
    public static void main(String[] args ) {
        String uberYamlPath = "ballerinax-openapi-connectors/Uber/uber.yaml";
        String relativePath = uberYamlPath.split("ballerinax-openapi-connectors/")[1];
        String finalPath = "./" + relativePath;
        System.out.println(finalPath);
    }
}
