package com.gp.client.graphics;

import java.awt.Color;

/**
 * colour of an outline.
 */
public class MxLineStyle {
  public Color color;

  public MxLineStyle(Color color) { this.color = color; }
}
