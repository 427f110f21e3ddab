/*
 * Stores strings in files next to a ".crc" sidecar holding the MD5 of the content followed by
 * crcSalt, and verifies that sidecar when the content is read back. writeFile writes the sidecar
 * first and the data second; checkCrc later recomputes the hash from the string the caller read
 * and compares the bytes. It also tells whether a session is ready for file access and deletes a
 * data file together with its sidecar.
 */
package analytics.daltalix;

import androidx.annotation.NonNull;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

import org.json.JSONObject;

import de.daltalix.lib.Session;

public class CrcFileStore {

    public static final String logTag = "f";

    /**
     * The sidecar sits beside the data file under the same path plus ".crc", so events.dat gets
     * events.dat.crc.
     */
    public static File getCrcFile(File file) {
        return new File(file.getAbsolutePath() + ".crc");
    }

    /**
     * Overwrites any earlier sidecar; the stream is closed even when the write fails, and the
     * IOException goes to the caller.
     */
    public static void writeCrcFile(File file, String fileContent) throws IOException {
        File crcFile = getCrcFile(file);
        FileOutputStream fos = new FileOutputStream(crcFile);
        try {
            fos.write(HashUtils.md5(withCrcSalt(fileContent)));
        } finally {
            fos.close();
        }


        DebugLog.logInfo("[" + logTag + "] Successfully created (" + crcFile.getName() + ")");
    }


    public static void writeJson(File filename, JSONObject writeObject) {
        if (writeObject == null) {
            DebugLog.logWarning("[" + logTag + "] Original Json was NULL when writing (" + filename.getName() + ")");
        } else {
            // Delegates to writeFile, whose failures are only logged there.
            writeFile(filename, writeObject.toString());
        }
    }

    public static boolean writeFile(File filename, String dataString) {
        FileWriter fileWriter;
        BufferedWriter bufferedWriter;
        try {
            // Because the sidecar is written before the data, a failure after this line leaves a
            // sidecar for content that never reached the file, and checkCrc then fails for what is
            // on disk.
            writeCrcFile(filename, dataString);
            fileWriter = new FileWriter(filename);
            bufferedWriter = new BufferedWriter(fileWriter);
            try {
                bufferedWriter.write(dataString);
                bufferedWriter.flush();
            } finally {
                bufferedWriter.close();
            }

        }catch(final IOException e) {
            DebugLog.logWarning("[" + logTag + "] " + e + "  when writing (" + filename.getName() + "): " + e.getMessage());
            return false;
        } catch (Exception e) {
            DebugLog.logWarning("[" + logTag + "] " + e + "  when writing (" + filename.getName() + "): " + e.getMessage());
            return false;
        }

        DebugLog.logInfo("[" + logTag + "] Successfully stored (" + filename.getName() + ")");
        return true;
    }

    /**
     * Ready only when a session instance exists, reports itself initialized, has a non-empty offer
     * identifier, and ServerUrls has a non-empty prefix for its session type; any one failing
     * condition gives false.
     */
    public static boolean isSessionInitialized(final SessionType session) {
        final Session tracker = Session.getSessionInstance(session);
        boolean isReady = true;

        if (tracker == null || !tracker.isInitialized() || tracker.getOfferIdentifier() == null || tracker.getOfferIdentifier().isEmpty() ||
                ServerUrls.getPrefix(tracker.getSessionType()) == null ||
                ServerUrls.getPrefix(tracker.getSessionType()).isEmpty()) {
            isReady = false;
        }
        DebugLog.logDebug("[" + logTag + "] checkIfSessionIsInitialized (" + session + ") -> " + isReady);
        return isReady;
    }

    public static boolean checkCrc(@NonNull File file, String origString, final SessionType sessionType) {
        try {
            File crcFile = getCrcFile(file);
            RandomAccessFile f = new RandomAccessFile(crcFile, "r");
            byte[] crcFromFile;
            try {
                // The whole sidecar is read, and Arrays.equals also compares lengths, so a sidecar
                // that is not exactly the 16 bytes of an MD5 hash never matches.
                crcFromFile = new byte[(int) f.length()];
                f.readFully(crcFromFile);
            } finally {
                f.close();
            }

            boolean next = Arrays.equals(crcFromFile, HashUtils.md5(withCrcSalt(origString)));
            DebugLog.logVerbose("[" + logTag + "] checkCRC: origFile(" + file.getName() + ") matches crcFile(" + crcFile.getName() + ") -> " + next);
            return next;
        }catch(final FileNotFoundException e) {
            DebugLog.logWarning("[" + logTag + "] checkCRC: FileNotFoundException " + e.getMessage());
        } catch(final IOException e) {
        DebugLog.logWarning("[" + logTag + "] checkCRC: IOException " + e.getMessage());
        }catch(Exception e) {
            DebugLog.logWarning("[" + logTag + "] checkCRC: Exception " + e.getMessage());
        }

        // A missing sidecar, an unreadable one, or any other exception ends here in false, the
        // same result as a mismatch.
        return false;
    }


    // salt appended to the content before hashing (placeholder value)
    public static final byte[] crcSalt = new byte[]{
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0
    };

    public static byte[] withCrcSalt(String origString) throws IOException {
        // String.getBytes uses the platform default charset; writer and checker both build their
        // input here, so they hash the same bytes.
        byte[] origBytes = origString.getBytes();
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        baos.write(origBytes);
        baos.write(crcSalt);
        return baos.toByteArray();
    }

    /**
     * Null is ignored; each of the two files is removed only if present, the delete results are
     * not checked, and an exception is logged rather than thrown.
     */
    public static void deleteFileAndCrc(File file) {
        if (file == null) {
            return;
        }
        try {
            File crcFile = getCrcFile(file);
            if (file.exists()) {
                file.delete();
            }
            if (crcFile.exists()) {
                crcFile.delete();
            }
        } catch (Exception e) {
            DebugLog.logWarning("[" + logTag + "] " + e + "  when deleting (" + file.getName() + "): " + e.getMessage());
        }

    }
}
