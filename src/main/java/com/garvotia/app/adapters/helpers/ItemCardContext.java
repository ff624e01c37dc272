/*
 * Serializable list item holding a checked flag and a title, reporting type code 1.
 */
package com.garvotia.app.adapters.helpers;

public class ItemCardContext implements BaseItem {

    public static int ITEM_LAYOUT = 1;
    /**
     * Copied from ITEM_LAYOUT when the class loads; neither field is final, so later changes to
     * one don't reach the other.
     */
    public static int TYPE_FILTER_CONTEXT=ITEM_LAYOUT;
    private boolean isChecked=true;
    private String title="Contextual";

    /**
     * Keeps the default title "Contextual".
     */
    public static ItemCardContext create(boolean isChecked){
        ItemCardContext cardFilter = new ItemCardContext();
        cardFilter.isChecked = isChecked;
        return cardFilter;

    }

    public static ItemCardContext create(boolean isChecked, String title){
        ItemCardContext cardFilter = new ItemCardContext();
        cardFilter.isChecked = isChecked;
        cardFilter.title = title;
        return cardFilter;

    }


    public boolean isChecked() {
        return isChecked;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return TYPE_FILTER_CONTEXT;
    }
}
