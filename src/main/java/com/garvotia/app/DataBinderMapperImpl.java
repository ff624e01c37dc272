/*
 * Resolves Android data binding classes for this app's layouts, in both directions between layout
 * resource ids, view tags and binding variable names. getDataBinder turns an R.layout id into a
 * small local index through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the one
 * string that layout expects, and only then builds the matching binding object. getLayoutId goes
 * the other way, from a tag string back to an R.layout id, through InnerLayoutIdLookup, and
 * convertBrIdToString turns a numeric variable id into its name through InnerBrLookup. All three
 * tables are static and filled once in static initializers, and no method here writes to them
 * afterwards. collectDependencies hands back the base adapters mapper so that it is consulted
 * alongside this one.
 */
package com.garvotia.app;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.garvotia.app.databinding.AboutBodyBindingImpl;
import com.garvotia.app.databinding.AboutMFBindingImpl;
import com.garvotia.app.databinding.AboutSectionBindingImpl;
import com.garvotia.app.databinding.AttractionsBindingImpl;
import com.garvotia.app.databinding.AttractionsDetailBindingImpl;
import com.garvotia.app.databinding.AttractionsPageBindingImpl;
import com.garvotia.app.databinding.CardBindingImpl;
import com.garvotia.app.databinding.DownloadProgressBindingImpl;
import com.garvotia.app.databinding.FilterBindingImpl;
import com.garvotia.app.databinding.GSChecklistBindingImpl;
import com.garvotia.app.databinding.GSChecklistHeaderBindingImpl;
import com.garvotia.app.databinding.GSDropdownBindingImpl;
import com.garvotia.app.databinding.GSHeaderBindingImpl;
import com.garvotia.app.databinding.GSMenuBindingImpl;
import com.garvotia.app.databinding.ItineraryListBindingImpl;
import com.garvotia.app.databinding.LodgeBindingImpl;
import com.garvotia.app.databinding.LodgeCommentBindingImpl;
import com.garvotia.app.databinding.LodgeDetailBindingImpl;
import com.garvotia.app.databinding.LodgeHeaderBindingImpl;
import com.garvotia.app.databinding.LodgeRatingSummaryBindingImpl;
import com.garvotia.app.databinding.LodgeReviewBindingImpl;
import com.garvotia.app.databinding.LodgeRoomBindingImpl;
import com.garvotia.app.databinding.LodgeSectionHeaderBindingImpl;
import com.garvotia.app.databinding.LodgeServiceIndicatorBindingImpl;
import com.garvotia.app.databinding.PlaceListBindingImpl;
import com.garvotia.app.databinding.ServiceBindingImpl;
import com.garvotia.app.databinding.ServiceHeaderBindingImpl;
import com.garvotia.app.databinding.TrekBindingImpl;
import com.garvotia.app.databinding.TrekListBindingImpl;
import com.garvotia.app.databinding.TripBindingImpl;
import com.garvotia.app.databinding.ViewTrekFooterBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout appears in three places that must agree: a LAYOUT_ constant with its
 * INTERNAL_LAYOUT_ID_LOOKUP entry, a case in the single-view getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. Adding, renaming or removing a layout means editing all three, or lookups
 * in one direction will miss while the other still succeeds.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The local indices run from 1 to 31 with no gaps and none is 0. SparseIntArray.get returns 0
     * for a missing key, so getDataBinder treats 0 as "layout not handled here", and an index of 0
     * could never be told apart from a miss.
     */
    private static final int LAYOUT_ACTIVITYCOMMENTNEW = 1;

    private static final int LAYOUT_ACTIVITYDOWNLOADPROGRESS = 2;

    private static final int LAYOUT_FRAGMENTATTRACTIONDETAILS = 3;

    private static final int LAYOUT_FRAGMENTLODGEDETAIL = 4;

    private static final int LAYOUT_FRAGMENTMYTREK = 5;

    private static final int LAYOUT_LISTITEMABOUTBODY = 6;

    private static final int LAYOUT_LISTITEMABOUTSECTIONHEADER = 7;

    private static final int LAYOUT_LISTITEMATTRACTIONBODY = 8;

    private static final int LAYOUT_LISTITEMATTRACTIONS = 9;

    private static final int LAYOUT_LISTITEMGSCHECKLIST = 10;

    private static final int LAYOUT_LISTITEMGSCHECKLISTHEADER = 11;

    private static final int LAYOUT_LISTITEMGSDROPDOWN = 12;

    private static final int LAYOUT_LISTITEMGSHEADER = 13;

    private static final int LAYOUT_LISTITEMGUIDEBOOKSAFETYMENU = 14;

    private static final int LAYOUT_LISTITEMITINERARY = 15;

    private static final int LAYOUT_LISTITEMLODGE = 16;

    private static final int LAYOUT_LISTITEMLODGEHEADER = 17;

    private static final int LAYOUT_LISTITEMLODGERATINGSUMMARY = 18;

    private static final int LAYOUT_LISTITEMLODGEROOM = 19;

    private static final int LAYOUT_LISTITEMLODGESECTIONHEADER = 20;

    private static final int LAYOUT_LISTITEMLODGESERVICES = 21;

    private static final int LAYOUT_LISTITEMLODGEUSERREVIEWS = 22;

    private static final int LAYOUT_LISTITEMMOUNTAINFINDER = 23;

    private static final int LAYOUT_LISTITEMPLACE = 24;

    private static final int LAYOUT_LISTITEMPLACECARD = 25;

    private static final int LAYOUT_LISTITEMRADIOBUTTON = 26;

    private static final int LAYOUT_LISTITEMSERVICEBODY = 27;

    private static final int LAYOUT_LISTITEMSERVICEHEADER = 28;

    private static final int LAYOUT_LISTITEMSIDETRIP = 29;

    private static final int LAYOUT_LISTITEMTREK = 30;

    private static final int LAYOUT_VIEWTREKFOOTER = 31;

    /**
     * Maps an R.layout resource id to its local index, so the switch in getDataBinder can use
     * small compile-time constants instead of resource ids. The initial capacity of 31 matches the
     * 31 entries put below, so filling it needs no resize.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(31);

    static {
        // Keys are resource ids, which SparseIntArray keeps in sorted order, so lookups are binary
        // searches. A duplicate key would overwrite the earlier index, so every layout listed here
        // must be a different resource.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_comment_new, LAYOUT_ACTIVITYCOMMENTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_download_progress, LAYOUT_ACTIVITYDOWNLOADPROGRESS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attraction_details, LAYOUT_FRAGMENTATTRACTIONDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lodge_detail, LAYOUT_FRAGMENTLODGEDETAIL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mytrek, LAYOUT_FRAGMENTMYTREK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_about_body, LAYOUT_LISTITEMABOUTBODY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_about_section_header, LAYOUT_LISTITEMABOUTSECTIONHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_attraction_body, LAYOUT_LISTITEMATTRACTIONBODY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_attractions, LAYOUT_LISTITEMATTRACTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gs_checklist, LAYOUT_LISTITEMGSCHECKLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gs_checklist_header, LAYOUT_LISTITEMGSCHECKLISTHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gs_dropdown, LAYOUT_LISTITEMGSDROPDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_gs_header, LAYOUT_LISTITEMGSHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_guidebook_safety_menu, LAYOUT_LISTITEMGUIDEBOOKSAFETYMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_itinerary, LAYOUT_LISTITEMITINERARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_lodge, LAYOUT_LISTITEMLODGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_lodge_header, LAYOUT_LISTITEMLODGEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_lodge_rating_summary, LAYOUT_LISTITEMLODGERATINGSUMMARY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_lodge_room, LAYOUT_LISTITEMLODGEROOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_lodge_section_header, LAYOUT_LISTITEMLODGESECTIONHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_lodge_services, LAYOUT_LISTITEMLODGESERVICES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_lodge_user_reviews, LAYOUT_LISTITEMLODGEUSERREVIEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_mountain_finder, LAYOUT_LISTITEMMOUNTAINFINDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_place, LAYOUT_LISTITEMPLACE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_placecard, LAYOUT_LISTITEMPLACECARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_radiobutton, LAYOUT_LISTITEMRADIOBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_service_body, LAYOUT_LISTITEMSERVICEBODY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_service_header, LAYOUT_LISTITEMSERVICEHEADER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_sidetrip, LAYOUT_LISTITEMSIDETRIP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_trek, LAYOUT_LISTITEMTREK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_trek_footer, LAYOUT_VIEWTREKFOOTER);
    }

    /**
     * Builds the binding for one inflated root view. It returns null for a layout id this mapper
     * does not know, throws RuntimeException if the view has no tag, and throws
     * IllegalArgumentException if the tag is not the one expected for that layout. It never
     * returns null for a known layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, R.layout.list_item_lodge gives 16 (LAYOUT_LISTITEMLODGE), and the code goes
        // on to check the tag. A resource id that was never put in the table gives 0, the block is
        // skipped, and the method falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read and checked once, before the switch, so a missing tag fails the same
            // way for all 31 layouts. This happens only after the layout id is known to be
            // handled, so views from unrelated layouts are never required to carry a tag.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case compares the tag with exactly one string of the form "layout/<layout
            // name>_0", using a literal's equals so that a non-String tag just fails the match.
            // For example, layout id list_item_lodge with tag "layout/list_item_lodge_0" returns a
            // new LodgeBindingImpl. The same id with any other tag throws, and the message
            // includes the tag that was received.
            switch(localizedLayoutId) {
                // The binding class chosen for a layout does not follow the layout's file name.
                // Here activity_comment_new yields LodgeCommentBindingImpl, and further down
                // fragment_mytrek yields TrekBindingImpl and list_item_radiobutton yields
                // FilterBindingImpl. These pairs are fixed only by these case bodies.
                case  LAYOUT_ACTIVITYCOMMENTNEW: {
                    if("layout/activity_comment_new_0".equals(tag)) {
                        return new LodgeCommentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_comment_new is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYDOWNLOADPROGRESS: {
                    if("layout/activity_download_progress_0".equals(tag)) {
                        return new DownloadProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_download_progress is invalid. Received: " + tag);
                }
                // The layout fragment_attraction_details is bound by AttractionsPageBindingImpl,
                // not by a class named after the layout.
                case  LAYOUT_FRAGMENTATTRACTIONDETAILS: {
                    if("layout/fragment_attraction_details_0".equals(tag)) {
                        return new AttractionsPageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_attraction_details is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLODGEDETAIL: {
                    if("layout/fragment_lodge_detail_0".equals(tag)) {
                        return new LodgeDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_lodge_detail is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMYTREK: {
                    if("layout/fragment_mytrek_0".equals(tag)) {
                        return new TrekBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_mytrek is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMABOUTBODY: {
                    if("layout/list_item_about_body_0".equals(tag)) {
                        return new AboutBodyBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_about_body is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMABOUTSECTIONHEADER: {
                    if("layout/list_item_about_section_header_0".equals(tag)) {
                        return new AboutSectionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_about_section_header is invalid. Received: " + tag);
                }
                // The layout list_item_attraction_body is paired with
                // AttractionsDetailBindingImpl, while list_item_attractions, in the next case, is
                // paired with AttractionsBindingImpl.
                case  LAYOUT_LISTITEMATTRACTIONBODY: {
                    if("layout/list_item_attraction_body_0".equals(tag)) {
                        return new AttractionsDetailBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_attraction_body is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMATTRACTIONS: {
                    if("layout/list_item_attractions_0".equals(tag)) {
                        return new AttractionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_attractions is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMGSCHECKLIST: {
                    if("layout/list_item_gs_checklist_0".equals(tag)) {
                        return new GSChecklistBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_gs_checklist is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMGSCHECKLISTHEADER: {
                    if("layout/list_item_gs_checklist_header_0".equals(tag)) {
                        return new GSChecklistHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_gs_checklist_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMGSDROPDOWN: {
                    if("layout/list_item_gs_dropdown_0".equals(tag)) {
                        return new GSDropdownBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_gs_dropdown is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMGSHEADER: {
                    if("layout/list_item_gs_header_0".equals(tag)) {
                        return new GSHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_gs_header is invalid. Received: " + tag);
                }
                // The layout list_item_guidebook_safety_menu is bound by GSMenuBindingImpl, the
                // only case in this run of GS classes whose layout name does not start with
                // list_item_gs.
                case  LAYOUT_LISTITEMGUIDEBOOKSAFETYMENU: {
                    if("layout/list_item_guidebook_safety_menu_0".equals(tag)) {
                        return new GSMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_guidebook_safety_menu is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMITINERARY: {
                    if("layout/list_item_itinerary_0".equals(tag)) {
                        return new ItineraryListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_itinerary is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMLODGE: {
                    if("layout/list_item_lodge_0".equals(tag)) {
                        return new LodgeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_lodge is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMLODGEHEADER: {
                    if("layout/list_item_lodge_header_0".equals(tag)) {
                        return new LodgeHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_lodge_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMLODGERATINGSUMMARY: {
                    if("layout/list_item_lodge_rating_summary_0".equals(tag)) {
                        return new LodgeRatingSummaryBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_lodge_rating_summary is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMLODGEROOM: {
                    if("layout/list_item_lodge_room_0".equals(tag)) {
                        return new LodgeRoomBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_lodge_room is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMLODGESECTIONHEADER: {
                    if("layout/list_item_lodge_section_header_0".equals(tag)) {
                        return new LodgeSectionHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_lodge_section_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMLODGESERVICES: {
                    if("layout/list_item_lodge_services_0".equals(tag)) {
                        return new LodgeServiceIndicatorBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_lodge_services is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMLODGEUSERREVIEWS: {
                    if("layout/list_item_lodge_user_reviews_0".equals(tag)) {
                        return new LodgeReviewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_lodge_user_reviews is invalid. Received: " + tag);
                }
                // The layout list_item_mountain_finder is bound by AboutMFBindingImpl, sharing the
                // About prefix with the two about layouts above.
                case  LAYOUT_LISTITEMMOUNTAINFINDER: {
                    if("layout/list_item_mountain_finder_0".equals(tag)) {
                        return new AboutMFBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_mountain_finder is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMPLACE: {
                    if("layout/list_item_place_0".equals(tag)) {
                        return new PlaceListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_place is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMPLACECARD: {
                    if("layout/list_item_placecard_0".equals(tag)) {
                        return new CardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_placecard is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMRADIOBUTTON: {
                    if("layout/list_item_radiobutton_0".equals(tag)) {
                        return new FilterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_radiobutton is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMSERVICEBODY: {
                    if("layout/list_item_service_body_0".equals(tag)) {
                        return new ServiceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_service_body is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMSERVICEHEADER: {
                    if("layout/list_item_service_header_0".equals(tag)) {
                        return new ServiceHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_service_header is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMSIDETRIP: {
                    if("layout/list_item_sidetrip_0".equals(tag)) {
                        return new TripBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_sidetrip is invalid. Received: " + tag);
                }
                case  LAYOUT_LISTITEMTREK: {
                    if("layout/list_item_trek_0".equals(tag)) {
                        return new TrekListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for list_item_trek is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWTREKFOOTER: {
                    if("layout/view_trek_footer_0".equals(tag)) {
                        return new ViewTrekFooterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_trek_footer is invalid. Received: " + tag);
                }
            }
        }
        // This is reached only when the lookup returned 0. Every index from 1 to 31 has a case
        // that either returns a binding or throws, so no known layout falls out of the switch.
        return null;
    }

    /**
     * Variant for layouts inflated into several root views. It returns null for a null or empty
     * array and for an unknown layout id. For a known layout id it throws RuntimeException when
     * the first view has no tag, and otherwise still returns null, because no case builds a
     * binding here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This check comes before views[0] is read, so an empty array cannot raise
        // ArrayIndexOutOfBoundsException and a null array cannot raise NullPointerException.
        if(views == null || views.length == 0) {
            return null;
        }
        // The lookup works as in the single-view method: 0 means the layout is not handled here,
        // and the tag check is skipped.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is examined, and the remaining views in the array are not
            // read at all.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Inverse of the tag matching in getDataBinder, from a tag string to an R.layout id, with 0
     * returned for both a null tag and a tag that is not in the table. For example,
     * "layout/list_item_trek_0" gives R.layout.list_item_trek, while "layout/list_item_trek_1" or
     * "list_item_trek" gives 0. Exact string equality is required.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early keeps the null case from reaching the lookup. The result 0 means
        // "unknown", the same value INTERNAL_LAYOUT_ID_LOOKUP uses for a miss.
        if (tag == null) {
            return 0;
        }
        // The value is boxed, and HashMap.get returns null for an unknown key. Checking for null
        // before the conditional unboxes it avoids a NullPointerException for tags this mapper
        // does not list.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Turns a numeric binding variable id into its name, for example 10 into "lodge" and 0 into
     * "_all". An id outside 0 to 13 returns null, because SparseArray.get returns null for a
     * missing key. Callers must handle that null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Returns a new list on each call, holding a single fresh instance of the base adapters
     * mapper, so the caller gets that mapper's layouts and ids in addition to this one's. The
     * capacity of 1 matches the single element added.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Static nested holder for the variable-id table. Java initializes it, and runs its static
     * block, only when sKeys is first read, which here happens in convertBrIdToString. The outer
     * class's own static initializer does not build it.
     */
    private static class InnerBrLookup {
        /**
         * Holds 14 entries, ids 0 to 13. The constructor argument of 15 is only an initial
         * capacity and does not limit or pad the set of ids.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(15);

        static {
            // Id 0 is "_all", and the names that follow match the ids that binding classes use for
            // their variables. Changing an id here changes which name convertBrIdToString reports
            // for it.
            sKeys.put(0, "_all");
            sKeys.put(1, "handler");
            sKeys.put(2, "item");
            sKeys.put(3, "data");
            sKeys.put(4, "spanner");
            sKeys.put(5, "preference");
            sKeys.put(6, "isSummary");
            sKeys.put(7, "filter");
            sKeys.put(8, "attraction");
            sKeys.put(9, "callback");
            sKeys.put(10, "lodge");
            sKeys.put(11, "attractions");
            sKeys.put(12, "region");
            sKeys.put(13, "base");
        }
    }

    /**
     * Static nested holder for the tag-to-layout table used only by getLayoutId, initialized on
     * its first use there. Its keys must stay identical to the tag literals in getDataBinder's
     * cases, or getLayoutId will report 0 for a tag that getDataBinder accepts.
     */
    private static class InnerLayoutIdLookup {
        /**
         * Has 31 entries, one per layout and the same count as INTERNAL_LAYOUT_ID_LOOKUP. The
         * constructor argument is an initial capacity, so HashMap may still resize as its load
         * factor is reached while it is filled.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(31);

        static {
            // Each key is "layout/" plus the layout file name plus "_0", and each value is that
            // layout's resource id. A repeated key would silently replace the earlier value, so
            // each tag must appear only once.
            sKeys.put("layout/activity_comment_new_0", R.layout.activity_comment_new);
            sKeys.put("layout/activity_download_progress_0", R.layout.activity_download_progress);
            sKeys.put("layout/fragment_attraction_details_0", R.layout.fragment_attraction_details);
            sKeys.put("layout/fragment_lodge_detail_0", R.layout.fragment_lodge_detail);
            sKeys.put("layout/fragment_mytrek_0", R.layout.fragment_mytrek);
            sKeys.put("layout/list_item_about_body_0", R.layout.list_item_about_body);
            sKeys.put("layout/list_item_about_section_header_0", R.layout.list_item_about_section_header);
            sKeys.put("layout/list_item_attraction_body_0", R.layout.list_item_attraction_body);
            sKeys.put("layout/list_item_attractions_0", R.layout.list_item_attractions);
            sKeys.put("layout/list_item_gs_checklist_0", R.layout.list_item_gs_checklist);
            sKeys.put("layout/list_item_gs_checklist_header_0", R.layout.list_item_gs_checklist_header);
            sKeys.put("layout/list_item_gs_dropdown_0", R.layout.list_item_gs_dropdown);
            sKeys.put("layout/list_item_gs_header_0", R.layout.list_item_gs_header);
            sKeys.put("layout/list_item_guidebook_safety_menu_0", R.layout.list_item_guidebook_safety_menu);
            sKeys.put("layout/list_item_itinerary_0", R.layout.list_item_itinerary);
            sKeys.put("layout/list_item_lodge_0", R.layout.list_item_lodge);
            sKeys.put("layout/list_item_lodge_header_0", R.layout.list_item_lodge_header);
            sKeys.put("layout/list_item_lodge_rating_summary_0", R.layout.list_item_lodge_rating_summary);
            sKeys.put("layout/list_item_lodge_room_0", R.layout.list_item_lodge_room);
            sKeys.put("layout/list_item_lodge_section_header_0", R.layout.list_item_lodge_section_header);
            sKeys.put("layout/list_item_lodge_services_0", R.layout.list_item_lodge_services);
            sKeys.put("layout/list_item_lodge_user_reviews_0", R.layout.list_item_lodge_user_reviews);
            sKeys.put("layout/list_item_mountain_finder_0", R.layout.list_item_mountain_finder);
            sKeys.put("layout/list_item_place_0", R.layout.list_item_place);
            sKeys.put("layout/list_item_placecard_0", R.layout.list_item_placecard);
            sKeys.put("layout/list_item_radiobutton_0", R.layout.list_item_radiobutton);
            sKeys.put("layout/list_item_service_body_0", R.layout.list_item_service_body);
            sKeys.put("layout/list_item_service_header_0", R.layout.list_item_service_header);
            sKeys.put("layout/list_item_sidetrip_0", R.layout.list_item_sidetrip);
            sKeys.put("layout/list_item_trek_0", R.layout.list_item_trek);
            sKeys.put("layout/view_trek_footer_0", R.layout.view_trek_footer);
        }
    }
}
