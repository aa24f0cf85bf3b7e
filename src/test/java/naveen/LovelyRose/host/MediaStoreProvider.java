/*
 * Keeps a media store in memory for Robolectric. Rows are kept in insertion order, and an item's
 * id is its position plus one, so an item uri ends in that id. insert creates an empty file and
 * records its absolute path in _data. query, openFile, update and getType find a row by parsing
 * the uri's last segment in row(). A uri without a numeric last segment lists all rows in query.
 * Selection, selection arguments and sort order are ignored everywhere.
 */
package naveen.LovelyRose.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The system's media store as the host provides it on Robolectric (which has none): an inserted picture gets a file
 * under the public Pictures folder (its relative path and display name), a row with its _data path, and a content
 * uri that opens that file.
 */
public final class MediaStoreProvider extends ContentProvider {
    /**
     * Index i holds the row with _ID i + 1; rows are never removed, so that mapping holds.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String relative = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        File folder = relative != null
                ? new File(Environment.getExternalStorageDirectory(), relative)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Without a display name, the file gets a name from the current nanoTime.
        File file = new File(folder, name != null ? name : "IMG_" + System.nanoTime() + ".jpg");
        try {
            folder.mkdirs();
            // An empty file is created now, so a later openFile on the returned uri can open it
            // for writing. An existing file is left as it is.
            file.createNewFile();
        } catch (IOException e) {
            return null;
        }
        ContentValues row = new ContentValues(values);
        // The id is taken before the add, so the first insert gets _ID 1 and returns a uri ending
        // in /1, which matches rows.size() after the add.
        row.put(MediaStore.MediaColumns._ID, (long) rows.size() + 1);
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        rows.add(row);
        return ContentUris.withAppendedId(uri, rows.size());
    }

    /** The row of an item uri; null for a collection uri or an unknown item. */
    private ContentValues row(Uri uri) {
        String last = uri.getLastPathSegment();
        if (last == null || !last.matches("\\d+")) {
            return null;
        }
        long id = Long.parseLong(last);
        // Ids outside 1 to rows.size(), such as 0 or one past the last insert, give null.
        return id >= 1 && id <= rows.size() ? rows.get((int) id - 1) : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Without a projection, only _ID and _data are returned.
        String[] columns = projection != null ? projection : new String[] {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columns);
        List<ContentValues> found = new ArrayList<>();
        ContentValues one = row(uri);
        if (one != null) {
            found.add(one);
        } else if (uri.getLastPathSegment() == null || !uri.getLastPathSegment().matches("\\d+")) {
            found.addAll(rows);
        }
        for (ContentValues row : found) {
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                // A column the row never received becomes null in the cursor.
                values[i] = row.get(columns[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = row(uri);
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = row(uri);
        if (row == null) {
            return 0;
        }
        // The new values are merged into the stored row; keys not given keep their earlier values.
        row.putAll(values);
        return 1;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // No row is removed, and the count is always 0.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = row(uri);
        // The type is whatever MIME_TYPE the insert or an update supplied, or null.
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }
}
