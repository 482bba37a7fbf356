/*
 * Holds one ad, with a getter and setter per field except the server time, which can be set but
 * not read back. Every field is a String, a Date or an ArrayList, all serializable, so the whole
 * ad can go into an Intent extra, as EditPostActivity reads it under "AddId".
 */
package com.garradex.aleo.DataModals;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * One ad of the "Add" collection. Serializable, since it travels in Intents.
 */
public class AdDataModal implements Serializable {
    private String addId;
    private String title;
    private String discription;
    private String category;
    private String city;
    /**
     * Kept as text exactly as typed, for example "250"; no number parsing happens here.
     */
    private String price;
    private String phoneNo;
    private String whatsNo;
    private String userId;
    private Date serverTimeStamp;
    /**
     * Holds the list given to the setter itself; it stays null until setImageUrls runs, so a
     * reader must handle null.
     */
    private ArrayList<String> imageUrls;

    public String getAddId() {
        return addId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDiscription() {
        return discription;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public String getWhatsNo() {
        return whatsNo;
    }

    public void setWhatsNo(String whatsNo) {
        this.whatsNo = whatsNo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setServerTimeStamp(Date serverTimeStamp) {
        this.serverTimeStamp = serverTimeStamp;
    }

    public ArrayList<String> getImageUrls() {
        return imageUrls;
    }

    public void setImageUrls(ArrayList<String> imageUrls) {
        this.imageUrls = imageUrls;
    }
}
