package lorviDex.androidutil;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the file path behind a content URI.
 */
public final class UriUtils {
    private UriUtils() {
    }

    /**
     * Returns the "_data" column of the first matching row, or null when the provider has none.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        String column = "_data";
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(column));
            }
        }
        return null;
    }
}
