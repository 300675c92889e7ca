package com.gp.client.text;

import com.gp.api.styles.MxDecoratedTextStyle;
import com.gp.client.graphics.MxGraphics;

import java.awt.Color;

/**
 * draws a text with a decoration's font, foreground, background and line wrapping.
 */
public class MxDecoratedTextRenderer extends MxTextRenderer {
  private final MxDecoratedTextStyle style;

  public MxDecoratedTextRenderer(MxDecoratedTextStyle style) {
    this.style = style;
    setMultiline(style.isMultiline);
  }

  /**
   * Fills the box with the background and lays the text out in it again; color is used where
   * the decoration has no foreground.
   */
  public void draw(MxGraphics g, int x, int y, int w, int h, Color color) {
    if (style.background != null)
      g.fillRect(x, y, w, h, style.background);
    if (style.font != null)
      g.setFont(style.font);
    setFontMetrics(g.getFontMetrics());
    setMaximumWidth(w);
    setMaximumHeight(h);
    compute();
    super.draw(g, x, y, w, h, style.foreground != null ? style.foreground : color);
  }
}
