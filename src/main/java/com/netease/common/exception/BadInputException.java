/*
 * Checked exception that carries one caller-supplied message string, nothing more.
 */
package com.netease.common.exception;

public class BadInputException extends Exception {
  public BadInputException (String msg) {
      super(msg);
  }
}
