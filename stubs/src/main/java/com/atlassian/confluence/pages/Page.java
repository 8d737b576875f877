// Stand-in for the host's Page.
package com.atlassian.confluence.pages;

import com.atlassian.confluence.core.*;

public class Page extends ContentEntityObject {
    public Page(String title, String body) { super(title, body); }
}
