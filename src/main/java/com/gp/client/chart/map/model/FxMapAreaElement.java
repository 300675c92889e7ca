/*
 * A map element whose outline is a float polygon, built point by point through addPoint. scale and
 * translate change the stored coordinates themselves, so drawing, saving, hit tests and bounds all
 * see the moved points.
 */
package com.gp.client.chart.map.model;

import com.gp.client.awt.FxFloatPolygon;
import com.gp.client.awt.MxRectangle;
import com.gp.client.graphics.MxFillStyleSolid;
import com.gp.client.graphics.MxGraphics;
import com.gp.client.graphics.MxLineStyle;
import com.gp.xml.util.XmlOutputStream;

import java.awt.Color;
import java.io.IOException;

public class FxMapAreaElement extends FxMapElement {
  private FxFloatPolygon shape;
  /**
   * Create a new area backed by the given polygon.
   */
  public FxMapAreaElement(FxFloatPolygon shape) {
    this.shape = shape;
  }
  
  public FxMapAreaElement() {
    this.shape = new FxFloatPolygon();
  }

  public void draw(MxGraphics g, int precision, Color drawColor, Color fillColor) {
    // A null or fully transparent color turns off that part of the drawing: no fill style or no
    // line style.
    MxFillStyleSolid fs = (fillColor != null && fillColor.getAlpha() > 0) ?
        new MxFillStyleSolid(fillColor) : null;
    MxLineStyle ls = (drawColor != null && drawColor.getAlpha() > 0) ?
        new MxLineStyle(drawColor) : null;
    g.drawPolygon(shape.getRounded(precision), ls, fs);
  }

  public void scale(float sx, float sy) {
    shape.scale(sx, sy);
  }

  public void translate(float dx, float dy) {
    shape.translate(dx, dy);
  }

  public void addPoint(float x, float y) {
    shape.addPoint(x, y);
  }
  
  public int getPointCount() {
    return shape.npoints;
  }
  
  /**
   * Drops the last point, and does nothing when the polygon is empty.
   */
  public void remPoint() {
    if (shape.npoints > 0) shape.npoints--;
  }
  
  public void save(XmlOutputStream out) throws IOException {
    // Writes the points as comma-separated x@y pairs using the shared number format. For example,
    // (1.5, 2) is saved as "1.50@2".
    out.write("\t\t<area points='");
    for (int i = 0; i < shape.npoints; i++) {
      if (i > 0) out.write(',');
      write(out, shape.xpoints[i]);
      out.write('@');
      write(out, shape.ypoints[i]);
    }
    out.write("'/>\n");
  }

  @Override
  public boolean contains(int x, int y) {
    return this.shape.contains(x, y);
  }
  
  @Override
  public MxRectangle getBoundingBox() {
    // The box starts at the first point, floored, and grows to take in each later point rounded to
    // the nearest integer.
    MxRectangle r = new MxRectangle();
    r.x = (int) Math.floor(shape.xpoints[0]);
    r.y = (int) Math.floor(shape.ypoints[0]);
    for (int i = 1; i < shape.npoints; i++) {
      r.add(Math.round(shape.xpoints[i]), Math.round(shape.ypoints[i]));
    }
    return r;
  }

}
