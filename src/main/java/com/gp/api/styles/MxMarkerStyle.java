package com.gp.api.styles;

import com.gp.api.styles.primitives.MxConstants;
import com.gp.client.awt.MxPolygon;
import com.gp.client.awt.MxShape;

/**
 * style of the markers drawn at data points.
 */
public class MxMarkerStyle extends MxStructure {

  public static final class MarkerType extends MxConstants {
    private MarkerType(int n, String name) { super(n, name); }

    public boolean isNone() { return this == NONE; }

    public static final MarkerType NONE = new MarkerType(0, "None");
    public static final MarkerType SQUARE = new MarkerType(1, "Square");
  }

  public MarkerType type = MarkerType.SQUARE;

  /** the marker's outline, size pixels wide, centred on the origin. */
  public MxShape getShape(int size) {
    MxPolygon p = new MxPolygon();
    int h = size / 2;
    p.addPoint(-h, -h);
    p.addPoint(size - h, -h);
    p.addPoint(size - h, size - h);
    p.addPoint(-h, size - h);
    return new MxShape(p);
  }
}
