package com.netease.common.configuration;

import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

/**
 * This interface defines a configuration object that maps String keys to
 * values. This mapping is done with care to typecasting. Thus if you have an
 * object that is a Java primitive then getString( ) will return the string
 * representation. But if the type is not a primitive to the typecast will
 * probably fail and an exception thrown.
 * 
 */

public interface Configuration {

    /**
     * Gets a subset of the configuration    
     * @param key - the key used to get the subset
     * @return a subset of the configuration
     */
    public Configuration subset( String key );
    
    /**
     * Configuration objects are collections of name/value pairs. In some cases, it is easier to determine if there
     * are no name/value pairs in the collection, than it is by determining if there are any.
     * @return true if this configuration does not contain any name/value pairs
     */
    public boolean isEmpty();

    /**
     * Check to see if the configuration contains a value.
     *
     * @param key key to use for mapping
     *
     * @return true if a value is associated with the key
     */
    public boolean containsKey( String key );

    /**
     * Add a property to the configuration. If it already
     * exists then the value stated here will be added to the configuration entry.
     * For example, if the property apples, pears is added to the configuration, then the
     * this object, then the getString( "fruits" ) would return apples, pears, mango where getProperty( "fruits" )
     * would return a List with each object as a String.
     *
     * @param key    The key to add into the configuration
     * @param token  the value to be added. If it is a list, then the different property elements will
     *               be added as well.
     */
    public void addProperty( String key, Object token );


    /**
     * Override the currently set property in the configuration.
     *
     * @param key    The key to add into the configuration
     * @param token  the value to be added. If it is a list, then the different property elements will
     *               be added as well.
     */
    public void setProperty( String key, Object token );


    /**
     * Clear a property in the configuration.
     *
     * @param key    The key to remove along with corresponding value.
     */
	void clearProperty( String key );

    /**
     * Gets a property from the configuration. This is the most basic get method
     * for retrieving values of properties. In most cases, you'll want to
     * be using a more specialized get method such as getInt, getLong, etc.
     *
     * @param   key     The key of the property.
     * @return  A Value, List&ltValues&gt or null if no such
     *          property exists.
     */
    public Object getProperty( String key );

    /**
     * Gets a list of properties into an iterator
     * @return The keys that this configuration will return with each call of getProperty
     */
    public Iterator getKeys( String prefix );

    /**
     * Gets all keys of the configuration.
     *
     * @return An iterator over the keys in this configuration
     */
    public Iterator getKeys() ;


    /**
     * Gets a list of properties the keys go from properties(0) to properties(n) where n is the
     * number of properties. The nth properties will be converted to an Object object using a custom type
     *
     * @param key - key to find properties with
     *
     * @return java.util.Properties - properties found.
     */
    public Properties getProperties( String key );


    /**
     * Gets a boolean property from the configuration.
     *
     * @param key   The key to be looked up.
     * @return The value must match one of the true or false values.
     *         The values for true are: "true", "on", "y", "yes". This is
     *         not case sensitive. Otherwise the value is false. If the
     *         field does not exist then an exception is thrown.
     */
    public boolean getBoolean( String key );

    /**
     * Gets a boolean property from the configuration.
     *
     * @param key   The key to be looked up.
     * @param default_value  the default value for the property.
     *
     * @return The value must match one of the true or false values.
     *         The values for true are: "true", "on", "y", "yes". This is
     *         not case sensitive. Otherwise the value is false. If the
     *         field does not exist then the default value is used.
     */
    public boolean getBoolean( String key, boolean default_value );

    /**
     * Gets a Boolean property from the configuration.
     *
     * @param key   The key to be looked up.
     * @return The value must match one of the true or false values.
     *         The values for true are: "true", "on", "y", "yes". This is
     *         not case sensitive. Otherwise the value is false. If the
     *         field does not exist then the user can decide null is ok, or
     *         to throw an exception.
     */
    public Boolean getBoolean( String key, Boolean default_value );

    /**
     * Gets a byte property from the configuration.
     *
     * @param key   The key to be looked up.
     * @return The byte value stored with the key. If the
     *         field does not exist then an exception is thrown.
     */
    public byte getByte( String key );

    /**
     * Gets a byte property from the configuration.
     *
     * @param key   The key to be looked up.
     *
     * @param default_value the default value of the field.
     *
     * @return The byte value stored with the key. If the
     *         field does not exist the default value is used.
     */
    public byte getByte( String key, byte default_value );

    /**
     * Gets a Byte property from the configuration.
     *
     * @param key   The key to be looked up.
     * @return The byte value stored with the key. If the
     *         field does not exist then the user can decide null is ok, or
     *         to throw an exception.
     */
    public Byte getByte( String key, Byte default_value );

    /**
     * Gets a double property from the configuration.
     *
     * @param key   The key to be looked up.
     * @return The double value stored with the key. If the
     *         field does not exist then an exception is thrown.
     */
    public double getDouble( String key );


