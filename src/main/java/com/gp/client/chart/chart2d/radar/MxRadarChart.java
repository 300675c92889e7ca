/*
 * Draws a radar chart or a star chart from a chart model; each column is a labelled spoke. layout
 * sizes the axis to half the shorter side of the bounds, makes room for the labels and centers the
 * axis. paint relies on that layout, so layout has to run first. In radar mode each row becomes a
 * polygon with optional markers. In star mode row 0 sets each spoke's length and row 1, when
 * present, sets its width.
 */
package com.gp.client.chart.chart2d.radar;

import com.gp.api.model.MxChartModel;
import com.gp.api.styles.MxMarkerStyle;
import com.gp.api.styles.chart.MxRadarChartStyle;
import com.gp.client.awt.MxInsets;
import com.gp.client.awt.MxPolygon;
import com.gp.client.awt.MxShape;
import com.gp.client.chart.axis.MxLayoutFailedException;
import com.gp.client.chart.axis.axis.MxDimension;
import com.gp.client.chart.chart2d.MxChart2d;
import com.gp.client.graphics.MxFillStyle;
import com.gp.client.graphics.MxGraphics;
import com.gp.client.graphics.MxLineStyle;
import com.gp.client.text.MxTextRenderer;

import java.awt.Color;

public class MxRadarChart extends MxChart2d {
  
  private final MxRadarAxis axis;
  
  /**
   * One label per column, converted once in the constructor so that layout and paint reuse the
   * same arrays.
   */
  private char labelArray[][];

  public MxRadarChart(MxRadarChartStyle style, MxChartModel model) {
    super(style, model);
    // The dimension spans the model's overall min and max, so every row shares one scale.
    this.axis = new MxRadarAxis(style(), model, MxDimension.getInstance(style().axis,
        model.min(), model.max(), null));
    this.textRenderer = new MxTextRenderer();
    this.labelArray = new char[model.getColCount()][];
    for (int i = 0; i < labelArray.length; i++) {
      labelArray[i] = model.getColLabelAt(i).toCharArray();
    }
  }

  @Override public void layout(MxGraphics g) 
      throws MxLayoutFailedException {
    g.setFont(style.getLabelFont());
    textRenderer.setFontMetrics(g.getFontMetrics());
    
    // The radius is half the shorter side, and never negative.
    final int size = Math.max(0, Math.min(bounds.width, bounds.height) / 2);
    /* precompute label bounds for the case they're bigger than the chart 
     */
    MxInsets i = new MxInsets();
    MxInsets is = new MxInsets();
    for (int col = 0; col < model.getColCount(); col++) {
      // Each label is measured at its spoke's angle at the full radius; the results collect in i
      // and is, and i is then applied to the bounds.
      insetTextAtAngle(labelArray[col], axis.angle(col), size, size, i, is);
    }
    i.inset(bounds);
    
    // The radius is recomputed from the bounds after i was applied, so it can be smaller than
    // size.
    axis.layout(g, Math.max(0, Math.min(bounds.width, bounds.height) / 2), is);
    // When is.top exceeds i.top, the chart moves down by the difference and loses that much
    // height. For example, is.top 20 and i.top 12 shift bounds.y by 8 and cut the height by 8.
    int off = Math.max(0, is.top - i.top);
    bounds.y += off;
    bounds.height -= off;
    // The axis measures its extent up from its origin, so originY is the center minus the extent;
    // originY + extentY is the center used everywhere else.
    axis.setOriginY(bounds.cy() - axis.getExtentY());
    axis.setOriginX(bounds.cx());
  }
  
  /**
   * The grid is painted first so the series draw over it.
   */
  @Override public void paint(MxGraphics g) {
    g.setFont(style.getLabelFont());
    if (style().isGridVisible) {
      axis.paintGrid(g, style().gridColor);
    }
    if (style().isStarChart) {
      paintStar(g);
    } else {
      paintRadar(g);
    }
  }
  
