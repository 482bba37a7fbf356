/*
 * Pairs a compressed image's local path, fixed at construction, with its download URL, which stays
 * null until setImageDownloaded is called.
 */
package com.garradex.aleo.DataModals;

/**
 * A compressed image's path, and its download URL once uploaded.
 */
public class CompressedImageDataModal {
    private String imageUrl;
    private String imageDownloaded;

    public CompressedImageDataModal(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getImageDownloaded() {
        return imageDownloaded;
    }

    public void setImageDownloaded(String imageDownloaded) {
        this.imageDownloaded = imageDownloaded;
    }
}
