package com.gp.api.styles.axis;

import com.gp.api.styles.MxDecoratedTextStyle;
import com.gp.api.styles.MxStructure;
import com.gp.api.styles.MxTextStyle;
import com.gp.api.styles.format.MxFormatStyle;

/**
 * style of an axis: its labels, their format, the date steps of a date axis and the title.
 */
public class MxAxisStyle extends MxDecoratedTextStyle {
  public MxFormatStyle labelFormat = new MxFormatStyle();
  public MxDateTimeScaleStyle dateTimeStyle = new MxDateTimeScaleStyle();
  public TitleStyle titleStyle = new TitleStyle();

  public static class TitleStyle extends MxTextStyle {
    public Text text = new Text();
  }

  public static class Text extends MxStructure {
    public String value = "";

    /** the text with its line breaks turned to spaces. */
    public String toNoCRString() { return value.replaceAll("\r\n|[\r\n]", " "); }
  }
}
