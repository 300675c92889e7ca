/*
 * A map element holding a GeneralPath of move, line and close steps in raw coordinates. scale and
 * translate only accumulate in matrix, and the path itself is left unchanged. Drawing, saving, hit
 * tests and bounds all apply matrix, either through enumerate or through a transformed shape.
 * enumerate walks the transformed path and passes each segment to a PathProcessor; draw feeds a
 * curve renderer, and save writes a string of m, l and c steps.
 */
package com.gp.client.chart.map.model;

import com.gp.api.support.MxRuntimeException;
import com.gp.client.awt.MxRectangle;
import com.gp.client.graphics.MxCurveRenderer;
import com.gp.client.graphics.MxGraphics;
import com.gp.xml.util.XmlOutputStream;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;

public class FxMapPathElement extends FxMapElement {

  private GeneralPath path;
  /**
   * Collects every scale and translate applied since construction.
   */
  private AffineTransform matrix;

  public FxMapPathElement() {
    path = new GeneralPath();
    matrix = new AffineTransform();
  }
  
  @Override
  public void draw(MxGraphics g, int precision, Color drawColor, Color fillColor) {
    // The renderer is initialized with the colors, with null for missing or transparent ones. It
    // is then fed every segment, and only draws once the path is complete.
    final MxCurveRenderer rend = g.getCurveRenderer();
    rend.init(drawColor != null && drawColor.getAlpha() > 0 ? drawColor : null,
          fillColor != null && fillColor.getAlpha() > 0 ? fillColor : null,
          1);
    enumerate(new PathProcessor() {
      public void moveTo(float x, float y) {
        rend.moveTo(x, y);
      }
      public void lineTo(float x, float y) {
        rend.lineTo(x, y);
      }
      public void close() {
        rend.close();
      }
    });
    rend.draw();
  }

  @Override
  public void scale(float sx, float sy) {
    // The scale applies after earlier steps, so it also scales an earlier translation. For
    // example, translate(5,0) followed by scale(2,2) moves points by 10.
    matrix.preConcatenate(AffineTransform.getScaleInstance(sx, sy));
  }

  @Override
  public void translate(float dx, float dy) {
    // Applies after the earlier scale and translate, as an area element's does. For example,
    // scale(2,2) followed by translate(5,0) moves points by 5.
    matrix.preConcatenate(AffineTransform.getTranslateInstance(dx, dy));
  }
  
  public void moveTo(float x, float y) {
    this.path.moveTo(x, y);
  }

  public void lineTo(float x, float y) {
    this.path.lineTo(x, y);
  }
  
  public void close() {
    this.path.closePath();
  }
  
  @Override
  public void save(XmlOutputStream out) throws IOException {
    // The saved coordinates already include matrix. For example, a triangle is written as
    // "m0@0l10@0l10@10c".
    out.write("\t\t<path points='");
    enumerate(new PathProcessor() {
      public void moveTo(float x, float y) throws IOException {
        out.write('m');
        write(out, x);
        out.write('@');
        write(out, y);
      }
      public void lineTo(float x, float y) throws IOException {
        out.write('l');
        write(out, x);
        out.write('@');
        write(out, y);
      }
      public void close() throws IOException {
        out.write('c');
      }
    });
    out.write("'/>\n");
  }
  
  /**
   * Every method defaults to doing nothing, so each caller overrides only what it needs. Neither
   * caller here overrides the quad or cubic steps.
   */
  private static class PathProcessor {
    public void moveTo(float x, float y) throws IOException {}
    public void lineTo(float x, float y) throws IOException {}
    public void quadTo(float x1, float y1, float x2, float y2) {}
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {}
    public void close() throws IOException {}
  }

  @Override
  public boolean contains(int x, int y) {
    // This tests the path as drawn, with the matrix from scale and translate applied.
    return this.path.createTransformedShape(matrix).contains(x, y);
  }
  
  /**
   * Like contains, this measures the transformed shape rather than the raw path.
   */
  @Override
  public MxRectangle getBoundingBox() {
    return new MxRectangle(this.path.createTransformedShape(matrix).getBounds());
  }
  
  private void enumerate(PathProcessor proc) {
    // A single buffer is reused for every segment, and each segment type reads only its own
    // leading entries.
    final float[] coords = new float[6];
    for (PathIterator i =  path.getPathIterator(matrix); !i.isDone(); i.next()) {
      // An IOException from save's processor is rethrown as MxRuntimeException, which ends the
      // walk.
      try {
        switch (i.currentSegment(coords)) {
          case PathIterator.SEG_MOVETO:
            proc.moveTo(coords[0], coords[1]);
            break;
          case PathIterator.SEG_LINETO:
            proc.lineTo(coords[0], coords[1]);
            break;
          case PathIterator.SEG_QUADTO:
            proc.quadTo(coords[0], coords[1], coords[2], coords[3]);
            break;
          case PathIterator.SEG_CUBICTO:
            proc.cubicTo(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
            break;
          case PathIterator.SEG_CLOSE:
            proc.close();
            break;
        }
      }
      catch (IOException ex) {
        throw new MxRuntimeException(ex); 
      }
    }
  }
}
