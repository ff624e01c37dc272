/*
 * Pairs a photo reference with a list of MountainMetadata entries and renders both as a multi-line
 * dump. The list is stored and returned by reference, not copied.
 */
package com.garvotia.app.pojo;

import java.io.Serializable;
import java.util.List;

public class MountainFinderData implements Serializable {

    String photo;
    List<MountainMetadata> metadataList;

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public List<MountainMetadata> getMetadataList() {
        return metadataList;
    }

    public void setMetadataList(List<MountainMetadata> metadataList) {
        this.metadataList = metadataList;
    }

    /**
     * Reads each entry's placecard, coordinate and pointName fields directly. An empty list prints
     * only the photo between the rules, and the list must be set before this is called.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("********************\n");
        builder.append("photo: ");
        builder.append(photo);
        builder.append("\n");
        builder.append("***\n");
        for(MountainMetadata info : metadataList) {
            builder.append("meta-data (placecard): ");
            builder.append(info.placecard);
            builder.append("\n");
            builder.append("meta-data (coordinate): ");
            builder.append(info.coordinate);
            builder.append("\n");
            builder.append("meta-data (point-name): ");
            builder.append(info.pointName);
            builder.append("\n");
        }
        builder.append("********************\n");
        return builder.toString();
    }

}
