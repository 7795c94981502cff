package com.netease.common.configuration;

/**
 * This class exists as a base for different configuration stores for XML files
 *
 * @see BasePathConfiguration
 */
public abstract class XMLConfiguration extends BasePathConfiguration {

}
