/*
 * Holds one list of city names with a getter and setter; the list is null until set.
 */
package com.garradex.aleo.DataModals;

import java.util.ArrayList;

/**
 * The city list read from CityAndCountry/CityAndCountry.
 */
public class ListModal {
    private ArrayList<String> cityArrayList;

    public ArrayList<String> getCityArrayList() {
        return cityArrayList;
    }

    public void setCityArrayList(ArrayList<String> cityArrayList) {
        this.cityArrayList = cityArrayList;
    }
}
