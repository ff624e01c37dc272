/*
 * Builds a list of PlaceMark objects from a KML document during SAX parsing. Each Placemark start
 * tag appends an empty PlaceMark. Text inside name and coordinates elements is written to the last
 * PlaceMark in the list. The boolean fields track the open elements, and a StringBuilder gathers
 * coordinates text that arrives in several chunks. startDocument resets the list and the index, so
 * getParsedData returns the result of the latest parse.
 */
package com.garvotia.app.map.KML;

import com.garvotia.app.map.PlaceMark;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class KMLDataHandler extends DefaultHandler {

    private boolean in_kmltag = false;
    private boolean in_placemarktag = false;
    private boolean in_nametag = false;
    private boolean in_descriptiontag = false;
    private boolean in_pointtag = false;
    private boolean in_coordinatestag = false;
    /**
     * Gathers coordinates text across characters calls; it is emptied at each coordinates start
     * tag, so text from one element does not carry into the next.
     */
    private StringBuilder coordinatesText = new StringBuilder();
    /**
     * Index of the last PlaceMark; it is -1 while the list is empty.
     */
    private int end;
    private ArrayList<PlaceMark> placeMarks = new ArrayList<PlaceMark>();

    public ArrayList<PlaceMark> getParsedData() {
        return this.placeMarks;
    }

    @Override
    public void startDocument() throws SAXException {
        this.placeMarks = new ArrayList<PlaceMark>();
        this.end = 0;
    }

    @Override
    public void endDocument() throws SAXException {
        // Nothing to do
    }

    /**
     * Gets be called on opening tags like:
     * <tag>
     * Can provide attribute(s), when xml was like:
     * <tag attribute="attributeValue">
     */
    @Override
    public void startElement(String namespaceURI, String localName,
                             String qName, Attributes atts) throws SAXException {
        if (localName.equals("kml")) {
            this.in_kmltag = true;
        } else if (localName.equals("Placemark")) {
            this.in_placemarktag = true;
            PlaceMark placeMark = new PlaceMark();
            this.placeMarks.add(placeMark);
        } else if (localName.equals("name") && this.in_placemarktag) {
            this.in_nametag = true;
        } else if (localName.equals("description")) {
            this.in_descriptiontag = true;
        } else if (localName.equals("Point")) {
            this.in_pointtag = true;
        } else if (localName.equals("coordinates")) {
            this.in_coordinatestag = true;
            // Clearing here, not at the end tag, lets the setter keep the full text after the
            // element closes.
            this.coordinatesText.setLength(0);
        }
    }

    @Override
    public void endElement(String namespaceURI, String localName, String qName)
            throws SAXException {
        if (localName.equals("kml")) {
            this.in_kmltag = false;
        } else if (localName.equals("Placemark")) {
            this.in_placemarktag = false;
        } else if (localName.equals("name") && this.in_placemarktag) {
            this.in_nametag = false;
        } else if (localName.equals("description")) {
            this.in_descriptiontag = false;
        } else if (localName.equals("Point")) {
            this.in_pointtag = false;
        } else if (localName.equals("coordinates")) {
            this.in_coordinatestag = false;
        }
    }

    /**
     * Gets be called on the following structure:
     * <tag>characters</tag>
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        // Text met before any Placemark gives end -1; it is harmless only because neither branch
        // below runs then, and coordinates outside a Placemark would make get(-1) throw.
        this.end = this.placeMarks.size() - 1;
        if (this.in_nametag) {
            // Each chunk is trimmed and replaces the title, so only the text of the latest chunk
            // is kept.
            this.placeMarks.get(end).setTitle(new String(ch, start, length).trim());
        } else if (!this.in_descriptiontag && this.in_coordinatestag) {
            this.coordinatesText.append(ch, start, length);
            // The setter receives the whole text gathered so far after every chunk, so after
            // chunks "8.5,47" and ".3,0" it holds "8.5,47.3,0".
            this.placeMarks.get(end).setCoordinates(this.coordinatesText.toString());
        }
    }
}
