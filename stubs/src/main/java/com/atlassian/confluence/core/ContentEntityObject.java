// Stand-in for the host's ContentEntityObject.
package com.atlassian.confluence.core;

import com.atlassian.confluence.labels.*;
import com.atlassian.confluence.like.*;
import com.atlassian.confluence.mail.notification.*;
import com.atlassian.confluence.pages.*;
import com.atlassian.confluence.security.*;
import com.atlassian.confluence.user.*;

import java.util.*;

public abstract class ContentEntityObject implements Labelable {
    private static long lastId;
    private final long id = ++lastId;
    private final String title;
    private String body;
    /**
     * Public fields let the test set and read state directly, while the real class keeps version,
     * drafts and permissions behind accessors and persistence.
     */
    public boolean draft;
    public int version = 1;
    public String versionComment;
    public ConfluenceUser lastModifier;
    public final List<ContentPermission> permissions = new ArrayList<>();
    public final List<Like> likes = new ArrayList<>();
    public final List<Notification> watches = new ArrayList<>();
    public final List<Attachment> attachments = new ArrayList<>();
    private final List<Label> labels = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();

    protected ContentEntityObject(String title, String body) {
        this.title = title;
        this.body = body;
    }

    public long getLatestVersionId() { return id; }
    public String getTitle() { return title; }
    public String getBodyAsString() { return body; }
    public void setBodyAsString(String body) { this.body = body; }
    public boolean isDraft() { return draft; }
    public void setVersionComment(String versionComment) { this.versionComment = versionComment; }
    public void setLastModifier(ConfluenceUser lastModifier) { this.lastModifier = lastModifier; }
    public List<Label> getLabels() { return labels; }
    public List<Comment> getComments() { return comments; }
    public void addPermission(ContentPermission permission) { permissions.add(permission); }
}
