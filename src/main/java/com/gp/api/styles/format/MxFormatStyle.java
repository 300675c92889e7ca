/*
 * Supplies a default-locale number format, a month/day date format and the current time. Each call
 * returns a new object.
 */
package com.gp.api.styles.format;

import com.gp.api.styles.MxStructure;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * number and date formats of labels and values.
 */
public class MxFormatStyle extends MxStructure {

  public NumberFormat getNumberFormat() { return NumberFormat.getInstance(); }

  /**
   * For example, March 2 is formatted as "03/02".
   */
  public DateFormat getDateFormat() { return new SimpleDateFormat("MM/dd"); }

  public Calendar getToday() { return Calendar.getInstance(); }
}
