package com.garvotia.app.asyncloader;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.google.gson.Gson;
import com.garvotia.app.api.servicedata.ListAttractions;
import com.garvotia.app.api.servicedata.ListAvalanche;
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
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseManager;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.database.core.QueryExecutor;
import com.garvotia.app.pojo.DataPlacecard;
import com.garvotia.app.utils.Logger;
import com.garvotia.app.utils.Utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Loader that seeds the local SQLite tables from JSON files bundled under the assets folder
 * "responses/". Each of the thirteen sections reads one file and parses it on its own. A missing
 * file or a non-"success" status skips only that section. Rows whose key is already in the table
 * are left alone, so the load can run again without doubling those rows.
 */
public class FileEntryLoader extends AsyncTaskLoader<LoaderInterface> implements LoaderInterface<FileEntryLoader> {

    public static final String LOG = "FILE_ENTRY_TRACKER";
    /**
     * Carries the result of the last existence query out of the QueryExecutor callback, since the
     * anonymous class cannot assign a local. It is a Boolean object and starts as null until the
     * first check has run.
     */
    Boolean isEntryUnique = null;

    public FileEntryLoader(Context context) {
        super(context);
    }

    @Override
    public LoaderInterface loadInBackground() {
        String responseContent;

        // One Gson instance is reused for every section.
        Gson gson = new Gson();

        // place
        responseContent = getStringValueForStream("responses/list_places");
        // getStringValueForStream returns null only when opening or reading the asset threw
        // IOException. An empty file comes back as "" and is still handed to Gson.
        if (responseContent != null) {
            Logger.e(LOG, "1) place response not null");
            ListPlace listPlace = gson.fromJson(responseContent, ListPlace.class);
            // The match ignores case, so "SUCCESS" or "Success" also pass. Any other status skips
            // every place and every child row below.
            if (listPlace.getStatus().equalsIgnoreCase("success")) {
                Logger.e(LOG, "1) place success");
                List<Place> places = listPlace.getPlaces();
                for (Place place : places) {
                    String id = place.getId();
                    // The selection is a where clause with one "?" placeholder, and the id is
                    // bound as its argument. The spaces around "=?" make no difference to the SQL.
                    if (isEntryUnique(Constants.TABLE_PLACES, Constants.PLACE_ID + " =? ", id)) {
                        ContentValues values = new ContentValues();
                        values.put(Constants.PLACE_ID, id);
                        values.put(Constants.PLACE_NAME, place.getName());
                        values.put(Constants.PLACE_ALT_FT, place.getAltitudeFt());
                        values.put(Constants.PLACE_ALT_MT, place.getAltitudeMeter());
                        values.put(Constants.PLACE_SHORT_DESCRIPTION, place.getShortDescription());
                        values.put(Constants.PLACE_ABOUT_SUMMARY, place.getAboutSummary());
                        values.put(Constants.PLACE_ABOUT, place.getAbout());
                        values.put(Constants.PLACE_LOCATION, place.getLocation());
                        values.put(Constants.PLACE_PICTURE, Utilities.getStringEntry(place.getPicture()));
                        values.put(Constants.PLACE_MOUNTAIN_FINDER, Utilities.getStringEntry(place.getMountainFinder()));
                        Utilities.insertData(values, Constants.TABLE_PLACES);

                        // Mountain finder points are written only when the place names a mountain
                        // finder. Each point row is keyed by that name, not by the place id, so
                        // two places with the same finder name both add their points under it.
                        if (!Utilities.getStringEntry(place.getMountainFinder()).isEmpty()) {
                            List<MountainFinderPoint> mountainFinderPoints = place.getMountainFinderPoints();
                            for (MountainFinderPoint point : mountainFinderPoints) {
                                ContentValues mountainFinderValues = new ContentValues();
                                mountainFinderValues.put("mountain_finder_name", Utilities.getStringEntry(place.getMountainFinder()));
                                mountainFinderValues.put("point_name", point.getName());
                                mountainFinderValues.put("point_coordinates", point.getPosition());
                                mountainFinderValues.put("point_placecard", point.getPlacecard());
                                Utilities.insertData(mountainFinderValues, Constants.TABLE_MOUNTAIN_FINDER);
                            }
                        }

                        // Child rows are written only inside the branch for a new place. A place
                        // that already exists is skipped together with its safe water, check
                        // points, post offices, banks, medical services and eateries, so rerunning
                        // does not duplicate them. Each of these lists must be non-null, because
                        // isEmpty is called on it.
                        List<SafeWater> safeWaterEntries = place.getSafeWater();
                        if (!safeWaterEntries.isEmpty()) {
                            for (SafeWater safeWater : safeWaterEntries) {
                                ContentValues safeWaterValues = new ContentValues();
                                safeWaterValues.put(Constants.COMMONS_NAME, safeWater.getName());
                                safeWaterValues.put(Constants.COMMONS_PLACE_ID, place.getId());
                                safeWaterValues.put(Constants.COMMONS_LOCATION, safeWater.getLocation());
                                Utilities.insertData(safeWaterValues, Constants.TABLE_SAFE_WATER);
                            }
                        }

                        // Same pattern as safe water: name and location from the entry, plus the
                        // owning place's id.
                        List<CheckPoint> checkPoints = place.getCheckPoint();
                        if (!checkPoints.isEmpty()) {
                            for (CheckPoint checkPoint : checkPoints) {
                                ContentValues checkPointValues = new ContentValues();
                                checkPointValues.put(Constants.COMMONS_NAME, checkPoint.getName());
                                checkPointValues.put(Constants.COMMONS_PLACE_ID, place.getId());
                                checkPointValues.put(Constants.COMMONS_LOCATION, checkPoint.getLocation());
                                Utilities.insertData(checkPointValues, Constants.TABLE_CHECK_POINT);
                            }
                        }

                        List<PostOffice> postOfficeList = place.getPostOffice();
                        if (!postOfficeList.isEmpty()) {
                            for (PostOffice postOffice : postOfficeList) {
                                ContentValues postOfficeValues = new ContentValues();
                                postOfficeValues.put(Constants.COMMONS_NAME, postOffice.getName());
                                postOfficeValues.put(Constants.COMMONS_PLACE_ID, place.getId());
                                postOfficeValues.put(Constants.COMMONS_LOCATION, postOffice.getLocation());
                                Utilities.insertData(postOfficeValues, Constants.TABLE_POST_OFFICE);
                            }
                        }

                        List<Bank> bankList = place.getBank();
                        if (!bankList.isEmpty()) {
                            for (Bank bank : bankList) {
                                ContentValues bankValues = new ContentValues();
                                bankValues.put(Constants.COMMONS_NAME, bank.getName());
                                bankValues.put(Constants.COMMONS_PLACE_ID, place.getId());
                                bankValues.put(Constants.COMMONS_LOCATION, bank.getLocation());
                                Utilities.insertData(bankValues, Constants.TABLE_BANK);
                            }
                        }

                        List<MedicalService> medicalServices = place.getMedicalServices();
                        if (!medicalServices.isEmpty()) {
                            Log.e("entry-loader-debug", "medical-services: " + medicalServices.toString());
                            for (MedicalService medicalService : medicalServices) {
                                ContentValues medicalServiceValues = new ContentValues();
                                medicalServiceValues.put(Constants.COMMONS_NAME, medicalService.getName());
                                medicalServiceValues.put(Constants.COMMONS_PLACE_ID, place.getId());
                                medicalServiceValues.put(Constants.COMMONS_LOCATION, medicalService.getLocation());
                                Utilities.insertData(medicalServiceValues, Constants.TABLE_MEDICAL_SERVICES);
                            }
                        }

                        List<Eatery> eateries = place.getEateries();
                        if (!eateries.isEmpty()) {
                            for (Eatery eatery : eateries) {
                                ContentValues eateryValues = new ContentValues();
                                eateryValues.put(Constants.COMMONS_NAME, eatery.getName());
                                eateryValues.put(Constants.COMMONS_PLACE_ID, place.getId());
                                eateryValues.put(Constants.COMMONS_LOCATION, eatery.getLocation());
                                Utilities.insertData(eateryValues, Constants.TABLE_EATERY);
                            }
                        }
                    }
                }
            }
        } else {
            Logger.e(LOG, "1) place response was null");
        }

        // attraction
        responseContent = getStringValueForStream("responses/list_attractions");
        // Same flow as places: parse, check status, then insert only ids not yet in the table.
        if (responseContent != null) {
            Logger.e(LOG, "2) attraction response not null");
            ListAttractions listAttractions = gson.fromJson(responseContent, ListAttractions.class);
            if (listAttractions.getStatus().equalsIgnoreCase("success")) {
                Logger.e(LOG, "2) attraction success");
                List<Attraction> attractions = listAttractions.getAttraction();
                for (Attraction attraction : attractions) {
                    String id = attraction.getId();
                    // Attractions carry their own place id. This loader does not check that the
                    // place exists.
                    if (isEntryUnique(Constants.TABLE_ATTRACTIONS, Constants.ATTRACTIONS_ID + " =?", id)) {
                        ContentValues values = new ContentValues();
                        values.put(Constants.ATTRACTIONS_ID, id);
                        values.put(Constants.ATTRACTIONS_PLACE_ID, attraction.getPlaceId());
                        values.put(Constants.ATTRACTIONS_NAME, attraction.getName());
                        values.put(Constants.ATTRACTIONS_ALT_FT, attraction.getAltitudeFt());
                        values.put(Constants.ATTRACTIONS_ALT_MT, attraction.getAltitudeMeter());
                        values.put(Constants.ATTRACTIONS_DESCRIPTION, attraction.getDescription());
                        values.put(Constants.ATTRACTIONS_LOCATION, attraction.getLocation());
                        values.put(Constants.ATTRACTIONS_PICTURE, Utilities.getStringEntry(attraction.getPicture()));
                        Utilities.insertData(values, Constants.TABLE_ATTRACTIONS);
                    }
                }
            }
        }

        // itinerary
        responseContent = getStringValueForStream("responses/list_itinerary");
        if (responseContent != null) {
            Logger.e(LOG, "3) itinerary response not null");
            ListItinerary listItinerary = gson.fromJson(responseContent, ListItinerary.class);
            if (listItinerary.getStatus().equalsIgnoreCase("success")) {
                Logger.e(LOG, "3) itinerary success");
                List<Itinerary> itineraryList = listItinerary.getItineraries();
                for (Itinerary itinerary : itineraryList) {
                    String id = itinerary.getId();
                    if (isEntryUnique(Constants.TABLE_ITINERARY, Constants.ITINERARY_ID + " =?", id)) {
                        ContentValues values = new ContentValues();
                        values.put(Constants.ITINERARY_ID, id);
                        values.put(Constants.ITINERARY_NAME, itinerary.getName());
                        values.put(Constants.ITINERARY_DESCRIPTION, itinerary.getDescription());
                        values.put(Constants.ITINERARY_DURATION, itinerary.getDuration());
                        values.put(Constants.ITINERARY_SEASON, itinerary.getSeason());
                        values.put(Constants.ITINERARY_GRADE, itinerary.getGrade());
                        // These three values go through getStringEntry before storage, the same
                        // way the place picture and mountain finder fields do above.
                        values.put(Constants.ITINERARY_TRACKS_WAYPOINTS, Utilities.getStringEntry(itinerary.getTracksAndWaypoints()));
                        values.put(Constants.ITINERARY_PLACE_ID, Utilities.getStringEntry(itinerary.getPlaceIds()));
                        values.put(Constants.ITINERARY_WAYPOINTS_KML_FILE, Utilities.getStringEntry(itinerary.getWaypointsKmlFile()));
                        values.put(Constants.ITINERARY_WAYPOINTS_PLACE_CHANGE_POINT, itinerary.getPlaceChangeWaypointsFile());
                        Utilities.insertData(values, Constants.TABLE_ITINERARY);
                    }
                }
            }
        }

        // placecard
        responseContent = getStringValueForStream("responses/list_placecard");
        if (responseContent != null) {
            Logger.e(LOG, "4) placecard response not null");
            ListPlaceCard listPlaceCard = gson.fromJson(responseContent, ListPlaceCard.class);
            if (listPlaceCard.getStatus().equalsIgnoreCase("success")) {
                Logger.e(LOG, "4) placecard success");
                List<PlaceCard> placeCards = listPlaceCard.getPlaceCards();
                for (PlaceCard placeCard : placeCards) {
                    String id = placeCard.getId();
                    if (isEntryUnique(Constants.TABLE_PLACECARD, Constants.PLACECARD_ID + " =?", id)) {
                        ContentValues values = new ContentValues();
                        values.put(Constants.PLACECARD_ID, id);
                        values.put(Constants.PLACECARD_TITLE, placeCard.getTitle());
                        values.put(Constants.PLACECARD_IMG, Utilities.getStringEntry(placeCard.getPicture()));
                        values.put(Constants.PLACECARD_DESCRIPTION, placeCard.getDescription());
                        values.put(Constants.PLACECARD_STARTDATE, placeCard.getStartDate());
                        values.put(Constants.PLACECARD_ENDDATE, placeCard.getEndDate());
                        values.put(Constants.PLACECARD_TIME, placeCard.getTime());
                        // Every newly seeded placecard starts with the removed flag at 0 and the
                        // removed position at 0.
                        values.put(Constants.PLACECARD_REMOVED, DataPlacecard.CARD_NEUTRAL);
                        values.put(Constants.PLACECARD_REMOVED_POSITION, 0);
                        values.put(Constants.PLACECARD_CATEGORY, placeCard.getCategory());
                        Utilities.insertData(values, Constants.TABLE_PLACECARD);
                    }
                }
            }
        }

        // placecard_relation
        responseContent = getStringValueForStream("responses/list_place_placecard");
        if (responseContent != null) {
            Logger.e(LOG, "5) placecardrelation response not null");
            ListPlaceCardRelation listPlaceCardRelation = gson.fromJson(responseContent, ListPlaceCardRelation.class);
            if (listPlaceCardRelation.getStatus().equalsIgnoreCase("success")) {
                Logger.e(LOG, "5) placecardrealtion success");
                List<PlaceCardRelation> placecardrelations = listPlaceCardRelation.getPlaceCardRelation();
                for (PlaceCardRelation placeCardRelation : placecardrelations) {
                    // Relations have no single id, so the pair is used as the key.
                    String[] ids = {placeCardRelation.getPlaceId(), placeCardRelation.getPlacecardId()};
                    // The order of ids must match the placeholders: the place id binds to the
                    // first "?" and the placecard id to the second. Both must match for the row to
                    // count as existing.
                    if (isEntryUnique(Constants.TABLE_PLACECARD_RELATION, Constants.RELATION_ID + " =? AND " + Constants.RELATION_PLACECARD_ID + " =? ", ids)) {
                        ContentValues values = new ContentValues();
                        values.put(Constants.RELATION_PLACE_ID, placeCardRelation.getPlaceId());
                        values.put(Constants.RELATION_PLACECARD_ID, placeCardRelation.getPlacecardId());
                        values.put(Constants.RELATION_LOCATION, placeCardRelation.getLocation());
                        Utilities.insertData(values, Constants.TABLE_PLACECARD_RELATION);
                    }
                }
            }
        }

        // sidetrip
        responseContent = getStringValueForStream("responses/list_sidetrip");
        if (responseContent != null) {
            Logger.e(LOG, "6) sidetrip response not null");
            ListSideTrip listSideTrip = gson.fromJson(responseContent, ListSideTrip.class);
            if (listSideTrip.getStatus().equalsIgnoreCase("success")) {
                List<SideTrip> sideTrips = listSideTrip.getSideTrip();
                for (SideTrip sideTrip : sideTrips) {
                    String id = sideTrip.getId();
                    // This log line is inside the per-row branch, so it prints once for each new
                    // side trip, not once per section.
                    if (isEntryUnique(Constants.TABLE_SIDETRIPS, Constants.SIDETRIP_ID + " =?", id)) {
                        Logger.e(LOG, "6) sidetrip success");
                        ContentValues values = new ContentValues();
                        values.put(Constants.SIDETRIP_ID, id);
                        values.put(Constants.SIDETRIP_PLACE_ID, sideTrip.getPlaceId());
                        values.put(Constants.SIDETRIP_NAME, sideTrip.getName());
                        values.put(Constants.SIDETRIP_DURATION, sideTrip.getDuration());
                        values.put(Constants.SIDETRIP_DESCRIPTION, sideTrip.getDescription());
                        values.put(Constants.SIDETRIP_PICTURE, Utilities.getStringEntry(sideTrip.getPicture()));
                        values.put(Constants.SIDETRIP_MOUNTAIN, Utilities.getStringEntry(sideTrip.getMountainFinder()));
                        Utilities.insertData(values, Constants.TABLE_SIDETRIPS);

                        // Same mountain finder handling as for places, keyed by the side trip's
                        // finder name.
                        if (!Utilities.getStringEntry(sideTrip.getMountainFinder()).isEmpty()) {
                            List<MountainFinderPoint> mountainFinderPoints = sideTrip.getMountainFinderPoints();
                            for (MountainFinderPoint point : mountainFinderPoints) {
                                ContentValues mountainFinderValues = new ContentValues();
                                mountainFinderValues.put("mountain_finder_name", Utilities.getStringEntry(sideTrip.getMountainFinder()));
                                mountainFinderValues.put("point_name", point.getName());
                                mountainFinderValues.put("point_coordinates", point.getPosition());
                                mountainFinderValues.put("point_placecard", point.getPlacecard());
                                Utilities.insertData(mountainFinderValues, Constants.TABLE_MOUNTAIN_FINDER);
                            }
                        }
                    }
                }
            }
        }

        // trail
        responseContent = getStringValueForStream("responses/list_trail");
        if (responseContent != null) {
            Logger.e(LOG, "7) trail response not null");
            ListTrail listTrail = gson.fromJson(responseContent, ListTrail.class);
            if (listTrail.getStatus().equalsIgnoreCase("success")) {
                Logger.e(LOG, "7) trail success");
                List<Trail> trails = listTrail.getTrail();
                for (Trail trail : trails) {
                    String id = trail.getId();
                    if (isEntryUnique(Constants.TABLE_TRAIL, Constants.TRAIL_ID + " =?", id)) {
                        ContentValues values = new ContentValues();
                        values.put(Constants.TRAIL_ID, id);
                        values.put(Constants.TRAIL_PLACE_A, trail.getPlaceA());
                        values.put(Constants.TRAIL_PLACE_B, trail.getPlaceB());
                        values.put(Constants.TRAIL_TITLE, trail.getTitle());
                        values.put(Constants.TRAIL_DESCRIPTION, trail.getDescription());
                        values.put(Constants.TRAIL_TIME, trail.getEstimatedTime());
                        values.put(Constants.TRAIL_WAYPOINTS, trail.getWayPoints());
                        Utilities.insertData(values, Constants.TABLE_TRAIL);
                    }
                }
            }
        }

        // stay_eat
        responseContent = getStringValueForStream("responses/list_stay_eat");
        if (responseContent != null) {
            Logger.e(LOG, "8) lodge response not null");
            ListStayEat listStayEat = gson.fromJson(responseContent, ListStayEat.class);
            if (listStayEat.getStatus().equalsIgnoreCase("success")) {
                Logger.e(LOG, "8) lodge success");
                List<StayEat> stayEatEntries = listStayEat.getStayEat();
                for (StayEat stayEatEntry : stayEatEntries) {
                    String id = stayEatEntry.getId();
                    // Room types are written only for a new lodge, so an existing lodge keeps the
                    // room rows it already has.
                    if (isEntryUnique(Constants.TABLE_STAY_EAT, Constants.STAYEAT_ID + " =?", id)) {
                        ContentValues values = new ContentValues();
                        values.put(Constants.STAYEAT_ID, id);
                        values.put(Constants.STAYEAT_PLACE_ID, stayEatEntry.getPlaceId());
                        values.put(Constants.STAYEAT_NAME, stayEatEntry.getName());
                        values.put(Constants.STAYEAT_LOCATION, stayEatEntry.getLocation());
                        // The contact number goes through getStringEntry, like the picture fields.
                        values.put(Constants.STAYEAT_NUMBER, Utilities.getStringEntry(stayEatEntry.getContactNumber()));
                        values.put(Constants.STAYEAT_RATING, stayEatEntry.getHoneyguideRating());
                        values.put(Constants.STAYEAT_HIGHLIGHTS, stayEatEntry.getHighlights());
                        values.put(Constants.STAYEAT_PRICE_RANGE, stayEatEntry.getPriceRange());
                        values.put(Constants.STAYEAT_PICTURES, Utilities.getStringEntry(stayEatEntry.getPicture()));
                        values.put(Constants.STAYEAT_WIFI, stayEatEntry.getServiceWifi());
                        values.put(Constants.STAYEAT_WIFI_PRICE, stayEatEntry.getServiceWifiPrice());
                        values.put(Constants.STAYEAT_CHARGING, stayEatEntry.getServiceCharging());
                        values.put(Constants.STAYEAT_CHARGING_PRICE, stayEatEntry.getServiceChargingPrice());
                        values.put(Constants.STAYEAT_PHONE, stayEatEntry.getServicePhone());
                        values.put(Constants.STAYEAT_PHONE_PRICE, stayEatEntry.getServicePhonePrice());
                        values.put(Constants.STAYEAT_CAMP_SITE, stayEatEntry.getServiceCampSite());
                        values.put(Constants.STAYEAT_CAMP_SITE_PRICE, stayEatEntry.getServiceCampSitePrice());
                        values.put(Constants.STAYEAT_SHOWER, stayEatEntry.getWesternStyleToilet());
                        Logger.e("STAY_EAT_DEBUG", "lodge: " + stayEatEntry.getName() + "; toilet status: " + stayEatEntry.getWesternStyleToilet());
                        values.put(Constants.STAYEAT_SHOWER_PRICE, stayEatEntry.getServiceShowerPrice());
                        values.put(Constants.STAYEAT_HOT_SHOWER, stayEatEntry.getServiceHotShower());
                        values.put(Constants.STAYEAT_HOT_SHOWER_PRICE, stayEatEntry.getServiceHotShowerPrice());
                        Utilities.insertData(values, Constants.TABLE_STAY_EAT);

                        // There is no isEmpty guard here. An empty list just makes the loop run
                        // zero times, but the list must not be null.
                        List<RoomType> roomTypes = stayEatEntry.getRoomTypes();
                        for (RoomType roomType : roomTypes) {
                            ContentValues roomTypeValues = new ContentValues();
                            // Room rows point back to their lodge through the stay-eat id.
                            roomTypeValues.put(Constants.ROOM_STAY_EAT_ID, stayEatEntry.getId());
                            roomTypeValues.put(Constants.ROOM_TYPE, roomType.getHotelRoomType());
                            roomTypeValues.put(Constants.ROOM_TYPE_PRICE, roomType.getRoomPrice());
                            Utilities.insertData(roomTypeValues, Constants.TABLE_ROOM_TYPES);
                        }
                    }
                }
            }
        }

        // lodge review
        responseContent = getStringValueForStream("responses/list_stay_eat_review");
        if (responseContent != null) {
            Logger.e(LOG, "9) lodge review response not null");
            ListStayEatReview listStayEatReview = gson.fromJson(responseContent, ListStayEatReview.class);
            if (listStayEatReview.getStatus().equalsIgnoreCase("success")) {
                Logger.e(LOG, "9) lodge review success");
                List<StayEatReview> stayEatReviews = listStayEatReview.getStayEatReview();
                for (StayEatReview stayEatReview : stayEatReviews) {
                    // Reviews are keyed by the lodge they belong to, not by a review id. A review
                    // is skipped whenever any review for the same lodge is already stored, and
                    // that includes one inserted earlier in this same loop. So at most one review
                    // per lodge is added.
                    String id = stayEatReview.getStayEatId();
                    if (isEntryUnique(Constants.TABLE_STAY_EAT_REVIEW, Constants.REVIEW_STAY_EAT_ID + " =?", id)) {
                        ContentValues values = new ContentValues();
                        values.put(Constants.REVIEW_STAY_EAT_ID, id);
                        values.put(Constants.REVIEW_TITLE, stayEatReview.getTitle());
                        values.put(Constants.REVIEW_TEXT, stayEatReview.getReviewText());
                        values.put(Constants.REVIEW_RATING_SERVICE, stayEatReview.getRatingService());
                        // Every bundled review is stored with sync status 1.
                        values.put(Constants.REVIEW_SYNC_STATUS, 1);
                        values.put(Constants.REVIEW_RATING_CLEAN, stayEatReview.getRatingCleanliness());
                        values.put(Constants.REVIEW_RATING_FRIEND, stayEatReview.getRatingFriendliness());
                        values.put(Constants.REVIEW_BY, stayEatReview.getReviewedBy());
                        Utilities.insertData(values, Constants.TABLE_STAY_EAT_REVIEW);
                    }
                }
            }
        }

        // guide book safety
        responseContent = getStringValueForStream("responses/list_guidebook_saftey");
        if (responseContent != null) {
            Logger.e(LOG, "10) guidebook response not null");
            ListGuidebookSafety listGuidebookSafety = gson.fromJson(responseContent, ListGuidebookSafety.class);
            if (listGuidebookSafety.getStatus().equalsIgnoreCase("success")) {
                Logger.e(LOG, "10) guidebook success");
                List<GuideBookSafety> guideBookSafetyList = listGuidebookSafety.getGuideBookSafety();
                for (GuideBookSafety guideBookSafety : guideBookSafetyList) {
                    String id = guideBookSafety.getId();
                    if (isEntryUnique(Constants.TABLE_GUIDEBOOK_SAFETY, Constants.GUIDE_ID + " =?", id)) {

                        // All four lists are read before the parent insert and must be non-null,
                        // because isEmpty is called on each.
                        List<LocalHealthSupport> localHealthSupports = guideBookSafety.getLocalHealthSupport();
                        List<String> placecards = guideBookSafety.getPlacecards();
                        List<String> checklists = guideBookSafety.getChecklists();
                        List<Dropdown> dropdowns = guideBookSafety.getDropdowns();

                        ContentValues values = new ContentValues();
                        values.put(Constants.GUIDE_ID, id);
                        values.put(Constants.GUIDE_TYPE, guideBookSafety.getType());
                        values.put(Constants.GUIDE_TITLE, guideBookSafety.getTitle());
                        values.put(Constants.GUIDE_PAGE_TEXT, guideBookSafety.getPageWithText());
                        Utilities.insertData(values, Constants.TABLE_GUIDEBOOK_SAFETY);

                        // Each linked placecard id becomes one row joining this guide page to that
                        // placecard.
                        if (!placecards.isEmpty()) {
                            for (String placecard : placecards) {
                                ContentValues souvenirValues = new ContentValues();
                                souvenirValues.put(Constants.GS_GUIDE_ID, guideBookSafety.getId());
                                souvenirValues.put(Constants.GS_PLACECARD_ID, placecard);
                                Utilities.insertData(souvenirValues, Constants.TABLE_GUIDE_SAFETY_PLACECARD);
                            }
                        }

                        if (!checklists.isEmpty()) {
                            for (String checklist : checklists)  {
                                ContentValues souvenirValues = new ContentValues();
                                souvenirValues.put(Constants.GS_GUIDE_ID, guideBookSafety.getId());
                                souvenirValues.put("checklist_id", checklist);
                                // The table and column are spelled as literals here, not
                                // Constants, so they must be kept in step with the schema by hand.
                                Utilities.insertData(souvenirValues, "checklists_for_guide_safety");
                            }
                        }

                        if (!dropdowns.isEmpty()) {
                            for (Dropdown dropdown : dropdowns) {
                                ContentValues dropdownValues = new ContentValues();
                                dropdownValues.put(Constants.GS_GUIDE_ID, guideBookSafety.getId());
                                dropdownValues.put("title", dropdown.getTitle());
                                dropdownValues.put("description", dropdown.getDescription());
                                // Dropdown rows likewise use literal table and column names.
                                Utilities.insertData(dropdownValues, "dropdowns_for_guide_safety");
                            }
                        }

                        if (!localHealthSupports.isEmpty()) {
                            for (LocalHealthSupport localHealthSupport : localHealthSupports) {
                                ContentValues localSupportValues = new ContentValues();
                                localSupportValues.put(Constants.GS_GUIDE_ID, guideBookSafety.getId());
                                localSupportValues.put(Constants.LOCAL_PHONE, localHealthSupport.getPhone());
                                localSupportValues.put(Constants.LOCAL_SERVICE, localHealthSupport.getServices());
                                localSupportValues.put(Constants.LOCAL_LOCATION, localHealthSupport.getLocation());
                                Utilities.insertData(localSupportValues, Constants.TABLE_GUIDE_LOCAL_HEALTH);
                            }
                        }
                    }
                }
            }
        }

        //checklist
        responseContent = getStringValueForStream("responses/list_checklist_items");
        if (responseContent != null) {
            Logger.e(LOG, "11) checklist response not null");
            ListChecklist listChecklist = gson.fromJson(responseContent, ListChecklist.class);
            // Unlike the other sections, this check is case-sensitive: only exactly "success"
            // passes.
            if (listChecklist.getStatus().equals("success")) {
                Logger.e(LOG, "11) checklist success");

                List<Checklist> checklists = listChecklist.getChecklist();

                for (Checklist checklist : checklists) {
                    // Checklist uniqueness is by the "id" column. The separate "identifier" value
                    // below is not used for the check.
                    if (isEntryUnique("checklist", "id =?", checklist.getId())) {
                        ContentValues checklistValues = new ContentValues();
                        checklistValues.put("category", checklist.getChecklistTitle());
                        checklistValues.put("id", checklist.getId());
                        checklistValues.put("identifier", checklist.getChecklistId());
                        checklistValues.put("title", checklist.getTitle());
                        checklistValues.put("description", checklist.getDescription());
                        Utilities.insertData(checklistValues, "checklist");
                    }
                }
            }
        }
        //image credits
        responseContent = getStringValueForStream("responses/list_image_citation");
        if (responseContent != null) {
            Logger.e(LOG, "12) image citation response not null");
            ListCitation listCitation = gson.fromJson(responseContent, ListCitation.class);
            if (listCitation.getStatus().equalsIgnoreCase("success")) {
                Logger.e(LOG, "12) image citation success");

                List<Citation> citations = listCitation.getCitation();

                for (Citation citation : citations) {
                    // Citations are likewise checked by their "id" column.
                    if (isEntryUnique("citations", "id =?", citation.getId())) {
                        ContentValues citationValues = new ContentValues();
                        citationValues.put("id", citation.getId());
                        citationValues.put("filename", citation.getFilename());
                        citationValues.put("title", citation.getTitle());
                        Utilities.insertData(citationValues, "citations");
                    }
                }
            }
        }

        //avalanche rockfall
        responseContent = getStringValueForStream("responses/list_avalanche_rockfall");
        if (responseContent != null) {
            Logger.e(LOG, "13) avalanche response not null");
            ListAvalanche listAvalanche = gson.fromJson(responseContent, ListAvalanche.class);
            if (listAvalanche.getStatus().equalsIgnoreCase("success")) {
                Logger.e(LOG, "13) avalanche found");

                // No existence check comes before this insert, so every run passes every avalanche
                // row to insertData.
                List<ListAvalanche.Data> avalancheData = listAvalanche.getData();
                for (ListAvalanche.Data data : avalancheData) {
                    ContentValues avalancheValues = new ContentValues();
                    avalancheValues.put("id", data.getId());
                    avalancheValues.put("title", data.getTitle());
                    avalancheValues.put("avalanche_type", data.getType());
                    avalancheValues.put("description", data.getDescription());
                    avalancheValues.put("latitude", data.getLatitude());
                    avalancheValues.put("longitude", data.getLongitude());
                    Utilities.insertData(avalancheValues, "avalanche");
                }
            }
        }
        // The data ends up in the database. The loader returns itself as the LoaderInterface
        // result, which only signals that loading finished.
        return this;
    }


