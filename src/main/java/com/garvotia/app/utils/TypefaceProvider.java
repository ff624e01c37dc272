/*
 * Caches Typeface objects by name in a static map for the life of the process, loading
 * assets/fonts/<name>.ttf only on the first request for each name.
 */
package com.garvotia.app.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's fonts from assets/fonts/<name>.ttf once and keeps them.
 */
public class TypefaceProvider {

    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    /**
     * Synchronized, so two threads asking for the same uncached name cannot both load it. If
     * createFromAsset throws, nothing is cached.
     */
    public static synchronized Typeface getTypeFace(Context context, String name) {
        Typeface typeface = TYPEFACES.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            TYPEFACES.put(name, typeface);
        }
        return typeface;
    }
}
