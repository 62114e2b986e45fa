// Stand-in for the Filestack SDK: a stored file, by its handle; its URL is the local file:// URL.
package com.filestack;

import com.filestack.transforms.ImageTransform;

import java.io.File;

public class FileLink {

    private final Config config;
    private final String handle;

    public FileLink(Config config, String handle) {
        this.config = config;
        this.handle = handle;
    }

    public String getHandle() {
        return handle;
    }

    /** file:///.../filestack/<api key>/<handle> */
    public String getUrl() {
        return file().toURI().toString().replaceFirst("^file:/+", "file:///");
    }

    public ImageTransform imageTransform() {
        return new ImageTransform(config, this);
    }

    File file() {
        return new File(new File(new File(System.getProperty("java.io.tmpdir"), "filestack"), String.valueOf(config.apiKey)), handle);
    }
}
