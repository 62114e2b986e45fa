// Stand-in for the Filestack SDK: uploads by copying the file into local storage under a new handle.
package com.filestack;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.UUID;

/** Storage: <java.io.tmpdir>/filestack/<api key>/<handle>; the file's name and MIME type are not kept. */
public class Client {

    private final Config config;

    public Client(Config config) {
        this.config = config;
    }

    /** Blocks while copying; "intelligent" (resumable) upload makes no difference for a local copy. */
    public FileLink upload(String pathname, boolean intelligent, StorageOptions options) throws IOException {
        FileLink fileLink = new FileLink(config, UUID.randomUUID().toString().replace("-", "").substring(0, 20));
        File target = fileLink.file();
        target.getParentFile().mkdirs();
        Files.copy(new File(pathname).toPath(), target.toPath());
        return fileLink;
    }
}
