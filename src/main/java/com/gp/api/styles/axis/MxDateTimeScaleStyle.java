package com.gp.api.styles.axis;

import com.gp.api.styles.MxStructure;
import com.gp.api.styles.primitives.MxConstants;

import java.util.Calendar;

/**
 * steps of a date axis: a label at each major step, a position at each minor step.
 */
public class MxDateTimeScaleStyle extends MxStructure {

  public static final class CalendarUnit extends MxConstants {
    private CalendarUnit(int field, String name) { super(field, name); }

    /** Calendar fields from coarse to fine. */
    private static final int[] fields = { Calendar.MONTH, Calendar.DAY_OF_MONTH,
        Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND };

    /**
     * Truncates time to this unit, then down to a multiple of step counted from the unit's least
     * value; for example with DAY and step 7 the 10th of a month becomes the 8th.
     */
    public void align(Calendar time, int step) {
      boolean finer = false;
      for (int i = 0; i < fields.length; i++) {
        if (finer) time.set(fields[i], time.getActualMinimum(fields[i]));
        finer |= fields[i] == value();
      }
      int least = time.getActualMinimum(value());
      time.set(value(), time.get(value()) - (time.get(value()) - least) % step);
    }

    public boolean isAligned(Calendar time, int step) {
      Calendar aligned = (Calendar) time.clone();
      align(aligned, step);
      return aligned.getTimeInMillis() == time.getTimeInMillis();
    }

    public static final CalendarUnit MONTH = new CalendarUnit(Calendar.MONTH, "Month");
    public static final CalendarUnit DAY = new CalendarUnit(Calendar.DAY_OF_MONTH, "Day");
    public static final CalendarUnit HOUR = new CalendarUnit(Calendar.HOUR_OF_DAY, "Hour");
  }

  public CalendarUnit majorUnit = CalendarUnit.DAY;
  public int majorStep = 1;
  public CalendarUnit minorUnit = CalendarUnit.HOUR;
  public int minorStep = 1;
}
