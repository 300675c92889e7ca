package com.gp.client.chart.chart2d;

import com.gp.api.model.MxChartModel;
import com.gp.api.styles.chart.MxChartStyle;
import com.gp.client.awt.MxInsets;
import com.gp.client.awt.MxRectangle;
import com.gp.client.chart.axis.MxLayoutFailedException;
import com.gp.client.chart.pie.MxPieOval;
import com.gp.client.graphics.MxGraphics;
import com.gp.client.text.MxTextRenderer;

import java.awt.Color;

/**
 * base of the 2-D charts: the caller hands in the bounds, then calls layout and paint.
 */
public abstract class MxChart2d {
  /** room between an ellipse and a label outside it. */
  private static final int GAP = 4;

  protected final MxChartStyle style;
  protected final MxChartModel model;
  protected MxRectangle bounds;
  protected MxTextRenderer textRenderer;

  public MxChart2d(MxChartStyle style, MxChartModel model) {
    this.style = style;
    this.model = model;
  }

  /** layout shrinks a copy of r to the room the chart leaves for its labels. */
  public void setBounds(MxRectangle r) { this.bounds = new MxRectangle(r); }

  public abstract void layout(MxGraphics g) throws MxLayoutFailedException;

  public abstract void paint(MxGraphics g);

  /**
   * Grows i and is by the room the label at angle takes outside the ellipse of radii rx, ry, laid
   * level or turned along its spoke.
   */
  protected void insetTextAtAngle(char[] text, int angle, int rx, int ry, MxInsets i, MxInsets is) {
    textRenderer.setText(text);
    textRenderer.compute();
    int w = textRenderer.requiredWidth(), h = textRenderer.requiredHeight();
    float cos = MxPieOval.cos(angle), sin = MxPieOval.sin(angle);
    float ax = (rx + GAP) * cos, ay = -(ry + GAP) * sin, ex = Math.abs(h * sin / 2), ey = Math.abs(h * cos / 2);
    int left = Math.min(textLeft(0, angle, rx, w), Math.round(Math.min(ax, ax + w * cos) - ex));
    int right = Math.max(textLeft(0, angle, rx, w) + w, Math.round(Math.max(ax, ax + w * cos) + ex));
    int top = Math.min(textTop(0, angle, ry, h), Math.round(Math.min(ay, ay - w * sin) - ey));
    int bottom = Math.max(textTop(0, angle, ry, h) + h, Math.round(Math.max(ay, ay - w * sin) + ey));
    MxInsets[] insets = { i, is };
    for (int n = 0; n < insets.length; n++) {
      insets[n].left = Math.max(insets[n].left, -rx - left);
      insets[n].right = Math.max(insets[n].right, right - rx);
      insets[n].top = Math.max(insets[n].top, -ry - top);
      insets[n].bottom = Math.max(insets[n].bottom, bottom - ry);
    }
  }

  /**
   * Draws a label at angle just outside the ellipse of radii rx, ry around (x, y). horizontal false
   * turns it along its spoke, reading outward; multiline wraps it at spaces to the width rx.
   */
  protected void paintTextAtAngle(MxGraphics g, char[] text, int x, int y, int angle, int rx, int ry,
      boolean horizontal, Color color, boolean multiline) {
    textRenderer.setText(text);
    textRenderer.setMultiline(multiline);
    textRenderer.setMaximumWidth(rx);
    textRenderer.compute();
    int w = textRenderer.requiredWidth(), h = textRenderer.requiredHeight();
    if (horizontal) {
      textRenderer.draw(g, textLeft(x, angle, rx, w), textTop(y, angle, ry, h), w, h, color);
      return;
    }
    int ax = x + Math.round((rx + GAP) * MxPieOval.cos(angle));
    int ay = y - Math.round((ry + GAP) * MxPieOval.sin(angle));
    boolean leftSide = MxPieOval.cos(angle) < -0.001f;
    double theta = Math.toRadians(leftSide ? 180 - angle : -angle);
    g.rotate(theta, ax, ay);
    textRenderer.draw(g, leftSide ? ax - w : ax, ay - h / 2, w, h, color);
    g.rotate(-theta, ax, ay);
  }

  /**
   * The box of a label outside the ellipse: left of it on the left side, above it at the top,
   * centred where the spoke is upright or level.
   */
  private static int textLeft(int x, int angle, int rx, int w) {
    float cos = MxPieOval.cos(angle);
    return x + Math.round((rx + GAP) * cos - w * (1 - cos) / 2);
  }

  private static int textTop(int y, int angle, int ry, int h) {
    float sin = MxPieOval.sin(angle);
    return y - Math.round((ry + GAP) * sin + h * (1 + sin) / 2);
  }
}
