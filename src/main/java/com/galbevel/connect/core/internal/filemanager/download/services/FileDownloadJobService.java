/*
 * Job-scheduler service that holds one scheduled job open while a ConnectContext runs download
 * tasks, and also accepts plain start intents. onCreate builds the context and registers a task
 * callback. The callback releases the held job when the tasks finish, and onStopJob asks for a
 * reschedule while tasks are still busy.
 */
package com.galbevel.connect.core.internal.filemanager.download.services;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;

import app.tasks2.ConnectContext;
import tasks.TaskManager;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class FileDownloadJobService extends JobService {

    /**
     * The job with id 901 now held open; null until onStartJob receives one.
     */
    public JobParameters jobParameters = null;
    public ConnectContext downloadManager;

    public TaskManager.TaskCallback callback = new TaskManager.TaskCallback() {
        @Override
        public void onFinished(boolean success) {
            if (jobParameters != null) {
                // Passing false means the finished job is not rescheduled.
                jobFinished(jobParameters, false);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();

        downloadManager = new ConnectContext(this);
        downloadManager.taskManager.addCallback(callback);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();

        downloadManager.shutdown();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        downloadManager.handleIntent(intent);

        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        // A new 901 job first releases any job already held, so that only one stays open. Jobs
        // with other ids are finished at once.
        if (params.getJobId() == 901) {
            if (jobParameters != null) {
                jobFinished(jobParameters, false);
            }

            jobParameters = params;
        } else {
            jobFinished(params, false);
        }

        // Returning true keeps each job running until jobFinished is called for it.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (params.getJobId() == 901) {
            // Returning true while tasks are running asks the scheduler to run the job again
            // later.
            return downloadManager.taskManager.isBusy();
        }

        return false;
    }
}
