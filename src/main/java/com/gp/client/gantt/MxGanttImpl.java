/*
 * Lays out and draws a Gantt chart inside fixed bounds. compute measures the title and then
 * alternates between the y axis and the x axis three times to settle dx, the left margin for name
 * labels, and dy, the top margin for date labels. paint draws the frame first: the title, both
 * axes, the border, the grids and the axis lines. It then clips to the plot area and draws one bar
 * per model item, starting a new row whenever the item name changes. compute must run before
 * paint, because paint relies on the margins it leaves.
 */
package com.gp.client.gantt;

import com.gp.api.model.MxGanttModel;
import com.gp.api.styles.MxMorphStyle;
import com.gp.api.styles.MxStandardConstants;
import com.gp.api.styles.chart.MxGanttStyle;
import com.gp.client.awt.MxRectangle;
import com.gp.client.graphics.MxFillStyle;
import com.gp.client.graphics.MxGraphics;
import com.gp.client.text.MxTextRenderer;

import java.util.List;

public class MxGanttImpl 
{
	private final MxTextRenderer rndr = new MxTextRenderer();	
	private final MxRectangle bounds;
	private final String title;
	private final MxXGanttAxis xAxis;
	private final MxYGanttAxis yAxis;
	private final MxGanttStyle style;
	private final MxGanttModel model;
	/**
	 * dx and dy are the left and top margins. They are only raised during compute and are read
	 * throughout painting.
	 */
	private int dx, dy;
	
	public MxGanttImpl(MxRectangle bounds, MxGanttStyle style, MxGanttModel model)
	{
		this.bounds = bounds;
		this.style = style;
		this.xAxis = new MxXGanttAxis(style, model);
		this.yAxis = new MxYGanttAxis(style, model);
		this.model = model;
		this.title = "";
	}
	
	public void compute(MxGraphics g)
	{
		rndr.setAlignV(MxStandardConstants.VAlignment.MIDDLE);
		rndr.setAlignH(MxStandardConstants.HAlignment.CENTER);
		rndr.setFontMetrics(g.getFontMetrics());
		rndr.setMaximumWidth(bounds.width);
		dx = dy = 0;
		if (title != null)
		{
			rndr.setText(title);
			rndr.compute();
			dx = rndr.requiredWidth();
			dy = rndr.requiredHeight();
		}
		// The axes depend on each other: a wider name column leaves less width for the date
		// labels, which can change their height and so the height left for the names. Three passes
		// let both margins settle.
		for(int i = 0; i < 3; i++)
		{
			yAxis.computeSize(g, rndr, bounds.width, bounds.height - dy);
			dx = Math.max(dx, yAxis.requiredWidth());
			xAxis.computeSize(g, rndr, bounds.width - dx, bounds.height);
			dy = Math.max(dy, xAxis.requiredHeight());
		}
	}
	
