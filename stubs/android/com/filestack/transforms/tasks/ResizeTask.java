// Stand-in for the Filestack SDK: the "resize" image task (width, height, fit).
package com.filestack.transforms.tasks;

import com.filestack.transforms.ImageTransformTask;

public class ResizeTask extends ImageTransformTask {

    private ResizeTask() {
        super("resize");
    }

    public static class Builder {
        private final ResizeTask task = new ResizeTask();

        public Builder width(int width) {
            task.addOption("width", width);
            return this;
        }

        public Builder height(int height) {
            task.addOption("height", height);
            return this;
        }

        /** "clip", "crop", "scale" or "max". */
        public Builder fit(String fit) {
            task.addOption("fit", fit);
            return this;
        }

        public ResizeTask build() {
            return task;
        }
    }
}
