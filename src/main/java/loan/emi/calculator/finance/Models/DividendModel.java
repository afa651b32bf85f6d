/*
 * Mutable record for one file with a name, path, date-time string and long size, filled either
 * through the four-argument constructor or through the no-argument constructor plus setters.
 */
package loan.emi.calculator.finance.Models;

public class DividendModel {

    String fileName;
    String filePath;
    String fileDateTime;
    long fileSize;

    /**
     * Stores the four values exactly as given, with no checks.
     */
    public DividendModel(String fileName, String filePath, String fileDateTime, long fileSize) {
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileDateTime = fileDateTime;
        this.fileSize = fileSize;

    }

    /**
     * Leaves the strings null and fileSize 0.
     */
    public DividendModel() {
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