	public void paint(MxGraphics g)
	{
		// paintFrame must run first, because painting the axes sets the row height and
		// the scale used by getPosition.
		paintFrame(g);
		// Clips to the plot area inside the margins and the one-pixel axis lines, so bars that run
		// past the scale do not spill over the labels.
		g.setClipRect(new MxRectangle(bounds.x + dx + 1, bounds.y + dy + 1, bounds.width - dx - 1, bounds.height - dy - 1));
		String prevName = null;
		int rowHeight = yAxis.getHeight(), y = bounds.y + dy;
		List types = model.getTypes();
		// Overlapped types share the full row; otherwise the row splits evenly, e.g. rowHeight 30 with 3
		// types gives 10. Max(1, ...) guards an empty type list.
		int typeHeight = style.type.isOverlapped() ? rowHeight : rowHeight/ Math.max(1, types.size()), top,
			currY, height, groupCount = 0, typeIndex;
		// Items are expected in name order. Each change of name moves y down one row and bumps
		// groupCount, so the names A, A, B give rows 0, 0 and 1.
		for(int i = 0; i < model.getItemCount(); i++)
		{
			MxGanttModel.GanttElement elem = model.getItem(i);
			String name = elem.getName();
			if ((prevName != null) && (!prevName.equals(name)))
			{
				y += rowHeight;
				groupCount++;
			}
			// A type that is not in the type list falls back to slot 0.
			typeIndex = Math.max(0, types.indexOf(elem.type));	
			top = style.type.isOverlapped() ? 0 : typeIndex*typeHeight;
			int x1 = bounds.x + dx + xAxis.getPosition(elem.getFromDate());
			int x2 = bounds.x + dx + xAxis.getPosition(elem.getToDate());
			// The inset is half of the part of the slot that shapeSize (a percentage) leaves
			// unused. For example, typeHeight 20 with shapeSize 80 gives 20*20/200 = 2.
			int inset = Math.round((float) typeHeight*(100 - style.shapeSize)/200f);
			String tags = style.getTags(model, groupCount, typeIndex,
						style.xAxis.labelFormat.getDateFormat(), "", "");
			g.setAnnotation(tags);
			g.setInteractive(groupCount, typeIndex, tags,
							style.getUserAction(model, groupCount, typeIndex, style.xAxis.labelFormat.getDateFormat()),
							style.getUserTarget(model, groupCount, typeIndex));
			currY = y + top + inset;
			// Removes the inset at both the top and the bottom. With the example above, the bar is
			// 20 - 4 = 16 pixels tall.
			height = typeHeight - (inset << 1);
			MxFillStyle fillStyle = style.getFillStyle(groupCount, typeIndex);
			g.getSolidLine().color = style.outlineColor;
			g.setMorphStyle(style.morph.morph);
			g.setMorphStage(style.morph.stage);
			g.setMovieStyle(style.movie);
			// bar drawn as an unskewed parallelogram from x1 to x2
			g.drawParalel(x1, currY + height, x2, currY + height, 0, -height, !style.outline ? null : g.getSolidLine(),
					fillStyle, x1, currY + height, x1 + 1, currY + height, 0, -height, null, true);
			// Closes the interactive region, so each bar carries only its own tags and action.
			g.resetInteractive();
			prevName = name;
		}
		// Restores the morph style and the clip, so later drawing on the same graphics is not
		// affected by the bar settings.
		g.setMorphStyle(MxMorphStyle.MorphStyle.NONE);
		g.setClipRect(null);
	}
	
	private void paintFrame(MxGraphics g)
	{
		rndr.setAlignV(MxStandardConstants.VAlignment.MIDDLE);
		rndr.setAlignH(MxStandardConstants.HAlignment.CENTER);
		g.setFont(style.font);
		rndr.setFontMetrics(g.getFontMetrics());
		if (title != null)
		{
			rndr.setText(title);
			// The title is drawn in the top-left corner cell, so it is limited to the margin
			// width.
			rndr.setMaximumWidth(dx);
			rndr.compute();
			rndr.draw(g, bounds.x, bounds.y, dx, dy, style.foreground);
		}
		xAxis.paint(g, rndr, bounds.x + dx, bounds.y, bounds.width - dx, dy);
		yAxis.paint(g, rndr, bounds.x, bounds.y + dy, dx, bounds.height - dy);
		// The border spans maxWidth and maxHeight, which the axis paint calls above have just set.
		// These can be smaller than the bounds because of integer division.
		g.drawRect(bounds.x, bounds.y, xAxis.maxWidth() + dx, yAxis.maxHeight() + dy, style.foreground);
		if (style.isHGridVisible)
			yAxis.drawGrid(g, style.foreground, bounds.x + dx, bounds.y + dy, xAxis.maxWidth());
		if (style.isVGridVisible)
			xAxis.drawGrid(g, style.foreground, bounds.x + dx, bounds.y + dy, yAxis.maxHeight());	
		// The two axis lines are drawn after the grid so they stay on top of it.
		g.drawLine(bounds.x + dx, bounds.y + dy, bounds.x + dx + xAxis.maxWidth(), bounds.y + dy, style.foreground);
		g.drawLine(bounds.x + dx, bounds.y + dy, bounds.x + dx, bounds.y + dy + yAxis.maxHeight(), style.foreground);
	}
}
