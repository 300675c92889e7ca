package com.gp.client.chart.axis;

/**
 * a chart cannot be laid out in its bounds.
 */
public class MxLayoutFailedException extends Exception {
}
