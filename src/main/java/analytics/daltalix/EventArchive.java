/*
 * Persists JSON event arrays in two files and reads them back, each write going through
 * CrcFileStore so a CRC sidecar accompanies the data. Writes can first drop events older than a
 * cache time policy's window. Reads give an empty array whenever the file is too large, missing,
 * unreadable, fails its CRC check, or does not parse.
 */
package analytics.daltalix;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

import de.daltalix.lib.CacheTimePolicy;

/**
 * Two CRC-guarded files in the daltalix directory: events.dat for queued events and sending.dat
 * for events being sent.
 */
public final class EventArchive {

    public final File eventsFile;
    public final File sendingFile;

    /**
     * The directory is created when missing; the result of mkdirs is not checked.
     */
    public EventArchive(Context context) {
        File daltalixDir = new File(context.getFilesDir(), "daltalix");
        if (!daltalixDir.exists()) {
            daltalixDir.mkdirs();
        }


        eventsFile = new File(daltalixDir, "events.dat");
        sendingFile = new File(daltalixDir, "sending.dat");
    }


    public JSONArray readEvents(final SessionType sessionType) {
        return readArchive(eventsFile, sessionType);
    }

    /**
     * Reads the archive only when the session for {@code sessionType} is initialized
     * and the CRC check passes; otherwise returns an empty array.
     */
    public final JSONArray readArchive(final File file, final SessionType sessionType) {

        // Checked before the session check and before reading: a file of 2 MB or more, 2,097,152
        // bytes and up, is deleted with its sidecar and treated as empty.
        if ((file.exists()) && ((double) file.length() / 1024 / 1024 >= 2)) {
            CrcFileStore.deleteFileAndCrc(file);
            DaltalixLogger.error("Deleted archived events, since file size >= 2MB.");
            return new JSONArray();
        }


        String sourceString = null;
        // When the session is not ready the file is left untouched and an empty array is returned.
        if (file.exists() && CrcFileStore.isSessionInitialized(sessionType)) {

            try {
                FileReader fileReader;
                BufferedReader bufferedReader;
                StringBuilder stringBuilder = new StringBuilder();

                fileReader = new FileReader(file);
                bufferedReader = new BufferedReader(fileReader);
                String sCurrentLine;
                try {
                    // readLine drops line breaks; the JSONArray text written by writeFile contains
                    // none, so the joined string equals the hashed one.
                    while ((sCurrentLine = bufferedReader.readLine()) != null) {
                        stringBuilder.append(sCurrentLine);
                    }
                } finally {
                    bufferedReader.close();
                }

                sourceString = stringBuilder.toString();

                // An empty file skips the CRC check and yields an empty array.
                if (sourceString.length() > 0) {
                    if (!CrcFileStore.checkCrc(file, sourceString, sessionType)) {
                        DaltalixLogger.error("CRC check on event archive (" + file.getName() + ") failed! Discarding corrupted events!");
                        // Only a CRC mismatch deletes the file; a parse failure below leaves it on
                        // disk.
                        CrcFileStore.deleteFileAndCrc(file);
                    } else {
                        try {
                            // Content whose top-level value is not an array fails the cast, lands
                            // in the generic catch, and ends as an empty array.
                            return (JSONArray) (new JSONTokener(sourceString)).nextValue();
                        } catch (final JSONException e) {
                            DaltalixLogger.error(e + " when parsing events(" + file.getName() + "):" + e.getMessage());
                        } catch (Exception e) {
                            DaltalixLogger.error(e + " when parsing events(" + file.getName() + "):" + e.getMessage());
                        }
                    }
                }

            }catch(final FileNotFoundException e) {
                DaltalixLogger.error(e+" when unarchiving events(" + file.getName() + "):" + e.getMessage());
            }catch(final IOException e) {
                DaltalixLogger.error(e+" when unarchiving events(" + file.getName() + "):" + e.getMessage());
            } catch(Exception e) {
                DaltalixLogger.error(e+" when unarchiving events(" + file.getName() + "):" + e.getMessage());
            }catch(final AssertionError error){
                DaltalixLogger.error(error+" when unarchiving events(" + file.getName() + "):" + error.getMessage());
            }

        }
        return new JSONArray();
    }


    public void deleteEvents() {
        if (eventsFile.exists()) {
            CrcFileStore.deleteFileAndCrc(eventsFile);
        }
    }

    /**
     * With a policy, events older than its cache time are dropped before writing; without one, the
     * array is written as given. Returns writeFile's result, which is false when the write failed.
     */
    public final boolean writeArchive(File file, JSONArray eventsWithoutDropEvent, CacheTimePolicy cacheTimePolicy) {

        JSONArray outputJSONArray = eventsWithoutDropEvent;

        if (cacheTimePolicy != null) {
            outputJSONArray = EventAgeFilter.filterByAge(eventsWithoutDropEvent, cacheTimePolicy.getCacheTimeSeconds());
        }

        return CrcFileStore.writeFile(file, outputJSONArray.toString());
    }

    public boolean saveEvents(final JSONArray events, CacheTimePolicy cacheTimePolicy) {


        if (events != null) {
            return writeArchive(eventsFile, events, cacheTimePolicy);
        }
        return false;
    }

    public JSONArray readSendingEvents(final SessionType sessionType) {
        return readArchive(sendingFile, sessionType);
    }


    public void deleteSendingEvents() {
        if (hasSendingEvents()) {
            CrcFileStore.deleteFileAndCrc(sendingFile);
        }
    }

    public boolean saveSendingEvents(final JSONArray events, CacheTimePolicy cacheTimePolicy) {
        if (events != null) {
            return writeArchive(sendingFile, events, cacheTimePolicy);
        }
        return false;
    }


    /**
     * Looks only at the data file, not at its sidecar.
     */
    public boolean hasSendingEvents() {
        return sendingFile.exists();
    }

}
