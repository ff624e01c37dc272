/*
 * Serializable holder for a list of string-to-string maps and an image path. The setters keep the
 * given references, and serializing succeeds only if the list and maps are themselves
 * serializable.
 */
package com.garvotia.app.utils;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class MountainFinderTempData implements Serializable {
    List<Map<String,String>> mountainData;
    String imgPath;

    public List<Map<String, String>> getMountainData() {
        return mountainData;
    }

    public void setMountainData(List<Map<String, String>> mountainData) {
        this.mountainData = mountainData;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }
}
