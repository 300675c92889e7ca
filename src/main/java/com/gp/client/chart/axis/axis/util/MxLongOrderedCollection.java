/*
 * A growable long list that keeps insertion order, starting at 8 slots and doubling when full.
 */
package com.gp.client.chart.axis.axis.util;

import java.util.Arrays;

/**
 * growable list of longs kept in insertion order.
 */
public class MxLongOrderedCollection {
  private long[] values = new long[8];
  private int size;

  public void append(long v) {
    // Capacity grows 8, 16, 32.
    if (size == values.length) values = Arrays.copyOf(values, size * 2);
    values[size++] = v;
  }

  public long get(int position) { return values[position]; }

  /**
   * Keeps the array, so old values remain until they are overwritten.
   */
  public void clear() { size = 0; }

  public int size() { return size; }
}
