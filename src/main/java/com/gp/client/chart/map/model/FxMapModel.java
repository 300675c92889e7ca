package com.gp.client.chart.map.model;

import com.gp.client.awt.MxRectangle;
import com.gp.client.graphics.MxGraphics;
import com.gp.xml.XmlReader;
import com.gp.xml.util.XmlInputStream;
import com.gp.xml.util.XmlOutputStream;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FxMapModel {
  
  public final AffineTransform transform = new AffineTransform();

  public String name;

  public ArrayList items = new ArrayList();

  public int size() {
    return this.items.size();
  }

  public FxMapItem get(int i) {
    return (FxMapItem) items.get(i);
  }

  public void draw(MxGraphics g) {
    for (int i = 0; i < items.size(); i++) {
      get(i).draw(g);
    }
  }

  public void draw(MxGraphics g, int precision, Color color, Color background) {
    for (int i = 0; i < items.size(); i++) {
      get(i).draw(g, precision, color, background);
    }
  }

  public void scale(float sx, float sy) {
    // transform accumulates every scale and translate applied to the items, each after the
    // earlier ones as the items apply them, so resetTransform can undo them.
    this.transform.preConcatenate(AffineTransform.getScaleInstance(sx, sy));
    for (int i = 0; i < items.size(); i++) {
      get(i).scale(sx, sy);
    }
  }

  public void translate(float dx, float dy) {
    this.transform.preConcatenate(AffineTransform.getTranslateInstance(dx, dy));
    for (int i = 0; i < items.size(); i++) {
      get(i).translate(dx, dy);
    }
  }

  public void add(FxMapItem item) {
    this.items.add(item);
  }

  /**
   * m is first returned to raw coordinates and then given this model's scale and translation so
   * its items line up. The items are shared, not copied, and m still lists them.
   */
  public void merge(FxMapModel m) {
    m.resetTransform();
    m.scale((float) this.transform.getScaleX(), (float) this.transform.getScaleY());
    m.translate((float) this.transform.getTranslateX(), (float) this.transform.getTranslateY());
    for (int i = 0; i < m.size(); i++) this.add(m.get(i));
  }

  public void resetTransform() {
    // Translation is undone before scale. Each step is skipped when that part is already neutral.
    if (this.transform.getTranslateX() != 0 || this.transform.getTranslateY() != 0) {
      translate(-(float) this.transform.getTranslateX(), -(float) this.transform.getTranslateY());
    }
    if (this.transform.getScaleX() != 1 || this.transform.getScaleY() != 1) {
      scale(1 / (float) this.transform.getScaleX(), 1 / (float) this.transform.getScaleY());
    }
  }
  
  public void save(String name) throws IOException {
    XmlOutputStream out = new XmlOutputStream.Expanded(new FileOutputStream(name), "UTF-8");
    // The stream is closed even when writing throws.
    try {
      save(out);
    }
    finally {
      out.close();
    }
  }

  public void save(XmlOutputStream out) throws IOException {
    out.write("\n<map name='");
    out.writeEscaped(name);
    out.write("'>\n");
    for (int i = 0; i < items.size(); i++) get(i).save(out);
    out.write("</map>");
  }
  
  public static FxMapModel load(String name) throws FileNotFoundException {
    XmlInputStream in = new XmlInputStream(new File(name));
    try {
      return load(in);
    }
    finally {
      in.close();
    }
  }
  
  public static FxMapModel load(XmlInputStream in) {
    FxMapHandler mh = new FxMapHandler();
    XmlReader.parse(in, mh, null);
    return mh.map;
  }

  public boolean contains(String code) {
    return this.indexOf(code) != -1;
  }

  public int indexOf(String code) {
    // The match ignores case, and when codes repeat, the last one wins.
    for (int i = size() - 1; i >= 0; i--) {
      if (get(i).code.equalsIgnoreCase(code)) return i;
    }
    return -1;
  }
  
  public void remove(int index) {
    this.items.remove(index);
  }
  
  /**
   * For the specified coordinates, answer the index of the item which contains this point, this
   * one is the first of any overlapping item. If the coordinates do not lie in any map item, '-1'
   * is answered.
   */
  public int indexAt(int x, int y) {
    // Unlike FxMapItem.indexAt, the first matching item wins here.
    for (int i = 0; i < size(); i++) if (get(i).indexAt(x, y) != -1) return i;
    return -1;
  }
  
  public MxRectangle getBoundingBox() {
    MxRectangle bounds = null;
    for (int i = 0; i < items.size(); i++) {
      FxMapItem item = get(i);
      MxRectangle b = item.getBoundingBox();
      if (b == null) continue;
      if (bounds == null) bounds = b;
      else bounds.add(b);
    }
    // An empty map yields a 1x1 box at the origin, never null.
    return bounds == null ? new MxRectangle(0, 0, 1, 1) : bounds;
  }
  
}
