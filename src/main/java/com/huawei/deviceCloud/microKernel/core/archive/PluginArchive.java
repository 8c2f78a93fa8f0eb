package com.huawei.deviceCloud.microKernel.core.archive;

/**
 * A plugin archive file and the folder that its optimized classes are written to.
 */
public final class PluginArchive {
    private final String filePath;
    private final String outputDir;

    public PluginArchive(String filePath, String outputDir) {
        this.filePath = filePath;
        this.outputDir = outputDir;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getOutputDir() {
        return outputDir;
    }
}
