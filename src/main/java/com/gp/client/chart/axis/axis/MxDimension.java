package com.gp.client.chart.axis.axis;

import com.gp.api.styles.axis.MxAxisStyle;

import java.text.Format;

/**
 * the scale of an axis.
 */
public abstract class MxDimension {

  /** A null format takes the axis style's label format. */
  public static MxFormatDimension getInstance(MxAxisStyle style, double min, double max, Format format) {
    return new MxFormatDimension(min, max, format != null ? format : style.labelFormat.getNumberFormat());
  }
}
