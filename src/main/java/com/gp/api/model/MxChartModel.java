/*
 * Holds a grid of values with row and column labels and optional per-cell texts, and answers cell
 * lookups and the extremes over all cells or over one row. The arrays are stored as passed. The
 * counts come from the label arrays, while min and max walk the values array.
 */
package com.gp.api.model;

/**
 * rows by columns of values with their labels; NaN marks a cell without a value.
 */
public class MxChartModel implements MxWidgetModel {
  private final String[] rowLabels;
  private final String[] colLabels;
  private final double[][] values;
  private final String[][] descriptions;

  /**
   * @param descriptions one text per cell, or null for none
   */
  public MxChartModel(String[] rowLabels, String[] colLabels, double[][] values, String[][] descriptions) {
    this.rowLabels = rowLabels;
    this.colLabels = colLabels;
    this.values = values;
    this.descriptions = descriptions;
  }

  public int getRowCount() { return rowLabels.length; }

  public int getColCount() { return colLabels.length; }

  public String getRowLabelAt(int row) { return rowLabels[row]; }

  public String getColLabelAt(int col) { return colLabels[col]; }

  public double valueAt(int row, int col) { return values[row][col]; }

  /**
   * With null descriptions every cell reads as "".
   */
  public String getDescription(int row, int col) {
    return descriptions == null ? "" : descriptions[row][col];
  }

  /**
   * A NaN cell never compares less, so it is skipped. An empty or all-NaN grid returns positive
   * infinity. For the example data the result is 4.
   */
  public double min() {
    double m = Double.POSITIVE_INFINITY;
    for (int row = 0; row < values.length; row++)
      for (int col = 0; col < values[row].length; col++)
        if (values[row][col] < m) m = values[row][col];
    return m;
  }

  /**
   * Takes the largest of the row maxima. For the example data the result is 9, and an empty grid
   * gives negative infinity.
   */
  public double max() {
    double m = Double.NEGATIVE_INFINITY;
    for (int row = 0; row < values.length; row++)
      m = Math.max(m, max(row));
    return m;
  }

  /**
   * NaN cells fail the > test and are skipped, so an all-NaN row returns negative infinity.
   */
  public double max(int row) {
    double m = Double.NEGATIVE_INFINITY;
    for (int col = 0; col < values[row].length; col++)
      if (values[row][col] > m) m = values[row][col];
    return m;
  }
}
