package com.gp.api.styles;

/**
 * settings of an animated chart; a still image has none.
 */
public class MxMovieStyle extends MxStructure {
}
