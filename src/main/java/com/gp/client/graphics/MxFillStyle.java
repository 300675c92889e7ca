package com.gp.client.graphics;

import java.awt.Color;

/**
 * colour of a filled area.
 */
public class MxFillStyle {
  public Color color;
}
