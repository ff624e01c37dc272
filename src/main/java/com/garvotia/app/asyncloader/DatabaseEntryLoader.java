/*
 * Stores one downloaded API response in the local database per load, then records which API the
 * caller should fetch next. The constructor takes the RequestResult; loadInBackground picks a
 * branch from its API value, casts its payload to the matching list type and writes each entry,
 * plus its child lists, as ContentValues rows through insertOrIgnore. The steps run in a fixed
 * order: PLACES, ITINERARY, CARDS, CARDS_RELATION, SIDE_TRIPS, LODGES, LODGE_REVIEWS, TRAILS,
 * CITATION, ATTRACTIONS, CHECKLISTS, GUIDEBOOK_SAFETY, then FINISHED. The only state is the result
 * given at construction and the nextApi field, which loadInBackground writes and the receiver
 * reads through getNextApi.
 */
package com.garvotia.app.asyncloader;

import android.content.ContentValues;
import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.garvotia.app.api.servicedata.ListAttractions;
import com.garvotia.app.api.servicedata.ListChecklist;
import com.garvotia.app.api.servicedata.ListCitation;
import com.garvotia.app.api.servicedata.ListGuidebookSafety;
import com.garvotia.app.api.servicedata.ListItinerary;
import com.garvotia.app.api.servicedata.ListPlace;
import com.garvotia.app.api.servicedata.ListPlaceCard;
import com.garvotia.app.api.servicedata.ListPlaceCardRelation;
import com.garvotia.app.api.servicedata.ListSideTrip;
import com.garvotia.app.api.servicedata.ListStayEat;
import com.garvotia.app.api.servicedata.ListStayEatReview;
import com.garvotia.app.api.servicedata.ListTrail;
import com.garvotia.app.api.servicedata.attraction.helper.Attraction;
import com.garvotia.app.api.servicedata.checklist.helper.Checklist;
import com.garvotia.app.api.servicedata.citation.helper.Citation;
import com.garvotia.app.api.servicedata.guidebook.safety.helper.Dropdown;
import com.garvotia.app.api.servicedata.guidebook.safety.helper.GuideBookSafety;
import com.garvotia.app.api.servicedata.guidebook.safety.helper.LocalHealthSupport;
import com.garvotia.app.api.servicedata.itinerary.helper.Itinerary;
import com.garvotia.app.api.servicedata.place.helpers.Bank;
import com.garvotia.app.api.servicedata.place.helpers.CheckPoint;
import com.garvotia.app.api.servicedata.place.helpers.Eatery;
import com.garvotia.app.api.servicedata.place.helpers.MedicalService;
import com.garvotia.app.api.servicedata.place.helpers.MountainFinderPoint;
import com.garvotia.app.api.servicedata.place.helpers.Place;
import com.garvotia.app.api.servicedata.place.helpers.PostOffice;
import com.garvotia.app.api.servicedata.place.helpers.SafeWater;
import com.garvotia.app.api.servicedata.placecard.helper.PlaceCard;
import com.garvotia.app.api.servicedata.placecard.relation.helper.PlaceCardRelation;
import com.garvotia.app.api.servicedata.sidetrip.helper.SideTrip;
import com.garvotia.app.api.servicedata.stayeat.helpers.RoomType;
import com.garvotia.app.api.servicedata.stayeat.helpers.StayEat;
import com.garvotia.app.api.servicedata.stayeat.reviews.helper.StayEatReview;
import com.garvotia.app.api.servicedata.trail.helper.Trail;
import com.garvotia.app.asyncloader.helper.LoaderInterface;
import com.garvotia.app.asyncloader.helper.RequestResult;
import com.garvotia.app.pojo.DataPlacecard;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.util.List;

import static com.garvotia.app.database.Constants.*;
import static com.garvotia.app.utils.Utilities.getStringEntry;
import static com.garvotia.app.utils.Utilities.insertOrIgnore;

