// Stand-in for the host's UserAccessor: a user's key is its name.
package com.atlassian.confluence.user;

import com.atlassian.sal.api.user.*;
import com.atlassian.user.*;

public class UserAccessor {
    private final UserManager userManager;

    public UserAccessor(UserManager userManager) { this.userManager = userManager; }

    public ConfluenceUser getUserByKey(UserKey key) { return (ConfluenceUser) userManager.users.get(key.toString()); }
}
