package apps.security.applocker.Services;

class ForegroundWatchTask implements Runnable {
    final ApplockSchedule schedule;

    ForegroundWatchTask(ApplockSchedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void run() {
        // Checks the app in front, then again every half second until onStopJob removes it.
        this.schedule.checkForeground();
        this.schedule.handler.postDelayed(this, 500);
    }
}
