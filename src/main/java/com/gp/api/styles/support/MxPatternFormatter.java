/*
 * Expands annotation patterns by replacing tags such as $(value) with text taken from a chart or
 * Gantt model at a given row and column. The public expand stores the model, indices, format and
 * titles in fields, then the private expand scans the pattern into the inherited buffer sb and
 * hands each tag body to expandTag, which reads those fields through lookup helpers. Because this
 * state lives in the instance, each call overwrites the values of the previous one. toNewFormat
 * separately rewrites older $name patterns into the $(name) form.
 */
package com.gp.api.styles.support;

import com.gp.api.model.MxChartModel;
import com.gp.api.model.MxGanttModel;
import com.gp.api.model.MxWidgetModel;
import com.gp.api.styles.MxWidgetStyle;
import com.gp.api.styles.chart.MxChartStyle;

import java.text.Format;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;

/**
 * does the substitution of label, value, etc. in the annotation and other
 * places using a pattern.
 */
public class MxPatternFormatter extends MxAbstractPatternFormatter {

  public MxPatternFormatter(MxWidgetStyle style) {
    super(style);
  }
  
  /**
   * @param pattern text with tags such as $(rowIndex), $(colIndex), $(value),
   * $(desc), $(nextvalue), $(rowTotal), $(colTotal), $(rowPercent),
   * $(colPercent)
   */
  public String expand(String pattern, MxWidgetModel model, int row, int col, Format valFormat, String valTitle, String colTitle) {
    this.model = model;
    this.colIndex = col;
    this.rowIndex = row;
    this.valueFormat = valFormat;

    this.valueTitle = valTitle;
    this.colTitle = colTitle;
    // The row title comes from the chart style's series title; any other style gives an empty
    // string.
    rowTitle = style instanceof MxChartStyle ? ((MxChartStyle) style).seriesTitle : "";
    return expand(pattern);
  }
  
  /**
   * Backslash-n and backslash-t become newline and tab, while any other backslash is copied and
   * the next character is handled normally. A '$' starts a tag only when getClosingChar gives a
   * nonzero closer for the next character and that closer appears later; otherwise the '$' is
   * copied as text.
   */
  private String expand(String pattern) {
    sb.setLength(0);
    for (int c = 0; c < pattern.length(); c++) {
      switch (pattern.charAt(c)) {
        default:
          sb.append(pattern.charAt(c));
          break;
        case '\\':
          if (c < pattern.length() - 1) {
            switch (pattern.charAt(c+1)) {
              case 'n': sb.append('\n'); c++; continue;
              case 't': sb.append('\t'); c++; continue;
            }
          }
          sb.append(pattern.charAt(c));
          break;
        case '$':
          if (c < pattern.length() - 1) {
            char ec = getClosingChar(pattern.charAt(c+1));
            if (ec != 0) {
              // The search starts after the opener, so the body runs from c+2 to e-1 and c then
              // jumps to the closer, e.g. "$(value)" at 0 gives body start 2 and length 5.
              int e = pattern.indexOf(ec, c + 2);
              if (e != -1) {
                expandTag(pattern, c + 2, e - c - 2);
                c = e;
                break;
              }
            }
          }
          sb.append(pattern.charAt(c));
      }
    }
    return sb.toString();
  }

  /**
   * The fourteen tag names that expandTag recognises.
   */
  public static final String[] keywords = new String[] { "colIndex", "rowIndex", "colLabel", "rowLabel", "value", "desc", "colTotal", "rowTotal", "colPercent", "rowPercent", "colTitle", "rowTitle", "valueTitle", "nextvalue" };
  
