package com.gp.client.graphics;

import java.awt.Color;
import java.awt.geom.GeneralPath;

/**
 * collects a path and draws it on its graphics, filled and outlined.
 */
public class MxCurveRenderer {
  private final MxGraphics g;
  private GeneralPath path;
  private Color drawColor;
  private Color fillColor;
  private float width;

  MxCurveRenderer(MxGraphics g) { this.g = g; }

  /** A null colour leaves out the outline or the fill. */
  public void init(Color drawColor, Color fillColor, float width) {
    this.path = new GeneralPath();
    this.drawColor = drawColor;
    this.fillColor = fillColor;
    this.width = width;
  }

  public void moveTo(float x, float y) { path.moveTo(x, y); }

  public void lineTo(float x, float y) { path.lineTo(x, y); }

  public void close() { path.closePath(); }

  public void draw() { g.draw(path, drawColor, fillColor, width); }
}
