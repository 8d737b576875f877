// Stand-in for the host's Modification.
package com.atlassian.confluence.core;

public interface Modification<T> {
    void modify(T content);
}
