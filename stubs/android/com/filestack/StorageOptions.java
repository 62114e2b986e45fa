// Stand-in for the Filestack SDK: how an upload is stored (file name, MIME type).
package com.filestack;

public class StorageOptions {

    final String filename, mimeType;

    private StorageOptions(Builder builder) {
        filename = builder.filename;
        mimeType = builder.mimeType;
    }

    public static class Builder {
        private String filename, mimeType;

        public Builder filename(String filename) {
            this.filename = filename;
            return this;
        }

        public Builder mimeType(String mimeType) {
            this.mimeType = mimeType;
            return this;
        }

        public StorageOptions build() {
            return new StorageOptions(this);
        }
    }
}
