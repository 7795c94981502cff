/*
 * Checked exception with one constructor that stores a message string.
 */
package com.netease.common.exception;

public class ForeignKeyNotFoundException extends Exception {
  public ForeignKeyNotFoundException (String msg) {
      super(msg);
  }
}
