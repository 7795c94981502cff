/*
 * Checked exception type that wraps only a caller-provided message string.
 */
package com.netease.common.exception;

public class MissingURLMapEntryException extends Exception {
  public MissingURLMapEntryException (String msg) {
      super(msg);
  }
}
