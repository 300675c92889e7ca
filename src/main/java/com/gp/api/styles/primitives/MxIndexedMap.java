/*
 * Stores objects by integer index in two parallel lists, one of keys and one of values, where
 * position i in each belongs together. Both lists are created on the first set, so lookups, size,
 * clear and containsKey treat an untouched map as empty.
 */
package com.gp.api.styles.primitives;

import com.gp.api.styles.MxStructure;
import com.gp.api.support.MxRuntimeException;
import com.gp.client.chart.axis.axis.util.MxIntOrderedCollection;

import java.util.ArrayList;

/**
 * an indexed collection holding objects of a particular component type.
 */
public class MxIndexedMap extends MxTypedCollection {
  
  public MxIndexedMap(Class componentType) { super(componentType); }

  /**
   * Deep-copies each entry through MxStructure.copyValue in position order, turning reflection
   * failures into MxRuntimeException.
   */
  public MxTypedCollection copy() {
    MxIndexedMap c = new MxIndexedMap(getComponentType());
    try {
      for (int i = 0; i < size(); i++)
        c.set(indexAt(i), MxStructure.copyValue(getComponentType(), valueAt(i)));
    }
    catch (IllegalAccessException e) { throw new MxRuntimeException(e); }
    catch (InstantiationException e) { throw new MxRuntimeException(e); }
    return c;
  }
  
  /**
   * Replaces the value when the key exists, otherwise appends key and value together so both lists
   * stay aligned.
   */
  public void set(int index, Object value) {
    init();
    int i = indicies.indexOf(index);
    if (i == -1) {
      indicies.append(index);
      objects.add(value);
    }
    else
      objects.set(i, value);
  }
  
  public Object get(int index) {
    if (indicies == null) return null;
    int i = indicies.indexOf(index);
    if (i == -1)
      return null;
    else
      return objects.get(i);
  }
  
  public Object getAtPosition(int position) {
    return objects.get(position);
  }
  
  public void remove(int index) {
    if (indicies != null) {
      int i = indicies.indexOf(index);
      if (i != -1) {
        indicies.remove(i);
        objects.remove(i);
      }
    }
  }
  
  private void init() {
    if (indicies == null) {
      indicies = new MxIntOrderedCollection();
      objects = new ArrayList();
    }
  }
  
  public void clear() {
    if (indicies != null) {
      indicies.clear();
      objects.clear();
    }
  }

  public int size() {
    return indicies == null ? 0 : indicies.size();
  }
  
  /**
   * These position-based accessors read the lists directly, so they need at least one prior set.
   */
  public int indexAt(int i) { return indicies.get(i); }
  public Object valueAt(int i) { return objects.get(i); }
  public void removeAt(int i) { indicies.remove(i); objects.remove(i); }
  
  public boolean containsKey(int k) {
    return indicies != null && indicies.contains(k);
  }
  
  private MxIntOrderedCollection indicies;
  private ArrayList objects;

  /**
   * Lists only the keys in position order, e.g. keys 0 and 3 give "[0,3]".
   */
  public String toString() {
    if (size() == 0) return "{Empty}";
    StringBuffer sb = new StringBuffer();
    sb.append("[");
    for (int i = 0; i < size(); i++) {
      if (i > 0) sb.append(',');
      sb.append(indexAt(i));
    }
    sb.append("]");
    return sb.toString();
  }
}
