// Stand-in for the host's Like.
package com.atlassian.confluence.like;

public class Like extends stubs.Named {
    public Like(String username) { super(username); }

    public String getUsername() { return toString(); }
}
