/*
 * Reads text from file URLs with URLUtil: the one-argument form decodes GBK bytes, and the
 * two-argument form decodes the named charset. Line breaks are dropped from the result, and a
 * closed local port yields null.
 */
package com.netease.common.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;

public class URLUtilTest {

  private String url(String text, String encoding) throws Exception {
    File file = File.createTempFile("page", ".txt");
    file.deleteOnExit();
    FileOutputStream out = new FileOutputStream(file);
    out.write(text.getBytes(encoding));
    out.close();
    return file.toURI().toString();
  }

  @Test
  public void testGetContent() throws Exception {
    assertEquals("网易短信成功", URLUtil.getContent(url("网易短信\n成功\n", "GBK")));
    assertEquals("网易短信成功", URLUtil.getContent(url("网易短信\n成功\n", "UTF-8"), "UTF-8"));
    assertNull(URLUtil.getContent("http://127.0.0.1:1/closed"));
  }
}
