// Stand-in for the host's JobConfig.
package com.atlassian.scheduler.config;

import java.io.*;
import java.util.*;

public final class JobConfig {
    public final JobRunnerKey jobRunnerKey;
    public Schedule schedule;

    private JobConfig(JobRunnerKey jobRunnerKey) { this.jobRunnerKey = jobRunnerKey; }

    public static JobConfig forJobRunnerKey(JobRunnerKey jobRunnerKey) { return new JobConfig(jobRunnerKey); }
    /**
     * Parameters are dropped, unlike in the real JobConfig.
     */
    public JobConfig withParameters(Map<String, Serializable> parameters) { return this; }

    public JobConfig withSchedule(Schedule schedule) {
        this.schedule = schedule;
        return this;
    }
}
