/*
 * Paints a two-row, five-column radar chart into a white image and checks pixel colours at points
 * along each column's spoke. The chart's private axis is read by reflection to get the origin,
 * extent and per-column sine and cosine. A subclassed graphics records each cell passed to
 * setInteractive, and a last test checks the value scale on its own.
 */
package com.gp.client.chart.chart2d.radar;

import static org.junit.Assert.*;

import com.gp.api.model.MxChartModel;
import com.gp.api.styles.axis.MxAxisStyle;
import com.gp.api.styles.chart.MxRadarChartStyle;
import com.gp.client.awt.MxRectangle;
import com.gp.client.chart.axis.axis.MxDimension;
import com.gp.client.chart.axis.axis.MxFormatDimension;
import com.gp.client.graphics.MxGraphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;

public class MxRadarChartTest {
  private static final double NaN = Double.NaN;
  private final MxRadarChartStyle style = new MxRadarChartStyle();
  private final MxRectangle bounds = new MxRectangle(100, 100, 400, 300);
  private MxRadarAxis axis;
  private BufferedImage image;
  private final List<String> cells = new ArrayList<>();

  private void draw(double[] row0, double[] row1) throws Exception {
    MxChartModel model = new MxChartModel(new String[] { "a", "b" },
        new String[] { "North", "East", "South-East", "South-West", "West" }, new double[][] { row0, row1 }, null);
    MxRadarChart chart = new MxRadarChart(style, model);
    image = new BufferedImage(600, 500, BufferedImage.TYPE_INT_RGB);
    Graphics2D g2 = image.createGraphics();
    g2.setColor(Color.white);
    g2.fillRect(0, 0, 600, 500);
    // Only calls with row >= 0 are recorded, so the resets to -1 between cells leave no entry.
    MxGraphics g = new MxGraphics(g2) {
      @Override public void setInteractive(int row, int col, String tags, String userAction, String userTarget) {
        if (row >= 0) cells.add(row + ":" + col);
        super.setInteractive(row, col, tags, userAction, userTarget);
      }
    };
    chart.setBounds(bounds);
    chart.layout(g);
    chart.paint(g);
    // The axis field is private, so it is read by reflection after layout and paint have set it
    // up.
    Field f = MxRadarChart.class.getDeclaredField("axis");
    f.setAccessible(true);
    axis = (MxRadarAxis) f.get(chart);
  }

  /** the point at ratio r along the spoke of col, moved across it by a pixels. */
  private int[] point(int col, double r, double a) {
    // The centre is (originX, originY + extentY), and the spoke runs along (cos, sin) with y
    // pointing up, so the screen y subtracts. The offset a moves along the perpendicular (sin,
    // -cos).
    return new int[] { axis.getOriginX() + (int) Math.round(r * axis.getExtent() * axis.cos[col] + a * axis.sin[col]),
        axis.getOriginY() + axis.getExtentY() - (int) Math.round(r * axis.getExtent() * axis.sin[col] - a * axis.cos[col]) };
  }

  private Color at(int col, double r, double a) {
    int[] p = point(col, r, a);
    return new Color(image.getRGB(p[0], p[1]));
  }

  @Test
  public void radarFillsRowsWithGridMarkersAndLabelsInside() throws Exception {
    draw(new double[] { 8, 8, 8, 8, 8 }, new double[] { 1, 10, 1, 1, 0 });
    // Row 0 is 8 in every column, while row 1 is 1 on spoke 2 and 10 on spoke 1. Halfway out, only
    // row 0 covers spoke 2, and on spoke 1, where both cover, row 1's colour shows.
    assertEquals(style.getColorAt(0), at(2, 0.5, 0));
    assertEquals(style.getColorAt(1), at(1, 0.5, 0));
    // Ratio 1 lies past both rows' values on spoke 2, so only the outer grid colour shows there.
    assertEquals(style.gridColor, at(2, 1, 0));
    int[] vertex = point(2, 0.8, 0);
    // Half a marker to the left of row 0's vertex at ratio 0.8 must be the black marker edge.
    assertEquals(Color.black, new Color(image.getRGB(vertex[0] - style.elements.markerSize / 2, vertex[1])));
    int[] labelPixels = new int[5];
    int cx = axis.getOriginX(), cy = axis.getOriginY() + axis.getExtentY();
    for (int x = 0; x < 600; x++)
      for (int y = 0; y < 500; y++) {
        if (image.getRGB(x, y) == -1) continue;
        assertTrue(x + "," + y, bounds.contains(x, y));
        double angle = Math.toDegrees(Math.atan2(cy - y, x - cx));
        // Black pixels more than 2 beyond the extent count as label pixels. 90 - angle measures
        // clockwise from up, adding 720 keeps the value positive, and each 72 degrees is one
        // column, so column 0 is at the top.
        if (image.getRGB(x, y) == Color.black.getRGB() && Math.hypot(x - cx, y - cy) > axis.getExtent() + 2)
          labelPixels[(int) Math.round((90 - angle + 720) / 72) % 5]++;
      }
    for (int col = 0; col < 5; col++)
      assertTrue("label " + col, labelPixels[col] > 0);
  }

