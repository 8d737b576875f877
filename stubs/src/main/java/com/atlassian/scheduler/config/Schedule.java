// Stand-in for the host's Schedule.
package com.atlassian.scheduler.config;

import java.util.*;

public final class Schedule {
    public final Date runTime;

    private Schedule(Date runTime) { this.runTime = runTime; }

    /**
     * Only run-once schedules exist; the real one also has cron.
     */
    public static Schedule runOnce(Date runTime) { return new Schedule(runTime); }
}
