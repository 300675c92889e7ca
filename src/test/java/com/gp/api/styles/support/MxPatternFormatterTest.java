/*
 * Checks that chart and Gantt styles expand $(...) tag patterns against one model cell, and that
 * older $name patterns convert to the bracketed form.
 */
package com.gp.api.styles.support;

import static org.junit.Assert.*;

import com.gp.api.model.MxChartModel;
import com.gp.api.model.MxGanttModel;
import com.gp.api.styles.chart.MxChartStyle;
import com.gp.api.styles.chart.MxGanttStyle;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import org.junit.Test;

public class MxPatternFormatterTest {

  /**
   * Three rows by two columns; the NaN at row 2, column 0 expands to an empty value.
   */
  private final MxChartModel chart = new MxChartModel(new String[] { "r0", "r1", "r2" },
      new String[] { "c0", "c1" }, new double[][] { { 3, 1 }, { -2, 4 }, { Double.NaN, 5 } },
      new String[][] { { "d00", "d01" }, { "d10", "d11" }, { "d20", "d21" } });

  private String tags(String pattern, int row, int col) {
    MxChartStyle style = new MxChartStyle();
    style.seriesTitle = "Series";
    style.tags = pattern;
    return style.getTags(chart, row, col, NumberFormat.getInstance(Locale.US), "Val", "Col");
  }

  @Test
  public void expandsChartTags() {
    NumberFormat percent = NumberFormat.getPercentInstance();
    assertEquals("r1/c0", tags("$(rowLabel)/$(colLabel)", 1, 0));
    // Indices are offsets from the current cell (1,0), and a single index moves the row. value[1]
    // reaches the NaN at (2,0) and prints empty, value[1,1] reaches (2,1) = 5, value[-1,1] reaches
    // (0,1) = 1, and value[5] falls outside and prints empty.
    assertEquals("-2||5|1|", tags("$(value)|$(value[1])|$(value[1,1])|$(value[-1,1])|$(value[5])", 1, 0));
    assertEquals("1", tags("${value[-1]}", 1, 1));
    assertEquals("d10 d21", tags("$(desc) $(desc[1,1])", 1, 0));
    // In the last row nextvalue gives the cell's own value (5); from row 0 it gives row 1's value
    // in the same column (4).
    assertEquals("5", tags("$(nextvalue)", 2, 1));
    assertEquals("4", tags("$(nextvalue)", 0, 1));
    // At (1,0), rowTotal sums absolute values down column 0 (3 + 2 = 5, with NaN skipped), and
    // colTotal sums them across row 1 (2 + 4 = 6). The percents divide -2 by each total.
    assertEquals("5|6|" + percent.format(-0.4) + "|" + percent.format(-2 / 6.0) + "|Series|Val|Col|1|0",
        tags("$(rowTotal)|$(colTotal)|$(rowPercent)|$(colPercent)|$(rowTitle)|$(valueTitle)|$(colTitle)|$(rowIndex)|$(colIndex)", 1, 0));
    // \n and \t become control characters, while \x stays as written. A lone $ and an unclosed $(
    // stay, an unknown $(foo) comes out as ${foo}, and ${} comes out as $().
    assertEquals("a\nb\tc\\x $ ${foo} $() $() $(", tags("a\\nb\\tc\\x $ $(foo) $() ${} $(", 1, 0));
    assertEquals("", tags("$(value)", 2, 0));
    // Column -1 gives empty text for value, label and description alike.
    assertEquals("||", tags("$(value)|$(colLabel)|$(desc)", 1, -1));
    assertEquals("", new MxChartStyle().getTags(chart, 0, 0, NumberFormat.getInstance(), "", ""));
  }

  @Test
  public void expandsGanttTags() {
    MxGanttModel model = new MxGanttModel();
    model.add("Build", "Plan", 0, 86400000L * 3);
    model.add("Build", "Actual", 86400000L, 86400000L * 4);
    model.add("Test", "Plan", 86400000L * 4, 86400000L * 6);
    MxGanttStyle style = new MxGanttStyle();
    style.tags = "$(rowLabel)/$(colLabel): $(value)";
    SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
    f.setTimeZone(TimeZone.getTimeZone("UTC"));
    // Row 0 is Build and column 1 is Actual. Its value prints start and end, and one and four days
    // from the epoch give 1970-01-02 and 1970-01-05. Test has no Actual entry, so its value is
    // empty.
    assertEquals("Build/Actual: 1970-01-02 - 1970-01-05", style.getTags(model, 0, 1, f, "", ""));
    assertEquals("Test/Actual: ", style.getTags(model, 1, 1, f, "", ""));
  }

  @Test
  public void convertsOldPatterns() {
    assertEquals("$(value) of $(rowLabel)", MxPatternFormatter.toNewFormat("$value of $rowLabel"));
    // Known names convert regardless of case, and valTitle becomes valueTitle. An unknown $x, an
    // already bracketed name and a lone $ stay as they are.
    assertEquals("$(valueTitle) $(colIndex) $x $(rowIndex) $", MxPatternFormatter.toNewFormat("$valTitle $COLINDEX $x $(rowIndex) $"));
  }
}
