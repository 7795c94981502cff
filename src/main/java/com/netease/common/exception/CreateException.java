/*
 * Checked exception type built only from a single message string.
 */
package com.netease.common.exception;

public class CreateException extends Exception {
  public CreateException (String msg) {
      super(msg);
  }
}
