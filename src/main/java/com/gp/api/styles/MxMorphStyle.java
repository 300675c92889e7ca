package com.gp.api.styles;

import com.gp.api.styles.primitives.MxConstants;

/**
 * how a shape is animated into place.
 */
public class MxMorphStyle extends MxStructure {

  public static final class MorphStyle extends MxConstants {
    private MorphStyle(int n, String name) { super(n, name); }

    public static final MorphStyle NONE = new MorphStyle(0, "None");
  }

  public MorphStyle morph = MorphStyle.NONE;
  /** 0 to 1; 1 is the finished frame. */
  public float stage = 1;
}
