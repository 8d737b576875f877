// Stand-in for the host's NotificationManager.
package com.atlassian.confluence.mail.notification;

import com.atlassian.confluence.core.*;
import com.atlassian.confluence.user.*;
import com.atlassian.user.*;

import java.util.*;

public class NotificationManager {
    public List<Notification> getNotificationsByContent(ContentEntityObject content) { return content.watches; }

    public void addContentNotification(User user, ContentEntityObject content) {
        if (!content.watches.contains(new Notification((ConfluenceUser) user))) {
            content.watches.add(new Notification((ConfluenceUser) user));
        }
    }
}
