// Stand-in for the engagement (IMIconnect) SDK's policy refresh timer task, missing from the first
// commit: each tick enqueues the policy update job.
package app.guard;

import java.util.TimerTask;

public final class RefreshTask extends TimerTask {
    @Override
    public void run() {
        ConfigManager manager = ConfigManager.getInstance();
        if (manager != null) {
            manager.scheduleUpdateJob();
        }
    }
}
