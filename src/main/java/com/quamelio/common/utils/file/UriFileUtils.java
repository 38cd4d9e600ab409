/*
 * Turns a "file" or "content" Uri into a java.io.File by reading the image's DATA column, its
 * filesystem path, from MediaStore. Any other scheme, or a lookup that yields no path, gives null.
 */
package com.quamelio.common.utils.file;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class UriFileUtils {
    /**
     * For "file", the decoded Uri path is used, and a MediaStore row whose DATA equals it may
     * replace it with the stored path; if no row matches, the decoded path itself is kept. For
     * "content", the Uri is queried directly and DATA from the first row becomes the path.
     */
    public static File toFile(Context context, Uri fileUri) {
        String filePath = null;
        if ("file".equals(fileUri.getScheme())) {
            filePath = fileUri.getEncodedPath();
            if (filePath != null) {
                // getEncodedPath keeps percent escapes, so decoding first turns, for example,
                // "%20" into a space; the value then matches the plain path stored in DATA.
                filePath = Uri.decode(filePath);
                ContentResolver cr = context.getContentResolver();
                StringBuffer buff = new StringBuffer();
                // Builds the selection "(DATA column = ?)" with a placeholder, so the path goes in
                // as a bound argument and not as SQL text.
                buff.append("(").append(MediaStore.Images.ImageColumns.DATA).append("=")
                        .append("?").append(")");
                Cursor cur = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA},
                        buff.toString(), new String[]{filePath}, null);
                int index = 0;
                int dataIdx = 0;
                cur.moveToFirst();
                // Visits every matching row, and each one overwrites filePath, so the last match
                // wins.
                while (!cur.isAfterLast()) {
                    index = cur.getColumnIndex(MediaStore.Images.ImageColumns._ID);

                    index = cur.getInt(index);
                    dataIdx = cur.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    filePath = cur.getString(dataIdx);
                    cur.moveToNext();
                }
                cur.close();
                if (index != 0) {
                    Uri u = Uri.parse("content://media/external/images/media/" + index);
                    System.out.println("temp uri is :" + u);
                }
            }
            if (filePath != null) {
                return new File(filePath);
            }
        } else if ("content".equals(fileUri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(fileUri,proj,null,null,null);
            try {
                // moveToFirst is false for an empty result, which leaves filePath null and makes
                // the method return null.
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    filePath = cursor.getString(columnIndex);
                }
            } finally {
                cursor.close();
            }
            if (filePath != null) {
                return new File(filePath);
            }
        }

        return null;


    }
}
