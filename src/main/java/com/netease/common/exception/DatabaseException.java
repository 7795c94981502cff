/*
 * Checked exception holding just the message passed at construction time.
 */
package com.netease.common.exception;

public class DatabaseException extends Exception {
  public DatabaseException (String msg) {
      super(msg);
  }
}
