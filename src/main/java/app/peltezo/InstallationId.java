/*
 * Keeps one random UUID per app install in files/peltezo_lib/installation.id and caches it in a
 * static field for the process. The first call creates the directory and file when absent; later
 * calls return the cached string without touching disk.
 */
package app.peltezo;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {

    public static String cachedId = null;

    public static String getInstallationId(final Context context) {
        if (cachedId == null) {
            final File peltezoInstallationDir = new File(context.getFilesDir(), "peltezo_lib");
            if (!peltezoInstallationDir.exists()) {
                peltezoInstallationDir.mkdirs();
            }

            final File installationFile = new File(peltezoInstallationDir, "installation.id");
            try {
                // The file is written only when absent, so the id persists across launches as long
                // as the app's files remain.
                if (!installationFile.exists()) {
                    writeId(installationFile);
                }

                cachedId = readId(installationFile);
            } catch (Exception e) {
                // The id stays unset and is retried on the next call
            }
        }

        return cachedId;
    }

    public static String readId(final File installationFile) throws IOException {
        final RandomAccessFile f = new RandomAccessFile(installationFile, "r");
        // Reads the whole file as one string; after writeId that is the 36-character UUID text.
        final byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();

        return new String(bytes);
    }

    public static void writeId(final File installationFile) throws IOException {
        final FileOutputStream out = new FileOutputStream(installationFile);
        final String id = UUID.randomUUID().toString();
        out.write(id.getBytes());
        out.close();
    }
}
