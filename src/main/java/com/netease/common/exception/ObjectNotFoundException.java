/*
 * Checked exception whose only content is the message handed in.
 */
package com.netease.common.exception;

public class ObjectNotFoundException extends Exception {
  public ObjectNotFoundException (String msg) {
      super(msg);
  }
}
