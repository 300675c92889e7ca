/*
 * Holds the styling of a table as public fields: cell and label decorations, border layout,
 * spacing and padding, number format, zebra and negative colours, and heatmap settings. Column and
 * row labels are LabelDecoration objects whose elements map keeps optional per-index
 * LabelTextStyle overrides. The getter methods resolve a font or colour in three steps: first a
 * per-index override, then the label group's own value, then a default passed in by the caller, or
 * for backgrounds the cell background. The nested constant classes give a fixed set of named
 * choices for border layout and heatmap palette.
 */
package com.gp.api.styles.chart;

import com.gp.api.styles.MxDecoratedTextStyle;
import com.gp.api.styles.MxStandardConstants;
import com.gp.api.styles.MxStructure;
import com.gp.api.styles.MxTextStyle;
import com.gp.api.styles.format.MxFormatStyle;
import com.gp.api.styles.primitives.MxConstants;
import com.gp.api.styles.primitives.MxIndexedMap;
import com.gp.client.text.MxDecoratedTextRenderer;
import com.gp.client.text.MxTextRenderer;

import java.awt.Color;
import java.awt.Font;

/**
 * style attributes for a table.
 */
public class MxTableStyle extends MxStructure {
  
  public boolean isTransposed = false;
  public LabelDecoration colLabels = new LabelDecoration();
  public LabelDecoration rowLabels = new LabelDecoration();
  public CellDecoration cells = new CellDecoration();
  public int cellSpacing = 0;
  public int cellPadding = 4;
  public MxFormatStyle format = new MxFormatStyle();
  
  /**
   * alternate background color for alternate rows (zebra format)
   */
  public Color rowZebraBackground;
  /**
   * alternate background color for alternate cols (zebra format).
   */
  public Color colZebraBackground;
  /** Foreground for negative numbers. */
  public Color negativeForeground;

  /**
   * Per-index override for a single column or row label; it adds a background that the label
   * getters check before the group background, and it stays null when unset.
   */
  public static class LabelTextStyle extends MxTextStyle {
    public Color background = null;
  }
  
  /**
   * Control the borders displayed in the table.
   */
  public static class TableBorder extends MxConstants {
    /**
     * The private constructor limits instances to the five constants below, each pairing an int
     * code with its display name.
     */
    private TableBorder(int n, String name) { super(n, name); }

    public static final int None = 0;
    public static final int Financial = 1;
    public static final int Outer = 2;
    public static final int Inner = 3;
    public static final int Grid = 4;

    public static final TableBorder NONE = new TableBorder(None, "None");
    public static final TableBorder FINANCIAL = new TableBorder(Financial, "Financial");
    public static final TableBorder OUTER = new TableBorder(Outer, "Outer");
    public static final TableBorder INNER = new TableBorder(Inner, "Inner");
    public static final TableBorder GRID = new TableBorder(Grid, "Grid");
  }
  public TableBorder border = TableBorder.NONE;
  
  /**
   * Named colour palettes for the heatmap; USEMINMAX carries no colour array, so getColors returns
   * null for it and callers must handle that.
   */
  public static final class HeatmapPalette extends MxConstants {
    private final Color[] colors;
    /**
     * Sixteen fixed colours held by REDBLUE; BLUERED holds the same colours in reverse order.
     */
    private static final Color[] rb = {
    	new Color(0x516469), 
    	new Color(0x69766D),
    	new Color(0x808870),
    	new Color(0x989A74),
    	new Color(0xAFAC77),
    	new Color(0xC7BE7B),
    	new Color(0xDED07E),
    	new Color(0xF6E282),
    	new Color(0xF1D372),
    	new Color(0xECC362),
    	new Color(0xE6B451),
    	new Color(0xE1A441),
    	new Color(0xDC9531),
    	new Color(0xD78521),
    	new Color(0xD17610),
    	new Color(0xCC6600) };
    /**
     * Builds a new array with the elements in reverse order and leaves the source unchanged, e.g.
     * {a,b,c} gives {c,b,a}.
     */
    private static Color[] reversed(Color[] a) {
    	Color[] n = new Color[a.length];
    	for (int i = 0; i < a.length; i++)
    		n[i] = a[a.length-1-i];
    	return n;
    }
    private HeatmapPalette(int n, String name, Color[] colors) { super(n, name); this.colors = colors; }
    public Color[] getColors() { return colors; }
    public static final HeatmapPalette USEMINMAX = new HeatmapPalette(0, "UseMinMax", null);
    public static final HeatmapPalette REDBLUE = new HeatmapPalette(1, "RedBlue", rb);
    public static final HeatmapPalette BLUERED = new HeatmapPalette(2, "BlueRed", reversed(rb));
  }
  
