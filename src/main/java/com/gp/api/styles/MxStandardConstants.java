/*
 * Groups horizontal and vertical alignment constants. Each constant is one instance carrying a
 * number and a display name, and the private constructors keep the listed instances as the only
 * ones.
 */
package com.gp.api.styles;

import com.gp.api.styles.primitives.MxConstants;

/**
 * constant sets shared by several styles.
 */
public class MxStandardConstants {

  /**
   * LEFT is numbered 0 and CENTER 1. Its toString gives "Left" or "Center".
   */
  public static final class HAlignment extends MxConstants {
    private HAlignment(int n, String name) { super(n, name); }

    public static final HAlignment LEFT = new HAlignment(0, "Left");
    public static final HAlignment CENTER = new HAlignment(1, "Center");
  }

  public static final class VAlignment extends MxConstants {
    private VAlignment(int n, String name) { super(n, name); }

    public static final VAlignment TOP = new VAlignment(0, "Top");
    public static final VAlignment MIDDLE = new VAlignment(1, "Middle");
  }
}
