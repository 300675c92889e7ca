package com.gp.client.text.axis;

import com.gp.api.styles.axis.MxAxisStyle;
import com.gp.client.awt.MxInsets;
import com.gp.client.chart.axis.axis.MxFormatDimension;
import com.gp.client.graphics.MxGraphics;

import java.awt.Color;
import java.awt.FontMetrics;

/**
 * an axis of values placed at an origin.
 */
public abstract class MxAbstractXYAxis {
  protected final MxFormatDimension dim;
  protected int size;
  protected int originX;
  protected int originY;

  protected MxAbstractXYAxis(MxFormatDimension dim) { this.dim = dim; }

  protected abstract int getExtent();

  protected abstract void paintGrid(MxGraphics g, Color color);

  public void setOriginX(int originX) { this.originX = originX; }

  public void setOriginY(int originY) { this.originY = originY; }

  public int getOriginX() { return originX; }

  public int getOriginY() { return originY; }

  /**
   * a vertical axis running up from (originX, originY + extent) to (originX, originY).
   */
  public abstract static class Vertical extends MxAbstractXYAxis {
    private final int dashSize;

    protected Vertical(MxAxisStyle style, MxFormatDimension dim, int dashSize) {
      super(dim);
      this.dashSize = dashSize;
    }

    public int getExtentY() { return getExtent(); }

    /** size is the axis length; is.top grows by the half of a label that stands above the top. */
    public void layout(MxGraphics g, int size, MxInsets is) {
      this.size = size;
      is.top += g.getFontMetrics().getHeight() / 2;
    }

    /**
     * Draws a tick and a label at each value. line also draws the axis line itself, which the
     * star chart wants over its spikes; the radar's rings carry the values without it.
     */
    public void paint(MxGraphics g, Color color, boolean line) {
      FontMetrics fm = g.getFontMetrics();
      int bottom = originY + getExtentY();
      if (line)
        g.drawLine(originX, bottom, originX, bottom - size, color);
      for (int i = 0; i < dim.getLabelCount(); i++) {
        int y = bottom - Math.round((float) dim.ratio(dim.getValueAt(i)) * size);
        g.drawLine(originX, y, originX + dashSize, y, color);
        g.drawString(dim.getLabelAt(i), originX + dashSize + 2, y + (fm.getAscent() - fm.getDescent()) / 2, color);
      }
    }
  }
}
