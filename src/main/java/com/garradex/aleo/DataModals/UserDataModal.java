/*
 * Holds a user's id, phone number and favourites; the id and phone can only be written here, while
 * the favourites list, null until set, can also be read.
 */
package com.garradex.aleo.DataModals;

import java.util.ArrayList;

/**
 * The signed-in user's document Users/<uid>.
 */
public class UserDataModal {
    private String userId;
    private String phoneNo;
    private ArrayList<String> favouritesList;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public ArrayList<String> getFavouritesList() {
        return favouritesList;
    }

    public void setFavouritesList(ArrayList<String> favouritesList) {
        this.favouritesList = favouritesList;
    }
}
