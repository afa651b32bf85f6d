/*
 * Mutable record describing one file: name, path, a date-time string, a long size, a long
 * modifiedDate and an isCreationSelected flag, each with a plain getter and setter.
 */
package loan.emi.calculator.finance.Models;

public class CreationModel {

    String fileName;
    String filePath;
    String fileDateTime;
    long fileSize;
    long modifiedDate;
    /**
     * The selection flag sits beside the file data and is changed only through setCreationSelected
     * or by direct package access.
     */
    boolean isCreationSelected;

    public boolean isCreationSelected() {
        return isCreationSelected;
    }

    public void setCreationSelected(boolean creationSelected) {
        isCreationSelected = creationSelected;
    }

    public long getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(long modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    /**
     * Sets the four file fields. modifiedDate stays 0 and isCreationSelected stays false until
     * their setters run.
     */
    public CreationModel(String fileName, String filePath, String fileDateTime, long fileSize) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileDateTime = fileDateTime;
        this.fileSize = fileSize;
    }

    /**
     * Leaves all fields at Java defaults so they can be filled in through setters.
     */
    public CreationModel() {
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileDateTime() {
        return fileDateTime;
    }

    public void setFileDateTime(String fileDateTime) {
        this.fileDateTime = fileDateTime;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }
}
