/*
 * Drives ParamUtil with a request built as a dynamic proxy, so no servlet container is needed. The
 * cases cover trimming, missing names, values rejected by the safe getter and integer parsing.
 */
package com.netease.common;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import static org.junit.Assert.*;

import org.junit.Test;

public class ParamUtilTest {

  /**
   * Every method other than getParameter answers null, so ParamUtil can rely only on getParameter
   * here. A name absent from the map also gives null, which is how the missing cases arise.
   */
  private HttpServletRequest request(final Map params) {
    return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] {HttpServletRequest.class}, new InvocationHandler() {
          public Object invoke(Object proxy, Method method, Object[] args) {
            return "getParameter".equals(method.getName()) ? params.get(args[0]) : null;
          }
        });
  }

  @Test
  public void testParameters() {
    Map params = new HashMap();
    params.put("name", "  wap user ");
    params.put("quote", "a'b");
    params.put("tick", "a`b");
    params.put("comment", "a/*b");
    params.put("dashes", "a--b");
    params.put("page", " 12 ");
    params.put("word", "twelve");
    HttpServletRequest request = request(params);

    assertEquals("wap user", ParamUtil.getParameter(request, "name"));
    assertEquals("", ParamUtil.getParameter(request, "missing"));

    assertEquals("wap user", ParamUtil.getParameterSafe(request, "name"));
    // Each of these four values holds one of the quote, backtick, comment-opening or double-dash
    // sequences, and the safe getter returns an empty string for all of them.
    assertEquals("", ParamUtil.getParameterSafe(request, "quote"));
    assertEquals("", ParamUtil.getParameterSafe(request, "tick"));
    assertEquals("", ParamUtil.getParameterSafe(request, "comment"));
    assertEquals("", ParamUtil.getParameterSafe(request, "dashes"));

    assertEquals(12, ParamUtil.getParameterInt(request, "page"));
    // Text that is not a number and a missing parameter both give 0, while the spaces around 12
    // are accepted.
    assertEquals(0, ParamUtil.getParameterInt(request, "word"));
    assertEquals(0, ParamUtil.getParameterInt(request, "missing"));
  }
}
