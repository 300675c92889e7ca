package com.gp.api.support;

/**
 * unchecked wrapper for a checked exception.
 */
public class MxRuntimeException extends RuntimeException {
  public MxRuntimeException(Throwable cause) { super(cause); }
}
