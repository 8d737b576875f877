// Stand-in for the host's ConfluenceUser.
package com.atlassian.confluence.user;

import com.atlassian.sal.api.user.*;
import com.atlassian.user.*;

public class ConfluenceUser extends stubs.Named implements User {
    public ConfluenceUser(String name) { super(name); }

    public String getName() { return toString(); }
    /**
     * The key equals the name, unlike real user keys.
     */
    public UserKey getKey() { return new UserKey(toString()); }
}
