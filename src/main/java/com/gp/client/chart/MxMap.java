package com.gp.client.chart;

import com.gp.client.MxWidget;
import com.gp.client.awt.MxRectangle;
import com.gp.client.chart.map.MxMapImpl;
import com.gp.client.graphics.MxGraphics;
import com.gp.client.license.MxLicenseKey;

import java.awt.Graphics;
import java.awt.Graphics2D;

/**
 * the map widget: draws its map over its own size.
 */
public class MxMap extends MxWidget {
  private final MxMapImpl map = new MxMapImpl();

  public MxMap(MxLicenseKey key) { super(key); }

  /** hand the map its model through setModel. */
  public MxMapImpl getMap() { return map; }

  public void paint(Graphics g) {
    map.setBounds(new MxRectangle(0, 0, getWidth(), getHeight()));
    map.paint(new MxGraphics((Graphics2D) g));
  }
}
