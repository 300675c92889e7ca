package com.gp.client.text;

import com.gp.api.styles.MxStandardConstants;
import com.gp.client.graphics.MxGraphics;

import java.awt.Color;
import java.awt.FontMetrics;
import java.util.ArrayList;

/**
 * lays a text out in lines and draws them aligned in a box.
 */
public class MxTextRenderer {
  private String text = "";
  private FontMetrics fm;
  private int maxWidth = Integer.MAX_VALUE;
  private int maxHeight = Integer.MAX_VALUE;
  private boolean multiline;
  private MxStandardConstants.HAlignment alignH = MxStandardConstants.HAlignment.LEFT;
  private MxStandardConstants.VAlignment alignV = MxStandardConstants.VAlignment.TOP;
  private final ArrayList lines = new ArrayList();
  private int width;

  public void setText(String text) { this.text = text; }

  public void setText(char[] text) { this.text = new String(text); }

  public void setFontMetrics(FontMetrics fm) { this.fm = fm; }

  public void setMaximumWidth(int maxWidth) { this.maxWidth = maxWidth; }

  public void setMaximumHeight(int maxHeight) { this.maxHeight = maxHeight; }

  public void setMultiline(boolean multiline) { this.multiline = multiline; }

  public void setAlignH(MxStandardConstants.HAlignment alignH) { this.alignH = alignH; }

  public void setAlignV(MxStandardConstants.VAlignment alignV) { this.alignV = alignV; }

  /**
   * Multiline text wraps at spaces to the maximum width and keeps the lines that fit the maximum
   * height; other text stays one line.
   */
  public void compute() {
    lines.clear();
    if (!multiline)
      lines.add(text);
    else {
      String[] words = text.split(" ");
      String line = words[0];
      for (int i = 1; i < words.length; i++) {
        if (fm.stringWidth(line + " " + words[i]) <= maxWidth)
          line += " " + words[i];
        else {
          lines.add(line);
          line = words[i];
        }
      }
      lines.add(line);
      while (!lines.isEmpty() && requiredHeight() > maxHeight)
        lines.remove(lines.size() - 1);
    }
    width = 0;
    for (int i = 0; i < lines.size(); i++)
      width = Math.max(width, fm.stringWidth((String) lines.get(i)));
  }

  public int requiredWidth() { return width; }

  public int requiredHeight() { return lines.size() * fm.getHeight(); }

  /**
   * Places the computed lines in the box by the alignments, in the graphics' current font.
   */
  public void draw(MxGraphics g, int x, int y, int w, int h, Color color) {
    FontMetrics gm = g.getFontMetrics();
    int ty = y + (h - lines.size() * gm.getHeight()) * alignV.value() / 2 + gm.getAscent();
    for (int i = 0; i < lines.size(); i++, ty += gm.getHeight()) {
      String line = (String) lines.get(i);
      g.drawString(line, x + (w - gm.stringWidth(line)) * alignH.value() / 2, ty, color);
    }
  }
}
