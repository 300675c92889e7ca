/*
 * An AWT Rectangle with centre helpers.
 */
package com.gp.client.awt;

import java.awt.Rectangle;

public class MxRectangle extends Rectangle {

  public MxRectangle() {}

  public MxRectangle(int x, int y, int width, int height) { super(x, y, width, height); }

  public MxRectangle(Rectangle r) { super(r); }

  /**
   * Integer division: x 5 with width 490 gives 250, and an odd width drops the half.
   */
  public int cx() { return x + width / 2; }

  public int cy() { return y + height / 2; }
}
