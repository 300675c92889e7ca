/*
 * Paints a map model stretched over a rectangle; setBounds must be called before paint. paint
 * scales and shifts the model's coordinates into the bounds, draws outlines in black with no fill,
 * then undoes the translate and the scale in reverse order. This way the model keeps its own
 * coordinates between paints.
 */
package com.gp.client.chart.map;

import com.gp.client.awt.MxRectangle;
import com.gp.client.chart.map.model.FxMapModel;
import com.gp.client.graphics.MxGraphics;

import java.awt.Color;

public class MxMapImpl {
  
  private MxRectangle bounds; 
  private int modelW;
  private int modelH;
  private FxMapModel model;
  
  public MxMapImpl() {
    setModel(new FxMapModel());
  }
  
  public FxMapModel getModel() {
    return model;
  }
  
  public void setBounds(MxRectangle bounds) {
     this.bounds = bounds;
  }
  
  public void setModel(FxMapModel m) {
    this.model = m;
    // the model's extent from the origin, which paint stretches over the bounds
    MxRectangle box = m.getBoundingBox();
    modelW = box.x + box.width;
    modelH = box.y + box.height;
  }
  
  public void paint(MxGraphics g) {
    if (model != null) {
      // With a model extent of 200 and a bounds width of 400, x is scaled by 2 here and by 0.5
      // when undone.
      model.scale((float) bounds.width / modelW, (float) bounds.height / modelH);
      model.translate(bounds.x, bounds.y);
      model.draw(g, 1, Color.black, null);
      model.translate(-bounds.x, -bounds.y);
      model.scale((float) modelW / bounds.width, (float) modelH / bounds.height);
    }
  }
  
}