  /**
   * An empty body writes "$()" and an unknown name is written back as "${" plus the name plus "}".
   * Tags that need a cell give an empty string when rowIndex or colIndex is -1, colLabel and
   * rowLabel need only their own index, and the three title tags print unconditionally.
   */
  private void expandTag(String pattern, int tagStart, int taglen) {
      if (taglen == 0) {
        sb.append("$()");
        return;
      }

    // optional "[row,col]" offset suffix
    int offset = -1;
    int offsetEnd = 0;
    // Splits an offset suffix from the name. For a body "value[1,-1]" starting at 2, '[' is at 7,
    // so taglen becomes 5, offset=8 (just after '['), and offsetEnd=12 (the ']').
    if (pattern.charAt(tagStart + taglen - 1) == ']') {
      // Searching from tagStart can find a '[' past the body, in which case the suffix is ignored
      // and the whole body is taken as the name.
      offset = pattern.indexOf('[', tagStart);
      if (offset >= 0) {
        if (offset >= tagStart + taglen)
          offset = -1;
        else {
          offsetEnd = tagStart + taglen - 1;
          taglen = offset - tagStart;
          offset++;
        }
      }
    }

      // Only value and desc use the offset; other names still match with the suffix stripped, so
      // $(rowIndex[1]) prints rowIndex unchanged.
      if (compare("colIndex", pattern, tagStart, taglen))
        sb.append(colIndex);
      else if (compare("rowIndex", pattern, tagStart, taglen))
        sb.append(rowIndex);
      else if (compare("colLabel", pattern, tagStart, taglen))
        sb.append(colIndex == -1 ? "" : getColLabel());
      else if (compare("rowLabel", pattern, tagStart, taglen))
        sb.append(rowIndex == -1 ? "" : getRowLabel());
      else if (compare("value", pattern, tagStart, taglen))
        sb.append(rowIndex == -1 || colIndex == -1 ? "" : getValue(pattern, offset, offsetEnd));
      else if (compare("desc", pattern, tagStart, taglen))
        sb.append(rowIndex == -1 || colIndex == -1 ? "" : descAtIndex(pattern, offset, offsetEnd));
      else if (compare("nextvalue", pattern, tagStart, taglen))
        sb.append(rowIndex == -1 || colIndex == -1 ? "" : getNextValue());
      else if (compare("rowTotal", pattern, tagStart, taglen))
        sb.append(rowIndex == -1 || colIndex == -1 ? "" : format(rowTotal()));
      else if (compare("colTotal", pattern, tagStart, taglen))
        sb.append(rowIndex == -1 || colIndex == -1 ? "" : format(colTotal()));
      else if (compare("rowPercent", pattern, tagStart, taglen))
        sb.append(rowIndex == -1 || colIndex == -1 ? "" : rowPercent());
      else if (compare("colPercent", pattern, tagStart, taglen))
      	sb.append(rowIndex == -1 || colIndex == -1 ? "" : colPercent());
      else if (compare("colTitle", pattern, tagStart, taglen))
        sb.append(colTitle);
      else if (compare("rowTitle", pattern, tagStart, taglen))
        sb.append(rowTitle);
      else if (compare("valueTitle", pattern, tagStart, taglen))
        sb.append(valueTitle);
      else {
        sb.append("${");
        for (int c = 0; c < taglen; c++)
          sb.append(pattern.charAt(tagStart + c));
        sb.append('}');
      }
  }

  /**
   * For charts the next row is clamped to the last row, so on the last row this repeats the
   * current value; Gantt models go through getGanttValue, whose getAt gives an empty name for an
   * out-of-range row.
   */
  private String getNextValue() {
    int i = rowIndex + 1;
    if (model instanceof MxChartModel) {
      MxChartModel cm = (MxChartModel) model;
      return format(cm.valueAt(Math.min(i, cm.getRowCount()-1), colIndex));
    }
    else if (model instanceof MxGanttModel) {
      return getGanttValue((MxGanttModel) model, i, colIndex);
    }
    else
      return "";
  }

