/*
 * Opens the survey SQLite database at schema version 1 and creates its single requests table on
 * first open; create is a static shorthand for the constructor.
 */
package app.survey2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SurveyDatabaseHelper extends SQLiteOpenHelper
{

    public static SurveyDatabaseHelper create(Context context)
    {
        return new SurveyDatabaseHelper(context);
    }

    private static final String DB_NAME = "peltezo_survey_lib.db";
    private static final int DB_VERSION = 1;

    public SurveyDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Column names here must match those SqliteRequestDao queries and inserts; all but _id are
        // not null, so every insert needs kind, timestamp and postParams.
        db.execSQL("CREATE TABLE requests (" +
                "_id integer primary key autoincrement, " +
                "kind integer not null, " +
                "timestamp integer not null, " +
                "postParams text not null);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

}