  /**
   * Heatmap settings, also reused by MxMapStyle; it starts disabled, with both levels and
   * bucketCount at zero and the palette that carries no colours.
   */
  public static final class Heatmap extends MxStructure {
    public boolean isEnabled = false;
    public boolean isAbsolute = true;
    public Color minColor = Color.red;
    public Color maxColor = Color.green;
    public float minLevel = 0;
    public float maxLevel = 0;
    public int bucketCount = 0;
    public HeatmapPalette palette = HeatmapPalette.USEMINMAX;
  }
  
  public Heatmap heatmap = new Heatmap();
  
  /**
   * Cell text decoration; the constructor turns on multiline text, and LabelDecoration inherits
   * this default.
   */
  public static class CellDecoration extends MxDecoratedTextStyle {
    public CellDecoration() {
      isMultiline = true;
    }
    /** horizontal alignment of the cell text. */
    public MxStandardConstants.HAlignment hAlign = MxStandardConstants.HAlignment.LEFT;
    /** vertical alignment of the cell text. */
    public MxStandardConstants.VAlignment vAlign = MxStandardConstants.VAlignment.MIDDLE;
    public boolean isVisible = true;
    
    /**
     * Creates a new decorated renderer for this style on each call and applies the current
     * horizontal and vertical alignment to it.
     */
    public MxTextRenderer newTextRenderer() { 
      MxDecoratedTextRenderer tr = new MxDecoratedTextRenderer(this);
      tr.setAlignH(hAlign);
      tr.setAlignV(vAlign);
      return tr;
    }
  }
  
  /**
   * style for col/row labels.
   */
  public static class LabelDecoration extends CellDecoration {
    /**
     * Sparse per-index label overrides, keyed by column or row index and holding LabelTextStyle
     * values, which the getters below cast back.
     */
    public MxIndexedMap elements = new MxIndexedMap(LabelTextStyle.class);
  }
  
  /**
   * Column labels are centred by default, while row labels keep the LEFT alignment inherited from
   * CellDecoration.
   */
  public MxTableStyle() {
    colLabels.hAlign = MxStandardConstants.HAlignment.CENTER;
  }
  
  /**
   * Cell font and foreground fall back to the caller's default when the cell style leaves them
   * null.
   */
  public Font getCellFont(Font defFont) {
    return cells.font  == null ? defFont : cells.font;
  }
  
  public Color getCellForeground(Color defColor) {
    return cells.foreground == null ? defColor : cells.foreground;
  }

  /**
   * If column 2 has an element with a font, that font wins; column 5 with no element, or with an
   * element whose font is null, gets colLabels.font, or defFont when that is also null.
   */
  public Font getColFont(int col, Font defFont) {
    MxTextStyle tps = (MxTextStyle) colLabels.elements.get(col);
    if (tps != null && tps.font != null)
      return tps.font;
    return colLabels.font == null ? defFont : colLabels.font;
  }

  public Font getRowFont(int row, Font defFont) {
    MxTextStyle tps = (MxTextStyle) rowLabels.elements.get(row);
    if (tps != null && tps.font != null)
      return tps.font;
    return rowLabels.font == null ? defFont : rowLabels.font;
  }

  public Color getColForeground(int col, Color defColor) {
    MxTextStyle tps = (MxTextStyle) colLabels.elements.get(col);
    if (tps != null && tps.foreground != null)
      return tps.foreground;
    return colLabels.foreground == null ? defColor : colLabels.foreground;
  }

  /**
   * Backgrounds take no caller default: after the per-column override and colLabels.background the
   * result falls back to cells.background, which may itself be null, so null can be returned.
   */
  public Color getColBackground(int col) {
    LabelTextStyle tps = (LabelTextStyle)colLabels.elements.get(col);
    if (tps != null && tps.background != null)
      return tps.background;
    return colLabels.background == null ? cells.background : colLabels.background;
  }

  public Color getRowForeground(int row, Color defColor) {
    MxTextStyle tps = (MxTextStyle) rowLabels.elements.get(row);
    if (tps != null && tps.foreground != null)
      return tps.foreground;
    return rowLabels.foreground == null ? defColor : rowLabels.foreground;
  }

  public Color getRowBackground(int row) {
    LabelTextStyle tps = (LabelTextStyle) rowLabels.elements.get(row);
    if (tps != null && tps.background != null)
      return tps.background;
    return rowLabels.background == null ? cells.background : rowLabels.background;
  }

}
