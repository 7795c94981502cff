package com.netease.common.configuration;

/**
 * A simple loader interface.
 * 
 */
public interface BasePathLoader {

    /**
     * Obtain the base path to the location whence this loader loads items into
     * { @link Configuration} instances.
     */
    String getBasePath();

    /**
     * Set the base path to the location whence this loader loads items into
     * { @link Configuration} instances.
     * <p>The symantics of the base path are up to the implementing loader.</p>
     */
    void setBasePath(String basePath);

}
