/*
 * Turns a persisted event's context into a JobScheduler job: the context's fields are hashed into
 * a stable job id and copied into the job's extras. The event store is accepted but not kept.
 */
package scheduling;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.PersistableBundle;
import android.util.Base64;
import android.util.Log;
import java.util.Arrays;
import java.util.Objects;
import transport.PersistedEvent;

/**
 * Schedules upload jobs with the host's JobScheduler, one job id per transport context.
 */
public final class UploadScheduler {
    private final Context context;

    /** The store is the one the jobs upload from; scheduling itself does not read it. */
    public UploadScheduler(Context context, EventStore eventStore) {
        this.context = context;
    }

    /**
     * Schedules an upload for the event's context on a network, unless (without force) a job for
     * it is already pending at this attempt or a later one.
     */
    public void schedule(PersistedEvent event, int attempt, boolean force) {
        JobScheduler jobs = context.getSystemService(JobScheduler.class);
        // Equal package, backend, priority and extras give the same id, so scheduling again
        // replaces that context's job; Arrays.hashCode gives 0 for null extras.
        int jobId = Objects.hash(context.getPackageName(), event.backendName, event.priority.ordinal(),
                Arrays.hashCode(event.extras));
        if (!force) {
            for (JobInfo job : jobs.getAllPendingJobs()) {
                // A pending job at attempt 2 blocks a call for attempt 1 or 2 but not for attempt
                // 3; a job without attemptNumber reads as 0.
                if (job.getId() == jobId && job.getExtras().getInt("attemptNumber") >= attempt) {
                    Log.d("UploadScheduler", "Upload for " + event.backendName + " is already scheduled.");
                    return;
                }
            }
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString("backendName", event.backendName);
        extras.putInt("priority", event.priority.ordinal());
        extras.putInt("attemptNumber", attempt);
        // The key is absent when the event has no extras; NO_WRAP keeps the string free of line
        // breaks.
        if (event.extras != null) {
            extras.putString("extras", Base64.encodeToString(event.extras, Base64.NO_WRAP));
        }
        jobs.schedule(new JobInfo.Builder(jobId, new ComponentName(context, UploadJobService.class))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(extras)
                .build());
    }
}
