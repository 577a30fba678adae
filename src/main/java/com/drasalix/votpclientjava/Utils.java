package com.drasalix.votpclientjava;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.ResourceBundle;

/**
 * Texts from the resource bundle, and the debug log (OneTimePass.log in the user's home folder),
 * which is written only while logging is active.
 */
public class Utils {

    private static final ResourceBundle RESOURCES = ResourceBundle.getBundle("resources.Bundle");
    private static final String LOG_FILE_NAME = "OneTimePass.log";

    private static boolean m_loggingActive = false;
    private static PrintStream m_logger = null;

    public static String getResource(String key) {
        return RESOURCES.getString(key);
    }

    public static void setLoggingActive(boolean active) {
        m_loggingActive = active;
    }

    public static boolean getLoggingActive() {
        return m_loggingActive;
    }

    /**
     * The log file, opened for appending on first use; null while logging is off.
     */
    public static synchronized PrintStream getLogger() {
        if (!m_loggingActive) {
            return null;
        }
        if (m_logger == null) {
            try {
                File file = new File(System.getProperty("user.home"), LOG_FILE_NAME);
                m_logger = new PrintStream(new FileOutputStream(file, true), true, StandardCharsets.UTF_8);
            } catch (FileNotFoundException ex) {
                // no log file, no logging
                m_loggingActive = false;
            }
        }
        return m_logger;
    }

    public static void logLine(String line) {
        PrintStream logger = getLogger();
        if (logger != null) {
            logger.println(new Date() + " " + line);
        }
    }
}
