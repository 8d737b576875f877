// Stand-in for the host's ContentPermissionManager.
package com.atlassian.confluence.core;

import com.atlassian.confluence.security.*;
import com.atlassian.confluence.user.*;

import java.util.*;

public class ContentPermissionManager {
    public List<ContentPermissionSet> getContentPermissionSets(ContentEntityObject content, String type) {
        ContentPermissionSet set = new ContentPermissionSet();
        for (ContentPermission permission : content.permissions) {
            Object subject = permission.type.equals(type) ? permission.subject : null;
            if (subject instanceof ConfluenceUser) {
                set.getUserKeys().add(((ConfluenceUser) subject).getKey());
            } else if (subject != null) {
                set.getGroupNames().add((String) subject);
            }
        }
        return Collections.singletonList(set);
    }
}
