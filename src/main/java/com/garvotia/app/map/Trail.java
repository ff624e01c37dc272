/*
 * Stores one trail as plain strings: a title, a description, a time and two place names, plus a
 * checked flag for selection. The fields are package-private and are also reached through getters
 * and setters. It implements Serializable with only String and boolean fields, so a Trail can be
 * serialized whole, for example inside NavigationDataSet's trail list.
 */
package com.garvotia.app.map;

import java.io.Serializable;

public class Trail implements Serializable
{
    String title;
    String desc;
    String time;
    String placeA;
    String placeB;
    /**
     * Every new Trail starts unchecked until setCheckedstatus is called.
     */
    boolean isChecked = false;

    public boolean getCheckedStatus()
    {
        return isChecked;
    }

    public void setCheckedstatus(boolean status)
    {
        this.isChecked = status;
    }

    public String getPlaceA()
    {
        return placeA;
    }

    public String getDesc()
    {
        return desc;
    }

    public String getPlaceB()
    {
        return placeB;
    }

    public String getTime()
    {
        return time;
    }

    public String getTitle()
    {
        return title;
    }

    public void setDesc(String desc)
    {
        this.desc = desc;
    }

    public void setPlaceA(String placeA)
    {
        this.placeA = placeA;
    }

    public void setPlaceB(String placeB)
    {
        this.placeB = placeB;
    }

    public void setTime(String time)
    {
        this.time = time;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public String toString()
    {
        // Lists title, both places and time on separate lines; the description and checked flag
        // are left out.
        return "Trail:\n" +
                "title " + getTitle() + "\n" +
                "placeA " + getPlaceA() + "\n" +
                "placeB " + getPlaceB() + "\n" +
                "time " + getTime();
    }
}
