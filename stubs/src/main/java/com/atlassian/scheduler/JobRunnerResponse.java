// Stand-in for the host's JobRunnerResponse.
package com.atlassian.scheduler;

public final class JobRunnerResponse {
    public static JobRunnerResponse success() { return new JobRunnerResponse(); }
}
