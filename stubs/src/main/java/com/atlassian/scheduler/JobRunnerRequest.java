// Stand-in for the host's JobRunnerRequest.
package com.atlassian.scheduler;

public interface JobRunnerRequest {
}
