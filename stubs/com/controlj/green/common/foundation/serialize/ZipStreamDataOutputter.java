// Stand-in for the outside library that holds this package, which no registry serves: only the
// members that this project calls, over java.util.zip.
package com.controlj.green.common.foundation.serialize;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Writes whole entries, one after another, to a zip stream.
 */
public class ZipStreamDataOutputter
{
    private ZipOutputStream zipOutputStream;

    public ZipStreamDataOutputter(ZipOutputStream zipOutputStream)
    {
        this.zipOutputStream = zipOutputStream;
    }

    /**
     * Copies size bytes of the stream into a new entry.
     */
    public void writeEntry(String entryName, InputStream inputStream, long size) throws IOException
    {
        writeEntry(entryName, inputStream.readNBytes((int) size));
    }

    public void writeEntry(String entryName, byte[] data) throws IOException
    {
        zipOutputStream.putNextEntry(new ZipEntry(entryName));
        zipOutputStream.write(data);
        zipOutputStream.closeEntry();
    }

    /**
     * Closing a stream that is already closed does nothing, so callers may close it first.
     */
    public void close() throws IOException
    {
        zipOutputStream.close();
    }
}
