/*
 * Checks the tools package's version comparison, zip extraction, MD5 hashing and date reformatting
 * under Robolectric with a bare Application. Each test stands alone and needs no back end.
 */
package com.torvarel.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ToolsTest {

    @Test
    public void versionsCompareByNumberAndWithinMinor() {
        // Version parts compare as numbers, not text, so 10 beats 9 in the second place; a leading
        // "v" on one side does not stop the comparison from succeeding.
        assertTrue(VersionUtil.compareVersion("v1.10.0", "1.9.3") > 0);
        // A missing trailing part counts as zero, so 1.2 ties with 1.2.0.
        assertEquals(0, VersionUtil.compareVersion("1.2", "1.2.0"));
        // The within-minor comparison ignores the patch part, so 1.2.9 ties with 1.2.0, while
        // 1.2.0 still orders before 1.3.0.
        assertEquals(0, VersionUtil.compareVersionWithinMinor("1.2.9", "1.2.0"));
        assertTrue(VersionUtil.compareVersionWithinMinor("1.2.0", "1.3.0") < 0);
    }

    @Test
    public void unzipRestoresFilesAndFoldersAndMd5MatchesThem() throws Exception {
        File dir = Files.createTempDirectory("zip").toFile();
        File zip = new File(dir, "h5.zip");
        // try-with-resources closes the stream, and closing a ZipOutputStream writes the central
        // directory that unzip needs to read.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("html/index.html"));
            out.write("hello".getBytes(StandardCharsets.UTF_8));
        }
        ZipUtil.unzip(zip.getPath(), new File(dir, "res").getPath());
        File page = new File(dir, "res/html/index.html");
        assertEquals("hello", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
        // The fixed hex digest pins the file hash to a known value. The next line then checks that
        // hashing the string and hashing the file agree.
        assertEquals("5d41402abc4b2a76b9719d911017c592", MD5Util.getFileMD5(page.getPath()));
        assertEquals(MD5Util.getMD5("hello"), MD5Util.getFileMD5(page.getPath()));
    }

    @Test
    public void dateStringsAreReformatted() {
        assertEquals("2024-03-05", TimeUtil.formatDateString("2024-03-05 10:20:30", "yyyy-MM-dd"));
        assertTrue(TimeUtil.getStartTime() < TimeUtil.getEndTime());
    }
}
