/*
 * Serves the files of one local folder as documents under the external-storage authority, so that
 * an app holding a URI from the system picker can query, read, write and delete them in a
 * Robolectric test. serve must run first: it stores the folder in a static field and registers the
 * provider. picked then turns a file into the URI and grant that the picker would return. Every
 * provider method maps such a URI back to the same file through its document id.
 */
package de.velmerix.passworddepot.jobs;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * The host's side of the system file picker: the documents of one folder under the URIs the picker hands back
 * (what a device's DocumentsProvider answers for one document: its row, its content, its deletion), and the
 * read/write grant the picker gives the caller.
 */
public class PickerDocuments extends ContentProvider {
    /**
     * The authority the device's external-storage provider uses, so the URIs built here have the
     * same form as those a device's picker returns.
     */
    static final String AUTHORITY = "com.android.externalstorage.documents";

    /**
     * Static because Robolectric creates the provider instance itself; a later serve call points
     * every lookup at the new folder.
     */
    private static File folder;

    static void serve(File dir) {
        folder = dir;
        Robolectric.setupContentProvider(PickerDocuments.class, AUTHORITY);
    }

    /** The picker's answer when the person picks this file. */
    static Intent picked(Context context, File file) {
        Uri uri = DocumentsContract.buildDocumentUri(AUTHORITY, file.getName());
        // The grant is for read and write and goes to the app's own package, so later writes
        // through the URI are allowed, as they are after a real pick.
        context.grantUriPermission(context.getPackageName(), uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private static File file(Uri uri) {
        // The document id is the bare file name, so vault.pswe maps to folder/vault.pswe; only
        // files directly inside the folder can be reached.
        return new File(folder, DocumentsContract.getDocumentId(uri));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        File file = file(uri);
        MatrixCursor cursor = new MatrixCursor(projection);
        // A missing file gives a cursor with the requested columns and no rows, which callers read
        // as no such document.
        if (!file.exists()) {
            return cursor;
        }
        MatrixCursor.RowBuilder row = cursor.newRow();
        // Values are added in projection order; a column not handled below gets null, so the row
        // always has as many values as the projection.
        for (String column : projection) {
            switch (column) {
                case Document.COLUMN_DOCUMENT_ID: row.add(file.getName()); break;
                case Document.COLUMN_DISPLAY_NAME: row.add(file.getName()); break;
                case Document.COLUMN_MIME_TYPE: row.add("application/octet-stream"); break;
                // Both flags are set so callers may offer writing to and deleting the document.
                case Document.COLUMN_FLAGS: row.add(Document.FLAG_SUPPORTS_DELETE | Document.FLAG_SUPPORTS_WRITE); break;
                case Document.COLUMN_SIZE: row.add(file.length()); break;
                case Document.COLUMN_LAST_MODIFIED: row.add(file.lastModified()); break;
                default: row.add(null);
            }
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode));
    }

    /** DocumentsContract.deleteDocument's call. */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("android:deleteDocument".equals(method)) {
            // DocumentsContract.deleteDocument passes the document's URI in the extras under
            // EXTRA_URI. Any other method is ignored and still gets an empty Bundle.
            file(extras.getParcelable(DocumentsContract.EXTRA_URI, Uri.class)).delete();
        }
        return new Bundle();
    }

    @Override
    public String getType(Uri uri) {
        return "application/octet-stream";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        throw new UnsupportedOperationException();
    }
}
