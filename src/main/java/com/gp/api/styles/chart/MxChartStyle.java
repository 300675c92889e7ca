package com.gp.api.styles.chart;

import com.gp.api.styles.MxMarkerStyle;
import com.gp.api.styles.MxStructure;
import com.gp.api.styles.MxWidgetStyle;
import com.gp.api.styles.primitives.MxIndexedMap;

import java.awt.Color;
import java.awt.Font;

/**
 * style attributes common to charts.
 */
public class MxChartStyle extends MxWidgetStyle {
  /** expanded for $(rowTitle). */
  public String seriesTitle = "";
  public Font labelFont = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
  public Color labelForeground = Color.black;
  public Elements elements = new Elements();

  /**
   * markers of the data points; a row without an entry in markers uses marker.
   */
  public static class Elements extends MxStructure {
    public int markerSize = 6;
    public boolean drawOutline = true;
    public MxMarkerStyle marker = new MxMarkerStyle();
    public MxIndexedMap markers = new MxIndexedMap(MxMarkerStyle.class);

    public MxMarkerStyle getMarker(int row) {
      MxMarkerStyle m = (MxMarkerStyle) markers.get(row);
      return m == null ? marker : m;
    }
  }

  public Font getLabelFont() { return labelFont; }

  public Color getLabelForeground() { return labelForeground; }
}
