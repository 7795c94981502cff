/*
 * Checked exception built from one message string passed to Exception.
 */
package com.netease.common.exception;

public class RefreshException extends Exception {
  public RefreshException (String msg) {
      super(msg);
  }
}
