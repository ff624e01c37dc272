/*
 * Serializable list item for one filter choice: a numeric filter type and its English label.
 * create stores the type and derives the label through setFilterValue; getType reports layout code
 * 0, unlike ItemCardContext's 1.
 */
package com.garvotia.app.adapters.helpers;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ItemCardFilter implements BaseItem {

    public static int ITEM_LAYOUT=0;
    /**
     * Copied from ITEM_LAYOUT at class load; both are non-final, so reassigning one leaves the
     * other as it was.
     */
    public static int TYPE_FILTER_CHOICE=ITEM_LAYOUT;
    public static final int FILTER_ALL=0;
    public static final int FILTER_CULTURAL=1;
    public static final int FILTER_MOUNTAINS=2;
    public static final int FILTER_ANIMALS=3;
    public static final int FILTER_FLOWERS=4;
    public static final int FILTER_BIRDS=5;
    public static final int FILTER_TREES=6;
    public static final int FILTER_BUTTERFLIES=7;
    public static final int FILTER_OTHERS=8;

    private String filterValue;
    private int filterType;

    /**
     * Lets lint check that callers of create pass one of the nine constants listed.
     */
    @IntDef({FILTER_ALL, FILTER_CULTURAL, FILTER_MOUNTAINS, FILTER_ANIMALS, FILTER_FLOWERS, FILTER_BIRDS, FILTER_TREES, FILTER_BUTTERFLIES, FILTER_OTHERS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Filter
    {}

    /**
     * For example, create(FILTER_BIRDS) gives filterType 5 and filterValue "Birds".
     */
    public static ItemCardFilter create(@Filter int filterType){
        ItemCardFilter cardFilter = new ItemCardFilter();
        cardFilter.filterType = filterType;
        cardFilter.setFilterValue(filterType);
        return cardFilter;

    }

    private void setFilterValue(int filter){
        // A value outside 0 to 8 matches no case and leaves filterValue null, while filterType
        // keeps the raw value.
        switch (filter){
            case FILTER_ALL:
                filterValue = "All";
                break;

            case FILTER_CULTURAL:
                filterValue = "Cultural";
                break;

            case FILTER_MOUNTAINS:
                filterValue = "Mountains";
                break;

            case FILTER_ANIMALS:
                filterValue = "Animals";
                break;

            case FILTER_FLOWERS:
                filterValue = "Flowers";
                break;

            case FILTER_BIRDS:
                filterValue = "Birds";
                break;

            case FILTER_TREES:
                filterValue = "Trees";
                break;

            case FILTER_BUTTERFLIES:
                filterValue = "Butterflies";
                break;

            case FILTER_OTHERS:
                filterValue = "Others";
                break;
        }
    }


    public String getFilterValue() {
        return filterValue;
    }

    public int getFilterType() {
        return filterType;
    }

    @Override
    public int getType() {
        return TYPE_FILTER_CHOICE;
    }
}