    @Override
    public FileEntryLoader getLoader() {
        return null;
    }

    /**
     * Reads a whole asset into one string. Returns "" for an empty file and null when the asset
     * cannot be opened or read. Callers treat null as "skip this section".
     */
    private String getStringValueForStream(String path) {
        Logger.e(LOG, "opening file: " + path);
        String responseContent = "";

        try {
            InputStream testcheck = getContext().getAssets().open(path);
            InputStream streamReader = getContext().getAssets().open(path);
            BufferedReader reader = new BufferedReader(new InputStreamReader(streamReader));

            // available() is used only as a starting capacity, and the builder grows as needed.
            StringBuilder builder = new StringBuilder(streamReader.available());
            String mLine = "";
            // readLine strips line terminators, so lines are joined with no separator between
            // them. For example, "{\n\"a\":1\n}" becomes "{\"a\":1}". This is harmless for JSON,
            // where newlines between tokens are only whitespace.
            while ((mLine = reader.readLine()) != null) {
                builder.append(mLine);
            }

            responseContent = builder.toString();

        } catch (IOException ioException) {
            // Returning null here, not "", is what makes the section's null check skip parsing.
            Logger.e(LOG,"io exception for " + path);
            return null;
        }

        return responseContent;
    }

    // private method to check if attempted entry object alreay exists in the database
    private boolean isEntryUnique(final String... args) {
        final String table = args[0];
        final String column = args[1];
        final String value = args[2];

        // The answer is passed back through the field. The value returned below is only current if
        // executeQuery has run the callback before it returns.
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {
                DatabaseParams.Select params = new DatabaseParams.Select();
                params.table = table;
                params.selection = column;
                params.selectionArgs = new String[]{value};

                Cursor cursor = DatabaseUtils.select(database, params);
                // Any matching row marks the entry as existing. An empty cursor makes moveToFirst
                // return false, which counts as unique.
                if (cursor.moveToFirst() && cursor.getCount() > 0) {
                    isEntryUnique = false;
                } else {
                    isEntryUnique = true;
                }

                // The cursor is closed inside the callback, after the count has been read.
                cursor.close();
            }
        });

        // Logs every check, which means one line per row in each file.
        Logger.e("CURSOR CHECK", "isEntryUnique " + isEntryUnique);

        return isEntryUnique;
    }


    /**
     * Overload for multi-column keys. value must have one element per "?" in the selection, in the
     * same order. The relation check passes two.
     */
    private boolean isEntryUnique(final String table, final String column, final String[] value){
        DatabaseManager.getInstance().executeQuery(new QueryExecutor() {
            @Override
            public void run(SQLiteDatabase database) {
                DatabaseParams.Select params = new DatabaseParams.Select();
                params.table = table;
                params.selection = column;
                params.selectionArgs = value;

                Cursor cursor = DatabaseUtils.select(database, params);
                // Same rule as the single-value check: one matching row is enough to mark the
                // entry as existing.
                if (cursor.moveToFirst() && cursor.getCount() > 0) {
                    isEntryUnique = false;
                } else {
                    isEntryUnique = true;
                }

                cursor.close();
            }
        });

        Logger.e("CURSOR CHECK", "isEntryUnique " + isEntryUnique);

        return isEntryUnique;
    }


}
