// Stand-in for the host's SchedulerService: runs each job once at its time, on a daemon timer.
package com.atlassian.scheduler;

import com.atlassian.scheduler.config.*;

import java.util.*;
import java.util.concurrent.*;

public class SchedulerService {
    private final Timer timer = new Timer(true);
    private final Map<JobRunnerKey, JobRunner> runners = new ConcurrentHashMap<>();
    public final Map<JobId, JobConfig> jobs = new ConcurrentHashMap<>();

    public void registerJobRunner(JobRunnerKey key, JobRunner runner) { runners.put(key, runner); }
    public void unregisterJobRunner(JobRunnerKey key) { runners.remove(key); }
    public void unscheduleJob(JobId jobId) { jobs.remove(jobId); }

    public void scheduleJob(JobId jobId, JobConfig config) throws SchedulerServiceException {
        Date time = config.schedule.runTime;
        jobs.put(jobId, config);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (jobs.get(jobId) == config) {
                    runJob(jobId);
                }
            }
        }, time);
        // The real service prints nothing. The added minute rounds up, so a job 23 h 59.5 min
        // ahead prints 24 h.
        System.out.println("scheduler: " + jobId + " scheduled for " + time + ", in " + (time.getTime() - System.currentTimeMillis() + 60000) / 3600000 + " h");
    }

    public boolean runJob(JobId jobId) {
        JobConfig config = jobs.remove(jobId);
        JobRunner runner = config == null ? null : runners.get(config.jobRunnerKey);
        if (runner != null) {
            runner.runJob(new JobRunnerRequest() { });
        }
        return runner != null;
    }
}
