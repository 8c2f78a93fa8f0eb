/*
 * Keeps a global tool name, "tool" by default, replaceable through setToolName.
 */
package com.welvavan.framework;

public final class ToolConfig {
    public static String toolName = "tool";

    public static void setToolName(String tool) {
        toolName = tool;
    }
}
