/*
 * Gives the app a per-installation identifier: a random UUID written once to
 * daltalix/installation.id in the files directory, read back, then cached in a static field for
 * the rest of the process.
 */
package analytics.daltalix;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public class InstallationId {

    public static String installationId;

    public static String getInstallationId(Context context) {
        if (installationId == null) {
            final File daltalixDir = new File(context.getFilesDir(), "daltalix");
            if (!daltalixDir.exists()) {
                daltalixDir.mkdirs();
            }
            File installationIdFile = new File(daltalixDir, "installation.id");
            try {
                if (!installationIdFile.exists()) {
                    writeIdFile(installationIdFile);
                }

                // The id is read back even right after writing, so the cached value is always what
                // is stored on disk.
                installationId = readIdFile(installationIdFile);
            } catch(Exception e) {
                // On failure the field stays null, so null is returned and the next call tries
                // again.
                DaltalixLogger.error(e+" when reading/writing installationId: " + e.getMessage());
            }

        }

        return installationId;
    }

    public static void writeIdFile(File idFile) throws IOException {
        FileOutputStream fos = new FileOutputStream(idFile);
        String id = UUID.randomUUID().toString();
        fos.write(id.getBytes());
        fos.close();
    }

    public static String readIdFile(File idFile) throws IOException {
        RandomAccessFile f = new RandomAccessFile(idFile, "r");
        byte[] bytes = new byte[(int) f.length()];
        f.readFully(bytes);
        f.close();

        // Decoded with the platform default charset, matching the getBytes call in writeIdFile.
        return new String(bytes);
    }
}
