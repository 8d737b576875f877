// Stand-in for the host's AttachmentManager.
package com.atlassian.confluence.pages;

import com.atlassian.confluence.core.*;

import java.util.*;

public class AttachmentManager {
    private final PageManager pageManager;

    public AttachmentManager(PageManager pageManager) { this.pageManager = pageManager; }

    public List<Attachment> getLatestVersionsOfAttachments(ContentEntityObject content) { return new ArrayList<>(content.attachments); }

    public void moveAttachment(Attachment attachment, String newFileName, ContentEntityObject newContent) {
        pageManager.contents.forEach(content -> content.attachments.remove(attachment));
        attachment.setFileName(newFileName);
        newContent.attachments.add(attachment);
    }
}
