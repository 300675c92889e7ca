/*
 * Builds sample data for four widgets and writes each one as a PNG into the folder given as the
 * first argument. One chart model feeds two radar styles through draw, which sets bounds, lays out
 * and then paints. The Gantt model takes its dates from at and is drawn through compute and then
 * paint. The map model is saved to XML, loaded back and painted by a map widget sized to the
 * image.
 */
import com.gp.api.model.MxChartModel;
import com.gp.api.model.MxGanttModel;
import com.gp.api.styles.chart.MxGanttStyle;
import com.gp.api.styles.chart.MxRadarChartStyle;
import com.gp.api.styles.map.MxMapStyle;
import com.gp.client.awt.MxRectangle;
import com.gp.client.chart.MxMap;
import com.gp.client.chart.chart2d.radar.MxRadarChart;
import com.gp.client.chart.map.model.FxMapItem;
import com.gp.client.chart.map.model.FxMapModel;
import com.gp.client.chart.map.model.FxMapPathElement;
import com.gp.client.gantt.MxGanttImpl;
import com.gp.client.graphics.MxGraphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.text.NumberFormat;
import java.util.Calendar;
import javax.imageio.ImageIO;

/**
 * A caller of the library: draws a radar, a star, a Gantt chart and a map into PNG files in the
 * folder named on the command line. Run from the project root after mvn compile:
 * java -cp target/classes example/Example.java out
 */
public class Example {

  public static void main(String[] args) throws Exception {
    // The first argument is required. mkdirs also creates any missing parent folders.
    File dir = new File(args[0]);
    dir.mkdirs();

    // Two rows by five columns. The null descriptions make getDescription return "" for every
    // cell.
    MxChartModel chart = new MxChartModel(new String[] { "2025", "2026" },
        new String[] { "Speed", "Range", "Cost", "Comfort", "Safety" },
        new double[][] { { 8, 6, 4, 7, 9 }, { 5, 9, 6, 4, 6 } }, null);
    MxRadarChartStyle radar = new MxRadarChartStyle();
    radar.tags = "$(rowLabel) $(colLabel): $(value)";
    draw(new MxRadarChart(radar, chart), new File(dir, "radar.png"));
    MxRadarChartStyle star = new MxRadarChartStyle();
    star.isStarChart = true;
    draw(new MxRadarChart(star, chart), new File(dir, "star.png"));
    // Row 1, column 2 is the cell "2026"/"Cost", whose value is 6.
    System.out.println(radar.getTags(chart, 1, 2, NumberFormat.getInstance(), "", ""));

    Calendar day = Calendar.getInstance();
    // This set call leaves the milliseconds as getInstance found them, so the start day carries
    // them along.
    day.set(2026, Calendar.MARCH, 2, 0, 0, 0);
    MxGanttModel tasks = new MxGanttModel();
    String[] names = { "Design", "Build", "Test" };
    // Each name gets a Plan and an Actual task, added back to back so the tasks of one name follow
    // each other. For example, Build (i = 1) is planned for days 3 to 7, and its actual runs one
    // day later, from day 4 to 8.
    for (int i = 0; i < names.length; i++) {
      tasks.add(names[i], "Plan", at(day, 3 * i), at(day, 3 * i + 4));
      tasks.add(names[i], "Actual", at(day, 3 * i + 1), at(day, 3 * i + 5));
    }
    BufferedImage image = new BufferedImage(500, 200, BufferedImage.TYPE_INT_RGB);
    MxGraphics g = graphics(image);
    // The chart sits 5 pixels inside the 500 by 200 image.
    MxGanttImpl gantt = new MxGanttImpl(new MxRectangle(5, 5, 490, 190), new MxGanttStyle(), tasks);
    // compute must come before paint.
    gantt.compute(g);
    gantt.paint(g);
    ImageIO.write(image, "png", new File(dir, "gantt.png"));

    FxMapModel map = new FxMapModel();
    map.name = "demo";
    FxMapItem area = new FxMapItem();
    area.code = "A";
    area.name = "Area";
    area.moveTo(0, 0);
    area.lineTo(60, 0);
    area.lineTo(60, 40);
    area.lineTo(0, 40);
    map.add(area);
    FxMapItem path = new FxMapItem();
    path.code = "B";
    FxMapPathElement p = new FxMapPathElement();
    p.moveTo(60, 40);
    p.lineTo(100, 40);
    p.lineTo(100, 80);
    p.close();
    path.add(p);
    map.add(path);
    // The map is saved and then reloaded, so the painted model is the one read back from the file.
    String xml = new File(dir, "map.xml").getPath();
    map.save(xml);
    MxMap widget = (MxMap) new MxMapStyle().createInstance(null);
    widget.getMap().setModel(FxMapModel.load(xml));
    // MxMap.paint uses the widget's width and height as the map's bounds, so the size must be set
    // before painting.
    widget.setSize(400, 300);
    image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
    Graphics2D g2 = image.createGraphics();
    // A new TYPE_INT_RGB image starts black, so it is cleared to white first.
    g2.setColor(Color.white);
    g2.fillRect(0, 0, 400, 300);
    widget.paint(g2);
    ImageIO.write(image, "png", new File(dir, "map.png"));
  }

  /**
   * Returns the epoch milliseconds that lie days after start. Cloning leaves start unchanged, so
   * every task counts from the same day. Adding to DAY_OF_MONTH rolls over into the next month.
   */
  private static long at(Calendar start, int days) {
    Calendar c = (Calendar) start.clone();
    c.add(Calendar.DAY_OF_MONTH, days);
    return c.getTimeInMillis();
  }

  /**
   * Clears the image to white and wraps its Graphics2D for the library's drawing.
   */
  private static MxGraphics graphics(BufferedImage image) {
    Graphics2D g2 = image.createGraphics();
    g2.setColor(Color.white);
    g2.fillRect(0, 0, image.getWidth(), image.getHeight());
    return new MxGraphics(g2);
  }

  /**
   * Renders one radar chart into a 400 by 300 PNG. layout must follow setBounds and come before
   * paint, and a layout failure propagates to main.
   */
  private static void draw(MxRadarChart chart, File file) throws Exception {
    BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
    MxGraphics g = graphics(image);
    chart.setBounds(new MxRectangle(0, 0, 400, 300));
    chart.layout(g);
    chart.paint(g);
    ImageIO.write(image, "png", file);
  }
}
