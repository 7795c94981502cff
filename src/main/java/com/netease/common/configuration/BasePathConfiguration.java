/*
 * Keeps configuration values as an insertion-ordered map from each key to a Vector of its values,
 * together with the folder they were loaded from. Loaders fill it through addProperty. Every typed
 * getter reads the first value through getString or getVector, and a key whose Vector is empty
 * counts as absent. subset builds a second store from the keys under a dotted prefix.
 */
package com.netease.common.configuration;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Vector;

/**
 * The store of the configuration package: every key holds the values added
 * under it, in order, and remembers the base path it was loaded from.
 *
 * @see Configuration
 */
public abstract class BasePathConfiguration implements Configuration, BasePathLoader {

    /**
     * Only stored and passed on to subsets; DOM4JConfiguration sets it to the folder of the file
     * it read.
     */
    private String basePath;

    /** key -> Vector of its values, keys in the order they were added */
    private Map store = new LinkedHashMap();

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    /**
     * Copies each key starting with key plus a dot, without that prefix: for key "dboptions",
     * "dboptions.use_datasource" becomes "use_datasource", while a key exactly "dboptions" is left
     * out.
     */
    public Configuration subset(String key) {
        // The class is abstract, so an empty anonymous subclass serves as the new store.
        BasePathConfiguration subset = new BasePathConfiguration() {};
        subset.setBasePath(basePath);
        String prefix = key + ".";
        for (Iterator it = getKeys(prefix); it.hasNext();) {
            String name = (String) it.next();
            // getProperty hands back a Vector copy for a key with several values, and addProperty
            // flattens it, so every value carries over.
            subset.addProperty(name.substring(prefix.length()), getProperty(name));
        }
        return subset;
    }

    public boolean isEmpty() {
        return store.isEmpty();
    }

    public boolean containsKey(String key) {
        return store.containsKey(key);
    }

    public void addProperty(String key, Object token) {
        Vector values = (Vector) store.get(key);
        if (values == null) {
            values = new Vector();
            store.put(key, values);
        }
        // A Collection is spread into separate values, one level deep; an empty one leaves the key
        // present but read as absent by getVector.
        if (token instanceof Collection) {
            values.addAll((Collection) token);
        } else {
            values.add(token);
        }
    }

    /**
     * Replaces all values held under key, not just the first.
     */
    public void setProperty(String key, Object token) {
        clearProperty(key);
        addProperty(key, token);
    }

    public void clearProperty(String key) {
        store.remove(key);
    }

    /**
     * Gives the lone value itself, a Vector copy when there are several, or null when the key is
     * missing or empty.
     */
    public Object getProperty(String key) {
        Vector values = getVector(key, null);
        if (values != null && values.size() == 1) {
            return values.get(0);
        }
        return values;
    }

    /**
     * Matches on a plain string prefix and returns an iterator over a new Vector of keys, so
     * changing the store while iterating leaves it intact.
     */
    public Iterator getKeys(String prefix) {
        Vector keys = new Vector();
        for (Iterator it = store.keySet().iterator(); it.hasNext();) {
            String key = (String) it.next();
            if (key.startsWith(prefix)) {
                keys.add(key);
            }
        }
        return keys.iterator();
    }

    public Iterator getKeys() {
        return getKeys("");
    }

    /**
     * Each value must hold '='; it is split at the first one, so "a=b=c" gives name "a" and value
     * "b=c". A later duplicate name overwrites an earlier one, and a missing key gives empty
     * Properties.
     */
    public Properties getProperties(String key) {
        Properties props = new Properties();
        Vector values = getVector(key, new Vector());
        for (int i = 0; i < values.size(); i++) {
            String token = String.valueOf(values.get(i));
            int equals = token.indexOf('=');
            if (equals < 0) {
                throw new IllegalArgumentException("'" + token + "' of " + key + " is not name=value");
            }
            props.put(token.substring(0, equals).trim(), token.substring(equals + 1).trim());
        }
        return props;
    }

    public boolean getBoolean(String key) {
        return isTrue(getString(key));
    }

