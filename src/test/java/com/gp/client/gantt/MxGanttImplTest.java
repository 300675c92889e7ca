/*
 * Renders a three-task Gantt chart of plan and actual bars into a 500×200 image, then checks pixel
 * colours at spots worked out from the chart's own layout. The constructor builds the shared
 * model; each test may change the style, then calls draw, which paints and reads the plot origin,
 * day width and row height that at and blackPixels use.
 */
package com.gp.client.gantt;

import static org.junit.Assert.*;

import com.gp.api.model.MxGanttModel;
import com.gp.api.styles.chart.MxGanttStyle;
import com.gp.client.awt.MxRectangle;
import com.gp.client.graphics.MxGraphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Calendar;
import org.junit.Test;

public class MxGanttImplTest {
  private final MxGanttModel model = new MxGanttModel();
  private final MxGanttStyle style = new MxGanttStyle();
  private BufferedImage image;
  private int left, top, cell, row;

  public MxGanttImplTest() {
    String[] names = { "Design", "Build", "Test" };
    for (int i = 0; i < names.length; i++) {
      // Plan spans days 3i to 3i+4 and actual spans 3i+1 to 3i+5, so the dates run from day 0 to
      // day 11.
      model.add(names[i], "Plan", day(3 * i), day(3 * i + 4));
      model.add(names[i], "Actual", day(3 * i + 1), day(3 * i + 5));
    }
    style.outline = false;
    style.isVGridVisible = false;
  }

  private static long day(int n) {
    Calendar c = Calendar.getInstance();
    // Clearing drops the time of day, so each value is midnight and consecutive days are a whole
    // column apart.
    c.clear();
    c.set(2026, Calendar.JUNE, 1 + n);
    return c.getTimeInMillis();
  }

  private static Object field(Object o, String name) throws Exception {
    Field f = o.getClass().getDeclaredField(name);
    f.setAccessible(true);
    return f.get(o);
  }

  private void draw() throws Exception {
    image = new BufferedImage(500, 200, BufferedImage.TYPE_INT_RGB);
    Graphics2D g2 = image.createGraphics();
    g2.setColor(Color.white);
    g2.fillRect(0, 0, 500, 200);
    MxGraphics g = new MxGraphics(g2);
    MxGanttImpl gantt = new MxGanttImpl(new MxRectangle(0, 0, 500, 200), style, model);
    gantt.compute(g);
    gantt.paint(g);
    // These reads must follow compute and paint, which set the origin and axis sizes.
    left = (Integer) field(gantt, "dx");
    top = (Integer) field(gantt, "dy");
    // Twelve columns match days 0 to 11.
    cell = ((MxXGanttAxis) field(gantt, "xAxis")).maxWidth() / 12;
    row = ((MxYGanttAxis) field(gantt, "yAxis")).getHeight();
  }

  /** the colour on day d (its start plus dx pixels), at fraction f of row r's height. */
  private Color at(int d, int dx, int r, double f) {
    // For example, at(3, 0, 1, 0.25) samples x = left + 3·cell and y = top + row + row/4.
    return new Color(image.getRGB(left + d * cell + dx, top + r * row + (int) (f * row)));
  }

  private int blackPixels(int x0, int y0, int x1, int y1) {
    int n = 0;
    for (int x = x0; x < x1; x++)
      for (int y = y0; y < y1; y++)
        if (image.getRGB(x, y) == Color.black.getRGB()) n++;
    return n;
  }

  @Test
  public void drawsBarsOnTheDateAxisWithLabelsAndGrid() throws Exception {
    draw();
    Color plan = style.getColorAt(0), actual = style.getColorAt(1);
    // Build's plan bar fills the upper half from the start of day 3 through the last pixel before
    // day 7, with white on either side.
    assertEquals(plan, at(3, 0, 1, 0.25));
    assertEquals(plan, at(7, -1, 1, 0.25));
    assertEquals(Color.white, at(3, -1, 1, 0.25));
    assertEquals(Color.white, at(7, 0, 1, 0.25));
    assertEquals(actual, at(4, 0, 1, 0.75));
    assertEquals(Color.white, at(4, -1, 1, 0.75));
    assertEquals(actual, at(11, -1, 2, 0.75));
    // A row's top edge is a black horizontal grid line.
    assertEquals(Color.black, at(1, 5, 1, 0));
    // The vertical grid is off, so day boundaries stay white.
    assertEquals(Color.white, at(2, 0, 2, 0.5));
    for (int d = 0; d < 12; d++)
      assertTrue("date " + d, blackPixels(left + d * cell + 1, 0, left + (d + 1) * cell, top) > 10);
    for (int r = 0; r < 3; r++)
      assertTrue("name " + r, blackPixels(1, top + r * row + 1, left, top + (r + 1) * row) > 10);

    style.tags = "$(rowLabel)/$(colLabel)";
    assertEquals("Build/Actual", style.getTags(model, 1, 1, style.xAxis.labelFormat.getDateFormat(), "", ""));
  }

  @Test
  public void overlappedBarsTakeTheFullRow() throws Exception {
    style.type = MxGanttStyle.GanttType.OVERLAPPED;
    draw();
    // When overlapped, the later actual bar fills the whole row height, and plan shows only on day
    // 3, before actual starts.
    assertEquals(style.getColorAt(1), at(5, 0, 1, 0.25));
    assertEquals(style.getColorAt(1), at(5, 0, 1, 0.75));
    assertEquals(style.getColorAt(0), at(3, 5, 1, 0.25));
  }
}
