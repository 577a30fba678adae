package com.drasalix.votpclientjava;

import java.util.HashMap;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

/**
 * MainFrame's settings, kept in java.util.prefs like OTPFrame's: the IDs (name to stored seed),
 * the current ID and the always-on-top flag.
 */
public class Settings {

    private static final String IDS_NODE_NAME = "Ids";
    private static final String CURRENTID_VALUE_NAME = "CurrentId";
    private static final String ALWAYSONTOP_VALUE_NAME = "AlwaysOnTop";

    // MainFrame's own node beside OTPFrame's values, so the two programs don't share a flag
    private static Preferences getPrefs() {
        return Preferences.userNodeForPackage(Settings.class).node("OneTimePass");
    }

    // creates the IDs' node; reads go through getIdNames and getIdValue, which don't
    private static Preferences getIdsPrefs() {
        return getPrefs().node(IDS_NODE_NAME);
    }

    private static String[] getIdNames() {
        return doesIdsKeyExist(false) ? keys(getIdsPrefs()) : new String[0];
    }

    private static String getIdValue(String name, String def) {
        return doesIdsKeyExist(false) ? getIdsPrefs().get(name, def) : def;
    }

    public static HashMap<String, String> getIds() {
        HashMap<String, String> ids = new HashMap<String, String>();
        for (String name : getIdNames()) {
            ids.put(name, getIdValue(name, ""));
        }
        return ids;
    }

    public static boolean idsEmpty() {
        return getIdNames().length == 0;
    }

    public static boolean doesIdExist(String name) {
        return getIdValue(name, null) != null;
    }

    public static void deleteId(String name) {
        if (doesIdsKeyExist(false)) {
            getIdsPrefs().remove(name);
        }
    }

    /**
     * Whether the IDs' node exists before this call; with create, it exists afterwards.
     */
    public static boolean doesIdsKeyExist(boolean create) {
        boolean exists;
        try {
            exists = getPrefs().nodeExists(IDS_NODE_NAME);
        } catch (BackingStoreException ex) {
            exists = false;
        }
        if (!exists && create) {
            getIdsPrefs();
        }
        return exists;
    }

    /**
     * Whether the current ID is still stored; with reset, a current ID that is gone is cleared.
     */
    public static boolean doesCurrentIdStillExist(boolean reset) {
        boolean exists = doesIdExist(getCurrentId());
        if (!exists && reset) {
            getPrefs().remove(CURRENTID_VALUE_NAME);
        }
        return exists;
    }

    public static String getCurrentId() {
        return getPrefs().get(CURRENTID_VALUE_NAME, "");
    }

    public static void setCurrentId(String name) {
        getPrefs().put(CURRENTID_VALUE_NAME, name);
    }

    public static String getCurrentIdValue() {
        return getIdValue(getCurrentId(), "");
    }

    /**
     * Stores value under newName; an edit that renames the ID drops the entry under oldName.
     */
    public static void saveId(String oldName, String newName, String value, boolean makeCurrent) {
        Preferences idsPrefs = getIdsPrefs();
        if (!oldName.equals("") && !oldName.equals(newName)) {
            idsPrefs.remove(oldName);
        }
        idsPrefs.put(newName, value);
        if (makeCurrent) {
            setCurrentId(newName);
        }
    }

    public static boolean getAlwaysOnTopState() {
        return getPrefs().getBoolean(ALWAYSONTOP_VALUE_NAME, false);
    }

    public static void setAlwaysOnTopState(boolean enabled) {
        getPrefs().putBoolean(ALWAYSONTOP_VALUE_NAME, enabled);
    }

    private static String[] keys(Preferences prefs) {
        try {
            return prefs.keys();
        } catch (BackingStoreException ex) {
            return new String[0];
        }
    }
}
