/*
 * Prints whether a sample type ID ends with an underscore, then prints a sample URL form-encoded
 * as GBK and the same URL decoded as UTF-8. The constructor does the work, so main only needs to
 * create an instance.
 */
package com.netease.common;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class Test {
  public Test() {
    doIt();
  }

  public static void main(String[] args) {
    new com.netease.common.Test();
  }

  public void doIt(){
    String coTypeID = "mo_51053000_";
    System.out.println(coTypeID.endsWith("_"));
    try
    {
      String url1 = "http://203.0.113.10/pr/demo/mpic/free/index.jsp?coTypeID=mo_freeProduct&amp;a=英汉双向词典";

      String a = URLEncoder.encode(url1, "gbk");
      String b = URLDecoder.decode(url1, "utf-8");
      System.out.println(a);
      System.out.println(b);
    }
    catch (UnsupportedEncodingException ex)
    {
      ex.printStackTrace();
    }
  }
}
