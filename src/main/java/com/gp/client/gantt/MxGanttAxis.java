/*
 * Base for the two Gantt axes: it holds the chart style and a width and height that subclasses
 * fill in computeSize and overwrite in paint, which callers read back through requiredWidth and
 * requiredHeight.
 */
package com.gp.client.gantt;

import com.gp.api.styles.chart.MxGanttStyle;
import com.gp.client.graphics.MxGraphics;
import com.gp.client.text.MxTextRenderer;

public abstract class MxGanttAxis 
{
	protected final MxGanttStyle style;
	protected int width, height;
	
	protected MxGanttAxis(MxGanttStyle style)
	{
		this.style = style;
	}
	
	protected abstract void computeSize(MxGraphics g, MxTextRenderer rndr, int boundsWidth, int boundsHeight);
	protected abstract void paint(MxGraphics g, MxTextRenderer rndr, int x, int y, int width, int height);
	public final int requiredWidth() 
	{ 
		return width;
	}
	public final int requiredHeight() 
	{ 
		return height;
	}
}
