// Stand-in for the host's JobId.
package com.atlassian.scheduler.config;

public class JobId extends stubs.Named {
    private JobId(String name) { super(name); }

    public static JobId of(String name) { return new JobId(name); }
}
