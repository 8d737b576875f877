// Stand-in for the host's Notification.
package com.atlassian.confluence.mail.notification;

import com.atlassian.confluence.user.*;

public class Notification extends stubs.Named {
    private final ConfluenceUser receiver;

    public Notification(ConfluenceUser receiver) {
        super(receiver.getName());
        this.receiver = receiver;
    }

    public ConfluenceUser getReceiver() { return receiver; }
}
