package com.gp.api.model;

/**
 * the data a widget shows.
 */
public interface MxWidgetModel {
}