    public boolean getBoolean(String key, boolean default_value) {
        return getBoolean(key, Boolean.valueOf(default_value)).booleanValue();
    }

    /**
     * Falls back to the default only when the key is absent; any present value that is not a true
     * word gives false.
     */
    public Boolean getBoolean(String key, Boolean default_value) {
        String value = getString(key, null);
        return value == null ? default_value : Boolean.valueOf(isTrue(value));
    }

    /**
     * Case-insensitive, after trimming; anything else, "1" included, is false.
     */
    private static boolean isTrue(String value) {
        String s = value.trim();
        return s.equalsIgnoreCase("true") || s.equalsIgnoreCase("on")
            || s.equalsIgnoreCase("y") || s.equalsIgnoreCase("yes");
    }

    /**
     * Without a default, a missing key throws NoSuchElementException and unparseable text throws
     * NumberFormatException; the overloads with defaults still throw on bad text.
     */
    public byte getByte(String key) {
        return Byte.parseByte(getString(key).trim());
    }

    public byte getByte(String key, byte default_value) {
        return getByte(key, Byte.valueOf(default_value)).byteValue();
    }

    public Byte getByte(String key, Byte default_value) {
        String value = getString(key, null);
        return value == null ? default_value : Byte.valueOf(value.trim());
    }

    public double getDouble(String key) {
        return Double.parseDouble(getString(key).trim());
    }

    public double getDouble(String key, double default_value) {
        return getDouble(key, Double.valueOf(default_value)).doubleValue();
    }

    public Double getDouble(String key, Double default_value) {
        String value = getString(key, null);
        return value == null ? default_value : Double.valueOf(value.trim());
    }

    public float getFloat(String key) {
        return Float.parseFloat(getString(key).trim());
    }

    public float getFloat(String key, float default_value) {
        return getFloat(key, Float.valueOf(default_value)).floatValue();
    }

    public Float getFloat(String key, Float default_value) {
        String value = getString(key, null);
        return value == null ? default_value : Float.valueOf(value.trim());
    }

    public int getInt(String key) {
        return Integer.parseInt(getString(key).trim());
    }

    public int getInt(String key, int default_value) {
        return getInteger(key, Integer.valueOf(default_value)).intValue();
    }

    public Integer getInteger(String key, Integer default_value) {
        String value = getString(key, null);
        return value == null ? default_value : Integer.valueOf(value.trim());
    }

    public long getLong(String key) {
        return Long.parseLong(getString(key).trim());
    }

    public long getLong(String key, long default_value) {
        return getLong(key, Long.valueOf(default_value)).longValue();
    }

    public Long getLong(String key, Long default_value) {
        String value = getString(key, null);
        return value == null ? default_value : Long.valueOf(value.trim());
    }

    public short getShort(String key) {
        return Short.parseShort(getString(key).trim());
    }

    public short getShort(String key, short default_value) {
        return getShort(key, Short.valueOf(default_value)).shortValue();
    }

    public Short getShort(String key, Short default_value) {
        String value = getString(key, null);
        return value == null ? default_value : Short.valueOf(value.trim());
    }

    /**
     * Reads only the first value of a multi-valued key.
     */
    public String getString(String key) {
        return String.valueOf(getVector(key).get(0));
    }

    public String getString(String key, String default_value) {
        Vector values = getVector(key, null);
        return values == null ? default_value : String.valueOf(values.get(0));
    }

    public String[] getStringArray(String key) {
        Vector values = getVector(key);
        String[] array = new String[values.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = String.valueOf(values.get(i));
        }
        return array;
    }

    /**
     * Throws rather than returning null, so the getters without defaults fail on a missing key.
     */
    public Vector getVector(String key) {
        Vector values = getVector(key, null);
        if (values == null) {
            throw new NoSuchElementException("'" + key + "' doesn't map to an existing object");
        }
        return values;
    }

    public Vector getVector(String key, Vector default_value) {
        Vector values = (Vector) store.get(key);
        // Returns a copy, so callers that change the result leave the store untouched.
        return values == null || values.isEmpty() ? default_value : new Vector(values);
    }
}
