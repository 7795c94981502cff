/*
 * Tests FooterUtil against two MySQL databases whose URLs the test passes through system
 * properties. Rows are cleared and inserted once for the whole class, so every test reads the same
 * return links, index URLs and cross-system messages. The threaded test empties the cached link
 * map first, so it exercises a refill.
 */
package com.netease.wap.common.util;

import static org.junit.Assert.*;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.junit.BeforeClass;
import org.junit.Test;

import com.netease.common.db.ResultPageSet;
import com.netease.common.db.ResultRowSet;

/** Against the local MariaDB that test.sh sets up with src/main/resources/footerutil.sql. */
public class FooterUtilTest {
  /**
   * The user, password and character encoding all travel in the URL, so DriverManager needs no
   * other arguments.
   */
  static final String WAPSERVICES = "jdbc:mysql://127.0.0.1/wapservices?user=wap&password=wap&useUnicode=true&characterEncoding=GB2312&useSSL=false";
  static final String CROSS_SYSTEM = "jdbc:mysql://127.0.0.1/cross_system?user=wap&password=wap&useUnicode=true&characterEncoding=GBK&useSSL=false";

  @BeforeClass
  public static void insertRows() throws Exception {
    // Set before any FooterUtil call in this class runs.
    System.setProperty("wapservices.url", WAPSERVICES);
    System.setProperty("cross_system.url", CROSS_SYSTEM);
    Connection conn = DriverManager.getConnection(WAPSERVICES);
    Statement st = conn.createStatement();
    // Deleting first lets the inserts run again on the same database without duplicates.
    st.executeUpdate("delete from coTypeIDlist");
    st.executeUpdate("delete from ID2URL");
    st.executeUpdate("insert into coTypeIDlist values ('mo_news', 'http://wap.example/news/', '新闻'),"
        + " ('mo_game', 'http://wap.example/game/', '游戏'), ('mo_sms_', 'http://wap.example/sms/', '短信')");
    st.executeUpdate("insert into ID2URL values ('101', 'http://wap.example/news/index.jsp'),"
        + " ('102', 'http://wap.example/game/index.jsp?from=wap')");
    conn.close();
    conn = DriverManager.getConnection(CROSS_SYSTEM);
    st = conn.createStatement();
    st.executeUpdate("delete from cross_message");
    // Row 3, whose service 999 has no ID2URL entry, and row 4, of another message type, are absent
    // from the links checked below. The two rows that remain carry an ampersand and angle brackets
    // that must be escaped.
    st.executeUpdate("insert into cross_message values"
        + " (1, 'WAP内嵌', '1', '-1', '1', '[URL]http://wap.example/order.jsp?ServiceID=101[/URL]新闻 & 体育', 'n.gif', '0'),"
        + " (2, 'WAP内嵌', '1', '-1', '2', '[URL]http://wap.example/order.jsp?ServiceID=102[/URL]<游戏>', 'g.gif', '1'),"
        + " (3, 'WAP内嵌', '1', '-1', '3', '[URL]http://wap.example/order.jsp?ServiceID=999[/URL]无首页', '', '0'),"
        + " (4, '彩信', '1', '-1', '4', '[URL]http://wap.example/order.jsp?ServiceID=101[/URL]彩信', '', '0')");
    conn.close();
  }

  @Test
  public void testReturnLinks() {
    assertTrue(FooterUtil.containsCoTypeID("mo_news"));
    assertEquals("http://wap.example/game/", FooterUtil.getReturnURL("mo_game"));
    assertEquals("游戏", FooterUtil.getReturnName("mo_game"));
    assertFalse(FooterUtil.containsCoTypeID("mo_none"));
    assertNull(FooterUtil.getReturnURL("mo_none"));
    assertNull(FooterUtil.getReturnName("mo_none"));
  }

  @Test
  public void testIndexURL() {
    assertEquals("http://wap.example/game/index.jsp?from=wap", FooterUtil.getIndexURL("102"));
    // A service id with no row gives an empty string, unlike the return lookups, which give null.
    assertEquals("", FooterUtil.getIndexURL("999"));
  }

  @Test
  public void testSelfLinks() {
    // Each link adds SPURL with the service's index URL and then the coTypeID. For news the index
    // URL has no query, so coTypeID follows a question mark; for game it already has from=wap, so
    // coTypeID follows &amp;.
    String news = "<a href=\"http://wap.example/order.jsp?ServiceID=101&amp;SPURL=http://wap.example/news/index.jsp?coTypeID=mo_news\">新闻 &amp; 体育</a><br/>";
    String game = "<a href=\"http://wap.example/order.jsp?ServiceID=102&amp;SPURL=http://wap.example/game/index.jsp?from=wap&amp;coTypeID=mo_news\">&lt;游戏&gt;</a><br/>";
    String links = FooterUtil.getSelfLinks(null, 5, "mo_news");
    // Comparing lengths as well as finding each link shows that nothing else is in the result,
    // whatever order the two links come in.
    assertEquals(news.length() + game.length(), links.length());
    assertTrue(links.indexOf(news) >= 0);
    assertTrue(links.indexOf(game) >= 0);

    // The first argument filters the messages: "0" keeps only the game link and "1" only the news
    // link.
    assertEquals(game, FooterUtil.getSelfLinks("0", 5, "mo_news"));
    // With the coTypeID mo_sms_ and filter "1", the link carries mo_sms_1, the given coTypeID
    // followed by the filter.
    assertEquals(news.replaceAll("mo_news", "mo_sms_1"), FooterUtil.getSelfLinks("1", 1, "mo_sms_"));
    // A count of 0 gives an empty string.
    assertEquals("", FooterUtil.getSelfLinks("1", 0, "mo_news"));
  }

  @Test
  public void testSelfLinksRefilledFromTwoThreads() throws Exception {
    // Emptying the shared map leaves both threads with no cached links, so both start from a
    // refill.
    FooterUtil.links.clear();
    Thread[] threads = new Thread[2];
    for (int t = 0; t < threads.length; t++) {
      threads[t] = new Thread() {
        public void run() {
          FooterUtil.getSelfLinks(null, 5, "mo_news");
        }
      };
      threads[t].start();
    }
    for (int t = 0; t < threads.length; t++) {
      threads[t].join();
    }
    // The joins ensure both threads have finished before the size is read, and the map is then
    // expected to hold two entries.
    assertEquals(2, FooterUtil.links.size());
  }

  @Test
  public void testResultRowSetPages() throws Exception {
    Connection conn = DriverManager.getConnection(WAPSERVICES);
    ResultRowSet rows = new ResultRowSet();
    rows.populate(conn.createStatement().executeQuery("select * from coTypeIDlist order by coTypeID"));
    conn.close();
    // At two rows a page over the three rows, offset 2 starts page 2, which holds only the third
    // row. So there is no next page, and the previous link points at offset 0.
    ResultPageSet page = new ResultPageSet(rows, rows.size(), 2, 2, "footer.jsp?");
    assertEquals(2, page.getCurrentPageNo());
    assertFalse(page.hasNextPage());
    assertEquals("footer.jsp?offset=0", page.getPreviousPageUrl());
    ResultRowSet rs = page.getResultSet();
    // Row positions start at 1, so the row at offset 2 is reached with absolute(3); ordering by
    // coTypeID puts mo_sms_ last.
    assertTrue(rs.absolute(page.getOffset() + 1));
    assertEquals("mo_sms_", rs.getString("coTypeID"));
    assertEquals("短信", rs.getString("returnName"));
    assertFalse(rs.next());
  }
}
