/*
 * Reads servlet request parameters as trimmed strings, with an absent parameter read as an empty
 * string, and builds a filtered variant and an integer variant on that.
 */
package com.netease.common;

import javax.servlet.http.HttpServletRequest;

public class ParamUtil {
  public static String getParameter(HttpServletRequest request, String param) {
    String ret = request.getParameter(param);
    if (ret == null) {
      ret = "";
    }
    return ret.trim();
  }

  public static String getParameterSafe(HttpServletRequest request, String param) {
    String ret = getParameter(request, param);
    if(ret.indexOf("\'") != -1 ||
      ret.indexOf("`") != -1 ||
      ret.indexOf("/*") != -1 ||
      ret.indexOf("--") != -1){
      ret = "";
    }
    return ret;
  }

  public static int getParameterInt(HttpServletRequest request, String param) {
    int ret;
    String inputStr = getParameter(request, param);
    try {
      ret = Integer.parseInt(inputStr);
    }
    catch (java.lang.NumberFormatException e) {
      // Absent, blank, non-numeric or out-of-int-range input such as "12a" yields 0, while " 42 "
      // parses as 42 after trimming.
      ret = 0;
    }
    return ret;
  }
}
