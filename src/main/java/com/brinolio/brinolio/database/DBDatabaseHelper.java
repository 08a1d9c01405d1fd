/*
 * Ships a prebuilt SQLite dictionary as an app asset, copies it into the app's database folder
 * when no readable file is there yet, and serves one random dictionary row at a time for word
 * lookups. Callers construct the helper, which resolves the target path, then call createDataBase
 * before any query so that the file exists. openDataBase can open an extra read-only handle, which
 * close releases. Each query method opens the helper's database, runs one parameterised SELECT
 * ending in ORDER BY RANDOM() LIMIT 1, copies the row into a Dbheadername and closes the database
 * again, so every returned list holds zero or one entry.
 */
package com.brinolio.brinolio.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.brinolio.brinolio.model.Dbheadername;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteOpenHelper only for file creation and connection handling; the tables and rows
 * come from the copied asset, not from onCreate.
 */
public class DBDatabaseHelper extends SQLiteOpenHelper {

    /**
     * Static, so each new helper overwrites it with its own context's path and every instance
     * reads the latest value; it stays empty until the first constructor runs.
     */
    private static String DB_PATH = "";

    /**
     * Used both as the asset name read by copyDataBase and as the database file name in the app's
     * database folder.
     */
    private static String DB_NAME = "data.sqlite";

    /**
     * Set only by openDataBase; the query methods never read it and go through getWritableDatabase
     * instead.
     */
    private SQLiteDatabase myDataBase;

    private final Context myContext;

    /**
     * Passes version 1 and no cursor factory to the parent, then stores the absolute path of the
     * file the parent opens, so checkDataBase and copyDataBase work on that same file.
     */
    public DBDatabaseHelper(Context context) {

        super(context, DB_NAME, null, 1);
        this.myContext = context;

        DB_PATH = context.getDatabasePath(DB_NAME).toString();
    }

    /**
     * Must run before the first query. If the file opens, it is left as is; otherwise an empty
     * database is created through the helper and the asset is copied over it.
     */
    public void createDataBase() throws IOException {

        boolean dbExist = checkDataBase();

        if (dbExist) {
            //do nothing - database already exist
        }
        else {
            // Creating the database through the helper first makes sure the database folder exists
            // before FileOutputStream writes to the path.
            this.getWritableDatabase();
            try {

                copyDataBase();

            } catch (IOException e) {

                // A copy failure surfaces as an unchecked Error, so callers that catch the
                // declared IOException will not see it.
                throw new Error("Error copying database");

            }
        }
    }

