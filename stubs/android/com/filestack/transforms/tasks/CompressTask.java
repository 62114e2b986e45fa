// Stand-in for the Filestack SDK: the "compress" image task.
package com.filestack.transforms.tasks;

import com.filestack.transforms.ImageTransformTask;

public class CompressTask extends ImageTransformTask {

    public CompressTask() {
        super("compress");
    }
}
