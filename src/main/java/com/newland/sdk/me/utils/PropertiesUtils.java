package com.newland.sdk.me.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * A properties file of settings, read once by name.
 */
public class PropertiesUtils {
    private final Properties properties = new Properties();

    private PropertiesUtils(String path) {
        try (InputStream in = new FileInputStream(path)) {
            properties.load(in);
        } catch (IOException e) {
            // no file: no settings
        }
    }

    public static PropertiesUtils getInstance(String name, String path) {
        return new PropertiesUtils(path);
    }

    public String getValue(String key) {
        return properties.getProperty(key);
    }
}
