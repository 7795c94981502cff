/*
 * Tests PushUtil and SMSUtil against the GatewayStub program, started as a child JVM and reached
 * through the HTTP proxy system properties. Each message the child accepts makes it print one
 * line, which the tests read back to compare the exact parameters. A line is read only after a
 * send returns true, which keeps the reads in step with the child's output. The daily-limit checks
 * make no network calls.
 */
package com.netease.wap.common.util;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * PushUtil and SMSUtil through stubs/GatewayStub.java, which this test starts
 * and which the JVM's proxy settings send their requests to.
 */
public class GatewayTest {
  static Process stub;
  static BufferedReader stubOut;

  @BeforeClass
  public static void startStub() throws Exception {
    System.setProperty("http.proxyHost", "127.0.0.1");
    // The proxy port is set again below, once the child prints the port it really listens on.
    System.setProperty("http.proxyPort", "1");
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    // Port 0 lets the child pick a free port, and merging its error output into the same stream
    // makes a start failure show up in the first line's assertion message.
    stub = new ProcessBuilder(new String[] {java, "stubs/GatewayStub.java", "0"}).redirectErrorStream(true).start();
    stubOut = new BufferedReader(new InputStreamReader(stub.getInputStream(), "UTF-8"));
    // The first line must be the listening message, which means the child is ready before any test
    // sends; its last word is the port.
    String line = stubOut.readLine();
    assertTrue(line, line.startsWith("GatewayStub listening on port "));
    System.setProperty("http.proxyPort", line.substring(line.lastIndexOf(' ') + 1));
  }

  @AfterClass
  public static void stopStub() {
    stub.destroy();
  }

  @Test(timeout = 30000)
  public void testSendPush() throws Exception {
    // Each of these returns false and adds no line to the child's output, since the next line read
    // belongs to the valid push.
    assertFalse(PushUtil.sendPush("新闻", "", "13800000000"));
    assertFalse(PushUtil.sendPush("新闻", "http://wap.example/", " "));
    assertFalse(PushUtil.sendPush("", "http://wap.example/", "13800000000"));
    assertTrue(PushUtil.sendPush("今日新闻 & 体育", "http://wap.example/news.jsp?a=1&b=2", "+8613800000000"));
    // The child decodes parameters as gb2312, so matching the Chinese text and the ampersands in
    // the title and URL shows each value arrived whole as a single parameter.
    assertEquals("push phone=+8613800000000 url=http://wap.example/news.jsp?a=1&b=2 msg=今日新闻 & 体育", stubOut.readLine());
  }

  @Test(timeout = 30000)
  public void testSendSMS() throws Exception {
    assertFalse(SMSUtil.sendSMS("", "13900000000"));
    assertTrue(SMSUtil.sendSMS("验证码 1234", "13900000000"));
    assertEquals("sms phone=13900000000 message=验证码 1234", stubOut.readLine());
  }

  @Test
  public void testDailyLimits() {
    // The third check for one phone under a limit of 2 fails, while a second phone keeps its own
    // count. The SMS checks on the same phone pass again, so push and SMS counts are kept apart.
    assertTrue(PushUtil.chkPushCount("13700000001", 2));
    assertTrue(PushUtil.chkPushCount("13700000001", 2));
    assertFalse(PushUtil.chkPushCount("13700000001", 2));
    assertTrue(PushUtil.chkPushCount("13700000002", 2));

    assertTrue(SMSUtil.chkSendCount("13700000001", 2));
    assertTrue(SMSUtil.chkSendCount("13700000001", 2));
    assertFalse(SMSUtil.chkSendCount("13700000001", 2));
    assertTrue(SMSUtil.chkSendCount("13700000002", 2));
  }

  @Test
  public void testDailyLimitsFromTwoThreads() throws Exception {
    // 20000 checks against a limit of 10000 must pass exactly 10000 times, so no count may be lost
    // or doubled between the two threads.
    assertEquals(10000, passesFromTwoThreads(true));
    assertEquals(10000, passesFromTwoThreads(false));
  }

  /** Two threads check one phone 10000 times each under a limit of 10000; returns how many passed. */
  static int passesFromTwoThreads(final boolean push) throws Exception {
    final AtomicInteger passed = new AtomicInteger();
    Thread[] threads = new Thread[2];
    for (int t = 0; t < threads.length; t++) {
      threads[t] = new Thread() {
        public void run() {
          for (int i = 0; i < 10000; i++) {
            // Both threads use one phone number, so they compete for the same counter; the push
            // run and the SMS run each reach 10000 because their counts are separate.
            if (push ? PushUtil.chkPushCount("13700000003", 10000) : SMSUtil.chkSendCount("13700000003", 10000)) {
              passed.incrementAndGet();
            }
          }
        }
      };
      threads[t].start();
    }
    for (int t = 0; t < threads.length; t++) {
      threads[t].join();
    }
    return passed.get();
  }
}
