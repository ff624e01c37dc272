/*
 * Callback receiving an item, an action code, a resource id and a position, plus shared key
 * strings and action codes.
 */
package com.garvotia.app.adapters.helpers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Interaction<DataType> {
    //Interface values

    static String ITEM_LIST = "item_list";
    static String ITEM_POSITION="item_position";

    /**
     * Source-retained marker that lists no allowed values, so it only labels the action parameter.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Action
    {}

    //Interface Values
    static final int ACTION_PRESS = 0;
    static final int ACTION_EXPAND = 1;
    static final int ACTION_DELETE=2;

    void onActionPerformed(DataType dataType, @Interaction.Action int action, int resourceId, int position);
}
