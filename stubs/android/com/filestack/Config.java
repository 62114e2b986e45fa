// Stand-in for the Filestack SDK: the API key files are stored under.
package com.filestack;

public class Config {

    final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
