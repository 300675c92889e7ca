/*
 * Base of the named constant sets: an int paired with a display name that toString returns.
 */
package com.gp.api.styles.primitives;

/**
 * base of the named constant sets.
 */
public abstract class MxConstants {
  private final int value;
  private final String name;

  protected MxConstants(int value, String name) {
    this.value = value;
    this.name = name;
  }

  /**
   * In CalendarUnit this is the Calendar field number.
   */
  public int value() { return value; }

  public String toString() { return name; }
}
