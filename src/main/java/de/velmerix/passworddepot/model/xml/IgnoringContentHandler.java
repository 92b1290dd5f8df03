/*
 * Skips one XML subtree: installed on the reader inside an unwanted element, it counts nested tags
 * and returns the reader to the saved handler when that element closes.
 */
package de.velmerix.passworddepot.model.xml;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class IgnoringContentHandler extends DefaultHandler {

    private XMLReader xmlReader;
    private ContentHandler contentHandler;

    /**
     * Starts at 1 because the skipped element is already open; one nested child and then the close
     * give 2, 1, 0.
     */
    private int depth = 1;

    public IgnoringContentHandler(XMLReader xmlReader, ContentHandler contentHandler) {
        this.contentHandler = contentHandler;
        this.xmlReader = xmlReader;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        depth++;
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        depth--;

        if (depth == 0) {
            xmlReader.setContentHandler(contentHandler);
        }
    }

}
