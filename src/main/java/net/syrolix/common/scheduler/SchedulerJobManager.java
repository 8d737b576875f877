package net.syrolix.common.scheduler;

import com.atlassian.scheduler.JobRunnerRequest;

/**
 * Called with the request each time a job registered through SchedulerManager runs.
 */
public interface SchedulerJobManager {
    void processSchedulerJob(JobRunnerRequest request);
}
