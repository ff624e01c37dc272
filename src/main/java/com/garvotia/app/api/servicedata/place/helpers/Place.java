package com.garvotia.app.api.servicedata.place.helpers;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model for one place. When the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation, only fields marked Expose are read or written, so a new
 * field needs the annotation to be mapped.
 */
public class Place {

    @Expose
    private String id;

    @Expose
    private String name;

    /**
     * SerializedName fixes the JSON key. The Java field can be renamed freely, but changing the
     * key string stops existing payloads from filling it.
     */
    @Expose
    @SerializedName("altitude_ft")
    private String altitudeFt;

    /**
     * Feet and metres are stored as separate strings, and nothing here keeps them consistent. Any
     * arithmetic must parse them and handle empty or non-numeric text. Gson also accepts a JSON
     * number into a String field.
     */
    @Expose
    @SerializedName("altitude_meter")
    private String altitudeMeter;

    @Expose
    @SerializedName("short_description")
    private String shortDescription;

    @Expose
    private String about;

    @Expose
    @SerializedName("about_summary")
    private String aboutSummary;

    @Expose
    private String location;

    /**
     * Lists start empty, so a payload without the key leaves an empty list rather than null. An
     * explicit JSON null or a null passed to a setter still stores null, so callers cannot assume
     * a list is present.
     */
    @Expose
    private List<String> picture = new ArrayList<String>();

    @Expose
    @SerializedName("mountain_finder")
    private List<String> mountainFinder = new ArrayList<String>();

    @Expose
    private List<Bank> bank = new ArrayList<Bank>();

    @Expose
    @SerializedName("safe_water")
    private List<SafeWater> safeWater = new ArrayList<SafeWater>();

    @Expose
    @SerializedName("check_point")
    private List<CheckPoint> checkPoint = new ArrayList<CheckPoint>();

    @Expose
    @SerializedName("post_office")
    private List<PostOffice> postOffice = new ArrayList<PostOffice>();

    @Expose
    @SerializedName("mountain_finder_points")
    private List<MountainFinderPoint> mountainFinderPoints = new ArrayList<MountainFinderPoint>();

    @Expose
    @SerializedName("medical_services")
    private List<MedicalService> medicalServices = new ArrayList<MedicalService>();

    /**
     * The JSON key is the singular "eatery" while the field and accessors are plural. Keep the key
     * when renaming.
     */
    @Expose
    @SerializedName("eatery")
    private List<Eatery> eateries = new ArrayList<Eatery>();

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The altitudeFt
     */
    public String getAltitudeFt() {
        return altitudeFt;
    }

    /**
     * @param altitudeFt The altitude_ft
     */
    public void setAltitudeFt(String altitudeFt) {
        this.altitudeFt = altitudeFt;
    }

    /**
     * @return The altitudeMeter
     */
    public String getAltitudeMeter() {
        return altitudeMeter;
    }

    /**
     * @param altitudeMeter The altitude_meter
     */
    public void setAltitudeMeter(String altitudeMeter) {
        this.altitudeMeter = altitudeMeter;
    }

    /**
     * @return The shortDescription
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * @param shortDescription The short_description
     */
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * @return The about
     */
    public String getAbout() {
        return about;
    }

    /**
     * @param about The about
     */
    public void setAbout(String about) {
        this.about = about;
    }

    /**
     *
     * @return The aboutSummary
     */
    public String getAboutSummary() {
        return aboutSummary;
    }

    /**
     *
     * @param aboutSummary The about_summary
     */
    public void setAboutSummary(String aboutSummary) {
        this.aboutSummary = aboutSummary;
    }

    /**
     *
     * @return The location
     */
    public String getLocation() {
        return location;
    }

    /**
     *
     * @param location The location
     */
    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * @return The picture
     */
    public List<String> getPicture() {
        // Returns the stored list itself, not a copy, so changes made by the caller alter this
        // Place.
        return picture;
    }

    /**
     * @param picture The picture
     */
    public void setPicture(List<String> picture) {
        // Keeps the given reference, so later edits to the caller's list show up here. Null is
        // accepted.
        this.picture = picture;
    }

    /**
     * @return The mountainFinder
     */
    public List<String> getMountainFinder() {
        return mountainFinder;
    }

    /**
     * @param mountainFinder The mountain_finder
     */
    public void setMountainFinder(List<String> mountainFinder) {
        this.mountainFinder = mountainFinder;
    }

    /**
     * @return The bank
     */
    public List<Bank> getBank() {
        return bank;
    }

    /**
     * @param bank The bank
     */
    public void setBank(List<Bank> bank) {
        this.bank = bank;
    }

    /**
     * @return The safeWater
     */
    public List<SafeWater> getSafeWater() {
        return safeWater;
    }

    /**
     * @param safeWater The safe_water
     */
    public void setSafeWater(List<SafeWater> safeWater) {
        this.safeWater = safeWater;
    }

    /**
     * @return The checkPoint
     */
    public List<CheckPoint> getCheckPoint() {
        return checkPoint;
    }

    /**
     * @param checkPoint The check_point
     */
    public void setCheckPoint(List<CheckPoint> checkPoint) {
        this.checkPoint = checkPoint;
    }

    /**
     * @return The postOffice
     */
    public List<PostOffice> getPostOffice() {
        return postOffice;
    }

    /**
     * @param postOffice The post_office
     */
    public void setPostOffice(List<PostOffice> postOffice) {
        this.postOffice = postOffice;
    }

    /**
     * @return The mountainFinderPoints
     */
    public List<MountainFinderPoint> getMountainFinderPoints() {
        return mountainFinderPoints;
    }

    /**
     * @param mountainFinderPoints The mountain_finder_points
     */
    public void setMountainFinderPoints(List<MountainFinderPoint> mountainFinderPoints) {
        this.mountainFinderPoints = mountainFinderPoints;
    }

    /**
     * @return The medicalServices
     */
    public List<MedicalService> getMedicalServices() {
        return medicalServices;
    }

    /**
     * @param medicalServices The medical_services
     */
    public void setMedicalServices(List<MedicalService> medicalServices) {
        this.medicalServices = medicalServices;
    }

    /**
     * @return The eateries
     */
    public List<Eatery> getEateries() {
        return eateries;
    }

    /**
     * @param eateries The eatery
     */
    public void setEateries(List<Eatery> eateries) {
        this.eateries = eateries;
    }

}