  /**
   * Formats the element's from and to times with valueFormat as "from - to"; a missing element or
   * a null format gives an empty string.
   */
  private String getGanttValue(MxGanttModel gm, int row, int col) {
    MxGanttModel.GanttElement el = gm.getElement(getAt(gm.getNames(), row), getAt(gm.getTypes(), col));
    if (el == null) return "";
    if (valueFormat == null) return "";
    return new StringBuffer().append(valueFormat.format(new Date(el.fromDate))).append(" - ").append(valueFormat.format(new Date(el.toDate))).toString();
  }

  /**
   * Returns an empty string instead of throwing for a negative or too large index.
   */
  private String getAt(List l, int i) {
    if (i < 0 || i >= l.size()) return "";
    return l.get(i).toString();
  }

  private String getRowLabel() {
    if (model instanceof MxChartModel)
      return ((MxChartModel) model).getRowLabelAt(rowIndex);
    if (model instanceof MxGanttModel)
      return getAt(((MxGanttModel) model).getNames(), rowIndex);
    return "";
  }

  private String getColLabel() {
    if (model instanceof MxChartModel)
      return ((MxChartModel) model).getColLabelAt(colIndex);
    if (model instanceof MxGanttModel)
      return getAt(((MxGanttModel) model).getTypes(), colIndex);
    return "";
  }

  /**
   * Applies the optional [row,col] or [row] offset before reading, e.g. at row 3, column 2 the
   * suffix "[1,-1]" reads row 4, column 1. A comma found past offsetEnd belongs to later text, so
   * the whole suffix is then the row offset. An out-of-range chart cell becomes NaN, which format
   * turns into an empty string.
   */
  private String getValue(String pattern, int offset, int offsetEnd) {
    int row = rowIndex;
    int col = colIndex;

    int rowAdd = 0;
    int colAdd = 0;
    if (offset != -1) {
      int comma = pattern.indexOf(',', offset);
      if (comma <= offsetEnd && comma != -1) {
        rowAdd = readint(pattern, offset, comma - 1);
        colAdd = readint(pattern, comma + 1, offsetEnd);
      }
      else
        rowAdd = readint(pattern, offset, offsetEnd);
    }
    row += rowAdd;
    col += colAdd;

    if (model instanceof MxChartModel) {
      try {
        return format(((MxChartModel) model).valueAt(row, col));
      }
      catch (ArrayIndexOutOfBoundsException e) { return format(Double.NaN); }
    }
    if (model instanceof MxGanttModel)
      return getGanttValue((MxGanttModel) model, row, col);
    return "";
  }

  /**
   * Uses the same offset parsing as getValue; an out-of-range description gives an empty string,
   * as does any non-chart model.
   */
  private String descAtIndex(String pattern, int offset, int offsetEnd) {
    int row = rowIndex;
    int col = colIndex;

    int rowAdd = 0;
    int colAdd = 0;
    if (offset != -1) {
      int comma = pattern.indexOf(',', offset);
      if (comma <= offsetEnd && comma != -1) {
        rowAdd = readint(pattern, offset, comma - 1);
        colAdd = readint(pattern, comma + 1, offsetEnd);
      }
      else
        rowAdd = readint(pattern, offset, offsetEnd);
    }

    row += rowAdd;
    col += colAdd;

    if (model instanceof MxChartModel) {
      try {
        return ((MxChartModel) model).getDescription(row, col);
      }
      catch (ArrayIndexOutOfBoundsException e) { return ""; }
    }
    return "";
  }

  /**
   * NaN prints as an empty string; otherwise valueFormat must be a NumberFormat or the cast
   * throws.
   */
  private String format(double v) {
    return Double.isNaN(v) ? "" : ((NumberFormat) valueFormat).format(v);
  }

  /**
   * Sums absolute values down the current column across every row, skipping NaN, e.g. 2, -3 and
   * NaN give 5; colTotal does the same across the current row.
   */
  private double rowTotal() {
    double rc = 0;
    if (model instanceof MxChartModel) {
      MxChartModel cm = (MxChartModel) model;
      for (int i = 0; i < cm.getRowCount(); i++) {
        double v = cm.valueAt(i, colIndex);
        if (!Double.isNaN(v))
          rc += Math.abs(v);
      }
    }
    return rc;
  }

