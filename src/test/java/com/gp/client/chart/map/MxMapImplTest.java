/*
 * Tests the map model and its drawing: the save and load round trip through a file, load errors,
 * hit tests, the bounding box, scale and translate with reset, merging and removing items, and
 * painting stretched over bounds, both directly and through the widget its style creates.
 */
package com.gp.client.chart.map;

import static org.junit.Assert.*;

import com.gp.api.styles.map.MxMapStyle;
import com.gp.api.support.MxRuntimeException;
import com.gp.client.awt.MxRectangle;
import com.gp.client.chart.MxMap;
import com.gp.client.chart.map.model.FxMapItem;
import com.gp.client.chart.map.model.FxMapModel;
import com.gp.client.chart.map.model.FxMapPathElement;
import com.gp.client.graphics.MxGraphics;
import com.gp.xml.util.XmlOutputStream;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MxMapImplTest {
  @Rule public TemporaryFolder tmp = new TemporaryFolder();

  /** an area A and a path B that share the corner (60, 40). */
  private static FxMapModel demo() {
    // The apostrophes in the names exercise escaping in single-quoted attributes. A's points are
    // drawn on the item itself and saved as an area, while B's path element is saved as a path.
    FxMapModel m = new FxMapModel();
    m.name = "demo's";
    FxMapItem a = new FxMapItem();
    a.code = "A";
    a.name = "Val d'Or";
    a.moveTo(0, 0);
    a.lineTo(60, 0);
    a.lineTo(60, 40);
    // The 0.25 checks that a fractional coordinate survives the round trip as 0.25.
    a.lineTo(0.25f, 40);
    m.add(a);
    FxMapItem b = new FxMapItem();
    b.code = "B";
    FxMapPathElement p = new FxMapPathElement();
    p.moveTo(60, 40);
    p.lineTo(100, 40);
    p.lineTo(100, 80);
    p.close();
    b.add(p);
    m.add(b);
    return m;
  }

  private static String xml(FxMapModel m) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    XmlOutputStream out = new XmlOutputStream.Expanded(bytes, "UTF-8");
    m.save(out);
    out.close();
    return bytes.toString("UTF-8");
  }

  private static BufferedImage white(int w, int h) {
    BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
    image.createGraphics().fillRect(0, 0, w, h);
    return image;
  }

  private static boolean black(BufferedImage image, int x, int y) {
    return image.getRGB(x, y) == Color.black.getRGB();
  }

  @Test
  public void savesAndLoadsTheSameFile() throws Exception {
    File f = new File(tmp.getRoot(), "map.xml"), again = new File(tmp.getRoot(), "again.xml");
    demo().save(f.getPath());
    FxMapModel m = FxMapModel.load(f.getPath());
    assertEquals("demo's", m.name);
    assertEquals("A", m.get(0).code);
    assertEquals("Val d'Or", m.get(0).name);
    assertEquals("B", m.get(1).code);
    // B was given no name, yet it loads with the name B.
    assertEquals("B", m.get(1).name);
    // Saving the loaded model must give the same text as the original, and the file saved twice
    // must be byte-identical.
    assertEquals(xml(demo()), xml(m));
    assertTrue(xml(m).contains("<area points='0@0,60@0,60@40,0.25@40'/>"));
    assertTrue(xml(m).contains("<path points='m60@40l100@40l100@80c'/>"));
    m.save(again.getPath());
    assertArrayEquals(Files.readAllBytes(f.toPath()), Files.readAllBytes(again.toPath()));
  }

  @Test
  public void loadFailures() throws Exception {
    try {
      // A missing file surfaces as FileNotFoundException itself, while a truncated document fails
      // during parsing and arrives wrapped in MxRuntimeException.
      FxMapModel.load(new File(tmp.getRoot(), "none.xml").getPath());
      fail();
    }
    catch (FileNotFoundException e) {}
    File bad = tmp.newFile("bad.xml");
    Files.write(bad.toPath(), "<map name='x'><item".getBytes("UTF-8"));
    try {
      FxMapModel.load(bad.getPath());
      fail();
    }
    catch (MxRuntimeException e) {}
  }

  @Test
  public void hitTestsBoxesMergesAndTransforms() throws Exception {
    FxMapModel m = demo();
    // (30,20) lies inside A. (95,50) lies inside B's triangle, below its diagonal y = x - 20.
    // (70,70) is in B's box but above that diagonal, so it hits nothing.
    assertEquals(0, m.indexAt(30, 20));
    assertEquals(1, m.indexAt(95, 50));
    assertEquals(-1, m.indexAt(70, 70));
    assertEquals(new Rectangle(0, 0, 100, 80), m.getBoundingBox());
    String raw = xml(m);
    // Scaling then translating maps x to 2x + 10 and y to 3y + 20. B's corner (60,40) becomes
    // (130,140), and the box 0..100 by 0..80 becomes 10..210 by 20..260.
    m.scale(2, 3);
    m.translate(10, 20);
    assertEquals(0, m.indexAt(125, 125));
    assertEquals(1, m.indexAt(200, 150));
    assertEquals(new Rectangle(10, 20, 200, 240), m.getBoundingBox());
    assertTrue(xml(m).contains("<path points='m130@140l210@140l210@260c'/>"));

    FxMapModel other = new FxMapModel();
    FxMapItem c = new FxMapItem();
    c.code = "C";
    c.moveTo(200, 0);
    c.lineTo(220, 0);
    c.lineTo(220, 20);
    other.add(c);
    m.merge(other);
    // indexOf ignores case. The merged item takes the current transform, so (445,25) maps back to
    // (217.5, about 1.7), inside C's triangle.
    assertEquals(2, m.indexOf("c"));
    assertEquals(2, m.indexAt(445, 25));
    m.remove(m.indexOf("C"));
    assertFalse(m.contains("C"));
    // After C is removed, the reset restores the untransformed points, so the XML equals the text
    // saved before scaling.
    m.resetTransform();
    assertEquals(raw, xml(m));
  }

  @Test
  public void drawsModelStretchedOverBounds() throws Exception {
    FxMapModel m = demo();
    String raw = xml(m);
    MxMapImpl impl = new MxMapImpl();
    impl.setModel(m);
    // The box 0..100 by 0..80 is stretched to 200 by 100 at (10,10), so x maps to 10 + 2x and y to
    // 10 + 1.25y. The corners (0,0), (60,40) and (100,80) land at (10,10), (130,60) and (210,110).
    impl.setBounds(new MxRectangle(10, 10, 200, 100));
    BufferedImage image = white(300, 200);
    impl.paint(new MxGraphics(image.createGraphics()));
    for (int x = 0; x < 300; x++)
      for (int y = 0; y < 200; y++)
        if (black(image, x, y)) assertTrue(x + "," + y, x >= 10 && x <= 210 && y >= 10 && y <= 110);
    assertTrue(black(image, 10, 10));
    assertTrue(black(image, 130, 60));
    assertTrue(black(image, 210, 110));
    // Painting must leave the model's own points unchanged.
    assertEquals(raw, xml(m));

    MxMapStyle style = new MxMapStyle();
    assertEquals("map", style.getRootTag());
    MxMap widget = (MxMap) style.createInstance(null);
    widget.getMap().setModel(m);
    widget.setSize(200, 100);
    image = white(220, 120);
    // The widget paints from its own origin at 200 by 100, so the same corners land at (0,0),
    // (120,50) and (200,100).
    widget.paint(image.createGraphics());
    assertTrue(black(image, 0, 0));
    assertTrue(black(image, 120, 50));
    assertTrue(black(image, 200, 100));
  }
}
