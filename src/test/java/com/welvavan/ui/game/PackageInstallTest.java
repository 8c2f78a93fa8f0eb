package com.welvavan.ui.game;

import static com.welvavan.ui.game.ResourceDownloadTest.await;
import static com.welvavan.ui.game.ResourceDownloadTest.downloaded;
import static com.welvavan.ui.game.ResourceDownloadTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.welvavan.resources.ViewIds;
import com.welvavan.stubserver.StubServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A finished game package goes to the installer, as a package and never as the zip it came in. Its
 * own class, since the app's download manager keeps the application it was first made with.
 */
@RunWith(RobolectricTestRunner.class)
public class PackageInstallTest {

    @Test
    public void finishedPackagesGoToTheInstallerAsApksNeverAsZips() throws Exception {
        StubServer.start();
        // an apk download ends in .apk, is offered to the installer, and "install" installs it
        ResourceAcitivity page = downloaded(107L, "http://dl.app.example/game/107.apk", 0);
        File apk = new File(started(Intent.ACTION_VIEW).getData().getPath());
        assertEquals("木偶地牢.apk", apk.getName());
        assertEquals(40960, apk.length());
        final TextView action = (TextView) page.findViewById(ViewIds.tv_download_action);
        await(() -> "安裝".equals(action.getText().toString()));
        action.performClick();
        assertEquals(apk, new File(started(Intent.ACTION_INSTALL_PACKAGE).getData().getPath()));

        // a zip is not offered; the apk unpacked from it is, once unpacked
        downloaded(103L, "http://dl.app.example/game/103.zip", 16);
        Intent offered = started(Intent.ACTION_VIEW);
        assertEquals("pixel-dungeon.apk", new File(offered.getData().getPath()).getName());
        assertEquals("application/vnd.android.package-archive", offered.getType());
        assertNull(started(Intent.ACTION_VIEW));
    }
}
