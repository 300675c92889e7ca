package com.gp.api.styles;

import com.gp.api.styles.primitives.MxTypedCollection;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * base of the style structures: public fields copied value by value.
 */
public abstract class MxStructure {

  /**
   * Structures and collections are copied deeply; any other value (null, strings, numbers,
   * colours, fonts, constants) is immutable and returned as it is.
   */
  public static Object copyValue(Class type, Object value)
      throws IllegalAccessException, InstantiationException {
    if (value instanceof MxTypedCollection)
      return ((MxTypedCollection) value).copy();
    if (!(value instanceof MxStructure))
      return value;
    Object c = value.getClass().newInstance();
    Field[] fields = value.getClass().getFields();
    for (int i = 0; i < fields.length; i++) {
      if (!Modifier.isStatic(fields[i].getModifiers()))
        fields[i].set(c, copyValue(fields[i].getType(), fields[i].get(value)));
    }
    return c;
  }
}
