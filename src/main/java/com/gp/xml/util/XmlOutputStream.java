package com.gp.xml.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;

/**
 * writes XML text to a stream in a named encoding.
 */
public abstract class XmlOutputStream {
  private final Writer out;

  protected XmlOutputStream(OutputStream out, String encoding) throws UnsupportedEncodingException {
    this.out = new OutputStreamWriter(out, encoding);
  }

  public void write(String s) throws IOException { out.write(s); }

  public void write(char c) throws IOException { out.write(c); }

  /**
   * writes text for a quoted attribute value, with the characters XML reserves there escaped.
   */
  public void writeEscaped(String s) throws IOException {
    write(s.replace("&", "&amp;").replace("<", "&lt;").replace("'", "&apos;").replace("\"", "&quot;"));
  }

  public void close() throws IOException { out.close(); }

  /**
   * writes the text as given, with its line breaks and indents.
   */
  public static class Expanded extends XmlOutputStream {
    public Expanded(OutputStream out, String encoding) throws UnsupportedEncodingException {
      super(out, encoding);
    }
  }
}
