/*
 * Copies the content behind a Uri into a file in the cache dir, named after the Uri's display
 * name, and returns that file.
 */
package com.ralroRio.Utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies picked content into the cache dir so it can be read as a file.
 */
public class FileUtil {

    public static File from(Context context, Uri uri) throws IOException {
        // A file of the same name already in the cache dir is overwritten, because
        // FileOutputStream truncates it.
        File file = new File(context.getCacheDir(), FilePath.getPath(context, uri));
        InputStream in = context.getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int read;
        // Copies 8 KB at a time until read returns -1 at end of stream.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        out.close();
        in.close();
        return file;
    }
}
