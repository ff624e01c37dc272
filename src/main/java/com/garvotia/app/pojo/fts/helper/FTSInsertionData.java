/*
 * Carries one list of parsed FTS rows per category, eleven lists in all, as a single value. The
 * constructor stores the list references it is given, and each getter returns that same reference.
 * Whatever a caller later does to a list is therefore seen by every holder of this object. No list
 * is checked, so a null argument comes back as null from its getter.
 */
package com.garvotia.app.pojo.fts.helper;

import com.garvotia.app.pojo.fts.collection.AttractionsFTS;
import com.garvotia.app.pojo.fts.collection.ChecklistFTS;
import com.garvotia.app.pojo.fts.collection.DropdownFTS;
import com.garvotia.app.pojo.fts.collection.GuidebookFTS;
import com.garvotia.app.pojo.fts.collection.ItineraryFTS;
import com.garvotia.app.pojo.fts.collection.LodgeFTS;
import com.garvotia.app.pojo.fts.collection.PlaceFTS;
import com.garvotia.app.pojo.fts.collection.PlacecardFTS;
import com.garvotia.app.pojo.fts.collection.ServicesFTS;
import com.garvotia.app.pojo.fts.collection.SidetripFTS;
import com.garvotia.app.pojo.fts.collection.TrailFTS;

import java.util.List;

public class FTSInsertionData {
    /**
     * These fields are package-private, so classes in this package can read or replace the lists
     * without going through the getters.
     */
    List<PlaceFTS> placeFTSList;
    List<PlacecardFTS> placecardFTSList;
    List<ServicesFTS> servicesFTSList;
    List<SidetripFTS> sidetripFTSList;
    List<AttractionsFTS> attractionsFTSList;
    List<LodgeFTS> lodgeFTSList;
    List<ItineraryFTS> itineraryFTSList;
    List<TrailFTS> trailFTSList;
    /**
     * Holds both guidebook and safety rows, since FTSCollectionFactory builds a GuidebookFTS for
     * their shared label.
     */
    List<GuidebookFTS> guidebookFTSList;
    List<DropdownFTS> dropdownFTSList;
    List<ChecklistFTS> checklistFTSList;

    /**
     * Each parameter has its own element type, so passing lists in the wrong order fails to
     * compile instead of mixing categories. Placecard comes second here, while the getters list
     * services second.
     */
    public FTSInsertionData(List<PlaceFTS> placeFTSList,
                            List<PlacecardFTS> placecardFTSList,
                            List<ServicesFTS> servicesFTSList,
                            List<SidetripFTS> sidetripFTSList,
                            List<AttractionsFTS> attractionsFTSList,
                            List<LodgeFTS> lodgeFTSList,
                            List<ItineraryFTS> itineraryFTSList,
                            List<TrailFTS> trailFTSList,
                            List<GuidebookFTS> guidebookFTSList,
                            List<DropdownFTS> dropdownFTSList,
                            List<ChecklistFTS> checklistFTSList) {
        this.placeFTSList = placeFTSList;
        this.placecardFTSList = placecardFTSList;
        this.servicesFTSList = servicesFTSList;
        this.sidetripFTSList = sidetripFTSList;
        this.attractionsFTSList = attractionsFTSList;
        this.lodgeFTSList = lodgeFTSList;
        this.itineraryFTSList = itineraryFTSList;
        this.trailFTSList = trailFTSList;
        this.guidebookFTSList = guidebookFTSList;
        this.dropdownFTSList = dropdownFTSList;
        this.checklistFTSList = checklistFTSList;
    }

    public List<PlaceFTS> getPlaceFTSList() {
        return placeFTSList;
    }

    public List<ServicesFTS> getServicesFTSList() {
        return servicesFTSList;
    }

    public List<PlacecardFTS> getPlacecardFTSList() {
        return placecardFTSList;
    }

    public List<SidetripFTS> getSidetripFTSList() {
        return sidetripFTSList;
    }

    public List<AttractionsFTS> getAttractionsFTSList() {
        return attractionsFTSList;
    }

    public List<LodgeFTS> getLodgeFTSList() {
        return lodgeFTSList;
    }

    public List<ItineraryFTS> getItineraryFTSList() {
        return itineraryFTSList;
    }

    public List<TrailFTS> getTrailFTSList() {
        return trailFTSList;
    }

    public List<GuidebookFTS> getGuidebookFTSList() {
        return guidebookFTSList;
    }

    public List<DropdownFTS> getDropdownFTSList() {
        return dropdownFTSList;
    }

    public List<ChecklistFTS> getChecklistFTSList() {
        return checklistFTSList;
    }
}
