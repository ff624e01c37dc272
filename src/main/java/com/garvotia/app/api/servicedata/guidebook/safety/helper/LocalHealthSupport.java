package com.garvotia.app.api.servicedata.guidebook.safety.helper;

import com.google.gson.annotations.Expose;

/**
 * One local health service listed on a safety page.
 */
public class LocalHealthSupport {

    @Expose
    private String services;

    @Expose
    private String phone;

    @Expose
    private String location;

    /**
     * @return The services
     */
    public String getServices() {
        return services;
    }

    /**
     * @return The phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * @return The location
     */
    public String getLocation() {
        return location;
    }
}
