// Stand-in for the host's Attachment.
package com.atlassian.confluence.pages;

public class Attachment {
    private String fileName;

    public Attachment(String fileName) { this.fileName = fileName; }

    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getDisplayTitle() { return fileName; }

    @Override
    public String toString() { return fileName; }
}
