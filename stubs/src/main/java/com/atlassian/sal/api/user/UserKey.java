// Stand-in for SAL's UserKey.
package com.atlassian.sal.api.user;

public class UserKey extends stubs.Named {
    public UserKey(String value) { super(value); }
}
