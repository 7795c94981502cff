/*
 * Runs one scripted walk through both PageUtil and Pages, calling their methods by reflection, so
 * the two classes must share method names and paging behaviour. Ten letters at four a page give
 * pages 0, 1 and 2, with four, four and two items. The walk checks the page number after each
 * move, including a move past the end.
 */
package com.netease.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import static org.junit.Assert.*;

import org.junit.Test;

/** PageUtil and Pages page the same way: one walk runs over both. */
public class PageUtilTest {

  /**
   * The object under test, which call and page both use, so walk must set it before either of them
   * runs.
   */
  private Object pager;

  private Object call(String name) throws Exception {
    return pager.getClass().getMethod(name).invoke(pager);
  }

  private List page(String name) throws Exception {
    List items = new ArrayList();
    for (Iterator it = (Iterator) call(name); it.hasNext();) {
      items.add(it.next());
    }
    return items;
  }

  private void walk(Object pager) throws Exception {
    this.pager = pager;
    List data = Arrays.asList(new Object[] {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j"});
    pager.getClass().getMethod("setPerPageNumber", int.class).invoke(pager, 4);
    pager.getClass().getMethod("setData", Iterator.class).invoke(pager, data.iterator());

    assertEquals(Arrays.asList(new Object[] {"a", "b", "c", "d"}), page("fristPage"));
    // Page numbers count from 0 here, unlike ResultPageSet, where they start at 1.
    assertEquals(0, call("getPageNumber"));
    assertEquals(Boolean.FALSE, call("hasPrev"));
    assertEquals(Boolean.TRUE, call("hasNext"));

    assertEquals(Arrays.asList(new Object[] {"e", "f", "g", "h"}), page("nextPage"));
    assertEquals(1, call("getPageNumber"));
    assertEquals(Boolean.TRUE, call("hasPrev"));

    // prevPage from page 1 returns to page 0, and currentPage then repeats that page without
    // moving.
    assertEquals(Arrays.asList(new Object[] {"a", "b", "c", "d"}), page("prevPage"));
    assertEquals(Arrays.asList(new Object[] {"a", "b", "c", "d"}), page("currentPage"));
    assertEquals(0, call("getPageNumber"));

    assertEquals(Arrays.asList(new Object[] {"i", "j"}), page("lastPage"));
    assertEquals(2, call("getPageNumber"));
    assertEquals(Boolean.FALSE, call("hasNext"));
    assertEquals(Boolean.TRUE, call("hasPrev"));

    // nextPage past the last page gives an empty iterator and leaves the page number at 2, so
    // prevPage then returns page 1.
    assertTrue(page("nextPage").isEmpty());
    assertEquals(2, call("getPageNumber"));
    assertEquals(Arrays.asList(new Object[] {"e", "f", "g", "h"}), page("prevPage"));
  }

  @Test
  public void testPageUtil() throws Exception {
    walk(new PageUtil());
  }

  @Test
  public void testPages() throws Exception {
    walk(new Pages());
  }
}
