// Stand-in for the Filestack SDK: one step of an image transformation, a name with options.
package com.filestack.transforms;

import java.util.LinkedHashMap;
import java.util.Map;

public class ImageTransformTask {

    private final String name;
    private final Map<String, Object> options = new LinkedHashMap<>();

    protected ImageTransformTask(String name) {
        this.name = name;
    }

    protected void addOption(String key, Object value) {
        if (value != null) options.put(key, value);
    }

    /** Filestack's task notation, e.g. "resize=width:1080,fit:max" or "compress". */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name);
        for (Map.Entry<String, Object> option : options.entrySet()) {
            text.append(text.length() == name.length() ? "=" : ",").append(option.getKey()).append(':').append(option.getValue());
        }
        return text.toString();
    }
}
