package com.gp.api.styles.support;

import com.gp.api.styles.MxWidgetStyle;

/**
 * base of the pattern formatters: the style, the buffer the expansion is written to and the
 * helpers that read a tag.
 */
public abstract class MxAbstractPatternFormatter {
  protected final MxWidgetStyle style;
  protected final StringBuffer sb = new StringBuffer();

  public MxAbstractPatternFormatter(MxWidgetStyle style) {
    this.style = style;
  }

  protected char getClosingChar(char c) {
    switch (c) {
      case '(': return ')';
      case '{': return '}';
      default: return 0;
    }
  }

  /**
   * Reads an optionally signed integer from s at from, stopping after to or at the first character
   * that is not a digit.
   */
  protected int readint(String s, int from, int to) {
    boolean negative = s.charAt(from) == '-';
    int i = negative || s.charAt(from) == '+' ? from + 1 : from;
    int n = 0;
    for (; i <= to && Character.isDigit(s.charAt(i)); i++)
      n = n * 10 + s.charAt(i) - '0';
    return negative ? -n : n;
  }
}
