/*
 * Checked exception that carries only a message, which it passes to Exception.
 */
package com.netease.common.exception;

public class XMLException extends Exception {
  public XMLException (String msg) {
      super(msg);
  }
}
