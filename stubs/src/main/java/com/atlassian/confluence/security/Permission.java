// Stand-in for the host's Permission.
package com.atlassian.confluence.security;

public enum Permission {
    EDIT, REMOVE
}
