package com.gp.client.graphics;

import java.awt.Color;

/**
 * a fill in one colour.
 */
public class MxFillStyleSolid extends MxFillStyle {
  public MxFillStyleSolid(Color color) { this.color = color; }
}
