/*
 * Holds application-wide database, server path, mail and date settings in static fields that start
 * with built-in defaults and are overwritten from an XML option file under the servlet classes
 * path. The file is read once when the class initialises and again on each call to load or reload,
 * and the getters simply return whatever the latest read left in the fields. Values are normalised
 * as they are read: one trailing slash is trimmed from each path, the refresh interval is kept at
 * one or more, and the hour offset is bounded.
 */
package com.netease.common;

import com.netease.common.configuration.DOM4JConfiguration;
import com.netease.common.util.FileUtil;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Java application configuration option file. Loads user defined options from
 * custom option file <br>
 * see commonconfig.xml (In the CLASSPATH)
 * 
 */
public class CommonConfig {
  static private Log log = LogFactory.getLog(CommonConfig.class);
  /**
   * Appended directly to the servlet classes path in reload by plain string concatenation, with no
   * separator added.
   */
  final static String OPTION_FILE_NAME = "commonconfig.xml";

  /******** DB options **************/
  static private boolean useDataSource = false;
  static private String dataSourceName = "";
  static private int databaseType = 0;

  static private String driverClassName = "com.mysql.jdbc.Driver";
  static private String databaseURL = "jdbc:mysql://localhost/test";
  static private String databaseUser = "root";
  static private String databasePassword = "";

  static private int maxConnection = 20;
  static private int maxTimeToWait = 2000;
  static private int minutesBetweenRefresh = 30;

  /**
   * The following options set the context path, server paths and the
   * application's real path
   */
  static private String contextPath = "";
  static private String serverPath = "http://localhost:8080";
  /**
   * Copies the built-in serverPath default once at class initialisation, so a configured
   * server_path does not flow into the other server paths; each keeps this default unless its own
   * key is set.
   */
  static private String server2Path = serverPath;
  static private String server3Path = serverPath;
  static private String server4Path = serverPath;
  static private String server5Path = serverPath;
  static private String appRealPath = "";

  static private String mailServer = "mail.yourdomain";
  static private int mailServerPort = 25;
  static private String defaultMailFrom = "youruser@yourdomain";
  static private String mailUserName = "";
  static private String mailPassword = "";

  static private int serverHourOffset = 0;

  static public boolean isUseDataSource()
  {
    return CommonConfig.useDataSource;
  }

  static public String getDataSourceName()
  {
    return CommonConfig.dataSourceName;
  }

  static public int getDatabaseType()
  {
    return CommonConfig.databaseType;
  }

  static public String getDriverClassName()
  {
    return CommonConfig.driverClassName;
  }

  static public String getDatabaseURL()
  {
    return CommonConfig.databaseURL;
  }

  static public String getDatabaseUser()
  {
    return CommonConfig.databaseUser;
  }

  static public String getDatabasePassword()
  {
    return CommonConfig.databasePassword;
  }

  static public int getMaxConnection()
  {
    return CommonConfig.maxConnection;
  }

  static public int getMaxTimeToWait()
  {
    return CommonConfig.maxTimeToWait;
  }

  static public int getMinutesBetweenRefresh()
  {
    return CommonConfig.minutesBetweenRefresh;
  }

  static public String getContextPath()
  {
    return CommonConfig.contextPath;
  }

  static public String getServerPath()
  {
    return CommonConfig.serverPath;
  }
  static public String getServer2Path()
  {
    return CommonConfig.server2Path;
  }
  static public String getServer3Path()
  {
    return CommonConfig.server3Path;
  }
  static public String getServer4Path()
  {
    return CommonConfig.server4Path;
  }
  static public String getServer5Path()
  {
    return CommonConfig.server5Path;
  }

  static public String getAppRealPath()
  {
    return CommonConfig.appRealPath;
  }

  static public String getMailServer()
  {
    return CommonConfig.mailServer;
  }

  static public int getMailServerPort()
  {
    return CommonConfig.mailServerPort;
  }

  static public String getDefaultMailFrom()
  {
    return CommonConfig.defaultMailFrom;
  }

  static public String getMailUserName()
  {
    return CommonConfig.mailUserName;
  }

  static public String getMailPassword()
  {
    return CommonConfig.mailPassword;
  }

  static public int getServerHourOffset()
  {
    return CommonConfig.serverHourOffset;
  }

  static {
    // Placed after every field initialiser so the defaults are in place before loading overwrites
    // them; if it ran earlier, the initialisers would reset the loaded values.
    load();
  }

