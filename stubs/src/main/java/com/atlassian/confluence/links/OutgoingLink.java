// Stand-in for the host's OutgoingLink.
package com.atlassian.confluence.links;

import com.atlassian.confluence.core.*;

public class OutgoingLink {
    private final ContentEntityObject sourceContent;

    public OutgoingLink(ContentEntityObject sourceContent) { this.sourceContent = sourceContent; }

    public ContentEntityObject getSourceContent() { return sourceContent; }
}
