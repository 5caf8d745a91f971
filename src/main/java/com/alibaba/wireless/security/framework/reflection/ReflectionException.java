package com.alibaba.wireless.security.framework.reflection;

/**
 * A failed lookup or call through Reflector, carrying the reflection error as its cause.
 */
public class ReflectionException extends RuntimeException {

  public ReflectionException(Throwable cause) {
    super(cause);
  }
}
