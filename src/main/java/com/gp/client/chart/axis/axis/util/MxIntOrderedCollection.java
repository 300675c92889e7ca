/*
 * A growable int list that keeps insertion order. The array starts at 8 and doubles. indexOf and
 * contains scan linearly, and remove shifts later values left.
 */
package com.gp.client.chart.axis.axis.util;

import java.util.Arrays;

/**
 * growable list of ints kept in insertion order.
 */
public class MxIntOrderedCollection {
  private int[] values = new int[8];
  private int size;

  public void append(int v) {
    if (size == values.length) values = Arrays.copyOf(values, size * 2);
    values[size++] = v;
  }

  public int get(int position) { return values[position]; }

  /**
   * Returns the first position holding v, or -1.
   */
  public int indexOf(int v) {
    for (int i = 0; i < size; i++)
      if (values[i] == v) return i;
    return -1;
  }

  public boolean contains(int v) { return indexOf(v) != -1; }

  /**
   * Position must be below size. Values after it move one place left.
   */
  public void remove(int position) {
    System.arraycopy(values, position + 1, values, position, size - position - 1);
    size--;
  }

  /**
   * Keeps the capacity. Old values past size stay in the array until they are overwritten.
   */
  public void clear() { size = 0; }

  public int size() { return size; }
}
