package com.gp.api.styles.chart;

import com.gp.api.styles.axis.MxAxisStyle;

import java.awt.Color;

/**
 * style attributes for a radar chart, or a star chart with isStarChart.
 */
public class MxRadarChartStyle extends MxChartStyle {
  public MxAxisStyle axis = new MxAxisStyle();
  /** length of the ticks on the value axis. */
  public int dashSize = 4;
  public boolean isGridVisible = true;
  public Color gridColor = Color.lightGray;
  public boolean isStarChart = false;
  public boolean fill = true;
}
