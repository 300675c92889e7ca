package com.gp.api.styles.primitives;

import com.gp.api.styles.MxStructure;

/**
 * reference to an image resource.
 */
public class MxResourceRef extends MxStructure {
}
