/*
 * Checked exception type carrying only the message its thrower supplies.
 */
package com.netease.common.exception;

public class FloodException extends Exception {
  public FloodException (String msg) {
      super(msg);
  }
}
