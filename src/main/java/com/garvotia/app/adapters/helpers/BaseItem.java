/*
 * Serializable list items that each report an integer type code.
 */
package com.garvotia.app.adapters.helpers;

import java.io.Serializable;

public interface BaseItem extends Serializable{

    int getType();
}
