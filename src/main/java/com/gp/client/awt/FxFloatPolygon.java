/*
 * A polygon of float points whose arrays start at 4 slots and double when full. It can be scaled,
 * moved, hit-tested and rounded into an integer MxPolygon. Only the first npoints entries are
 * meaningful.
 */
package com.gp.client.awt;

import java.util.Arrays;

/**
 * a polygon of float points.
 */
public class FxFloatPolygon {
  public int npoints;
  public float[] xpoints = new float[4];
  public float[] ypoints = new float[4];

  public void addPoint(float x, float y) {
    // Capacity grows 4, 8, 16.
    if (npoints == xpoints.length) {
      xpoints = Arrays.copyOf(xpoints, npoints * 2);
      ypoints = Arrays.copyOf(ypoints, npoints * 2);
    }
    xpoints[npoints] = x;
    ypoints[npoints++] = y;
  }

  /**
   * Scales about the origin, so scaling after a translate also scales the offset.
   */
  public void scale(float sx, float sy) {
    for (int i = 0; i < npoints; i++) {
      xpoints[i] *= sx;
      ypoints[i] *= sy;
    }
  }

  public void translate(float dx, float dy) {
    for (int i = 0; i < npoints; i++) {
      xpoints[i] += dx;
      ypoints[i] += dy;
    }
  }

  /** even-odd rule, as java.awt.Polygon. */
  public boolean contains(int x, int y) {
    boolean in = false;
    // j trails i, so the first edge runs from the last point back to the first. A horizontal edge
    // fails the y test and is never divided by.
    for (int i = 0, j = npoints - 1; i < npoints; j = i++) {
      if ((ypoints[i] > y) != (ypoints[j] > y)
          && x < xpoints[i] + (xpoints[j] - xpoints[i]) * (y - ypoints[i]) / (ypoints[j] - ypoints[i]))
        in = !in;
    }
    return in;
  }

  /** each coordinate times precision, rounded. */
  public MxPolygon getRounded(int precision) {
    MxPolygon p = new MxPolygon();
    for (int i = 0; i < npoints; i++)
      p.addPoint(Math.round(xpoints[i] * precision), Math.round(ypoints[i] * precision));
    return p;
  }
}
