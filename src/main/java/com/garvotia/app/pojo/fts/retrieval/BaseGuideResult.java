/*
 * Turns a guidebook or safety search hit into the TextData page that a reader screen shows. A hit
 * is either the page itself, when its type is the guidebook and safety label, or a row inside a
 * page, in which case the parent id and name identify the page. initData loads the page row, fills
 * in the page text and picks a layout from that text and the page's linked items.
 * getConvertedResult wraps the TextData with the context and region from the four-argument
 * constructor.
 */
package com.garvotia.app.pojo.fts.retrieval;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garvotia.app.RegionListingActivity;
import com.garvotia.app.adapters.helpers.GSLayoutType;
import com.garvotia.app.database.Constants;
import com.garvotia.app.database.core.DatabaseParams;
import com.garvotia.app.database.core.DatabaseUtils;
import com.garvotia.app.pojo.BaseGuideSafety;
import com.garvotia.app.pojo.TextData;
import com.garvotia.app.utils.Utilities;

public class BaseGuideResult extends BaseResult {
    final String TAG = BaseGuideResult.class.getSimpleName();

    private String guidebookType;
    private Context context;
    private RegionListingActivity.RegionItem regionItem;
    private TextData textData;


    /**
     * Leaves context, regionItem and textData null, because initData is not called from here.
     */
    public BaseGuideResult(Cursor cursor) {
        super(cursor);
    }

    public BaseGuideResult(Context context, Cursor cursor, SQLiteDatabase database, RegionListingActivity.RegionItem regionItem) {
        super(cursor);
        this.context = context;
        this.regionItem = regionItem;
        initData(database);
    }

    public String getGuidebookType() {
        return guidebookType;
    }

    public void setGuidebookType(String guidebookType) {
        this.guidebookType = guidebookType;
    }

    @Override
    public void init(Cursor cursor) {
        super.init(cursor);
        // Reads guidebook_type on top of the columns the base init reads.
        setGuidebookType(cursor.getString(cursor.getColumnIndex("guidebook_type")));
    }

    @Override
    public void initData(SQLiteDatabase database) {
        // Without a guidebook type no TextData is built, and getTextData returns null.
        if (getGuidebookType() != null) {
            textData = new TextData();
            if (getGuidebookType().equalsIgnoreCase("guidebook")) {
                // Data type 0 means a guidebook page (compared ignoring case); anything else gets
                // 1.
                textData.setDataType(0);
            } else {
                textData.setDataType(1);
            }
            if (!isParentClass()) {
                textData.setId(getParentId());
                textData.setTitle(getParentName());
            } else {
                textData.setId(getId());
                textData.setTitle(getName());
                textData.setPageText(getDescription());
            }
            DatabaseParams.Select params = new DatabaseParams.Select();
            params.table = Constants.TABLE_GUIDEBOOK_SAFETY;
            // The page itself: the hit's own row, or the parent page of a child row.
            params.selection = Constants.GUIDE_ID + " =?";
            params.selectionArgs = new String[] {String.valueOf(textData.getId())};
            params.columns = Constants.COLUMNS_GUIDEBOOK;

            Cursor c = DatabaseUtils.select(database, params);
            if (c.moveToFirst()) {

                // A page hit already has its own text from its description; a child hit takes the
                // page text from this row.
                if (!isParentClass()) {
                    textData.setPageText(c.getString(c.getColumnIndex(Constants.GUIDE_PAGE_TEXT)));
                }

                // check layout type
                Cursor imgCursor = Utilities.getGSCursor(String.valueOf(textData.getId()), params, database, Constants.TABLE_GUIDE_SAFETY_PLACECARD, Constants.COLUMNS_GS_PLACECARDS);
                Cursor checklistCursor = Utilities.getGSCursor(String.valueOf(textData.getId()), params, database, "checklists_for_guide_safety", Constants.COLUMNS_GS_CHECKLISTS);
                Cursor dropDownCursor = Utilities.getGSCursor(String.valueOf(textData.getId()), params, database, "dropdowns_for_guide_safety", Constants.COLUMNS_GS_DROPDOWNS);
                // The layout id depends on the page text and the three linked-item cursors, and is
                // then mapped to a GSLayoutType. With no page row none of this runs, and no layout
                // type is set.
                String id = Utilities.layoutType(textData.getPageText(), imgCursor, checklistCursor, dropDownCursor);
                GSLayoutType layout = Utilities.getLayoutType(id);
                textData.setLayoutType(layout);
            }
            c.close();
        }
    }

    /**
     * Exact, case-sensitive match on the combined guidebook and safety label; any other type means
     * the hit is a child row.
     */
    public boolean isParentClass() {
        switch (getType()) {
            case "guidebook | guide book | guide books | safetybook | safety book | safety books | safety":
                return true;
        }
        return false;
    }

    public TextData getTextData() {
        return textData;
    }

    public BaseGuideSafety getConvertedResult() {
        String parentName;
        // Needs a non-null guidebook type, since equalsIgnoreCase is called on it.
        if (getGuidebookType().equalsIgnoreCase("guidebook")) {
            parentName = "Guidebook";
        } else {
            parentName = "Saftey";
        }

        return new BaseGuideSafety(context, parentName, textData, regionItem);
    }
}
