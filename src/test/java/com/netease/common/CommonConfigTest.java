/*
 * Checks CommonConfig against the option file on the test class path: one test reads every getter
 * from that file, the other rewrites the file in place, reloads and checks the new values.
 * CommonConfig's values are static and shared by both tests. That is why the second test puts the
 * original bytes back and reloads in a finally block, even when an assertion fails, so any test
 * that runs afterwards sees the first file again.
 */
package com.netease.common;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import com.netease.common.util.FileUtil;

/** CommonConfig reads the commonconfig.xml of src/test/resources, first on the class path. */
public class CommonConfigTest {

  @Test
  public void testReadsOptions() {
    assertFalse(CommonConfig.isUseDataSource());
    assertEquals(2, CommonConfig.getDatabaseType());
    assertEquals("org.gjt.mm.mysql.Driver", CommonConfig.getDriverClassName());
    assertEquals("jdbc:mysql://127.0.0.1/wapservices", CommonConfig.getDatabaseURL());
    assertEquals("wap", CommonConfig.getDatabaseUser());
    assertEquals("secret", CommonConfig.getDatabasePassword());
    assertEquals(5, CommonConfig.getMaxConnection());
    assertEquals(300, CommonConfig.getMaxTimeToWait());
    assertEquals(1, CommonConfig.getMinutesBetweenRefresh());

    assertEquals("/wap", CommonConfig.getContextPath());
    assertEquals("http://wap.example", CommonConfig.getServerPath());
    assertEquals("http://img.example", CommonConfig.getServer2Path());
    assertEquals("http://s3.example", CommonConfig.getServer3Path());
    assertEquals("http://s4.example", CommonConfig.getServer4Path());
    assertEquals("http://s5.example", CommonConfig.getServer5Path());
    assertEquals("/srv/wap", CommonConfig.getAppRealPath());

    assertEquals("smtp.example", CommonConfig.getMailServer());
    assertEquals("wap@example", CommonConfig.getDefaultMailFrom());
    assertEquals("mailer", CommonConfig.getMailUserName());
    assertEquals("mailpass", CommonConfig.getMailPassword());
    assertEquals(2525, CommonConfig.getMailServerPort());
    // An offset of zero here; the second test shows that a negative offset such as -13 is returned
    // as written.
    assertEquals(0, CommonConfig.getServerHourOffset());
  }

  @Test
  public void testDataSourceLeavesDriverOptions() throws Exception {
    File file = new File(FileUtil.getServletClassesPath() + CommonConfig.OPTION_FILE_NAME);
    byte[] original = Files.readAllBytes(file.toPath());
    // The first load must happen before the file is replaced, because the URL check further down
    // expects the value from this original file to still be held after the reload.
    CommonConfig.getDatabaseURL(); // loaded from the original file first
    try {
      // The replacement file sets use_datasource to Yes and also carries a different database_url,
      // so the assertions can show whether that URL is taken.
      Files.write(file.toPath(), ("<commonconfig><dboptions><use_datasource>Yes</use_datasource>"
          + "<datasource_name>java:comp/env/jdbc/wap</datasource_name>"
          + "<database_url>jdbc:mysql://other/db</database_url></dboptions>"
          + "<dateoptions><server_hour_offset>-13</server_hour_offset></dateoptions></commonconfig>").getBytes("UTF-8"));
      CommonConfig.reload();
      assertTrue(CommonConfig.isUseDataSource());
      assertEquals("java:comp/env/jdbc/wap", CommonConfig.getDataSourceName());
      // With a data source in use, the URL keeps the value loaded from the original file and not
      // the one written into the replacement.
      assertEquals("jdbc:mysql://127.0.0.1/wapservices", CommonConfig.getDatabaseURL());
      assertEquals(-13, CommonConfig.getServerHourOffset());
    } finally {
      // The exact bytes read before the change are written back, then reload makes CommonConfig
      // match the file again.
      Files.write(file.toPath(), original);
      CommonConfig.reload();
    }
  }
}
