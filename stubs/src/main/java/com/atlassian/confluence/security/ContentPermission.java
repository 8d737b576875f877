// Stand-in for the host's ContentPermission.
package com.atlassian.confluence.security;

import com.atlassian.confluence.user.*;

public class ContentPermission {
    public final String type;
    public final Object subject;

    private ContentPermission(String type, Object subject) {
        this.type = type;
        this.subject = subject;
    }

    public static ContentPermission createGroupPermission(String type, String groupName) { return new ContentPermission(type, groupName); }
    public static ContentPermission createUserPermission(String type, ConfluenceUser user) { return new ContentPermission(type, user); }

    @Override
    public String toString() { return type + " " + subject; }
}
