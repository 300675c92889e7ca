package com.gp.xml;

import com.gp.api.support.MxRuntimeException;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import java.io.InputStream;
import javax.xml.parsers.SAXParserFactory;

/**
 * parses XML with the JDK's SAX parser; failures are rethrown unchecked.
 */
public class XmlReader {

  /**
   * @param systemId where relative references in the document resolve, or null
   */
  public static void parse(InputStream in, DefaultHandler handler, String systemId) {
    InputSource source = new InputSource(in);
    source.setSystemId(systemId);
    try {
      SAXParserFactory.newInstance().newSAXParser().parse(source, handler);
    }
    catch (Exception e) { throw new MxRuntimeException(e); }
  }
}