    /**
     * Probes whether a database at DB_PATH opens read-only; a missing or unopenable file throws
     * SQLiteException, which is swallowed and leaves checkDB null.
     */
    private boolean checkDataBase() {

        SQLiteDatabase checkDB = null;

        try {
            checkDB = SQLiteDatabase.openDatabase(DB_PATH, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {

        }

        if (checkDB != null) {
            // The handle is only a probe, so it is closed at once.
            checkDB.close();
        }

        return checkDB != null ? true : false;
    }

    /**
     * Streams the asset into DB_PATH, replacing the empty database the helper just created.
     */
    private void copyDataBase() throws IOException {

        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty database
        String outFileName = DB_PATH;

        // Open the empty database as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the input file to the output file
        byte[] buffer = new byte[1024];
        int length;
        try {
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the bytes actually read, which can be fewer than 1024 on the last chunk.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } finally {
            // Closing in finally releases both streams even when a read or write throws.
            myOutput.close();
            myInput.close();
        }
    }

    /**
     * Opens a separate read-only connection, held in myDataBase, apart from the helper's own
     * connection.
     */
    public void openDataBase() throws SQLException {
        myDataBase = SQLiteDatabase.openDatabase(DB_PATH, null,
                SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {

        // Null when openDataBase was never called; the check avoids a NullPointerException before
        // the parent closes its own connection.
        if (myDataBase != null)
            myDataBase.close();

        super.close();
    }

    /**
     * Left empty, so the helper creates no tables itself; the dictionary table must come from the
     * copied asset.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    /**
     * Does nothing, so a schema change in the dictionary is not applied by this helper.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * all data according word from sqlite db
     *
     */
    public List<Dbheadername> check_word(String word,int te) {
        // Returns at most one random row whose word equals the argument exactly and whose letter
        // passes either bound. te is joined with the digits 2 and 4, so te = 3 gives the bounds
        // "32" and "34"; because the first bound is below the second, a row passes whenever letter
        // is at most the second.
        List<Dbheadername> data_result = new ArrayList<Dbheadername>();

        String selectQuery = "SELECT  * FROM dictionary WHERE word = ? AND (letter <= ? OR letter <= ?) ORDER BY RANDOM() LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();

        // String.valueOf turns a null word into the text "null", so a null argument searches for
        // that word instead of throwing here.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(word), te + "2", te + "4"});
        Dbheadername cm_data = null;
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // Because of LIMIT 1 this loop runs at most once; an empty result leaves the list
            // empty rather than null.
            do {
                cm_data = new Dbheadername();
                // Each named column must exist in the dictionary table; getColumnIndex returns -1
                // for an unknown name.
                cm_data.setWord(cursor.getString(cursor.getColumnIndex("word")));
                cm_data.setDefinition_data(cursor.getString(cursor
                        .getColumnIndex("definition")));
                cm_data.setSynonym_data(cursor.getString(cursor
                        .getColumnIndex("synonym")));
                cm_data.setLetter_data(cursor.getString(cursor
                        .getColumnIndex("letter")));
                cm_data.setStatus_data(cursor.getString(cursor
                        .getColumnIndex("status")));
                cm_data.setCreated_at_data(cursor.getString(cursor
                        .getColumnIndex("created_at")));
                data_result.add(cm_data);
            } while (cursor.moveToNext());
        }

        // The helper's database is closed after every query, so the next call reopens it through
        // getWritableDatabase.
        cursor.close();
        // closing connection
        db.close();
        return data_result;

    }

    /**
     * all data according word from sqlite db levelone
     */
    public List<Dbheadername> level_one(String word) {
        // Picks one random row whose word starts with the argument: "ca" becomes the pattern
        // "ca%", which matches "cat" but not "scab". Any % or _ inside the argument also acts as a
        // LIKE wildcard.
        List<Dbheadername> data_result = new ArrayList<Dbheadername>();

        String selectQuery = "SELECT * FROM dictionary WHERE word LIKE ? ORDER BY RANDOM() LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.rawQuery(selectQuery, new String[]{word + "%"});
        Dbheadername cm_data = null;
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                cm_data = new Dbheadername();
                cm_data.setWord(cursor.getString(cursor.getColumnIndex("word")));
                cm_data.setDefinition_data(cursor.getString(cursor
                        .getColumnIndex("definition")));
                cm_data.setSynonym_data(cursor.getString(cursor
                        .getColumnIndex("synonym")));
                cm_data.setLetter_data(cursor.getString(cursor
                        .getColumnIndex("letter")));
                cm_data.setStatus_data(cursor.getString(cursor
                        .getColumnIndex("status")));
                cm_data.setCreated_at_data(cursor.getString(cursor
                        .getColumnIndex("created_at")));
                data_result.add(cm_data);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // closing connection
        db.close();
        return data_result;
    }

    /**
     * all data according word from sqlite db leveltwo
     */
    public List<Dbheadername> level_two(String word) {
        List<Dbheadername> data_result = new ArrayList<Dbheadername>();

        String selectQuery = "SELECT * FROM dictionary WHERE word LIKE ? OR word LIKE ? OR word LIKE ? ORDER BY RANDOM() LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();

        // The first pattern, word anywhere, already covers the prefix and suffix patterns. So for
        // "at", any entry containing "at", such as "cat", "atom" or "later", can be picked.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + word + "%", word + "%", "%" + word});
        Dbheadername cm_data = null;
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                cm_data = new Dbheadername();
                cm_data.setWord(cursor.getString(cursor.getColumnIndex("word")));
                cm_data.setDefinition_data(cursor.getString(cursor
                        .getColumnIndex("definition")));
                cm_data.setSynonym_data(cursor.getString(cursor
                        .getColumnIndex("synonym")));
                cm_data.setLetter_data(cursor.getString(cursor
                        .getColumnIndex("letter")));
                cm_data.setStatus_data(cursor.getString(cursor
                        .getColumnIndex("status")));
                cm_data.setCreated_at_data(cursor.getString(cursor
                        .getColumnIndex("created_at")));
                data_result.add(cm_data);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // closing connection
        db.close();
        return data_result;
    }

    /**
     * all data according word from sqlite db level three
     */
    public List<Dbheadername> level_three(String word) {
        List<Dbheadername> data_result = new ArrayList<Dbheadername>();

        String selectQuery = "SELECT * FROM dictionary WHERE word LIKE ? ORDER BY RANDOM() LIMIT 1";

        SQLiteDatabase db = this.getWritableDatabase();

        // Matches the argument anywhere in the entry: "ar" yields "%ar%", so "car", "art" and
        // "bark" all qualify.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{"%" + word + "%"});
        Dbheadername cm_data = null;
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                cm_data = new Dbheadername();
                cm_data.setWord(cursor.getString(cursor.getColumnIndex("word")));
                cm_data.setDefinition_data(cursor.getString(cursor
                        .getColumnIndex("definition")));
                cm_data.setSynonym_data(cursor.getString(cursor
                        .getColumnIndex("synonym")));
                cm_data.setLetter_data(cursor.getString(cursor
                        .getColumnIndex("letter")));
                cm_data.setStatus_data(cursor.getString(cursor
                        .getColumnIndex("status")));
                cm_data.setCreated_at_data(cursor.getString(cursor
                        .getColumnIndex("created_at")));
                data_result.add(cm_data);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // closing connection
        db.close();
        return data_result;
    }

    /**
     * all data according word from sqlite db level four
     */
    public List<Dbheadername> level_four(String word,String lentr) {
        // Returns at most one random entry of exactly lentr characters that contains word; only
        // word and definition are read from the row. For word "an" and lentr "4", "band" matches,
        // but "and" and "banana" do not.
        List<Dbheadername> data_result = new ArrayList<Dbheadername>();

        // the length is bound as text, so it is cast to compare against length(word)
        String selectQuery = "SELECT word,definition,length(word)==CAST(? AS INTEGER) FROM dictionary WHERE word LIKE ? and length(word)==CAST(? AS INTEGER) order by random() limit 1";

        SQLiteDatabase db = this.getWritableDatabase();

        // Text that does not parse as a number, including "null" from a null lentr, casts to 0, so
        // then only a zero-length stored word could match.
        String lengthArg = String.valueOf(lentr);
        Cursor cursor = db.rawQuery(selectQuery, new String[]{lengthArg, "%" + word + "%", lengthArg});
        Dbheadername cm_data = null;
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                cm_data = new Dbheadername();
                cm_data.setWord(cursor.getString(cursor.getColumnIndex("word")));
                cm_data.setDefinition_data(cursor.getString(cursor
                        .getColumnIndex("definition")));
                // The query fetches no other columns, so the remaining fields are set to empty
                // strings rather than read from the cursor; updated_at is filled only in this
                // method.
                cm_data.setSynonym_data("");
                cm_data.setLetter_data("");
                cm_data.setStatus_data("");
                cm_data.setCreated_at_data("");
                cm_data.setUpdated_at_data("");
                data_result.add(cm_data);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // closing connection
        db.close();
        return data_result;
    }

}
