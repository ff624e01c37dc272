/*
 * Adds a place summary and a short description, read from the place_summary and
 * place_short_description columns, to the fields the base result reads from a search row.
 */
package com.garvotia.app.pojo.fts.retrieval;

import android.database.Cursor;

public class BasePlaceResult extends BaseResult {
    String placeSummary, placeShortDescription;

    public BasePlaceResult(Cursor cursor) {
        super(cursor);
    }

    @Override
    public void init(Cursor cursor) {
        super.init(cursor);
        setPlaceSummary(cursor.getString(cursor.getColumnIndex("place_summary")));
        setPlaceShortDescription(cursor.getString(cursor.getColumnIndex("place_short_description")));
    }

    public String getPlaceSummary() {
        return placeSummary;
    }

    public void setPlaceSummary(String placeSummary) {
        this.placeSummary = placeSummary;
    }

    public String getPlaceShortDescription() {
        return placeShortDescription;
    }

    public void setPlaceShortDescription(String placeShortDescription) {
        this.placeShortDescription = placeShortDescription;
    }

}
