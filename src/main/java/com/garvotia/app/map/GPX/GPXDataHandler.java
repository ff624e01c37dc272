/*
 * Turns a GPX document into a list of TrackPoint objects while a SAX parser streams through it.
 * Each trkpt start tag creates a point from its lat and lon attributes and appends it at once.
 * Text that arrives while both the ele and trkpt flags are set becomes the elevation of the last
 * point in the list. The boolean fields record which elements are currently open. startDocument
 * replaces the list, so getParsedData, called after parsing, returns only the points of the latest
 * document.
 */
package com.garvotia.app.map.GPX;

import com.garvotia.app.map.TrackPoint;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class GPXDataHandler extends DefaultHandler {
    private boolean in_trktag = false;
    private boolean in_trknametag = false;
    private boolean in_descriptiontag = false;
    private boolean in_numbertag = false;
    private boolean in_trksegtag = false;
    private boolean in_trkpttag = false;
    private boolean in_trkpteletag = false;
    private StringBuffer buffer;
    /**
     * Result list; startDocument assigns a new list, so a reference taken before a later parse
     * keeps the earlier points.
     */
    private ArrayList<TrackPoint> trackPoints = new ArrayList<TrackPoint>();
    /**
     * Index of the last track point, recomputed in characters before each elevation write.
     */
    int end = 0;

    public GPXDataHandler() {
        super();
    }

    /**
     * Returns the field itself, so changes made by the caller are seen by this handler.
     */
    public ArrayList<TrackPoint> getParsedData() {
        return this.trackPoints;
    }

    @Override
    public void startDocument() throws SAXException {
        this.trackPoints = new ArrayList<TrackPoint>();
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
        // Tags are matched on localName only, so the SAX parser must be namespace-aware for these
        // comparisons to see the element names.
        if (localName.equals("trk")) {
            this.in_trktag = true;
        } else if (localName.equals("name")) {
            this.in_trknametag = true;
        } else if (localName.equals("desc")) {
            this.in_descriptiontag = true;
        } else if (localName.equals("number")) {
            this.in_numbertag = true;
        } else if (localName.equals("trkseg")) {
            this.in_trksegtag = true;
        } else if (localName.equals("trkpt")) {
            this.in_trkpttag = true;
            TrackPoint trackpoint = new TrackPoint();
            // A missing lat or lon attribute makes parseDouble throw NullPointerException, and a
            // non-numeric one throws NumberFormatException; either one ends the parse. For
            // example, lat="47.5" stores 47.5.
            trackpoint.setLatitude(Double.parseDouble(atts.getValue("lat")));
            trackpoint.setLongitude(Double.parseDouble(atts.getValue("lon")));
            // The point is added at its opening tag so that an ele child can reach it as the last
            // list entry.
            this.trackPoints.add(trackpoint);
        } else if (localName.equals("ele")) {
            this.in_trkpteletag = true;
        }
    }

    /**
     * Gets be called on closing tags like:
     * </tag>
     */
    @Override
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        if (localName.equals("trk")) {
            this.in_trktag = false;
        } else if (localName.equals("name") && this.in_trktag) {
            // The name flag is cleared only inside trk and outside trkpt; a name closing inside a
            // trkpt leaves in_trknametag set.
            if (!this.in_trkpttag)
                this.in_trknametag = false;
        } else if (localName.equals("desc")) {
            this.in_descriptiontag = false;
        } else if (localName.equals("number")) {
            this.in_numbertag = false;
        } else if (localName.equals("trkseg")) {
            this.in_trksegtag = false;
        } else if (localName.equals("trkpt")) {
            this.in_trkpttag = false;
        } else if (localName.equals("ele")) {
            this.in_trkpteletag = false;
        }
    }

    /**
     * Gets be called on the following structure:
     * <tag>characters</tag>
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        // ele text inside a trkpt goes to the most recently opened trkpt. An ele outside a trkpt
        // is ignored.
        if (this.in_trkpteletag && this.in_trkpttag) {
            // With three points in the list, end is 2, the most recently opened trkpt.
            this.end = this.trackPoints.size() - 1;
            // The chunk is parsed as a whole number string, so text "1234.5" sets elevation
            // 1234.5; surrounding whitespace is accepted by parseDouble.
            this.trackPoints.get(end).setElevation(Double.parseDouble(new String(ch, start, length)));
        }
    }
}
