/*
 * Exposes a content Uri as a FileDescriptor: size and name come from a DocumentFile resolved once
 * in the constructor, while open reads the bytes directly through the ContentResolver. length and
 * name throw BadContentProviderException on a zero size or a null name instead of returning them.
 */
package com.mineza.sollelin.installation;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.InputStream;

import app.base.core.installer.DocumentFileUtils;
import app.base.core.installer.FileDescriptor;

public class ContentUriFileDescriptor implements FileDescriptor {
    public Uri uri;
    public ContentResolver contentResolver;
    public DocumentFile documentFile;

    public ContentUriFileDescriptor(Context context, Uri uri) {
        super();
        contentResolver = context.getContentResolver();
        this.uri = uri;
        this.documentFile = DocumentFileUtils.getUriDocumentFile(context,uri);
    }


    @Override
    public long length() throws Exception {
        long size = documentFile.length();
        // A size of 0 is treated as a bad provider answer, so a genuinely empty file also fails
        // here.
        if (size == 0) {
            throw new BadContentProviderException("SIZE column is 0");
        }
        return size;
    }


    @Override
    public String name() throws Exception {
        String name = documentFile.getName();
        if (name == null) {
            throw new BadContentProviderException("DISPLAY_NAME column is null");
        }
        return name;
    }

    @Override
    public InputStream open() throws Exception {
        // Each call opens a new stream; closing it is left to the caller.
        return contentResolver.openInputStream(uri);
    }

    public static class BadContentProviderException extends Exception {

        public BadContentProviderException(String detailMessage) {
            super(detailMessage);
        }
    }

}
