package com.gp.client.awt;

import com.gp.client.graphics.MxFillStyle;
import com.gp.client.graphics.MxGraphics;
import com.gp.client.graphics.MxLineStyle;

/**
 * a marker outline around the origin.
 */
public class MxShape {
  private final MxPolygon outline;

  public MxShape(MxPolygon outline) { this.outline = outline; }

  /**
   * Draws the outline centred on (x, y); a null line leaves out its border. (fx, fy) is the
   * reference point of a shaded fill, which a solid fill does not need.
   */
  public void drawAt(MxGraphics g, int x, int y, MxLineStyle line, MxFillStyle fill, int fx, int fy) {
    outline.translate(x, y);
    g.drawPolygon(outline, line, fill);
    outline.translate(-x, -y);
  }
}
