/*
 * Wraps an object so its methods and fields, private and inherited ones included, can be reached
 * by name. callMethod first asks for the exact signature given by the arguments' runtime classes.
 * If that fails, it scans public and then declared methods up the superclass chain for one whose
 * boxed parameter types accept the arguments. Fields are found along the same chain, non-public
 * members are made accessible before use, and results come back wrapped so calls can be chained.
 */
package com.alibaba.wireless.security.framework.reflection;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

public class Reflector {
  private final Object target;
  private final boolean isClass;

  // Placeholder type for null arguments; matches any parameter type.
  private static class NullArg {
  }

  private Reflector(Object target) {
    this.target = target;
    this.isClass = false;
  }

  /**
   * Accepts null, but lookups on such a wrapper fail because getType dereferences the target.
   */
  public static Reflector wrap(Object value) {
    return new Reflector(value);
  }

  /**
   * Every failure, including an exception thrown inside the invoked method, becomes
   * ReflectionException.
   */
  private static Reflector invokeMethod(Method method, Object obj, Object... args) {
    try {
      makeAccessible(method);
      Reflector result;
      // A void method yields a wrapper of the receiver rather than of null, so call("a").call("b")
      // acts twice on the same object.
      if (method.getReturnType() == Void.TYPE) {
        method.invoke(obj, args);
        result = wrap(obj);
      } else {
        result = wrap(method.invoke(obj, args));
      }
      return result;
    } catch (Exception e) {
      throw new ReflectionException(e);
    }
  }

  public static Class<?> boxType(Class<?> primitiveType) {
    Class<?> autoType;
    if (primitiveType == null) {
      return null;
    }
    if (!primitiveType.isPrimitive()) {
      return primitiveType;
    }
    if (Boolean.TYPE == primitiveType) {
      autoType = Boolean.class;
    } else if (Integer.TYPE == primitiveType) {
      autoType = Integer.class;
    } else if (Long.TYPE == primitiveType) {
      autoType = Long.class;
    } else if (Short.TYPE == primitiveType) {
      autoType = Short.class;
    } else if (Byte.TYPE == primitiveType) {
      autoType = Byte.class;
    } else if (Double.TYPE == primitiveType) {
      autoType = Double.class;
    } else if (Float.TYPE == primitiveType) {
      autoType = Float.class;
    } else if (Character.TYPE == primitiveType) {
      autoType = Character.class;
    } else if (Void.TYPE == primitiveType) {
      autoType = Void.class;
    } else {
      autoType = primitiveType;
    }
    return autoType;
  }

  /**
   * Members that are public in a public class are returned untouched; others get
   * setAccessible(true) unless they are already accessible. Null passes through.
   */
  public static <T extends AccessibleObject> T makeAccessible(T accessibleObject) {
    if (accessibleObject != null && (accessibleObject instanceof Member)) {
      Member member = (Member) accessibleObject;
      if (Modifier.isPublic(member.getModifiers()) && Modifier.isPublic(member.getDeclaringClass().getModifiers())) {
        return accessibleObject;
      }
    }
    if (accessibleObject == null || accessibleObject.isAccessible()) {
      return accessibleObject;
    }
    accessibleObject.setAccessible(true);
    return accessibleObject;
  }

  /**
   * getMethod finds public methods, inherited ones too; getDeclaredMethod then finds non-public
   * ones class by class up the chain. Argument classes are runtime classes, so a method declared
   * with an int or an interface parameter never matches here, and callMethod falls back to
   * findSimilarMethod.
   */
  private Method findMethod(String name, Class<?>[] paramTypes) throws NoSuchMethodException {
    Class type = getType();
    try {
      return type.getMethod(name, paramTypes);
    } catch (NoSuchMethodException e) {
      do {
        try {
          return type.getDeclaredMethod(name, paramTypes);
        } catch (NoSuchMethodException ex) {
          if (type != null) {
            type = type.getSuperclass();
          } else {
            throw new NoSuchMethodException();
          }
        }
      } while (type != null);
      throw new NoSuchMethodException();
    }
  }

  private boolean matches(Method method, String name, Class<?>[] paramTypes) {
    return method.getName().equals(name) && typesMatch(method.getParameterTypes(), paramTypes);
  }

