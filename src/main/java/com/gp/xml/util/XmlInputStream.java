/*
 * A file input stream whose close wraps an IOException in the library's unchecked exception, so
 * callers need not catch anything on close.
 */
package com.gp.xml.util;

import com.gp.api.support.MxRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * reads an XML file.
 */
public class XmlInputStream extends FileInputStream {

  public XmlInputStream(File file) throws FileNotFoundException { super(file); }

  public void close() {
    try {
      super.close();
    }
    catch (IOException e) { throw new MxRuntimeException(e); }
  }
}
