/*
 * Guide entries expose a section layout and an integer type code.
 */
package com.garvotia.app.adapters.helpers;

public interface BaseGuide{

    GSLayoutType getLayoutType();

    int getType();



}
