package com.gp.client.chart.axis.axis;

import java.text.Format;

/**
 * a value scale in round steps (1, 2 or 5 times a power of ten) that covers min..max, with a
 * formatted label at each step.
 */
public class MxFormatDimension extends MxDimension {
  private final double low;
  private final double high;
  private final double step;
  private final Format format;

  MxFormatDimension(double min, double max, Format format) {
    double rough = (max > min ? max - min : Math.max(Math.abs(max), 1)) / 5;
    double unit = Math.pow(10, Math.floor(Math.log10(rough)));
    double n = rough / unit;
    step = (n <= 1 ? 1 : n <= 2 ? 2 : n <= 5 ? 5 : 10) * unit;
    low = Math.floor(min / step) * step;
    double top = Math.ceil(max / step) * step;
    high = top > low ? top : low + step;
    this.format = format;
  }

  /** 0 at the low end of the scale, 1 at its high end. */
  public double ratio(double value) { return (value - low) / (high - low); }

  public int getLabelCount() { return (int) Math.round((high - low) / step) + 1; }

  public double getValueAt(int i) { return low + i * step; }

  public String getLabelAt(int i) { return format.format(getValueAt(i)); }
}
