/*
 * Wraps a Graphics2D so that every drawing call sets its own colour first and never depends on the
 * colour a previous call left behind. Polygon and parallelogram calls take style objects and fill
 * before outlining. Curves are collected by the shared curve renderer, which hands its path back
 * to the package-private draw. The interactive, annotation, morph and movie setters only store
 * values in fields; resetInteractive returns the cell to row and column -1 with null strings.
 */
package com.gp.client.graphics;

import com.gp.api.model.MxWidgetModel;
import com.gp.api.styles.MxMorphStyle;
import com.gp.api.styles.MxMovieStyle;
import com.gp.api.styles.MxWidgetStyle;
import com.gp.client.awt.MxPolygon;
import com.gp.client.awt.MxRectangle;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.text.Format;

/**
 * the library's drawing surface, on a java.awt.Graphics2D. The hotspot and animation settings
 * are kept as state while shapes are drawn; a still image shows the finished frame.
 */
public class MxGraphics {
  private final Graphics2D g;
  /**
   * getSolidLine and getSolidFill hand out these instances themselves, and their colour field is
   * public, so a change by one caller is seen by every later caller.
   */
  private final MxLineStyle solidLine = new MxLineStyle(Color.black);
  private final MxFillStyle solidFill = new MxFillStyleSolid(Color.black);
  /**
   * Built with this graphics, so the renderer's draw ends in draw(Shape, ...) below, on the same
   * Graphics2D.
   */
  private final MxCurveRenderer curveRenderer = new MxCurveRenderer(this);

  private int row = -1, col = -1;
  private String tags, userAction, userTarget, annotation;
  private MxMorphStyle.MorphStyle morphStyle = MxMorphStyle.MorphStyle.NONE;
  private float morphStage = 1;
  private MxMovieStyle movieStyle;

  public MxGraphics(Graphics2D g) { this.g = g; }

  public void setFont(Font font) { g.setFont(font); }

  public FontMetrics getFontMetrics() { return g.getFontMetrics(); }

  public void drawLine(int x1, int y1, int x2, int y2, Color color) {
    g.setColor(color);
    g.drawLine(x1, y1, x2, y2);
  }

  public void drawRect(int x, int y, int w, int h, Color color) {
    g.setColor(color);
    g.drawRect(x, y, w, h);
  }

  public void fillRect(int x, int y, int w, int h, Color color) {
    g.setColor(color);
    g.fillRect(x, y, w, h);
  }

  public void drawPolygon(MxPolygon p, Color color) {
    g.setColor(color);
    g.drawPolygon(p);
  }

  public void fillPolygon(MxPolygon p, Color color) {
    g.setColor(color);
    g.fillPolygon(p);
  }

  /** Fills, then outlines; a null style leaves that part out. */
  public void drawPolygon(MxPolygon p, MxLineStyle line, MxFillStyle fill) {
    // Fill comes first so that the outline is painted over the fill's edge.
    if (fill != null) fillPolygon(p, fill.color);
    if (line != null) drawPolygon(p, line.color);
  }

  /**
   * The parallelogram (x1,y1), (x2,y2), (x2+dx,y2+dy), (x1+dx,y1+dy). The arguments after the
   * fill give the reference shape of a shaded fill; a solid fill needs none of them.
   */
  public void drawParalel(int x1, int y1, int x2, int y2, int dx, int dy, MxLineStyle line, MxFillStyle fill,
      int rx1, int ry1, int rx2, int ry2, int rdx, int rdy, MxRectangle rbounds, boolean rclip) {
    // Corners go around the shape in order: (0,0) and (10,0) with dx 2 and dy 5 give (0,0),
    // (10,0), (12,5), (2,5).
    MxPolygon p = new MxPolygon();
    p.addPoint(x1, y1);
    p.addPoint(x2, y2);
    p.addPoint(x2 + dx, y2 + dy);
    p.addPoint(x1 + dx, y1 + dy);
    drawPolygon(p, line, fill);
  }

  /**
   * A null fill or draw colour skips that pass. The outline pass installs a new BasicStroke of the
   * given width, which stays on the Graphics2D for later draws.
   */
  void draw(Shape s, Color drawColor, Color fillColor, float width) {
    if (fillColor != null) {
      g.setColor(fillColor);
      g.fill(s);
    }
    if (drawColor != null) {
      g.setColor(drawColor);
      g.setStroke(new BasicStroke(width));
      g.draw(s);
    }
  }

  public void drawString(String s, int x, int y, Color color) {
    g.setColor(color);
    g.drawString(s, x, y);
  }

  /** Turns what is drawn next by theta radians around (x, y). */
  public void rotate(double theta, int x, int y) { g.rotate(theta, x, y); }

  /** null removes the clip. */
  public void setClipRect(MxRectangle r) { g.setClip(r); }

  public MxLineStyle getSolidLine() { return solidLine; }

  public MxFillStyle getSolidFill() { return solidFill; }

  public MxCurveRenderer getCurveRenderer() { return curveRenderer; }

  public void setInteractive(MxWidgetStyle style, MxWidgetModel model, int row, int col, Format format, String tags) {
    // The style supplies the action and the target of the cell; format is used only for the
    // action.
    setInteractive(row, col, tags, style.getUserAction(model, row, col, format), style.getUserTarget(model, row, col));
  }

  public void setInteractive(int row, int col, String tags, String userAction, String userTarget) {
    this.row = row;
    this.col = col;
    this.tags = tags;
    this.userAction = userAction;
    this.userTarget = userTarget;
  }

  public void resetInteractive() { setInteractive(-1, -1, null, null, null); }

  public void setAnnotation(String annotation) { this.annotation = annotation; }

  public void setMorphStyle(MxMorphStyle.MorphStyle morphStyle) { this.morphStyle = morphStyle; }

  public void setMorphStage(float morphStage) { this.morphStage = morphStage; }

  public void setMovieStyle(MxMovieStyle movieStyle) { this.movieStyle = movieStyle; }
}
