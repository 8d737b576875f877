// Stand-in for the host's Comment.
package com.atlassian.confluence.pages;

import com.atlassian.confluence.core.*;

public class Comment extends ContentEntityObject {
    public Comment(String body) { super("Comment", body); }

    /**
     * Unlike Confluence, whose setContainer only records the container, this stub keeps no
     * container and instead appends the comment to the container's comment list.
     */
    public void setContainer(ContentEntityObject container) { container.getComments().add(this); }
}
