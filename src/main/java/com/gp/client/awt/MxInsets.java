/*
 * Insets that start at zero and can shrink a rectangle in place.
 */
package com.gp.client.awt;

import java.awt.Insets;

public class MxInsets extends Insets {

  public MxInsets() { super(0, 0, 0, 0); }

  /** shrinks r by these insets. */
  public void inset(MxRectangle r) {
    r.x += left;
    r.y += top;
    r.width -= left + right;
    r.height -= top + bottom;
  }
}
