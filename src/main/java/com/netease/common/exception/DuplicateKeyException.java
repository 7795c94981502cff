/*
 * Checked exception whose single constructor forwards its message to Exception.
 */
package com.netease.common.exception;

public class DuplicateKeyException extends Exception {
  public DuplicateKeyException (String msg) {
      super(msg);
  }
}