  @Test
  public void outlinesOnlyAndNaNLeavesVertexOut() throws Exception {
    // Without fill, the midpoints stay white and only row 0's outline at ratio 0.8 carries its
    // colour.
    style.fill = false;
    style.elements.markerSize = 0;
    draw(new double[] { 8, 8, 8, 8, 8 }, new double[] { 1, 10, 1, 1, 0 });
    assertEquals(Color.white, at(2, 0.5, 0));
    assertEquals(Color.white, at(1, 0.5, 0));
    assertEquals(style.getColorAt(0), at(2, 0.8, 0));
    style.fill = true;
    // With a NaN in row 0, column 2, that vertex is left out: spoke 3's midpoint is still row 0's
    // colour, but spoke 2's is not.
    draw(new double[] { 8, 8, NaN, 8, 8 }, new double[] { 1, 10, 1, 1, 0 });
    assertEquals(style.getColorAt(0), at(3, 0.5, 0));
    assertNotEquals(style.getColorAt(0), at(2, 0.5, 0));
    style.elements.markerSize = 6;
    cells.clear();
    draw(new double[] { 8, 8, NaN, 8, 8 }, new double[] { 1, 10, 1, 1, 0 });
    // The list is cleared just before this draw. It holds every cell in row-then-column order
    // except 0:2, whose value is NaN.
    assertEquals(Arrays.asList("0:0", "0:1", "0:3", "0:4", "1:0", "1:1", "1:2", "1:3", "1:4"), cells);
  }

  @Test
  public void starDrawsOneSpikePerColumnScaledByRowOne() throws Exception {
    style.isStarChart = true;
    // Row 1 is 0 in column 0, so the loop below checks only columns 1 to 4.
    draw(new double[] { 8, 8, 8, 8, 8 }, new double[] { 0, 10, 2.5, 10, 10 });
    for (int col = 1; col < 5; col++)
      assertEquals(style.getColorAt(col), at(col, 0.4, 0));
    // Half of 0.7 of an eighth of the extent (integer division) across the spoke still lies in
    // column 1's spike, where row 1 is 10. It lies outside column 2's spike, where row 1 is 2.5,
    // so row 1 sets the spike width.
    double across = 0.7 * (axis.getExtent() / 8) / 2;
    assertEquals(style.getColorAt(1), at(1, 0.4, across));
    assertNotEquals(style.getColorAt(2), at(2, 0.4, across));
  }

  @Test
  public void scaleCoversRangeInRoundSteps() {
    // The range 0.3 to 9.2 becomes 0 to 10 in steps of 2. That gives six labels, label 1 is "2",
    // and ratio maps 0 to 0 and 10 to 1.
    MxFormatDimension dim = MxDimension.getInstance(new MxAxisStyle(), 0.3, 9.2, null);
    assertEquals(6, dim.getLabelCount());
    assertEquals("2", dim.getLabelAt(1));
    assertEquals(0, dim.ratio(0), 1e-9);
    assertEquals(1, dim.ratio(10), 1e-9);
    // An empty range 5 to 5 still gets at least two labels and places 5 inside [0, 1).
    dim = MxDimension.getInstance(new MxAxisStyle(), 5, 5, null);
    assertTrue(dim.getLabelCount() >= 2);
    assertTrue(dim.ratio(5) >= 0 && dim.ratio(5) < 1);
  }
}
