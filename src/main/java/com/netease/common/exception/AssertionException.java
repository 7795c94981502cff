/*
 * Checked exception whose only state is the message given to Exception.
 */
package com.netease.common.exception;

public class AssertionException extends Exception {
  public AssertionException (String msg) {
      super(msg);
  }
}
