package com.zalviren.carbon.model.entity;

/**
 * Progress of loading or removing an event: a percentage with either the step reached or the name
 * of the event being loaded.
 */
public class EventProgress {

    public static final int LOADING = 1;

    private int progress;
    private int step;
    private String eventName;

    public EventProgress(int progress, int step) {
        this.progress = progress;
        this.step = step;
    }

    public EventProgress(int progress, String eventName) {
        this.progress = progress;
        this.eventName = eventName;
    }

    public int getProgress() {
        return progress;
    }

    public int getStep() {
        return step;
    }

    public String getEventName() {
        return eventName;
    }
}
