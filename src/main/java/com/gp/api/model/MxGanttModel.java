/*
 * Keeps tasks as GanttElement records in a raw list, in the order they were added. getNames and
 * getTypes return the distinct values in first-seen order. getElement finds a task by name and
 * type. min and max give the earliest start and the latest end over all tasks.
 */
package com.gp.api.model;

import java.util.ArrayList;
import java.util.List;

/**
 * tasks of a Gantt chart in the order they were added; the tasks of one name follow each other.
 */
public class MxGanttModel implements MxWidgetModel {

  /**
   * One bar: the row it belongs to (name), its series (type) and its span.
   */
  public static class GanttElement {
    public String name;
    public String type;
    /** epoch milliseconds */
    public long fromDate;
    public long toDate;

    public String getName() { return name; }

    public long getFromDate() { return fromDate; }

    public long getToDate() { return toDate; }
  }

  /**
   * Holds only GanttElement objects, which getItem casts back.
   */
  private final ArrayList items = new ArrayList();

  /**
   * Nothing checks that fromDate is not after toDate. Duplicate name and type pairs are kept.
   */
  public void add(String name, String type, long fromDate, long toDate) {
    GanttElement e = new GanttElement();
    e.name = name;
    e.type = type;
    e.fromDate = fromDate;
    e.toDate = toDate;
    items.add(e);
  }

  public int getItemCount() { return items.size(); }

  public GanttElement getItem(int i) { return (GanttElement) items.get(i); }

  /**
   * For the example this returns Design, Build, Test. The list contains check makes the method
   * quadratic in the item count.
   */
  public List getNames() {
    List names = new ArrayList();
    for (int i = 0; i < items.size(); i++)
      if (!names.contains(getItem(i).name)) names.add(getItem(i).name);
    return names;
  }

  public List getTypes() {
    List types = new ArrayList();
    for (int i = 0; i < items.size(); i++)
      if (!types.contains(getItem(i).type)) types.add(getItem(i).type);
    return types;
  }

  /**
   * Returns the first task that matches, so a duplicate pair hides the later ones. Returns null
   * when no task matches.
   */
  public GanttElement getElement(String name, String type) {
    for (int i = 0; i < items.size(); i++)
      if (getItem(i).name.equals(name) && getItem(i).type.equals(type)) return getItem(i);
    return null;
  }

  /**
   * An empty model returns Long.MAX_VALUE here and Long.MIN_VALUE from max.
   */
  public long min() {
    long m = Long.MAX_VALUE;
    for (int i = 0; i < items.size(); i++) m = Math.min(m, getItem(i).fromDate);
    return m;
  }

  public long max() {
    long m = Long.MIN_VALUE;
    for (int i = 0; i < items.size(); i++) m = Math.max(m, getItem(i).toDate);
    return m;
  }
}
