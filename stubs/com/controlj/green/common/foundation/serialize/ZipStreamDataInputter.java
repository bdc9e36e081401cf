// Stand-in for the outside library that holds this package, which no registry serves: only the
// members that this project calls, over java.util.zip.
package com.controlj.green.common.foundation.serialize;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

/**
 * Reads the entries of a zip file by name.
 */
public class ZipStreamDataInputter
{
    private ZipFile zipFile;

    public ZipStreamDataInputter(File file) throws ZipException, IOException
    {
        zipFile = new ZipFile(file);
    }

    /**
     * The entry names in the archive's own order.
     */
    public List<String> getEntryNames()
    {
        List<String> names = new ArrayList<String>();
        Enumeration<? extends ZipEntry> entries = zipFile.entries();
        while (entries.hasMoreElements())
            names.add(entries.nextElement().getName());

        return names;
    }

    public EntryInputStreamInfo getInputStream(String entryName) throws IOException
    {
        ZipEntry entry = zipFile.getEntry(entryName);
        if (entry == null)
            throw new ZipException("Entry '" + entryName + "' doesn't exist!");

        return new EntryInputStreamInfo(zipFile.getInputStream(entry), entry.getSize());
    }

    public void close() throws IOException
    {
        zipFile.close();
    }
}
