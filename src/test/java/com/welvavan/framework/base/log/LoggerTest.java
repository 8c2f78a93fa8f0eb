/*
 * Initialises Logger with a file-only LogConfig at level 4 in a temporary directory, logs at info,
 * debug and error, then reads the file back. Two lines remain, showing that info and error pass
 * level 4 while debug is dropped. Each line ends with the level letter, the tag taken from the
 * caller's class or object, and the message.
 */
package com.welvavan.framework.base.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void writesFormattedLinesAtOrAboveLevelToTheLogFile() throws Exception {
        File dir = new File(tmp.getRoot(), "sampleapp/tool/logs");
        LogConfig config = new LogConfig();
        config.useConsole = false;
        config.fileName = "logs.txt";
        config.level = 4;
        Logger.init(dir.getAbsolutePath(), config);

        Logger.info(this, "product = %s, mainprocess = %b", "floor", true);
        Logger.debug("Tag", "below the level");
        // Passed with no arguments, the % in the text is written as it stands rather than treated
        // as a format.
        Logger.error(LoggerTest.class, "plain 100% text");

        List<String> lines = Files.readAllLines(new File(dir, "logs.txt").toPath());
        assertEquals(2, lines.size());
        assertTrue(lines.get(0), lines.get(0).endsWith(" I/LoggerTest: product = floor, mainprocess = true"));
        assertTrue(lines.get(1), lines.get(1).endsWith(" E/LoggerTest: plain 100% text"));
    }
}
