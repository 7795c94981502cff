/*
 * Walks ResultPageSet over 25 items at 10 a page, built with no row set. It checks the first,
 * middle and last page: which links exist, the offsets they carry and which labels the HTML and
 * WML footers show.
 */
package com.netease.common.db;

import static org.junit.Assert.*;

import org.junit.Test;

public class ResultPageSetTest {

  /** 25 items, 10 a page: offsets 0, 10 and 20 */
  private ResultPageSet page(int offset) {
    // With 25 items the pages start at offsets 0, 10 and 20, so there are three pages in all.
    return new ResultPageSet(null, 25, 10, offset, "list.jsp?");
  }

  @Test
  public void testFirstPage() {
    ResultPageSet first = page(0);
    assertFalse(first.hasPreviousPage());
    assertTrue(first.hasNextPage());
    assertEquals("list.jsp?offset=0", first.getFirstPageUrl());
    // The last-page link points at offset 20, where the third page starts, not at the 25th item.
    assertEquals("list.jsp?offset=20", first.getLastPageUrl());
    assertEquals("list.jsp?offset=10", first.getNextPageUrl());
    // With no previous page the link is a bare #, and the footer leaves out the first and previous
    // labels.
    assertEquals("#", first.getPreviousPageUrl());
    assertEquals(1, first.getCurrentPageNo());
    assertEquals(3, first.getTotalPages());
    String footer = first.getHtmlFooter();
    assertEquals(-1, footer.indexOf("最前页"));
    assertEquals(-1, footer.indexOf("上一页"));
    assertTrue(footer.indexOf("<a href=\"list.jsp?offset=10\"") >= 0);
    assertTrue(footer.indexOf("<a href=\"list.jsp?offset=20\"") >= 0);
  }

  @Test
  public void testMiddlePage() {
    ResultPageSet middle = page(10);
    assertTrue(middle.hasPreviousPage());
    assertTrue(middle.hasNextPage());
    assertEquals("list.jsp?offset=0", middle.getPreviousPageUrl());
    assertEquals("list.jsp?offset=20", middle.getNextPageUrl());
    // Page numbers count from 1, so offset 10 gives page 2.
    assertEquals(2, middle.getCurrentPageNo());
    assertEquals("list.jsp?offset=0", middle.getOnePageUrl(1));
    assertEquals("list.jsp?offset=10", middle.getOnePageUrl(2));
    assertEquals("list.jsp?offset=20", middle.getOnePageUrl(3));
    // A page number past the total of three gives # instead of an offset.
    assertEquals("#", middle.getOnePageUrl(4));
    String footer = middle.getWmlFooter();
    assertTrue(footer.indexOf("最前页") >= 0);
    assertTrue(footer.indexOf("上一页") >= 0);
    assertTrue(footer.indexOf("下一页") >= 0);
    assertTrue(footer.indexOf("最后页") >= 0);
  }

  @Test
  public void testLastPage() {
    ResultPageSet last = page(20);
    assertTrue(last.hasPreviousPage());
    assertFalse(last.hasNextPage());
    assertEquals("#", last.getNextPageUrl());
    assertEquals("list.jsp?offset=10", last.getPreviousPageUrl());
    assertEquals(3, last.getCurrentPageNo());
    String footer = last.getHtmlFooter();
    // On the last page the footer still links back to offsets 0 and 10, but it leaves out the next
    // and last labels.
    assertTrue(footer.indexOf("<a href=\"list.jsp?offset=0\"") >= 0);
    assertTrue(footer.indexOf("<a href=\"list.jsp?offset=10\"") >= 0);
    assertEquals(-1, footer.indexOf("下一页"));
    assertEquals(-1, footer.indexOf("最后页"));
  }
}
