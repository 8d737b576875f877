/*
 * Wraps the host scheduler around one key that serves as both the job runner key and the job id,
 * and hands each run to a SchedulerJobManager. initialise must come first, because it registers
 * the runner and sets the key that schedule and destroy build their ids from.
 */
package net.syrolix.common.scheduler;

import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.scheduler.JobRunnerResponse;
import com.atlassian.scheduler.SchedulerService;
import com.atlassian.scheduler.SchedulerServiceException;
import com.atlassian.scheduler.config.JobConfig;
import com.atlassian.scheduler.config.JobId;
import com.atlassian.scheduler.config.JobRunnerKey;
import com.atlassian.scheduler.config.Schedule;

import java.io.Serializable;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Schedules under one job id, so a new schedule replaces the last.
 */
@Named
public class SchedulerManager {
    private final SchedulerService schedulerService;
    private final Logger logger = LoggerFactory.getLogger(SchedulerManager.class);
    /**
     * The key is null until initialise runs; a second initialise replaces it.
     */
    private String key;

    @Inject
    public SchedulerManager(@ComponentImport SchedulerService schedulerService) {
        this.schedulerService = schedulerService;
    }

    public void initialise(SchedulerJobManager jobManager, String key) {
        this.key = key;
        schedulerService.registerJobRunner(JobRunnerKey.of(key), request -> {
            // An exception from the job manager escapes the lambda, and success is returned only
            // after it returns normally.
            jobManager.processSchedulerJob(request);
            return JobRunnerResponse.success();
        });
    }

    public void schedule(Schedule schedule, Map<String, Serializable> parameters) {
        try {
            schedulerService.scheduleJob(JobId.of(key), JobConfig.forJobRunnerKey(JobRunnerKey.of(key)).withSchedule(schedule).withParameters(parameters));
        } catch (SchedulerServiceException e) {
            // A scheduling failure is logged and the call returns normally.
            logger.error(e.getMessage());
        }
    }

    public void destroy() {
        schedulerService.unscheduleJob(JobId.of(key));
        schedulerService.unregisterJobRunner(JobRunnerKey.of(key));
    }
}
