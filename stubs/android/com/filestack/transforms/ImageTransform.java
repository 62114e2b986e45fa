// Stand-in for the Filestack SDK: a transformation of a stored image, stored as a new file with a new handle.
package com.filestack.transforms;

import com.filestack.Config;
import com.filestack.FileLink;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The tasks are kept (toString gives the task chain) but not applied to the pixels: the stored
 * result is a copy of the source file.
 */
public class ImageTransform {

    private final Config config;
    private final FileLink source;
    private final List<ImageTransformTask> tasks = new ArrayList<>();

    public ImageTransform(Config config, FileLink source) {
        this.config = config;
        this.source = source;
    }

    public ImageTransform addTask(ImageTransformTask task) {
        tasks.add(task);
        return this;
    }

    /** Blocks while storing; returns the link of the stored result. */
    public FileLink store() throws IOException {
        FileLink result = new FileLink(config, UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        Files.copy(new File(URI.create(source.getUrl())).toPath(), new File(URI.create(result.getUrl())).toPath());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder chain = new StringBuilder();
        for (ImageTransformTask task : tasks) chain.append(chain.length() > 0 ? "/" : "").append(task);
        return chain.toString();
    }
}
