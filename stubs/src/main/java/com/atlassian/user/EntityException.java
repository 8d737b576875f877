// Stand-in for atlassian-user's EntityException.
package com.atlassian.user;

public class EntityException extends Exception {
    public EntityException(String message) { super(message); }
}
