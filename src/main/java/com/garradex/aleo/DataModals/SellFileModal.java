package com.garradex.aleo.DataModals;

/**
 * A picked image: its name, its path, and its download URL once uploaded.
 */
public class SellFileModal {
    private String fileName;
    private String filePath;
    private String downloadPath;

    public SellFileModal(String fileName, String filePath) {
        this.fileName = fileName;
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }
}