  /**
   * Lengths must be equal, and each argument must be assignable to its parameter after boxing
   * both. Example: int against Integer boxes to Integer and Integer and matches; long against
   * Integer gives Long and Integer and fails, so no widening happens.
   */
  private boolean typesMatch(Class<?>[] methodTypes, Class<?>[] callTypes) {
    if (methodTypes.length != callTypes.length) {
      return false;
    }
    for (int i = 0; i < callTypes.length; i++) {
      if (callTypes[i] != NullArg.class && !(boxType(methodTypes[i]).isAssignableFrom(boxType(callTypes[i])))) {
        return false;
      }
    }
    return true;
  }

  /**
   * A null array becomes an empty one; a null element becomes NullArg, which typesMatch accepts
   * for any parameter.
   */
  private static Class<?>[] typesOf(Object[] values) {
    if (values == null) {
      return new Class[0];
    }
    Class[] types = new Class[values.length];
    for (int i = 0; i < values.length; i++) {
      Object value = values[i];
      Class cls = value == null ? NullArg.class : value.getClass();
      types[i] = cls;
    }
    return types;
  }

  private static Object unwrap(Object value) {
    return value instanceof Reflector ? ((Reflector) value).get() : value;
  }

  /**
   * Returns the first method by that name whose parameters accept the argument types, checking
   * public methods first and then declared ones up to Object. When several overloads match, the
   * pick follows reflection's listing order.
   */
  private Method findSimilarMethod(String name, Class<?>[] paramTypes) throws NoSuchMethodException {
    Class cls = getType();
    Method[] methods = cls.getMethods();
    int length = methods.length;
    for (int i = 0; i < length; i++) {
      Method method = methods[i];
      if (matches(method, name, paramTypes)) {
        return method;
      }
    }
    do {
      Method[] declaredMethods = cls.getDeclaredMethods();
      length = declaredMethods.length;
      for (int i = 0; i < length; i++) {
        Method method = declaredMethods[i];
        if (matches(method, name, paramTypes)) {
          return method;
        }
      }
      cls = cls.getSuperclass();
    } while (cls != null);
    throw new NoSuchMethodException("No similar method " + name + " with params " + Arrays.toString(paramTypes) + " could be found on type " + getType() + ".");
  }

  /**
   * Public fields come first via getField. Declared fields are then searched from the target's
   * class upward, and the first hit is made accessible, so a subclass field hides a same-named one
   * above it.
   */
  private Field findField(String name) {
    Class type = getType();
    try {
      return type.getField(name);
    } catch (NoSuchFieldException e) {
      do {
        try {
          return makeAccessible(type.getDeclaredField(name));
        } catch (NoSuchFieldException ex) {
          type = type.getSuperclass();
        }
      } while (type != null);
      throw new ReflectionException(e);
    }
  }

  public Reflector setField(String name, Object value) {
    try {
      findField(name).set(this.target, unwrap(value));
      return this;
    } catch (Exception e) {
      throw new ReflectionException(e);
    }
  }

  /**
   * Arguments go to invoke as given, so a Reflector argument is not unwrapped as it is in
   * setField. A null argument always ends in findSimilarMethod, since no exact signature contains
   * NullArg.
   */
  public Reflector callMethod(String name, Object... args) {
    Class[] types = typesOf(args);
    try {
      return invokeMethod(findMethod(name, types), this.target, args);
    } catch (NoSuchMethodException e) {
      try {
        return invokeMethod(findSimilarMethod(name, types), this.target, args);
      } catch (NoSuchMethodException e2) {
        throw new ReflectionException(e2);
      }
    }
  }

  public <T> T get() {
    return (T)target;
  }

  public <T> T getField(String name) {
    return field(name).get();
  }

  public Reflector field(String name) {
    try {
      return wrap(findField(name).get(this.target));
    } catch (Exception e) {
      throw new ReflectionException(e);
    }
  }

  public Class<?> getType() {
    return this.isClass ? (Class) this.target : this.target.getClass();
  }

  public Reflector call(String name) {
    return callMethod(name, new Object[0]);
  }

  @Override
  public boolean equals(Object obj) {
    return obj instanceof Reflector ? this.target.equals(((Reflector) obj).get()) : false;
  }

  @Override
  public int hashCode() {
    return this.target.hashCode();
  }

  @Override
  public String toString() {
    return this.target.toString();
  }
}
