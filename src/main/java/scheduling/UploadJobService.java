/*
 * The job component that UploadScheduler's jobs point at.
 */
package scheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;

/**
 * The service the upload jobs name. The tree holds no uploader to run, so a started job ends at once.
 */
public final class UploadJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters params) {
        // false means the work is done and no jobFinished call follows.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // false means a stopped job is not rescheduled.
        return false;
    }
}
