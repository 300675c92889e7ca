/*
 * Horizontal date axis of the Gantt chart. At construction it aligns the model's min and max to
 * the major unit and walks the span in minor steps. It records every tick time in valueArray,
 * counts the ticks in range, and makes a label only at ticks aligned to the major unit.
 * computeSize measures those labels. paint splits the given width evenly among them and sets
 * minor, the pixels per minor tick. getPosition uses minor to turn a date into a pixel offset, so
 * positions are only meaningful after paint.
 */
package com.gp.client.gantt;

import com.gp.api.model.MxGanttModel;
import com.gp.api.styles.axis.MxDateTimeScaleStyle;
import com.gp.api.styles.chart.MxGanttStyle;
import com.gp.client.chart.axis.axis.util.MxLongOrderedCollection;
import com.gp.client.graphics.MxGraphics;
import com.gp.client.text.MxTextRenderer;

import java.awt.Color;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

final class MxXGanttAxis extends MxGanttAxis
{
	/**
	 * Pixels per minor tick. It stays 0 until paint runs.
	 */
	private float minor;
	/**
	 * Number of minor ticks between the aligned start and end.
	 */
	private int range;
	private final MxLongOrderedCollection valueArray = new MxLongOrderedCollection();
	private char items[][];
	private long min, max;
	private final char EMPTYSTRING[] = new char[0];
	private DateFormat labelFormat;
	private int maxWidth;

	protected MxXGanttAxis(MxGanttStyle style, MxGanttModel model)
	{
		super(style);
		this.min = model.min();
		this.max = model.max();
		this.labelFormat = style.xAxis.labelFormat.getDateFormat();		
		init();
	}

	protected void computeSize(MxGraphics g, MxTextRenderer rndr, int boundsWidth, int boundsHeight)
	{
		setupRenderer(g, rndr, boundsWidth, boundsHeight);
		for(int i = 0; i < items.length; i++)
		{
			rndr.setText(items[i]);
			rndr.compute();
			// Labels sit side by side, so widths add up, with a one-pixel gap each, while the
			// height is that of the tallest label.
			width += rndr.requiredWidth() + 1;
			height = Math.max(height, rndr.requiredHeight() + 1);
		}
	}
	
	private void setupRenderer(MxGraphics g, MxTextRenderer rndr, int boundsWidth, int boundsHeight)
	{
		g.setFont(style.xAxis.font != null ? style.xAxis.font : style.font);
		rndr.setFontMetrics(g.getFontMetrics());
		rndr.setMultiline(style.xAxis.isMultiline);
		if (items.length != 0)
			rndr.setMaximumWidth(Math.max(0, boundsWidth/items.length - 1));
	}
	
	protected void paint(MxGraphics g, MxTextRenderer rndr, int x, int y, int w, int h)
	{
			if (items.length == 0) return;
			Color lineColor = style.foreground;
			setupRenderer(g, rndr, w, h);
			if (style.xAxis.isMultiline) rndr.setMaximumHeight(height);
			Color labelColor = style.xAxis.foreground != null ? style.xAxis.foreground : style.foreground;
			// width becomes the column width of one label, and maxWidth drops the remainder. For
			// example, w = 301 with 4 labels gives 75 and 300. With range 12, minor is then 25.
			width = w/items.length;maxWidth = width*items.length;
			minor = (float) maxWidth/range;
			if (style.xAxis.background != null)
				g.fillRect(x, y, maxWidth, h, style.xAxis.background);
			for(int i = 0; i < items.length; x += width, i++)
			{
				rndr.setText(items[i]);
				rndr.compute();	
				rndr.draw(g, x + 1, y, width - 2, h, labelColor);
				g.drawLine(x, y, x, y + h, lineColor);
			}
	}
	
	public void drawGrid(MxGraphics g, Color lineColor, int x, int y, int height)
	{
		// Starts at the second column boundary, because the first one coincides with the y axis
		// line.
		int currX = x + width;
		for(int i = 1; i < items.length; i++)
		{
			g.drawLine(currX, y, currX, y + height - 1, lineColor);
			currX += width;
		}
	}

	private void init()
	{
		valueArray.clear();
		Calendar start = style.xAxis.labelFormat.getToday();
		start.setTime(new Date(min));
		Calendar end = style.xAxis.labelFormat.getToday();
		end.setTime(new Date(max));
		style.xAxis.dateTimeStyle.majorUnit.align(start, style.xAxis.dateTimeStyle.majorStep);
		style.xAxis.dateTimeStyle.majorUnit.align(end, style.xAxis.dateTimeStyle.majorStep);
		// Pushes the end one major unit further so that dates in the last major interval still
		// fall inside the scale.
		end.add(style.xAxis.dateTimeStyle.majorUnit.value(), 1);
		min = start.getTime().getTime();
		max = end.getTime().getTime();
		List labels = new ArrayList();
		int minorUnit = style.xAxis.dateTimeStyle.minorUnit.value();
		int minorStep = style.xAxis.dateTimeStyle.minorStep;
		char[] label;
		range = 0;
		// If the aligned span is empty, no ticks or labels are made and only the end tick is
		// recorded.
		if (max > min)
		{
			while (start.before(end))
			{
				label = getLabel(start, 
				style.xAxis.dateTimeStyle.majorUnit, 
				style.xAxis.dateTimeStyle.majorStep);
				if (label != null)
					labels.add(label);
				valueArray.append(start.getTime().getTime());
				range++;
				start.add(minorUnit, minorStep);
			}
		}
		// The end is appended as the closing tick, so valueArray holds range + 1 entries.
		valueArray.append(end.getTime().getTime());
		items = (char[][])labels.toArray(new char[labels.size()][]);
	}
	
	private char[] getLabel(Calendar time, MxDateTimeScaleStyle.CalendarUnit major, int step)
	{
		// Only ticks aligned to the major unit get a label; the other ticks only advance the
		// scale.
		if(major.isAligned(time, step))
		{	
			return labelFormat.format(time.getTime()).toCharArray();
		}
		return null;
	}
	
	public int maxWidth()
	{
		return maxWidth;
	}
	
	protected int getPosition(long value)
	{
		int i;
		// Finds the first tick above value, then steps back one. With ticks 0, 10, 20, value
		// 15 maps to tick 1, value 10 to tick 1, and values before the first tick to 0.
		for (i = 0; (i < valueArray.size())&&(value >= valueArray.get(i)); i++);
		if (i > 0) i--;
		// For example, tick index 3 with minor 25 gives pixel offset 75 from the axis start.
		return Math.round(i*minor);
	}
}
