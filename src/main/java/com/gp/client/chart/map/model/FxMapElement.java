/*
 * Base type for map shapes: each can draw, scale, translate, save itself as XML, hit-test and
 * report its bounds. The one-argument draw uses the element's own colors at precision 1. write is
 * the number format shared by the subclasses' save methods.
 */
package com.gp.client.chart.map.model;

import com.gp.client.awt.MxRectangle;
import com.gp.client.graphics.MxGraphics;
import com.gp.xml.util.XmlOutputStream;

import java.awt.Color;
import java.io.IOException;

public abstract class FxMapElement {
  // color may be null
  public Color drawColor;
  public Color fillColor;

  public final void draw(MxGraphics g) {
    draw(g, 1, drawColor, fillColor);
  }

  public abstract void draw(MxGraphics g, int precision, Color drawColor, Color fillColor);

  public abstract void scale(float sx, float sy);

  public abstract void translate(float dx, float dy);

  public abstract void save(XmlOutputStream out) throws IOException;

  /**
   * Writes the sign, the integer part, then the fraction rounded to hundredths as two digits,
   * omitting it when it is zero. For example, 3.1 gives "3.10", 2.05 gives "2.05" and 2.999
   * carries into "3".
   */
  public static void write(XmlOutputStream out, float d) throws IOException {
    if (d < 0) {
      out.write('-');
      d = -d;
    }
    int n = (int) d;
    int frac = Math.round((d - n) * 100);
    // rounding the fraction up to a whole carries into the integer part
    if (frac >= 100) {
      n++;
      frac = 0;
    }
    out.write(Integer.toString(n));
    n = frac;
    if (n == 0) return;
    out.write('.');
    if (n < 10) out.write('0');
    else out.write((char) ('0' + n / 10));
    out.write((char) ('0' + n % 10));
  }
  
  public abstract boolean contains(int x, int y);
  
  public abstract MxRectangle getBoundingBox();

}
