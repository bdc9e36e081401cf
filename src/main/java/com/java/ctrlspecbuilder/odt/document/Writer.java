/*
 * Writes a Document as a new .odt zip named after it by copying the template zip entry by entry.
 * The content and styles entries that the Document edits are replaced with its in-memory XML
 * trees, and every other entry is copied as is. The template reader is closed at the end, and any
 * failure is rethrown as a RuntimeException carrying only the original message.
 */
package com.java.ctrlspecbuilder.odt.document;

import com.controlj.green.common.foundation.serialize.EntryInputStreamInfo;
import com.controlj.green.common.foundation.serialize.ZipStreamDataInputter;
import com.controlj.green.common.foundation.serialize.ZipStreamDataOutputter;
import com.java.ctrlspecbuilder.odt.document.updateentries.UpdateEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipOutputStream;

import org.jdom.output.XMLOutputter;

public class Writer
{
    public static File writeOut(Document document, File parentDirectory)
    {
        File newFile = new File(parentDirectory, document.getName() + ".odt");

        try
        {
            // An existing file of the same name is removed and recreated, so the result replaces
            // it.
            if(newFile.exists() && newFile.delete())
                newFile.createNewFile();

            ZipStreamDataInputter templateZipInputter = document.getTemplateZipFileInputter();
            // Released whether or not the copy fails; the document's template is read no more.
            try
            {
                FileOutputStream newFileOutputStream = new FileOutputStream(newFile);
                ZipOutputStream newOdtZipOutputStream = new ZipOutputStream(newFileOutputStream);
                ZipStreamDataOutputter zipStreamDataOutputter = new ZipStreamDataOutputter(newOdtZipOutputStream);

                try
                {
                    List<String> zipEntries = templateZipInputter.getEntryNames();

                    // Entries are written in the template's own order.
                    for (String entryName : zipEntries)
                    {
                        EntryInputStreamInfo zipEntryInfo = templateZipInputter.getInputStream(entryName);

                        // Only the two entries the Document edits are serialized from memory;
                        // their template bytes are skipped.
                        if (document.isUpdateEntry(entryName))
                            writeUpdatedZipEntry(document.getUpdateEntry(entryName), entryName, zipStreamDataOutputter);
                        else
                            writeTemplateZipEntryData(entryName, zipEntryInfo, zipStreamDataOutputter);
                    }
                }
                finally
                {
                    // Closing the zip stream finishes the archive and writes its central directory
                    // before the file stream under it closes.
                    newOdtZipOutputStream.close();
                    newFileOutputStream.close();
                    zipStreamDataOutputter.close();
                }
            }
            finally
            {
                templateZipInputter.close();
            }

            return newFile;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e.getMessage());
        }
    }

    private static void writeTemplateZipEntryData(String entryName, EntryInputStreamInfo zipEntryInfo, ZipStreamDataOutputter newOdtZipOutputter) throws Exception
    {
        newOdtZipOutputter.writeEntry(entryName, zipEntryInfo.inputStream, zipEntryInfo.size);
    }

    private static void writeUpdatedZipEntry(UpdateEntry updateEntry, String zipEntryName, ZipStreamDataOutputter zipOutputter) throws Exception
    {
        XMLOutputter outputter = new XMLOutputter();
        // Serializes the whole edited tree, including any changes made through the Document's
        // helpers and addFragment.
        String xml = outputter.outputString(updateEntry.getDocument());
        // the XML declaration written by XMLOutputter announces UTF-8
        zipOutputter.writeEntry(zipEntryName, xml.getBytes("UTF-8"));
    }
}
