// Stand-in for the host's LinkManager.
package com.atlassian.confluence.links;

import com.atlassian.confluence.core.*;
import com.atlassian.confluence.pages.*;

import java.util.*;
import java.util.stream.*;

public class LinkManager {
    private final PageManager pageManager;

    public LinkManager(PageManager pageManager) { this.pageManager = pageManager; }

    public List<OutgoingLink> getIncomingLinksToContent(ContentEntityObject target) {
        // Scans bodies for link text, while the real one reads stored links.
        String link = (target instanceof BlogPost ? "<ri:blog-post" : "<ri:page") + " ri:content-title=\"" + target.getTitle() + "\"";
        return pageManager.contents.stream().filter(content -> content.getBodyAsString().contains(link))
                .map(OutgoingLink::new).collect(Collectors.toList());
    }
}
