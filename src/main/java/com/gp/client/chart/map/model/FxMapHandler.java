/*
 * Rebuilds a map model from SAX events. A map element starts a new model. Each item element
 * creates an item, adds it to that model and keeps it as the current item. Each area or path
 * element becomes a shape that is added to the current item. Elements must come in that nesting
 * order, because items are added to the map and shapes to the item.
 */
package com.gp.client.chart.map.model;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * builds a map from what FxMapModel.save writes.
 */
public class FxMapHandler extends DefaultHandler {
  public FxMapModel map;
  private FxMapItem item;

  public void startElement(String uri, String localName, String qName, Attributes attributes) {
    if (qName.equals("map")) {
      map = new FxMapModel();
      map.name = attributes.getValue("name");
    }
    else if (qName.equals("item")) {
      item = new FxMapItem();
      item.code = attributes.getValue("code");
      item.name = attributes.getValue("name");
      map.add(item);
    }
    else if (qName.equals("area")) {
      FxMapAreaElement area = new FxMapAreaElement();
      String[] points = attributes.getValue("points").split(",");
      for (int i = 0; i < points.length; i++) {
        float[] p = point(points[i]);
        area.addPoint(p[0], p[1]);
      }
      item.add(area);
    }
    else if (qName.equals("path")) {
      FxMapPathElement path = new FxMapPathElement();
      // "m x@y" moves, "l x@y" draws a line, "c" closes
      String[] steps = attributes.getValue("points").split("(?=[mlc])");
      for (int i = 0; i < steps.length; i++) {
        if (steps[i].charAt(0) == 'c') {
          path.close();
          continue;
        }
        float[] p = point(steps[i].substring(1));
        if (steps[i].charAt(0) == 'm')
          path.moveTo(p[0], p[1]);
        else
          path.lineTo(p[0], p[1]);
      }
      item.add(path);
    }
  }

  /**
   * Splits at the first '@', so "0.25@40" gives {0.25, 40}.
   */
  private static float[] point(String xy) {
    int at = xy.indexOf('@');
    return new float[] { Float.parseFloat(xy.substring(0, at)), Float.parseFloat(xy.substring(at + 1)) };
  }
}
