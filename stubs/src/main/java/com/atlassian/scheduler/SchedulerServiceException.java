// Stand-in for the host's SchedulerServiceException.
package com.atlassian.scheduler;

public class SchedulerServiceException extends Exception {
}
