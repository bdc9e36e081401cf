/*
 * Lists the bundled template files. Each constant resolves its file name to a file on the class
 * path when the enum is first initialized. Each call to getDocumentTemplateZipInputter opens a
 * fresh zip reader on that file, and getDocument builds a Document that takes such a reader.
 */
package com.java.ctrlspecbuilder.odt.document;

import com.controlj.green.common.foundation.serialize.ZipStreamDataInputter;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.zip.ZipException;

public enum DocumentType implements DocumentTemplate
{
    SpecTemplate1995("spec_template_1995.odt"),
    SpecTemplate2004("spec_template_2004.odt"),
    ConsistencyChecklistTemplate1995("consistency_checklist_template_1995.odt"),
    ConsistencyChecklistTemplate2004("consistency_checklist_template_2004.odt"),
    ComplianceChecklistTemplate("compliance_checklist_template.odt"),
    SequencePointsTemplate("sequence_points_template.odt");

    private String templateFileName;
    private File templateZipFile;

    DocumentType(String templateFileName)
    {
        this.templateFileName = templateFileName;
        // Runs during enum initialization, so a missing template fails the first use of
        // DocumentType and surfaces as an ExceptionInInitializerError.
        initTemplateResourceZipFile();
    }

    public String getTemplateFileName()
    {
        return templateFileName;
    }

    public ZipStreamDataInputter getDocumentTemplateZipInputter()
    {
        try
        {
            return new ZipStreamDataInputter(templateZipFile);
        }
        catch (ZipException e)
        {
            // Zip failures and general I/O failures end in the same message.
            throw new RuntimeException("Template file '" + getTemplateFileName() + "' doesn't exist!");
        }
        catch (IOException e)
        {
            throw new RuntimeException("Template file '" + getTemplateFileName() + "' doesn't exist!");
        }
    }

    public Document getDocument(String name)
    {
        return new Document(name, this);
    }

    private void initTemplateResourceZipFile()
    {
        try
        {
            // File(URI) accepts only file: URIs, so each template must sit unpacked on the file
            // system rather than inside an archive.
            templateZipFile =  new File(Document.class.getClassLoader().getResource(getTemplateFileName()).toURI());
            if(!templateZipFile.exists())
                throw new RuntimeException("Template file '" + getTemplateFileName() + "' doesn't exist!");
        }
        catch (URISyntaxException e)
        {
            throw new RuntimeException("Template file '" + getTemplateFileName() + "' doesn't exist!");
        }
    }
}
