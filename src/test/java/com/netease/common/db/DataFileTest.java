/*
 * Checks DataFile on temporary files. It covers reading a line by its number, counted from 1;
 * reading the line after a marker line by naming that marker; reading the whole text; the null
 * answers and error message for a missing file; and that repeated reads do not leave file
 * descriptors open.
 */
package com.netease.common.db;

import java.io.File;
import java.lang.management.ManagementFactory;

import com.sun.management.UnixOperatingSystemMXBean;

import static org.junit.Assert.*;

import org.junit.Test;

public class DataFileTest {

  @Test
  public void testWriteAndRead() throws Exception {
    File file = File.createTempFile("datafile", ".txt");
    file.deleteOnExit();
    DataFile data = new DataFile(file.getPath());
    String nl = System.getProperty("line.separator");
    assertTrue(data.write("first" + nl + "[title]" + nl + "wap news" + nl));

    assertEquals("first", data.getContent(1));
    assertEquals("wap news", data.getContent(3));
    assertEquals("wap news", data.getContent("[title]"));
    assertNull(data.getContent("[absent]"));
    // The whole content comes back with its line separators as written, the final one included.
    assertEquals("first" + nl + "[title]" + nl + "wap news" + nl, data.getContent());
  }

  @Test
  public void testReadsCloseTheFile() throws Exception {
    File file = File.createTempFile("datafile", ".txt");
    file.deleteOnExit();
    DataFile data = new DataFile(file.getPath());
    assertTrue(data.write("[title]\nwap news\n"));
    // Counting open descriptors needs the Unix management bean, so this cast fails on other
    // platforms.
    UnixOperatingSystemMXBean os = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
    long open = os.getOpenFileDescriptorCount();
    for (int i = 0; i < 20; i++) {
      data.getContent(2);
      data.getContent("[title]");
      data.getContent();
    }
    // Sixty reads that each left a file open would raise the count by about sixty; allowing growth
    // of fewer than twenty leaves room for descriptors opened by something else.
    assertTrue(os.getOpenFileDescriptorCount() < open + 20);
  }

  @Test
  public void testMissingFile() {
    DataFile data = new DataFile(new File("target", "no-such-file.txt").getPath());
    assertNull(data.getContent());
    assertNull(data.getContent(1));
    assertNull(data.getContent("x"));
    assertTrue(data.getErrorMessage().indexOf("no-such-file.txt' does not exists") > 0);
  }
}
