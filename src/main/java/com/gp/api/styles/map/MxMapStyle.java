package com.gp.api.styles.map;

import com.gp.api.styles.MxWidgetStyle;
import com.gp.api.styles.chart.MxTableStyle;
import com.gp.api.styles.primitives.MxResourceRef;
import com.gp.client.MxWidget;
import com.gp.client.chart.MxMap;
import com.gp.client.license.MxLicenseKey;

/**
 * style attributes for a map.
 */
public class MxMapStyle extends MxWidgetStyle {
  /** ignored */
  public void setUserAction(String userAction) {}
  /** ignored */
  public void setUserTarget(String userTarget) {}
  /** heatmap settings for the map */
  public MxTableStyle.Heatmap heatmap = new MxTableStyle.Heatmap();
  /** image resource for the map. */
  public MxResourceRef image = new MxResourceRef();

  /**
   * Always builds a new MxMap with the given key. This body throws none of the declared checked
   * exceptions.
   */
  public MxWidget createInstance(MxLicenseKey key) 
    throws IllegalAccessException, InstantiationException {
    return new MxMap(key);
  }

  /**
   * Tag name under which this style is read and written.
   */
  public String getRootTag() { return "map"; }
}
