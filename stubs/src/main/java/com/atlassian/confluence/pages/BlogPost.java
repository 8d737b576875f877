// Stand-in for the host's BlogPost.
package com.atlassian.confluence.pages;

import com.atlassian.confluence.core.*;

import java.util.*;

public class BlogPost extends ContentEntityObject {
    private final Date postingDate;

    public BlogPost(String title, String body, Date postingDate) {
        super(title, body);
        this.postingDate = postingDate;
    }

    public Date getPostingDate() { return postingDate; }
}
