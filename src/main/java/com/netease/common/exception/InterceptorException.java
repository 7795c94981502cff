/*
 * Checked exception holding a message string and no other state.
 */
package com.netease.common.exception;

public class InterceptorException extends Exception {
  public InterceptorException (String msg) {
      super(msg);
  }
}
