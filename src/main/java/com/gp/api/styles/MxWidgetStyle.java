/*
 * Holds the pattern strings for tags, user action and user target, plus a fixed colour palette.
 * Each of the three getters goes through expand. expand returns "" for a null pattern and
 * otherwise hands the pattern, the cell, the format and the titles to a new MxPatternFormatter
 * bound to this style.
 */
package com.gp.api.styles;

import com.gp.api.model.MxWidgetModel;
import com.gp.api.styles.support.MxPatternFormatter;

import java.awt.Color;
import java.text.Format;

/**
 * style attributes common to all widgets: the patterns of the tags, the user action and the user
 * target, expanded by MxPatternFormatter.
 */
public class MxWidgetStyle extends MxStructure {
  public String tags;
  public String userAction;
  public String userTarget;

  /**
   * Six colours. getColorAt wraps with %, so index 7 gives the second colour, and a negative index
   * throws.
   */
  private static final Color[] colors = { new Color(0x3366CC), new Color(0xDC3912),
      new Color(0xFF9900), new Color(0x109618), new Color(0x990099), new Color(0x0099C6) };

  public void setUserAction(String userAction) { this.userAction = userAction; }

  public void setUserTarget(String userTarget) { this.userTarget = userTarget; }

  /** series colours, repeating after the last. */
  public Color getColorAt(int i) { return colors[i % colors.length]; }

  public String getTags(MxWidgetModel model, int row, int col, Format format, String valueTitle, String colTitle) {
    return expand(tags, model, row, col, format, valueTitle, colTitle);
  }

  /**
   * No titles are passed here, and getUserTarget below also passes no format.
   */
  public String getUserAction(MxWidgetModel model, int row, int col, Format format) {
    return expand(userAction, model, row, col, format, "", "");
  }

  public String getUserTarget(MxWidgetModel model, int row, int col) {
    return expand(userTarget, model, row, col, null, "", "");
  }

  private String expand(String pattern, MxWidgetModel model, int row, int col, Format format, String valueTitle, String colTitle) {
    // The formatter writes into its own StringBuffer, so a new one per call keeps one expansion
    // from running into another.
    return pattern == null ? "" : new MxPatternFormatter(this).expand(pattern, model, row, col, format, valueTitle, colTitle);
  }
}
