// Stand-in for the host's ContentPermissionSet.
package com.atlassian.confluence.security;

import com.atlassian.sal.api.user.*;

import java.util.*;

public class ContentPermissionSet {
    private final List<String> groupNames = new ArrayList<>();
    private final List<UserKey> userKeys = new ArrayList<>();

    public List<String> getGroupNames() { return groupNames; }
    public List<UserKey> getUserKeys() { return userKeys; }
}
