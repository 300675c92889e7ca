/*
 * Tests the table style: the indexed map that holds per-index label styles, the fallback from an
 * index's own style to its group's and then to a given default, the heatmap palettes, and a
 * decorated label drawn into an image.
 */
package com.gp.api.styles.chart;

import static org.junit.Assert.*;

import com.gp.api.styles.primitives.MxIndexedMap;
import com.gp.client.graphics.MxGraphics;
import com.gp.client.text.MxTextRenderer;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import org.junit.Test;

public class MxTableStyleTest {

  private static MxTableStyle.LabelTextStyle label(Font font) {
    MxTableStyle.LabelTextStyle s = new MxTableStyle.LabelTextStyle();
    s.font = font;
    return s;
  }

  @Test
  public void indexedMapKeepsKeysInOrderAndCopiesValues() {
    // An empty map prints {Empty} and answers null for any key.
    MxIndexedMap map = new MxIndexedMap(MxTableStyle.LabelTextStyle.class);
    assertEquals("{Empty}", map.toString());
    assertNull(map.get(5));
    Font a = new Font(Font.SERIF, Font.PLAIN, 10);
    MxTableStyle.LabelTextStyle five = label(a), zero = label(a), three = label(a);
    // Key 5 is set first with a placeholder and then replaced. The replacement keeps 5 in first
    // position and the size at 3, as the order [5,0,3] shows.
    map.set(5, label(null));
    map.set(0, zero);
    map.set(3, three);
    map.set(5, five);
    assertEquals(3, map.size());
    assertEquals("[5,0,3]", map.toString());
    assertSame(five, map.get(5));
    assertSame(zero, map.get(0));
    // Positions follow insertion order, so position 2 holds key 3.
    assertSame(three, map.getAtPosition(2));
    assertTrue(map.containsKey(0));
    assertFalse(map.containsKey(1));

    // The copy must hold new style objects with equal fields. Changing the copy's font leaves the
    // original untouched, and removing key 0 from the original later leaves the copy at 3 entries.
    MxIndexedMap copy = (MxIndexedMap) map.copy();
    assertEquals("[5,0,3]", copy.toString());
    MxTableStyle.LabelTextStyle c = (MxTableStyle.LabelTextStyle) copy.get(5);
    assertNotSame(five, c);
    assertEquals(a, c.font);
    c.font = new Font(Font.MONOSPACED, Font.BOLD, 12);
    assertEquals(a, five.font);

    map.remove(0);
    assertEquals("[5,3]", map.toString());
    assertNull(map.get(0));
    assertSame(three, map.get(3));
    assertEquals(3, copy.size());
  }

  @Test
  public void lookUpsFallFromIndexToGroupToDefault() {
    MxTableStyle style = new MxTableStyle();
    Font def = new Font(Font.SERIF, Font.PLAIN, 10), group = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
    Font own = new Font(Font.MONOSPACED, Font.PLAIN, 12);
    MxTableStyle.LabelTextStyle two = label(own);
    two.foreground = Color.red;
    two.background = Color.blue;
    // Index 2 has its own style in both label groups, and index 1 has none. While the group fields
    // are unset, index 1 falls back to the default argument, or for backgrounds to the cells'
    // background or null.
    style.colLabels.elements.set(2, two);
    style.rowLabels.elements.set(2, two);
    assertEquals(own, style.getColFont(2, def));
    assertEquals(def, style.getColFont(1, def));
    assertEquals(Color.red, style.getColForeground(2, Color.black));
    assertEquals(Color.black, style.getRowForeground(1, Color.black));
    assertEquals(Color.blue, style.getColBackground(2));
    assertNull(style.getRowBackground(1));
    style.cells.background = Color.yellow;
    assertEquals(Color.yellow, style.getColBackground(1));
    // Once the row group has its own values, index 1 takes them, while index 2 keeps its own font.
    style.rowLabels.font = group;
    style.rowLabels.foreground = Color.green;
    style.rowLabels.background = Color.gray;
    assertEquals(group, style.getRowFont(1, def));
    assertEquals(own, style.getRowFont(2, def));
    assertEquals(Color.green, style.getRowForeground(1, Color.black));
    assertEquals(Color.gray, style.getRowBackground(1));
    assertEquals(def, style.getCellFont(def));

    Color[] rb = MxTableStyle.HeatmapPalette.REDBLUE.getColors();
    Color[] br = MxTableStyle.HeatmapPalette.BLUERED.getColors();
    // BLUERED must be REDBLUE in reverse order, with 16 colours; USEMINMAX has no fixed colours.
    assertEquals(16, br.length);
    for (int i = 0; i < rb.length; i++)
      assertEquals(rb[i], br[rb.length - 1 - i]);
    assertNull(MxTableStyle.HeatmapPalette.USEMINMAX.getColors());
  }

  @Test
  public void labelRendererDrawsCentredWithDecoration() {
    MxTableStyle style = new MxTableStyle();
    style.colLabels.foreground = Color.red;
    style.colLabels.background = Color.blue;
    // The decoration's blue background must cover the whole 200 by 40 box, so every pixel is
    // either red text or blue.
    BufferedImage image = new BufferedImage(200, 40, BufferedImage.TYPE_INT_RGB);
    MxGraphics g = new MxGraphics(image.createGraphics());
    g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 12));
    MxTextRenderer tr = style.colLabels.newTextRenderer();
    tr.setText("Total");
    tr.draw(g, 0, 0, 200, 40, Color.black);
    int left = 200, right = 0, top = 40, bottom = 0;
    for (int x = 0; x < 200; x++)
      for (int y = 0; y < 40; y++) {
        // The mask drops the alpha byte so that only RGB is compared.
        int rgb = image.getRGB(x, y) & 0xFFFFFF;
        if (rgb == 0xFF0000) {
          left = Math.min(left, x);
          right = Math.max(right, x);
          top = Math.min(top, y);
          bottom = Math.max(bottom, y);
        }
        else
          assertEquals(0x0000FF, rgb);
      }
    assertTrue(left < right);
    // left + right near 200 and top + bottom near 40 mean the red text's bounding box is centred
    // in the box, within a few pixels.
    assertTrue(Math.abs(left + right - 200) < 6);
    assertTrue(Math.abs(top + bottom - 40) < 8);
  }
}