  private double colTotal() {
    double rc = 0;
    if (model instanceof MxChartModel) {
      MxChartModel cm = (MxChartModel) model;
      for (int i = 0; i < cm.getColCount(); i++) {
        double v = cm.valueAt(rowIndex, i);
        if (!Double.isNaN(v))
          rc += Math.abs(v);
      }
    }
    return rc;
  }

  /**
   * Divides the signed cell value by the absolute total, so -3 over 5 gives -0.6, printed by the
   * default-locale percent format; a NaN ratio, such as zero over zero, prints "NaN".
   */
  private String rowPercent() {
    if (model instanceof MxChartModel) {
      double d = ((MxChartModel) model).valueAt(rowIndex, colIndex) / rowTotal();
      return Double.isNaN(d) ? "NaN" : NumberFormat.getPercentInstance().format(d);
    }
    return "";
  }

  private String colPercent() {
    if (model instanceof MxChartModel) {
      double  d = ((MxChartModel) model).valueAt(rowIndex, colIndex) / colTotal();
      return Double.isNaN(d) ? "NaN" : NumberFormat.getPercentInstance().format(d);
    }
    return "";
  }

  /**
   * Case-sensitive exact match of the body slice against a tag name, failing at once on differing
   * lengths.
   */
  private boolean compare(String match, String pattern, int offset, int length) {
    if (length != match.length()) return false;
    for (int i = 0; i < length; i++)
      if (pattern.charAt(offset + i) != match.charAt(i)) return false;
    return true;
  }

  // converts patterns using the $name form into the $(name) form
  public static String toNewFormat(String pattern) {
    // Names match case-insensitively as prefixes, so "$ROWLABEL:" becomes "$(rowLabel):" and
    // "$valTitle" becomes "$(valueTitle)"; a trailing '$', one already followed by '(', or one
    // with no known name is copied as is.
    StringBuffer rc = new StringBuffer();
    char[] array = pattern.toCharArray();
    for (int i = 0; i < array.length; i++) {
      if (array[i] != '$') { rc.append(array[i]); continue; }
      if (i == array.length - 1 || array[i+1] == '(') {
        rc.append('$');
        continue;
      }
      int l;
      if ((l = equals(array, i+1, "colIndex")) != -1) rc.append("$(colIndex)");
      else if ((l = equals(array, i+1, "rowIndex")) != -1) rc.append("$(rowIndex)");
      else if ((l = equals(array, i+1, "colLabel")) != -1) rc.append("$(colLabel)");
      else if ((l = equals(array, i+1, "rowLabel")) != -1) rc.append("$(rowLabel)");
      else if ((l = equals(array, i+1, "colTitle")) != -1) rc.append("$(colTitle)");
      else if ((l = equals(array, i+1, "rowTitle")) != -1) rc.append("$(rowTitle)");
      else if ((l = equals(array, i+1, "value")) != -1) rc.append("$(value)");
      else if ((l = equals(array, i+1, "valTitle")) != -1) rc.append("$(valueTitle)");
      // After a match i moves to the last name character, and the loop step then moves past it.
      if (l == -1)
        rc.append('$');
      else
        i += l;
    }
    return rc.toString();
  }

  /**
   * Returns the name length on a case-insensitive match at offset, or -1 when a character differs
   * or the array ends first.
   */
  private static int equals(char[] array, int offset, String string) {
    if (array.length - offset < string.length()) return -1;
    for (int i = 0; i < string.length(); i++)
      if (Character.toUpperCase(array[offset + i]) != Character.toUpperCase(string.charAt(i))) return -1;
    return string.length();
  }

  /**
   * Per-call state set by the public expand and read by the tag helpers.
   */
  private MxWidgetModel model;
  private int rowIndex;
  private int colIndex;
  private Format valueFormat;
  private String valueTitle = "";
  private String rowTitle = "";
  private String colTitle = "";
}
