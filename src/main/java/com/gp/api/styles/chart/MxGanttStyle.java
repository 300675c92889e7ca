package com.gp.api.styles.chart;

import com.gp.api.styles.MxMorphStyle;
import com.gp.api.styles.MxMovieStyle;
import com.gp.api.styles.MxWidgetStyle;
import com.gp.api.styles.axis.MxAxisStyle;
import com.gp.api.styles.primitives.MxConstants;
import com.gp.client.graphics.MxFillStyle;
import com.gp.client.graphics.MxFillStyleSolid;

import java.awt.Color;
import java.awt.Font;

/**
 * style attributes for a Gantt chart.
 */
public class MxGanttStyle extends MxWidgetStyle {

  /**
   * Overlapped bars of one row take its full height; otherwise the row is split among the types.
   */
  public static final class GanttType extends MxConstants {
    private GanttType(int n, String name) { super(n, name); }

    public boolean isOverlapped() { return this == OVERLAPPED; }

    public static final GanttType SPLIT = new GanttType(0, "Split");
    public static final GanttType OVERLAPPED = new GanttType(1, "Overlapped");
  }

  public GanttType type = GanttType.SPLIT;
  /** percent of its row's height that a bar takes. */
  public int shapeSize = 60;
  public Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
  public Color foreground = Color.black;
  public boolean outline = true;
  public Color outlineColor = Color.black;
  public boolean isHGridVisible = true;
  public boolean isVGridVisible = true;
  /** the date axis. */
  public MxAxisStyle xAxis = new MxAxisStyle();
  /** the names. */
  public MxAxisStyle yAxis = new MxAxisStyle();
  public MxMorphStyle morph = new MxMorphStyle();
  public MxMovieStyle movie = new MxMovieStyle();

  /** a fill in the colour of the type in col. */
  public MxFillStyle getFillStyle(int row, int col) {
    return new MxFillStyleSolid(getColorAt(col));
  }
}
