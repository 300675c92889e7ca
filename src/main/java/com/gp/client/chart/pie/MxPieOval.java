package com.gp.client.chart.pie;

/**
 * angle helpers in whole degrees: 0 points right, 90 up.
 */
public class MxPieOval {

  public static int norm(int angle) { return (angle % 360 + 360) % 360; }

  public static float sin(int angle) { return (float) Math.sin(Math.toRadians(angle)); }

  public static float cos(int angle) { return (float) Math.cos(Math.toRadians(angle)); }
}
