/*
 * Marks each search result as CONTEXT when its category matches the screen the search was started
 * from, and as OTHERS otherwise. The screen is fixed at construction as one of the FRAGMENT
 * constants. assignWeight writes the outcome straight into the result through setResultType.
 * Category strings are the same pipe-joined labels that FTSCollectionFactory switches on.
 */
package com.garvotia.app.pojo.fts.helper;

import com.garvotia.app.pojo.fts.retrieval.BaseGuideResult;
import com.garvotia.app.pojo.fts.retrieval.BaseResult;

import java.io.Serializable;

public class ContextBuilder implements Serializable {
    /**
     * One of the FRAGMENT constants; any other value makes every result OTHERS.
     */
    private int fragmentType;

    public static final int FRAGMENT_ITINERARY = 0;
    public static final int FRAGMENT_PLACE_LISTING = 1;
    public static final int FRAGMENT_GUIDEBOOK = 2;
    public static final int FRAGMENT_SAFETY = 3;
    public static final int FRAGMENT_PLACECARDS = 4;
    public static final int FRAGMENT_ABOUT_PLACE = 5;
    public static final int FRAGMENT_LODGE = 6;
    public static final int FRAGMENT_SIDETRIP = 7;

    public ContextBuilder(int fragmentType) {
        this.fragmentType = fragmentType;
    }

    /**
     * Compares the whole label with equalsIgnoreCase, not its separate parts. On the place listing
     * screen, a type of "Place | Places" becomes CONTEXT, while "places" alone becomes OTHERS.
     */
    public void assignWeight(BaseResult r) {
        switch (fragmentType) {
            case FRAGMENT_ITINERARY:
                if (r.getType().equalsIgnoreCase("itinerary | itineraries")) {
                    r.setResultType(ResultType.CONTEXT);
                } else {
                    r.setResultType(ResultType.OTHERS);
                }
                break;
            case FRAGMENT_PLACE_LISTING:
                if (r.getType().equalsIgnoreCase("place | places")) {
                    r.setResultType(ResultType.CONTEXT);
                } else {
                    r.setResultType(ResultType.OTHERS);
                }
                break;
            case FRAGMENT_GUIDEBOOK:
                // Guidebook and safety hits share one label, so the guidebook type on the result
                // decides. A result with this label must be a BaseGuideResult, or the cast throws
                // ClassCastException.
                if (r.getType().equalsIgnoreCase("guidebook | guide book | guide books | safetybook | safety book | safety books | safety")) {
                    String n = ((BaseGuideResult) r).getGuidebookType();
                    if (n.equalsIgnoreCase("guidebook")) {
                        r.setResultType(ResultType.CONTEXT);
                    } else {
                        r.setResultType(ResultType.OTHERS);
                    }
                } else {
                    r.setResultType(ResultType.OTHERS);
                }
                break;
            // Uses the same label and cast as the guidebook case, but compares the guidebook type
            // to a different literal.
            case FRAGMENT_SAFETY:
                if (r.getType().equalsIgnoreCase("guidebook | guide book | guide books | safetybook | safety book | safety books | safety")) {
                    String n = ((BaseGuideResult) r).getGuidebookType();
                    if (n.equalsIgnoreCase("saftey")) {
                        r.setResultType(ResultType.CONTEXT);
                    } else {
                        r.setResultType(ResultType.OTHERS);
                    }
                } else {
                    r.setResultType(ResultType.OTHERS);
                }
                break;
            case FRAGMENT_PLACECARDS:
                // Only the placecard label counts here; sidetrip cards, which CardResult also
                // builds, stay OTHERS on this screen.
                if (r.getType().equalsIgnoreCase("placecard | place cards | place card")) {
                    r.setResultType(ResultType.CONTEXT);
                } else {
                    r.setResultType(ResultType.OTHERS);
                }
                break;
            // Four categories count as context here: attractions, services, places and trails.
            case FRAGMENT_ABOUT_PLACE:
                if (r.getType().equalsIgnoreCase("attraction | attractions")
                        || r.getType().equalsIgnoreCase("services | service")
                        || r.getType().equalsIgnoreCase("place | places")
                        || r.getType().equalsIgnoreCase("trail | trails")) {
                    r.setResultType(ResultType.CONTEXT);
                } else {
                    r.setResultType(ResultType.OTHERS);
                }
                break;
            case FRAGMENT_LODGE:
                if (r.getType().equalsIgnoreCase("lodge | stay eat | lodges")) {
                    r.setResultType(ResultType.CONTEXT);
                } else {
                    r.setResultType(ResultType.OTHERS);
                }
                break;
            case FRAGMENT_SIDETRIP:
                if (r.getType().equalsIgnoreCase("sidetrip | side trip | side trips | side-trip")) {
                    r.setResultType(ResultType.CONTEXT);
                } else {
                    r.setResultType(ResultType.OTHERS);
                }
                break;
            default:
                r.setResultType(ResultType.OTHERS);
                break;
        }
    }
}
