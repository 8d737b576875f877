// Stand-in for the host's AuthenticatedUserThreadLocal.
package com.atlassian.confluence.user;

public class AuthenticatedUserThreadLocal {
    private static final ThreadLocal<ConfluenceUser> user = new ThreadLocal<>();

    public static ConfluenceUser get() { return user.get(); }
    public static void set(ConfluenceUser current) { user.set(current); }
}
