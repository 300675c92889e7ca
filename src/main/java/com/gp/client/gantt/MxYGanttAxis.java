/*
 * Vertical axis of the Gantt chart, with one row per name taken from the model. computeSize finds
 * the widest label and sums the label heights. paint splits the given height evenly into rows,
 * draws each label with a separator line, and leaves the row height in height, where getHeight
 * exposes it to the bar drawing. drawGrid repeats the row boundaries across the plot.
 */
package com.gp.client.gantt;

import com.gp.api.model.MxGanttModel;
import com.gp.api.styles.chart.MxGanttStyle;
import com.gp.client.graphics.MxGraphics;
import com.gp.client.text.MxTextRenderer;

import java.awt.Color;
import java.util.List;

final class MxYGanttAxis extends MxGanttAxis
{
	private final String[] items;
	private int maxHeight;

	protected MxYGanttAxis(MxGanttStyle style, MxGanttModel model)
	{
		super(style);
		List names = model.getNames();
		this.items = (String[])names.toArray(new String[names.size()]);		
	}
	
	protected void computeSize(MxGraphics g, MxTextRenderer rndr, int boundsWidth, int boundsHeight)
	{
		setupRenderer(g, rndr, boundsWidth);
		if ((style.yAxis.isMultiline))
		{
			if (items.length > 0)
				rndr.setMaximumHeight(Math.max(1, boundsHeight/items.length));
		}
		for(int i = 0; i < items.length; i++)
		{
			rndr.setText(items[i]);
			rndr.compute();
			// Labels are stacked, so the heights add up, while the width is that of the widest
			// label plus one pixel.
			width = Math.max(width, rndr.requiredWidth() + 1);
			height += rndr.requiredHeight() + 1;
		}
	}
	
	private void setupRenderer(MxGraphics g, MxTextRenderer rndr, int boundsWidth)
	{
		g.setFont(style.yAxis.font != null ? style.yAxis.font : style.font);
		rndr.setMultiline(style.yAxis.isMultiline);
		rndr.setFontMetrics(g.getFontMetrics());
		rndr.setMaximumWidth(boundsWidth);
	}

	protected void paint(MxGraphics g, MxTextRenderer rndr, int x, int y, int w, int h)
	{
		if (items.length == 0) return;
		Color lineColor = style.foreground;
		setupRenderer(g, rndr, w);
		if ((style.yAxis.isMultiline))
		{
			if (items.length > 0)
				rndr.setMaximumHeight(Math.max(1, height/items.length));
		}
		Color labelColor = style.yAxis.foreground != null ? style.yAxis.foreground : style.foreground;
		// From here on, height is the row height, which MxGanttImpl reads; the remainder of
		// h is dropped.
		height = h/items.length;maxHeight = height*items.length;
		if (style.yAxis.background != null)
			g.fillRect(x, y, w, maxHeight, style.yAxis.background);
		for(int i = 0; i < items.length; y += height, i++)
		{
			rndr.setText(items[i]);
			rndr.compute();	
			rndr.draw(g, x, y + 1, w, height - 2, labelColor);
			g.drawLine(x, y, x + w, y, lineColor);
		}
	}
	
	public int getHeight()
	{
		return height;
	}

	public void drawGrid(MxGraphics g, Color lineColor, int x, int y, int length)
	{
		// Starts at the second row boundary, because the first one is the x axis line.
		int currY = y + height;
		for(int i = 1; i < items.length; i++)
		{
			g.drawLine(x, currY, x + length - 1, currY, lineColor);
			currY += height;
		}
	}
	
	public int maxHeight()
	{
		return maxHeight;
	}
}
