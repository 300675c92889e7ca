/*
 * An AWT Polygon under the library's own type, filled by shapes and float polygons.
 */
package com.gp.client.awt;

import java.awt.Polygon;

public class MxPolygon extends Polygon {
}
