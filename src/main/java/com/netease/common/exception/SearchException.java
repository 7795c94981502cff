/*
 * Checked exception that can be created with no message or with one.
 */
package com.netease.common.exception;

public class SearchException extends Exception {
  public SearchException() {}
  public SearchException (String message) {
      super(message);
  }
}