  static public void load()
  {
    // Delegates entirely to reload, so each call re-reads the file.
    reload();
  }

  static public void reload()
  {
    String classPath = FileUtil.getServletClassesPath();
    String configFilename = classPath + OPTION_FILE_NAME;
    try {
      // Any exception from here on, including a missing or unparsable file, goes to the catch;
      // fields assigned before the failure keep their new values and the rest keep their previous
      // ones.
      DOM4JConfiguration conf = new DOM4JConfiguration(new File(configFilename));

      /*****************
       * DB OPTIONS
       *****************/
      useDataSource = conf.getBoolean("dboptions.use_datasource", false);
      databaseType = conf.getInt("dboptions.database_type", 0);

      // Driver and connection pool settings are read only when no data source is used; otherwise
      // they keep their earlier values and only the data source name is read.
      if (!useDataSource) {
        driverClassName = conf.getString("dboptions.driver_class_name", driverClassName);
        databaseURL = conf.getString("dboptions.database_url", databaseURL);
        databaseUser = conf.getString("dboptions.database_user", databaseUser);
        databasePassword = conf.getString("dboptions.database_password", databasePassword);
        maxConnection = conf.getInt("dboptions.max_connection", maxConnection);
        maxTimeToWait = conf.getInt("dboptions.max_time_to_wait", maxTimeToWait);
        minutesBetweenRefresh = conf.getInt("dboptions.minutes_between_refresh", minutesBetweenRefresh);

        //check options
        if (minutesBetweenRefresh < 1) {
          // An interval of zero or less is raised to one minute, e.g. 0 or -5 becomes 1.
          minutesBetweenRefresh = 1;
        }
      }
      else {
        dataSourceName = conf.getString("dboptions.datasource_name");
      }

      /*****************
       * PARAM OPTIONS
       *****************/
      contextPath = conf.getString("paramoptions.context_path", contextPath);
      // Removes a single trailing slash, e.g. "/app/" becomes "/app", while "/app//" keeps one
      // slash and an empty value is left as it is; the same rule is applied to each path below.
      if(contextPath.endsWith("/")){
        contextPath = contextPath.substring(0, contextPath.length() - 1);
      }
      serverPath = conf.getString("paramoptions.server_path", serverPath);
      if(serverPath.endsWith("/")){
        serverPath = serverPath.substring(0, serverPath.length() - 1);
      }
      server2Path = conf.getString("paramoptions.server2_path", server2Path);
      if(server2Path.endsWith("/")){
        server2Path = server2Path.substring(0, server2Path.length() - 1);
      }
      server3Path = conf.getString("paramoptions.server3_path", server3Path);
      if(server3Path.endsWith("/")){
        server3Path = server3Path.substring(0, server3Path.length() - 1);
      }
      server4Path = conf.getString("paramoptions.server4_path", server4Path);
      if(server4Path.endsWith("/")){
        server4Path = server4Path.substring(0, server4Path.length() - 1);
      }
      server5Path = conf.getString("paramoptions.server5_path", server5Path);
      if(server5Path.endsWith("/")){
        server5Path = server5Path.substring(0, server5Path.length() - 1);
      }

      appRealPath = conf.getString("paramoptions.app_real_path",appRealPath);
      if(appRealPath.endsWith("/")){
        appRealPath = appRealPath.substring(0, appRealPath.length() - 1);
      }

      mailServer = conf.getString("mailoptions.mail_server", mailServer);
      defaultMailFrom = conf.getString("mailoptions.default_mail_from",
                                       defaultMailFrom);
      mailUserName = conf.getString("mailoptions.username", mailUserName);
      mailPassword = conf.getString("mailoptions.password", mailPassword);
      mailServerPort = conf.getInt("mailoptions.port", mailServerPort);

      serverHourOffset = conf.getInt("dateoptions.server_hour_offset",
                                     serverHourOffset);
      // Offsets outside -13..13 hours, e.g. 14, are not clamped but reset to 0.
      if (serverHourOffset < -13 || serverHourOffset > 13) {
        serverHourOffset = 0;
      }

    }
    catch (Exception e) {
      String message = "CommonConfig: Can't read the configuration file: '" +
          configFilename +
          "'. Make sure the file is in your CLASSPATH";
      // The error is only logged, so no exception reaches the caller, including the static
      // initialiser, and the getters keep returning whatever the fields hold.
      log.error(message,e);

    }
  }

}
