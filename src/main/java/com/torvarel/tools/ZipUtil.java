/*
 * Unpacks zip archives from a file path or from an app asset into a folder. Both public methods
 * open a stream, close it when done, and pass it to the private unzip. The private unzip writes
 * each entry under the output folder after checking that the entry's resolved path stays inside
 * it.
 */
package com.torvarel.tools;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
    /** Unpacks the zip file at zipPath into the folder outDir. */
    public static void unzip(String zipPath, String outDir) throws IOException {
        try (InputStream in = new FileInputStream(zipPath)) {
            unzip(in, new File(outDir));
        }
    }

    /** Unpacks an asset zip into outDir; with deleteOld the folder is emptied first. */
    public static void unZipFromAssets(Context context, String assetName, String outDir, boolean deleteOld) throws IOException {
        File out = new File(outDir);
        // This runs before the asset is opened. The private unzip calls mkdirs on outDir, so the
        // folder is there again before entries are written.
        if (deleteOld) FileUtil.deleteFile(out);
        try (InputStream in = context.getAssets().open(assetName)) {
            unzip(in, out);
        }
    }

    private static void unzip(InputStream source, File outDir) throws IOException {
        outDir.mkdirs();
        ZipInputStream zip = new ZipInputStream(source);
        ZipEntry entry;
        // One 8 KB buffer is reused for every entry.
        byte[] buffer = new byte[8192];
        while ((entry = zip.getNextEntry()) != null) {
            File target = new File(outDir, entry.getName());
            // Canonical paths resolve ".." and links, so an entry such as "../x" resolves outside
            // outDir and is refused.
            String outPath = outDir.getCanonicalPath(), targetPath = target.getCanonicalPath();
            // The separator in the prefix keeps a sibling such as "out2" from passing as inside
            // "out".
            if (!targetPath.equals(outPath) && !targetPath.startsWith(outPath + File.separator)) throw new IOException("Entry outside output folder: " + entry.getName());
            if (entry.isDirectory()) {
                target.mkdirs();
                continue;
            }
            // A file entry may arrive without a directory entry for its folder, so the parent is
            // created first.
            target.getParentFile().mkdirs();
            // zip.read stops at the end of the current entry, so each file gets only its own
            // bytes.
            try (OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = zip.read(buffer)) > 0) out.write(buffer, 0, n);
            }
        }
    }
}
