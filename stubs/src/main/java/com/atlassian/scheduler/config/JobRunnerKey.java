// Stand-in for the host's JobRunnerKey.
package com.atlassian.scheduler.config;

public class JobRunnerKey extends stubs.Named {
    private JobRunnerKey(String name) { super(name); }

    public static JobRunnerKey of(String name) { return new JobRunnerKey(name); }
}
