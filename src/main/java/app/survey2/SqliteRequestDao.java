/*
 * Keeps measure events in the SQLite requests table, mapping each event type to an integer kind on
 * insert and back on read. Each method opens the database from the helper and closes it before
 * returning, so no connection outlives a call.
 */
package app.survey2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.survey.MeasureEvent;

import java.util.ArrayList;
import java.util.List;

public class SqliteRequestDao
        implements RequestDao
{
    public final SurveyDatabaseHelper helper;

    public SqliteRequestDao(SurveyDatabaseHelper helper) {
        this.helper = helper;
    }

    @Override
    public List<MeasureEvent> getRequests() {
        List<MeasureEvent> reqs = new ArrayList<>();
        SQLiteDatabase database = helper.getWritableDatabase();
        // The projection order fixes the column indexes cursorToRequest reads: 0 id, 1 kind, 2
        // postParams, 3 timestamp.
        Cursor c = database.query("requests",
                new String[]{"_id", "kind", "postParams", "timestamp"},
                null, null, null, null, null);

        // On an empty table moveToFirst leaves the cursor after the last row, so the loop does not
        // run and an empty list is returned.
        c.moveToFirst();
        while (!c.isAfterLast())
        {
            reqs.add(cursorToRequest(c));
            c.moveToNext();
        }
        c.close();
        database.close();
        return reqs;
    }

    @Override
    public long insertRequest(MeasureEvent req) {
        long id = 0;

        ContentValues vals = new ContentValues();
        // Kind codes are OPTOUT 1, OPTIN 2, any other type 0; cursorToRequest reverses this
        // mapping.
        int requestKind = 1;
        switch (req.getType()) {
            case OPTIN:
                requestKind = 2;
                break;
            case OPTOUT:
                break;
            default:
                requestKind = 0;
                break;
        }
        // A zero timestamp is replaced by the current time in milliseconds.
        vals.put("timestamp", req.getTimestamp() == 0 ? System.currentTimeMillis() : req.getTimestamp());
        vals.put("kind", requestKind);
        vals.put("postParams", req.getPayload());
        SQLiteDatabase database = helper.getWritableDatabase();
        // Returns the new row id, or -1 if the insert failed.
        id = database.insert("requests", null, vals);
        database.close();

        return id;
    }

    @Override
    public void deleteRequest(long rowId) {
        SQLiteDatabase database = helper.getWritableDatabase();
        database.delete("requests", "_id = " + rowId, null);
        database.close();
    }

    public final MeasureEvent cursorToRequest(Cursor cursor)
    {
        MeasureEvent req = new MeasureEvent();
        req.setId(cursor.getLong(0));

        MeasureEvent.EventType type = null;
        int measurementType = cursor.getInt(1);
        // A stored kind other than 0, 1 or 2 leaves the type null.
        switch (measurementType) {
            case 0:
                type = MeasureEvent.EventType.MEASUREPOINT;
                break;
            case 1:
                type = MeasureEvent.EventType.OPTOUT;
                break;
            case 2:
                type = MeasureEvent.EventType.OPTIN;
                break;
        }
        req.setTimestamp(cursor.getLong(3));
        req.setType(type);
        req.setPayload(cursor.getString(2));
        return req;
    }
}
