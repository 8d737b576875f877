// Stand-in for the host's PageManager.
package com.atlassian.confluence.pages;

import com.atlassian.confluence.core.*;

import java.util.*;

public class PageManager {
    public final List<ContentEntityObject> contents = new ArrayList<>();

    public <T extends ContentEntityObject> void saveNewVersion(T current, Modification<T> modification) {
        // No prior version is kept, unlike the real manager.
        modification.modify(current);
        current.version++;
    }
}
