package apps.security.applocker.Services;

class ScheduleRunnable implements Runnable {
    final ApplockSchedule schedule;

    ScheduleRunnable(ApplockSchedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public void run() {
        // Wraps endLockedVisit() so it can be passed anywhere a Runnable is expected.
        this.schedule.endLockedVisit();
    }
}