/**
 * Implements LoaderInterface with itself as the type argument and returns itself as the load
 * result, so whoever receives the result can reach this loader and ask it which API comes next.
 */
public class DatabaseEntryLoader extends AsyncTaskLoader<LoaderInterface> implements LoaderInterface<DatabaseEntryLoader> {

    /**
     * Null until loadInBackground handles a known API. It is written on the loader's background
     * thread and meant to be read after the result is delivered.
     */
    RequestResult.API nextApi;

    /**
     * The response to persist. Its getAPI value must match the runtime type of getResult, because
     * each branch casts the payload without checking, and a mismatch throws ClassCastException.
     */
    RequestResult result;

    /**
     * The loader only reads the RequestResult; it keeps no other input.
     */
    public DatabaseEntryLoader(Context context, RequestResult result) {
        super(context);
        this.result = result;
    }

    /**
     * In every branch, nextApi is set before the loader returns itself, so the receiver already sees the
     * next step when it calls getNextApi(). A non-"success" status skips the inserts but still
     * moves the chain on, so one failed response does not stop the later steps.
     */
    @Override
    public LoaderInterface loadInBackground() {
        // insert list place on database
        Logger.e("NETWORK_DEBUG", "inserting to database: " + result.getAPI());
        // Each branch does two jobs: it writes one response type and sets the step that follows
        // it. For example, a PLACES result with status "Success", two places and one bank in each
        // writes two place rows and two bank rows, then sets nextApi to ITINERARY.
        if (result.getAPI() == RequestResult.API.PLACES) {
            // The cast relies on getAPI being PLACES, so the payload must be a ListPlace.
            ListPlace listPlace = (ListPlace) result.getResult();
            // The comparison ignores case, so "SUCCESS" and "success" both pass. getStatus must
            // not return null, since the method is called on it directly.
            if (listPlace.getStatus().equalsIgnoreCase("success")) {
                for (Place place : listPlace.getPlaces()) {
                    ContentValues values = new ContentValues();
                    values.put(PLACE_ID, place.getId());
                    values.put(PLACE_NAME, place.getName());
                    values.put(PLACE_ALT_FT, place.getAltitudeFt());
                    values.put(PLACE_ALT_MT, place.getAltitudeMeter());
                    values.put(PLACE_SHORT_DESCRIPTION, place.getShortDescription());
                    values.put(PLACE_ABOUT_SUMMARY, place.getAboutSummary());
                    values.put(PLACE_ABOUT, place.getAbout());
                    values.put(PLACE_LOCATION, place.getLocation());
                    // Picture and mountain finder values go through getStringEntry before they are
                    // stored. The same string then decides, below, whether any mountain finder
                    // points are written.
                    values.put(PLACE_PICTURE, getStringEntry(place.getPicture()));
                    values.put(PLACE_MOUNTAIN_FINDER,getStringEntry(place.getMountainFinder()));
                    // The place row is written before its child rows. Every child table below
                    // stores place.getId() to link back to it.
                    insertOrIgnore(values, TABLE_PLACES);

                    //insert mountain finder points into table
                    if(!getStringEntry(place.getMountainFinder()).isEmpty()){
                        // Point rows are keyed by the mountain finder name, not by place id. Two
                        // places or side trips that share a name therefore write into the same
                        // group of rows, and insertOrIgnore receives each point separately.
                        for(MountainFinderPoint point: place.getMountainFinderPoints()){
                            ContentValues values1 = new ContentValues();
                            values1.put("mountain_finder_name",getStringEntry(place.getMountainFinder()));
                            values1.put("point_name",point.getName());
                            values1.put("point_coordinates",point.getPosition());
                            values1.put("point_placecard",point.getPlacecard());
                            insertOrIgnore(values1,TABLE_MOUNTAIN_FINDER);
                        }
                    }

                    // The six amenity blocks here, for safe water, check points, post offices,
                    // banks, medical services and eateries, share one pattern: COMMONS_NAME,
                    // COMMONS_PLACE_ID and COMMONS_LOCATION go into a separate table per type.
                    // Each list must be non-null because isEmpty is called on it.
                    List<SafeWater> safeWaters = place.getSafeWater();
                    if (!safeWaters.isEmpty()) {
                        for (SafeWater water : safeWaters) {
                            ContentValues values1 = new ContentValues();
                            values1.put(COMMONS_NAME, water.getName());
                            values1.put(COMMONS_PLACE_ID, place.getId());
                            values1.put(COMMONS_LOCATION, water.getLocation());
                            insertOrIgnore(values1, TABLE_SAFE_WATER);
                        }
                    }

                    // Check points follow the same three-column shape as safe water and differ
                    // only in the target table.
                    List<CheckPoint> checkPoints = place.getCheckPoint();
                    if (!checkPoints.isEmpty()) {
                        for (CheckPoint point : checkPoints) {
                            ContentValues values1 = new ContentValues();
                            values1.put(COMMONS_NAME, point.getName());
                            values1.put(COMMONS_PLACE_ID, place.getId());
                            values1.put(COMMONS_LOCATION, point.getLocation());
                            insertOrIgnore(values1, TABLE_CHECK_POINT);
                        }
                    }

                    // Post offices follow the same three-column shape, keyed back to the current
                    // place.
                    List<PostOffice> postOffices = place.getPostOffice();
                    if (!postOffices.isEmpty()) {
                        for (PostOffice office : postOffices) {
                            ContentValues values1 = new ContentValues();
                            values1.put(COMMONS_NAME, office.getName());
                            values1.put(COMMONS_PLACE_ID, place.getId());
                            values1.put(COMMONS_LOCATION, office.getLocation());
                            insertOrIgnore(values1, TABLE_POST_OFFICE);
                        }
                    }

                    // Banks follow the same three-column shape, keyed back to the current place.
                    List<Bank> banks = place.getBank();
                    if (!banks.isEmpty()) {
                        for (Bank bank : banks) {
                            ContentValues values1 = new ContentValues();
                            values1.put(COMMONS_NAME, bank.getName());
                            values1.put(COMMONS_PLACE_ID, place.getId());
                            values1.put(COMMONS_LOCATION, bank.getLocation());
                            insertOrIgnore(values1, TABLE_BANK);
                        }
                    }

                    // Medical services follow the same three-column shape, keyed back to the
                    // current place.
                    List<MedicalService> medicalServices = place.getMedicalServices();
                    if (!medicalServices.isEmpty()) {
                        for (MedicalService service : medicalServices) {
                            ContentValues values1 = new ContentValues();
                            values1.put(COMMONS_NAME, service.getName());
                            values1.put(COMMONS_PLACE_ID, place.getId());
                            values1.put(COMMONS_LOCATION, service.getLocation());
                            insertOrIgnore(values1, TABLE_MEDICAL_SERVICES);
                        }
                    }

                    // Eateries are the last child list of a place. After the loop ends, the chain
                    // moves on to itineraries.
                    List<Eatery> eateries = place.getEateries();
                    if (!eateries.isEmpty()) {
                        for (Eatery eatery : eateries) {
                            ContentValues values1 = new ContentValues();
                            values1.put(COMMONS_NAME, eatery.getName());
                            values1.put(COMMONS_PLACE_ID, place.getId());
                            values1.put(COMMONS_LOCATION, eatery.getLocation());
                            insertOrIgnore(values1, TABLE_EATERY);
                        }
                    }
                }
            }
            // This is set even when the status check fails, so a failed PLACES response still
            // moves the chain on to ITINERARY.
            nextApi = RequestResult.API.ITINERARY;
        } else if (result.getAPI() == RequestResult.API.ITINERARY) { // insert itinerary list to database
            ListItinerary listItinerary = (ListItinerary) result.getResult();
            if (listItinerary.getStatus().equalsIgnoreCase("success")) {
                for (Itinerary itinerary : listItinerary.getItineraries()) {
                    ContentValues values = new ContentValues();
                    // Tracks, place ids and the KML file are passed through getStringEntry. The
                    // place-change waypoints file is stored exactly as the getter returns it.
                    values.put(ITINERARY_ID, itinerary.getId());
                    values.put(ITINERARY_NAME, itinerary.getName());
                    values.put(ITINERARY_DESCRIPTION, itinerary.getDescription());
                    values.put(ITINERARY_DURATION, itinerary.getDuration());
                    values.put(ITINERARY_SEASON, itinerary.getSeason());
                    values.put(ITINERARY_GRADE, itinerary.getGrade());
                    values.put(ITINERARY_TRACKS_WAYPOINTS,
                            Utilities.getStringEntry(itinerary.getTracksAndWaypoints()));
                    values.put(ITINERARY_PLACE_ID,
                            Utilities.getStringEntry(itinerary.getPlaceIds()));
                    values.put(ITINERARY_WAYPOINTS_KML_FILE,
                            Utilities.getStringEntry(itinerary.getWaypointsKmlFile()));
                    values.put(ITINERARY_WAYPOINTS_PLACE_CHANGE_POINT,
                            itinerary.getPlaceChangeWaypointsFile());
                    insertOrIgnore(values, TABLE_ITINERARY);
                }
            }
            // Itineraries are followed by place cards.
            nextApi = RequestResult.API.CARDS;
        } else if (result.getAPI() == RequestResult.API.CARDS) {
            ListPlaceCard listPlaceCard = (ListPlaceCard) result.getResult();
            if (listPlaceCard.getStatus().equalsIgnoreCase("success")) {
                for (PlaceCard card : listPlaceCard.getPlaceCards()) {
                    ContentValues values = new ContentValues();
                    // Each card row combines server fields with two local columns that the loader
                    // sets itself.
                    values.put(PLACECARD_ID, card.getId());
                    values.put(PLACECARD_TITLE, card.getTitle());
                    values.put(PLACECARD_IMG, getStringEntry(card.getPicture()));
                    values.put(PLACECARD_DESCRIPTION, card.getDescription());
                    values.put(PLACECARD_STARTDATE, card.getStartDate());
                    values.put(PLACECARD_ENDDATE, card.getEndDate());
                    values.put(PLACECARD_TIME, card.getTime());
                    // The removed state and removed position do not come from the response. Every
                    // card row built here starts as DataPlacecard.CARD_NEUTRAL at position 0.
                    values.put(PLACECARD_REMOVED, DataPlacecard.CARD_NEUTRAL);
                    values.put(PLACECARD_REMOVED_POSITION, 0);
                    values.put(PLACECARD_CATEGORY, card.getCategory());
                    insertOrIgnore(values, TABLE_PLACECARD);
                }
            }
            // Cards are written before their relations, which reference card ids, and before
            // CARDS_RELATION is requested.
            nextApi = RequestResult.API.CARDS_RELATION;
        } else if (result.getAPI() == RequestResult.API.CARDS_RELATION) {
            ListPlaceCardRelation cardRelationList = (ListPlaceCardRelation) result.getResult();
            if (cardRelationList.getStatus().equalsIgnoreCase("success")) {
                for (PlaceCardRelation relation : cardRelationList.getPlaceCardRelation()) {
                    ContentValues values = new ContentValues();
                    // Each relation row links one place id to one place card id and carries its
                    // own location value.
                    values.put(RELATION_PLACE_ID, relation.getPlaceId());
                    values.put(RELATION_PLACECARD_ID, relation.getPlacecardId());
                    values.put(RELATION_LOCATION, relation.getLocation());
                    insertOrIgnore(values, TABLE_PLACECARD_RELATION);
                }
            }
            // Relations are followed by side trips.
            nextApi = RequestResult.API.SIDE_TRIPS;
        } else if (result.getAPI() == RequestResult.API.SIDE_TRIPS) {
            ListSideTrip listSideTrip = (ListSideTrip) result.getResult();
            if (listSideTrip.getStatus().equalsIgnoreCase("success")) {
                for (SideTrip sideTrip : listSideTrip.getSideTrip()) {
                    ContentValues values = new ContentValues();
                    values.put(SIDETRIP_ID, sideTrip.getId());
                    values.put(SIDETRIP_PLACE_ID, sideTrip.getPlaceId());
                    values.put(SIDETRIP_NAME, sideTrip.getName());
                    values.put(SIDETRIP_DURATION, sideTrip.getDuration());
                    values.put(SIDETRIP_DESCRIPTION, sideTrip.getDescription());
                    // Side trip pictures and mountain finder values are converted with
                    // Utilities.getStringEntry, the same helper the static import uses elsewhere.
                    values.put(SIDETRIP_PICTURE, Utilities.getStringEntry(sideTrip.getPicture()));
                    values.put(SIDETRIP_MOUNTAIN, Utilities.getStringEntry(sideTrip.getMountainFinder()));
                    insertOrIgnore(values, TABLE_SIDETRIPS);

                    //insert mountain finder points into table
                    if(!getStringEntry(sideTrip.getMountainFinder()).isEmpty()){
                        // Points are written the same way as for places. Side trip points share
                        // TABLE_MOUNTAIN_FINDER with place points, grouped only by the mountain
                        // finder name string.
                        for(MountainFinderPoint point: sideTrip.getMountainFinderPoints()){
                            ContentValues values1 = new ContentValues();
                            values1.put("mountain_finder_name",getStringEntry(sideTrip.getMountainFinder()));
                            values1.put("point_name",point.getName());
                            values1.put("point_coordinates",point.getPosition());
                            values1.put("point_placecard",point.getPlacecard());
                            insertOrIgnore(values1,TABLE_MOUNTAIN_FINDER);
                        }
                    }
                }
            }
            // Side trips are followed by lodges.
            nextApi = RequestResult.API.LODGES;
        } else if (result.getAPI() == RequestResult.API.LODGES) {
            ListStayEat listStayEat = (ListStayEat) result.getResult();
            if (listStayEat.getStatus().equalsIgnoreCase("success")) {
                for (StayEat stayEat : listStayEat.getStayEat()) {
                    ContentValues values = new ContentValues();
                    values.put(STAYEAT_ID, stayEat.getId());
                    values.put(STAYEAT_PLACE_ID, stayEat.getPlaceId());
                    values.put(STAYEAT_NAME, stayEat.getName());
                    values.put(STAYEAT_LOCATION, stayEat.getLocation());
                    // The contact number and pictures go through getStringEntry. The rating, the
                    // price range and every service flag and price are stored as the getters
                    // return them.
                    values.put(STAYEAT_NUMBER, getStringEntry(stayEat.getContactNumber()));
                    values.put(STAYEAT_RATING, stayEat.getHoneyguideRating());
                    values.put(STAYEAT_HIGHLIGHTS, stayEat.getHighlights());
                    values.put(STAYEAT_PRICE_RANGE, stayEat.getPriceRange());
                    values.put(STAYEAT_PICTURES, getStringEntry(stayEat.getPicture()));
                    values.put(STAYEAT_WIFI, stayEat.getServiceWifi());
                    values.put(STAYEAT_WIFI_PRICE, stayEat.getServiceWifiPrice());
                    values.put(STAYEAT_CHARGING, stayEat.getServiceCharging());
                    values.put(STAYEAT_CHARGING_PRICE, stayEat.getServiceChargingPrice());
                    values.put(STAYEAT_PHONE, stayEat.getServicePhone());
                    values.put(STAYEAT_PHONE_PRICE, stayEat.getServicePhonePrice());
                    values.put(STAYEAT_CAMP_SITE, stayEat.getServiceCampSite());
                    values.put(STAYEAT_CAMP_SITE_PRICE, stayEat.getServiceCampSitePrice());
                    values.put(STAYEAT_SHOWER, stayEat.getServiceShower());
                    values.put(STAYEAT_SHOWER_PRICE, stayEat.getServiceShowerPrice());
                    values.put(STAYEAT_HOT_SHOWER, stayEat.getServiceHotShower());
                    values.put(STAYEAT_HOT_SHOWER_PRICE, stayEat.getServiceHotShowerPrice());
                    values.put(STAYEAT_WESTERN_STYLE_TOILETS, stayEat.getWesternStyleToilet());
                    // The lodge row is inserted before its room types, which refer to it through
                    // stayEat.getId().
                    insertOrIgnore(values, TABLE_STAY_EAT);
                    // Each room type becomes its own row holding the lodge id, type and price.
                    // getRoomTypes must return a non-null list for the loop to run.
                    for (RoomType roomType : stayEat.getRoomTypes()) {
                        ContentValues roomValues = new ContentValues();
                        roomValues.put(ROOM_STAY_EAT_ID, stayEat.getId());
                        roomValues.put(ROOM_TYPE, roomType.getHotelRoomType());
                        roomValues.put(ROOM_TYPE_PRICE, roomType.getRoomPrice());
                        insertOrIgnore(roomValues, TABLE_ROOM_TYPES);
                    }
                }
            }
            // Lodges are followed by their reviews.
            nextApi = RequestResult.API.LODGE_REVIEWS;
        } else if (result.getAPI() == RequestResult.API.LODGE_REVIEWS) {
            ListStayEatReview reviews = (ListStayEatReview) result.getResult();
            // The status is read once into a local variable. Like the other branches, it must be
            // non-null for the comparison that follows.
            String status = reviews.getStatus();
            // Writes the review list's string form to the error log before any status check, so it
            // is logged even when the inserts are skipped.
            Log.e("LODGE_REVIEWS", "loadInBackground: --- "+reviews.getStayEatReview() );
            if (status.equalsIgnoreCase("success")) {
                for (StayEatReview review : reviews.getStayEatReview()) {
                    ContentValues values = new ContentValues();
                    // The review is linked to its lodge only through REVIEW_STAY_EAT_ID. No review
                    // id is stored in the row.
                    values.put(REVIEW_STAY_EAT_ID, review.getStayEatId());
                    values.put(REVIEW_TITLE, review.getTitle());
                    values.put(REVIEW_TEXT, review.getReviewText());
                    values.put(REVIEW_RATING_SERVICE, review.getRatingService());
                    // Every review written by this branch gets sync status 1, whatever the
                    // response contains.
                    values.put(REVIEW_SYNC_STATUS,1);
                    values.put(REVIEW_RATING_CLEAN, review.getRatingCleanliness());
                    values.put(REVIEW_RATING_FRIEND, review.getRatingFriendliness());
                    values.put(REVIEW_BY, review.getReviewedBy());
                    insertOrIgnore(values, TABLE_STAY_EAT_REVIEW);
                }
            }
            // Reviews are followed by trails.
            nextApi = RequestResult.API.TRAILS;
        } else if (result.getAPI() == RequestResult.API.TRAILS) {
            ListTrail listTrail = (ListTrail) result.getResult();
            if (listTrail.getStatus().equalsIgnoreCase("success")) {
                for (Trail trail : listTrail.getTrail()) {
                    ContentValues values = new ContentValues();
                    values.put(TRAIL_ID, trail.getId());
                    // A trail joins two places, A and B. Its waypoints are stored exactly as
                    // getWayPoints returns them.
                    values.put(TRAIL_PLACE_A, trail.getPlaceA());
                    values.put(TRAIL_PLACE_B, trail.getPlaceB());
                    values.put(TRAIL_TITLE, trail.getTitle());
                    values.put(TRAIL_DESCRIPTION, trail.getDescription());
                    values.put(TRAIL_TIME, trail.getEstimatedTime());
                    values.put(TRAIL_WAYPOINTS, trail.getWayPoints());
                    insertOrIgnore(values, TABLE_TRAIL);
                }
            }
            // Trails are followed by citations.
            nextApi = RequestResult.API.CITATION;
        } else if (result.getAPI() == RequestResult.API.CITATION) {
            ListCitation listCitation = (ListCitation) result.getResult();
            if (listCitation.getStatus().equalsIgnoreCase("success")) {
                for (Citation citation : listCitation.getCitation()) {
                    ContentValues values = new ContentValues();
                    // The column names and the table name "citations" are written as string
                    // literals here, not taken from the Constants import, so a schema rename has
                    // to be made in both places.
                    values.put("id", citation.getId());
                    values.put("filename", citation.getFilename());
                    values.put("title", citation.getTitle());
                    insertOrIgnore(values, "citations");
                }
            }
            // Citations are followed by attractions.
            nextApi = RequestResult.API.ATTRACTIONS;
        } else if (result.getAPI() == RequestResult.API.ATTRACTIONS) {
            ListAttractions attractions = (ListAttractions) result.getResult();
            if (attractions.getStatus().equalsIgnoreCase("success")) {
                for (Attraction attraction : attractions.getAttraction()) {
                    ContentValues values = new ContentValues();
                    // Attraction rows carry both feet and meter altitudes, as place rows do. Only
                    // the picture is converted with getStringEntry.
                    values.put(ATTRACTIONS_ID, attraction.getId());
                    values.put(ATTRACTIONS_PLACE_ID, attraction.getPlaceId());
                    values.put(ATTRACTIONS_NAME, attraction.getName());
                    values.put(ATTRACTIONS_ALT_FT, attraction.getAltitudeFt());
                    values.put(ATTRACTIONS_ALT_MT, attraction.getAltitudeMeter());
                    values.put(ATTRACTIONS_DESCRIPTION, attraction.getDescription());
                    values.put(ATTRACTIONS_LOCATION, attraction.getLocation());
                    values.put(ATTRACTIONS_PICTURE, getStringEntry(attraction.getPicture()));
                    insertOrIgnore(values, TABLE_ATTRACTIONS);
                }
            }
            // Attractions are followed by checklists.
            nextApi = RequestResult.API.CHECKLISTS;
        } else if (result.getAPI() == RequestResult.API.CHECKLISTS) {
            ListChecklist checklist = (ListChecklist) result.getResult();
            // Unlike every other branch, this check is case-sensitive: a status of "SUCCESS" skips
            // the checklist inserts here, yet the chain still moves on.
            if (checklist.getStatus().equals("success")) {
                for (Checklist listCheck : checklist.getChecklist()) {
                    ContentValues values = new ContentValues();
                    // The checklist title is stored as "category" and the checklist id as
                    // "identifier", while the entry's own id and title keep their names.
                    values.put("category", listCheck.getChecklistTitle());
                    values.put("id", listCheck.getId());
                    values.put("identifier", listCheck.getChecklistId());
                    values.put("title", listCheck.getTitle());
                    values.put("description", listCheck.getDescription());
                    insertOrIgnore(values, "checklist");

                }
            }
            // Checklists are followed by the guidebook safety pages, the last data step.
            nextApi = RequestResult.API.GUIDEBOOK_SAFETY;
        } else if (result.getAPI() == RequestResult.API.GUIDEBOOK_SAFETY) {
            ListGuidebookSafety guidebookSafetyList = (ListGuidebookSafety) result.getResult();
            if (guidebookSafetyList.getStatus().equalsIgnoreCase("success")) {
                for (GuideBookSafety guideBookSafety : guidebookSafetyList.getGuideBookSafety()) {
                    // All four child lists are read before any insert. Each must be non-null,
                    // because isEmpty is called on it below.
                    List<LocalHealthSupport> healthSupport = guideBookSafety.getLocalHealthSupport();
                    List<String> placecard = guideBookSafety.getPlacecards();
                    List<String> checklist = guideBookSafety.getChecklists();
                    List<Dropdown> dropdowns = guideBookSafety.getDropdowns();
                    ContentValues values = new ContentValues();
                    values.put(GUIDE_ID, guideBookSafety.getId());
                    values.put(GUIDE_TYPE, guideBookSafety.getType());
                    values.put(GUIDE_TITLE, guideBookSafety.getTitle());
                    values.put(GUIDE_PAGE_TEXT, guideBookSafety.getPageWithText());
                    // The guide row is written first. Each child table below stores its id under
                    // GS_GUIDE_ID to link back to it.
                    insertOrIgnore(values, TABLE_GUIDEBOOK_SAFETY);
                    if (!placecard.isEmpty()) {
                        for (String card : placecard) {
                            ContentValues card_values = new ContentValues();
                            card_values.put(GS_GUIDE_ID, guideBookSafety.getId());
                            // Place card references arrive as strings and are stored as they are,
                            // one row per card id.
                            card_values.put(GS_PLACECARD_ID, card);
                            insertOrIgnore(card_values, TABLE_GUIDE_SAFETY_PLACECARD);
                        }
                    }
                    if (!checklist.isEmpty()) {
                        for (String checks : checklist) {
                            ContentValues checks_values = new ContentValues();
                            checks_values.put(GS_GUIDE_ID, guideBookSafety.getId());
                            // Checklist links use a literal column and table name, in the same way
                            // as the citation and checklist branches.
                            checks_values.put("checklist_id", checks);
                            insertOrIgnore(checks_values, "checklists_for_guide_safety");
                        }
                    }
                    if (!dropdowns.isEmpty()) {
                        for (Dropdown dropdown : dropdowns) {
                            ContentValues dropdown_values = new ContentValues();
                            dropdown_values.put(GS_GUIDE_ID, guideBookSafety.getId());
                            // Each dropdown becomes a title and description row under the current
                            // guide id.
                            dropdown_values.put("title", dropdown.getTitle());
                            dropdown_values.put("description", dropdown.getDescription());
                            insertOrIgnore(dropdown_values, "dropdowns_for_guide_safety");
                        }
                    }
                    if (!healthSupport.isEmpty()) {
                        for (LocalHealthSupport support : healthSupport) {
                            ContentValues support_values = new ContentValues();
                            support_values.put(GS_GUIDE_ID, guideBookSafety.getId());
                            // Local health support rows store the phone, services and location for
                            // the guide.
                            support_values.put(LOCAL_PHONE, support.getPhone());
                            support_values.put(LOCAL_SERVICE, support.getServices());
                            support_values.put(LOCAL_LOCATION, support.getLocation());
                            insertOrIgnore(support_values, TABLE_GUIDE_LOCAL_HEALTH);
                        }
                    }
                }
            }
            // FINISHED is the only value here with no following data step. A receiver reading it
            // from getNextApi knows the chain has ended.
            nextApi = RequestResult.API.FINISHED;
        }
        // The framework delivers the returned value on the main thread. For an API not handled
        // above, nextApi stays null and null is delivered, so receivers have to accept a null result.
        return nextApi != null ? this : null;
    }

    /**
     * Returns the step chosen by the last loadInBackground run. Before any run, or after an
     * unhandled API, it is null.
     */
    public RequestResult.API getNextApi(){
        return nextApi;
    }

    /**
     * Gives receivers of the LoaderInterface result typed access back to this loader.
     */
    @Override
    public DatabaseEntryLoader getLoader() {
        return this;
    }
}
