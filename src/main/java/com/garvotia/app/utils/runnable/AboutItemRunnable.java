package com.garvotia.app.utils.runnable;

import android.os.Handler;
import android.os.Message;

import com.garvotia.app.adapters.helpers.BaseItem;
import com.garvotia.app.fragments.FragmentAbout;
import com.garvotia.app.pojo.AttractionsData;
import com.garvotia.app.pojo.MountainFinderData;
import com.garvotia.app.pojo.PlaceAbout;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a place's {@link PlaceAbout} into the rows of the About list and hands them to the
 * handler: first what == 1 with a status text, then what == 0 with the List of rows.
 *
 * The rows are, in order: the about header and body (summary, with the full text behind "more"),
 * the mountain finder when the place has points for one, the attractions (the last one marked
 * isLastItem), and the services, one header per service kind followed by its services.
 */
public class AboutItemRunnable implements Runnable {

    public static final int MSG_ITEMS = 0;
    public static final int MSG_STATUS = 1;

    private final PlaceAbout about;
    private final Handler handler;

    public AboutItemRunnable(PlaceAbout about, Handler handler) {
        this.about = about;
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendMessage(Message.obtain(handler, MSG_STATUS, "Preparing about items"));

        List<BaseItem> items = new ArrayList<>();

        // The place's own text; a place without an about row has none.
        if (about.getSummary() != null || about.getAbout() != null) {
            String summary = about.getSummary() != null ? about.getSummary() : about.getAbout();
            String full = about.getAbout() != null ? about.getAbout() : about.getSummary();
            items.add(FragmentAbout.SimpleHeader.create("About"));
            items.add(FragmentAbout.SimpleBody.create(summary, full));
        }

        // A place without a mountain finder still gets an empty one (its name is stored as ""),
        // so only one with points is shown.
        MountainFinderData mountainFinder = about.getMountainFinder();
        if (mountainFinder != null && mountainFinder.getMetadataList() != null
                && !mountainFinder.getMetadataList().isEmpty()) {
            items.add(FragmentAbout.MountainItem.create(mountainFinder));
        }

        List<AttractionsData> attractions = about.getAttractionList();
        if (attractions != null && !attractions.isEmpty()) {
            items.add(FragmentAbout.SimpleHeader.create("Attractions"));
            FragmentAbout.AttractionItem attractionItem = null;
            for (AttractionsData attraction : attractions) {
                attractionItem = FragmentAbout.AttractionItem.create(attraction);
                items.add(attractionItem);
            }
            attractionItem.isLastItem = true;
        }

        // PlaceAbout lists the services grouped by kind, so a header starts each new kind.
        List<PlaceAbout.Service> services = about.getServiceList();
        if (services != null && !services.isEmpty()) {
            items.add(FragmentAbout.SimpleHeader.create("Services"));
            int currentType = -1;
            for (PlaceAbout.Service service : services) {
                if (service.getType() != currentType) {
                    currentType = service.getType();
                    items.add(FragmentAbout.ServiceHeaderItem.create(
                            PlaceAbout.Service.getServiceNameForType(currentType)));
                }
                items.add(FragmentAbout.ServiceItem.create(service));
            }
        }

        handler.sendMessage(Message.obtain(handler, MSG_ITEMS, items));
    }
}
