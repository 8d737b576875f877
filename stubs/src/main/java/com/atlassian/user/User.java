// Stand-in for atlassian-user's User.
package com.atlassian.user;

public interface User {
    String getName();
}
