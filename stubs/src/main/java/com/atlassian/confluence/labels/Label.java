// Stand-in for the host's Label.
package com.atlassian.confluence.labels;

public class Label extends stubs.Named {
    public Label(String name) { super(name); }
}
