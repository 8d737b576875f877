// Stand-in for atlassian-user's UserManager.
package com.atlassian.user;

import java.util.*;

public class UserManager {
    public final Map<String, User> users = new HashMap<>();

    public User getUser(String username) throws EntityException {
        if (!users.containsKey(username)) {
            // The real UserManager returns null for unknown users instead.
            throw new EntityException("user can't be loaded: " + username);
        }
        return users.get(username);
    }
}