  /**
   * Here the labels are drawn before the star shapes, and the axis is painted last, on top.
   */
  private void paintStar(MxGraphics gr) {
    paintAxes(gr, style.getLabelForeground(), false);
    
    MxPolygon p = new MxPolygon();
    // Row 1's maximum normalizes the widths. It is NaN when there is no row 1, in which case every
    // width factor is 1 instead.
    float rowOneMax = model.getRowCount() >= 2 ? (float) model.max(1) : Float.NaN;
    for (int col = 0; col < model.getColCount(); col++) {
      // The tip comes from row 0. For a NaN cell only the two base points are added, so the shape
      // is outlined rather than filled.
      axis.addPoint(p, 0, col);
      // The base half-width is an eighth of the extent, using integer division, times row 1's
      // value over its max. With extent 100, value 5 and max 10, this gives 12 * 0.5 = 6.
      float r = axis.getExtent() / 8 * 
          (float) (model.getRowCount() >= 2 ? model.valueAt(1, col) / rowOneMax : 1);
      // Pairing sin with x and cos with y gives a direction perpendicular to the spoke, so the two
      // base points sit on either side of the center.
      int dx = Math.round(axis.sin[col] * r), dy = Math.round(axis.cos[col] * r);
      p.addPoint(axis.getOriginX() + dx, axis.getOriginY() + axis.getExtentY() + dy); 
      p.addPoint(axis.getOriginX() - dx, axis.getOriginY() + axis.getExtentY() - dy);
      String tags = this.style.getTags(model, 0, col,
          style().axis.labelFormat.getNumberFormat(),
          style().axis.titleStyle.text.toNoCRString(), "");
      // The interactive region wraps only this spoke's drawing, tying the shape to cell (0, col).
      gr.setInteractive(this.style, model, 0, col,
          style().axis.labelFormat.getNumberFormat(),
          tags);
      if (style().fill && p.npoints > 2) {
        gr.fillPolygon(p, style.getColorAt(col));
      }
      else {
        gr.drawPolygon(p, style.getColorAt(col));
      }
      gr.resetInteractive();
      // The polygon is reused, so it is emptied before the next spoke.
      p.reset();
    }
    
    axis.paint(gr, style.getLabelForeground(), true);
  }
  
  /**
   * Each row becomes one polygon in the row's color, with markers on its vertices. Labels are then
   * drawn horizontally, and the axis is drawn last.
   */
  private void paintRadar(MxGraphics g) {    
    MxPolygon p = new MxPolygon();
    for (int row = 0; row < model.getRowCount(); row++) {
      for (int col = 0; col < model.getColCount(); col++) {
        axis.addPoint(p, row, col);
      }
      // Filling needs at least three vertices; otherwise the polygon is outlined.
      if (style().fill && p.npoints > 2) {
        g.fillPolygon(p, style.getColorAt(row));
      }
      else {
        g.drawPolygon(p, style.getColorAt(row));
      }
      /* Paint markers
       */
      if (style.elements.markerSize > 0) {
        // The marker outline stays null unless drawOutline is set.
        MxLineStyle line = null;
        if (style.elements.drawOutline) {
          line = g.getSolidLine();
          line.color = style.getLabelForeground();
        }
        MxFillStyle fill = g.getSolidFill();
        fill.color = style.getColorAt(row);
        MxMarkerStyle marker = style.elements.getMarker(row);
        if (!marker.type.isNone()) {
          MxShape shape = marker.getShape(style.elements.markerSize);
          // NaN cells have no vertex, so i counts vertices apart from columns.
          for (int col = 0, i = 0; col < model.getColCount(); col++) {
            if (Double.isNaN(model.valueAt(row, col))) continue;
            String tags = this.style.getTags(model, row, col,
                style().axis.labelFormat.getNumberFormat(),
                style().axis.titleStyle.text.toNoCRString(), "");
            g.setInteractive(this.style, model, row, col,
                style().axis.labelFormat.getNumberFormat(),
                tags);
            shape.drawAt(g, p.xpoints[i], p.ypoints[i], line, fill,
                p.xpoints[i], p.ypoints[i]);
            g.resetInteractive();
            i++;
          }
        }
      }
      // The polygon is cleared so the next row starts with no vertices.
      p.reset();
    }
    paintAxes(g, style.getLabelForeground(), true);
    
    axis.paint(g, style.getLabelForeground(), false);
  }
  
  /**
   * Draws each column label at its spoke's angle, an extent's distance from the center.
   */
  private void paintAxes(MxGraphics g, Color color, boolean horizontal) {
    final int originX = axis.getOriginX();
    final int originY = axis.getOriginY() + axis.getExtentY();
    final int extent = axis.getExtentY();
    textRenderer.setFontMetrics(g.getFontMetrics());
    for (int col = 0; col < labelArray.length; col++) {
      paintTextAtAngle(g, labelArray[col], originX, originY, axis.angle(col), extent, extent, horizontal, color, false);
    }
  }
  
  /**
   * The constructor only accepts a radar style, so this cast matches what was passed to super.
   */
  private MxRadarChartStyle style() {
    return (MxRadarChartStyle) style;
  }
}
