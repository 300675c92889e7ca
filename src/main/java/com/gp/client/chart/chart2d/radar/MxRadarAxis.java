/*
 * Maps chart-model cells to screen points on a radar with one spoke per model column, and paints
 * the ring grid behind them. The constructor caches a sine and cosine for each spoke's angle.
 * addPoint and paintGrid scale these by the dimension's ratio times size. Points are measured from
 * a center at (originX, originY + size), so they are only meaningful after the chart has laid out
 * and placed the axis.
 */
package com.gp.client.chart.chart2d.radar;

import com.gp.api.model.MxChartModel;
import com.gp.api.styles.chart.MxRadarChartStyle;
import com.gp.client.awt.MxPolygon;
import com.gp.client.chart.axis.axis.MxFormatDimension;
import com.gp.client.chart.pie.MxPieOval;
import com.gp.client.graphics.MxGraphics;
import com.gp.client.text.axis.MxAbstractXYAxis;

import java.awt.Color;

public class MxRadarAxis extends MxAbstractXYAxis.Vertical {

  private final MxChartModel model;

  /**
   * Indexed by column, with one entry per model column at construction; the chart also reads them
   * to build star shapes.
   */
  public final float sin[], cos[];
  
  public MxRadarAxis(MxRadarChartStyle style, MxChartModel model, MxFormatDimension dim) {
    super(style.axis, dim, style.dashSize);
    this.model = model;

    sin = new float[model.getColCount()];
    cos = new float[model.getColCount()];
    for (int col = 0; col < sin.length; col++) {
      int angle = angle(col);
      cos[col] = MxPieOval.cos(angle);
      sin[col] = MxPieOval.sin(angle);
    }
  }
  
  /**
   * Spoke 0 points straight up (90 degrees) and later columns step clockwise by equal shares of
   * 360, with the result passed through norm. With 4 columns, column 1 gives 90 - 90 = 0. Integer
   * division truncates, so with 7 columns column 1 gives 90 - 51 = 39.
   */
  public int angle(int col) {
    return MxPieOval.norm(90 - 360 * col / model.getColCount());
  }
  
  public float getRatio(double value) {
    return (float) dim.ratio(value);
  }
  
  /**
   * A NaN cell adds no vertex, so the polygon can hold fewer points than there are columns. y is
   * subtracted because screen y grows downward.
   */
  public void addPoint(MxPolygon polygon, int row, int col) {
    final double value = model.valueAt(row, col);
    if (Double.isNaN(value)) return;
    float ratio = getRatio(value);
    ratio *= size;
    polygon.addPoint(originX + Math.round(ratio * cos[col]), 
                     originY + size - Math.round(ratio * sin[col]));
  }

  @Override
  protected int getExtent() {
    return size;
  }

  @Override
  protected void paintGrid(MxGraphics g, Color color) {
    // Each label value gets one closed ring joining its position on every spoke.
    for (int i = 0; i < dim.getLabelCount(); i++) {
      final double value = dim.getValueAt(i);
      float ratio = getRatio(value);
      if (Math.abs(ratio) < 0.0001) continue; /*don't paint radar chart center point*/
      ratio *= size;
      
      // Starting from the last spoke makes the first segment join it to spoke 0, which closes the
      // ring.
      int px = originX + Math.round(ratio * cos[cos.length - 1]);
      int py = originY + size - Math.round(ratio * sin[sin.length - 1]);
      for (int col = 0; col < model.getColCount(); col++) {
        int x = originX + Math.round(ratio * cos[col]);
        int y = originY + size - Math.round(ratio * sin[col]);
        
        g.drawLine(px, py, x, y, color);
        
        px = x;
        py = y;
      }
    }
  }
}
