package com.gp.api.styles;

import java.awt.Color;

/**
 * text style with a background and line wrapping.
 */
public class MxDecoratedTextStyle extends MxTextStyle {
  public Color background;
  public boolean isMultiline;
}
