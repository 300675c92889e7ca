package com.gp.client.chart.map.model;

import com.gp.client.awt.FxFloatPolygon;
import com.gp.client.awt.MxRectangle;
import com.gp.client.graphics.MxGraphics;
import com.gp.xml.util.XmlOutputStream;

import java.awt.Color;
import java.io.IOException;
import java.util.ArrayList;

public class FxMapItem {

  /**
   * This identifies the element
   */
  public String code;
  /**
   * The display name of the map item
   */
  public String name;

  /**
   * The list holds FxMapElement instances.
   */
  public ArrayList elements;

  public FxMapItem() {
    elements = new ArrayList();
  }

  public int size() {
    return this.elements.size();
  }

  public FxMapElement get(int i) {
    return (FxMapElement) this.elements.get(i);
  }

  public void add(FxMapElement e) {
    this.elements.add(e);
  }
  
  public void remove(int index) {
    this.elements.remove(index);
  }

  public void draw(MxGraphics g, int precision, Color drawColor, Color fillColor) {
    for (int i = 0; i < elements.size(); i++) {
      get(i).draw(g, precision, drawColor, fillColor);
    }
  }

  public void draw(MxGraphics g) {
    for (int i = 0; i < elements.size(); i++) {
      get(i).draw(g);
    }
  }

  public void scale(float sx, float sy) {
    for (int i = 0; i < elements.size(); i++) {
      get(i).scale(sx, sy);
    }
  }

  public void translate(float dx, float dy) {
    for (int i = 0; i < elements.size(); i++) {
      get(i).translate(dx, dy);
    }
  }

  /**
   * Starts a new area element at the given point.
   */
  public void moveTo(float x, float y) {
    FxMapAreaElement a = new FxMapAreaElement();
    a.addPoint(x, y);
    elements.add(a);
  }

  public void lineTo(float x, float y) {
    // A preceding moveTo is required: this appends to the last element, which must be an area
    // element. With an empty list, get(-1) throws.
    FxMapAreaElement a = (FxMapAreaElement) elements.get(elements.size() - 1);
    a.addPoint(x, y);
  }

  public void save(XmlOutputStream out) throws IOException {
    out.write("\t<item code='");
    out.writeEscaped(code);
    out.write("' name='");
    // name falls back to code when unset.
    out.writeEscaped(name == null ? code : name);
    out.write("'>\n");
    for (int i = 0; i < elements.size(); i++) get(i).save(out);
    out.write("\t</item>\n");
  }

  public void add(FxFloatPolygon polygon) {
    add(new FxMapAreaElement(polygon));
  }
  /**
   * For the specified coordinates, answer the index of the element which contains this point, this
   * one is the last of any overlapping element. If the coordinates do not lie in any element, '-1'
   * is answered.
   */
  public int indexAt(int x, int y) {
    // Searches from the end, so the last-added element, which is drawn last, wins among
    // overlapping elements.
    for (int i = size() - 1; i >= 0; i--) {
      if (get(i).contains(x, y)) return i;
    }
    return -1;
  }

  public MxRectangle getBoundingBox() {
    MxRectangle bounds = null;
    for (int i = 0; i < size(); i++) {
      FxMapElement e = get(i);
      MxRectangle b = e.getBoundingBox();
      if (b == null) continue;
      // The first non-null box is reused and grown in place. The result is null when there are no
      // elements or no element has a box.
      if (bounds == null) bounds = b;
      else bounds.add(b);
    }
    return bounds;
  }
  
}