    /**
     * Gets a double property from the configuration.
     *
     * @param key   The key to be looked up.
     * @param default_value the default value of the field.
     *
     * @return The double value stored with the key. If the
     *         field does not exist the default value is used.
     */
    public double getDouble( String key, double default_value );


    /**
     * Gets a Double property from the configuration.
     *
     * @param key   The key to be looked up.
     * @return The double value stored with the key. If the
     *         field does not exist then the user can decide null is ok, or
     *         to throw an exception.
     */
    public Double getDouble( String key, Double default_value );

    /**
     * Gets a float property from the configuration.
     *
     * @param key   The key to be looked up.
     * @return The float value stored with the key. If the
     *         field does not exist then an exception is thrown.
     */
    public float getFloat( String key );


    /**
     * Gets a float property from the configuration.
     *
     * @param key   The key to be looked up.
     * @param default_value the default value of the field.
     *
     * @return The float value stored with the key. If the
     *         field does not exist the default value is used.
     */
    public float getFloat( String key, float default_value );


    /**
     * Gets a Float property from the configuration.
     *
     * @param key   The key to be looked up.
     * @return The float value stored with the key. If the
     *         field does not exist then the user can decide null is ok, or
     *         to throw an exception.
     */
    public Float getFloat( String key, Float default_value );


    /**
     * Gets a int property from the configuration.
     *
     * @param key   The key to be looked up.
     * @return The int value stored with the key. If the
     *         field does not exist then an exception is thrown.
     */
    public int getInt( String key );


    /**
     * Gets a int property from the configuration.
     *
     * @param key   The key to be looked up.
     * @param default_value the default value of the field.
     *
     * @return The int value stored with the key. If the
     *         field does not exist the default value is used.
     */
    public int getInt( String key, int default_value );


    /**
     * Gets a Int property from the configuration.
     *
     * @param key   The key to be looked up.
     * @return The int value stored with the key. If the
     *         field does not exist then the user can decide null is ok, or
     *         to throw an exception.
     */
    public Integer getInteger( String key, Integer default_value );


    /**
     * Gets a long property from the configuration.
     *
     * @param key   The key to be looked up.
     * @return The long value stored with the key. If the
     *         field does not exist then an exception is thrown.
     */
    public long getLong( String key );


    /**
     * Gets a long property from the configuration.
     *
     * @param key   The key to be looked up.
     * @param default_value the default value of the field.
     *
     * @return The long value stored with the key. If the
     *         field does not exist the default value is used.
     */
    public long getLong( String key, long default_value );


    /**
     * Gets a Long property from the configuration.
     *
     * @param key   The key to be looked up.
     * @return The long value stored with the key. If the
     *         field does not exist then the user can decide null is ok, or
     *         to throw an exception.
     */
    public Long getLong( String key, Long default_value );


    /**
     * Gets a short property from the configuration.
     *
     * @param key   The key to be looked up.
     * @return The short value stored with the key. If the
     *         field does not exist then an exception is thrown.
     */
    public short getShort( String key );


    /**
     * Gets a short property from the configuration.
     *
     * @param key   The key to be looked up.
     * @param default_value the default value of the field.
     *
     * @return The short value stored with the key. If the
     *         field does not exist the default value is used.
     */
    public short getShort( String key, short default_value );


    /**
     * Gets a Short property from the configuration.
     *
     * @param key   The key to be looked up.
     * @return The short value stored with the key. If the
     *         field does not exist then the user can decide null is ok, or
     *         to throw an exception.
     */
    public Short getShort( String key, Short default_value );


    /**
     * Gets a String property from the configuration.
     *
     * @param key   The key to be looked up.
     * @return The String value stored with the key. If the
     *         field does not exist then an exception is thrown.
     */
    public String getString( String key );


    /**
     * Gets a String property from the configuration.
     *
     * @param key   The key to be looked up.
     * @param default_value the default value of the field.
     *
     * @return The String value stored with the key. If the
     *         field does not exist the default value is used.
     */
    public String getString( String key, String default_value );


    /**
     * Gets the array of strings with the stated key off the configuration. If the key does not
     * exist then an exception is thrown. If all the individual values can alos be converted
     * to Strings then return an array of Strings of length 1.
     *
     * @param key   The key to be looked up.
     * @return The array of Strings  with the key in the configuration. If the key does not
     *         exist or the individual values cannot be converted then an exception is thrown.
     */
    public String[] getStringArray( String key );

    /**
     *
     * @param   key     The key to be looked up.
     * @return A Vector if it exists in the configuration. Otherwise throw an exception.
     */
    public Vector getVector( String key );

    /**
     * @param   key     The key to be looked up.
     * @param default_value the default value if the key does not exist.
     * @return A Vector if it exists in the configuration. Otherwise return the default value
     */
    public Vector getVector( String key, Vector default_value );

    }
