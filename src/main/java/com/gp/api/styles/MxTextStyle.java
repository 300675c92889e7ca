package com.gp.api.styles;

import java.awt.Color;
import java.awt.Font;

/**
 * font and colour of a text; null leaves the choice to the caller.
 */
public class MxTextStyle extends MxStructure {
  public Font font;
  public Color foreground;
}
