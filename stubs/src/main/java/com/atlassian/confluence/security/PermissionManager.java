// Stand-in for the host's PermissionManager.
package com.atlassian.confluence.security;

import com.atlassian.user.*;

import java.util.*;

public class PermissionManager {
    private final Set<Object> grants = new HashSet<>();

    public void grant(User user, Permission permission, Object target) { grants.add(Arrays.asList(user, permission, target)); }

    public boolean hasPermission(User user, Permission permission, Object target) {
        // Only granted triples count, while the real manager evaluates stored permissions.
        return grants.contains(Arrays.asList(user, permission, target));
    }
}
