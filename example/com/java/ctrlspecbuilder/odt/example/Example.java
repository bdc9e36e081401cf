/*
 * Command-line entry point that builds one document from the template type named in the first
 * argument. It fills the ProjectName placeholder and keeps the content marked Optional. It then
 * appends a two-row table and a two-item list built from the template's stored patterns, and
 * prints the path of the written file. Each placeholder and conditional name can be used only once
 * per document, so each is used here once.
 */
package com.java.ctrlspecbuilder.odt.example;

import com.java.ctrlspecbuilder.odt.document.Document;
import com.java.ctrlspecbuilder.odt.document.DocumentType;
import com.java.ctrlspecbuilder.odt.document.Writer;
import com.java.ctrlspecbuilder.odt.document.fragment.list.ListTemplate;
import com.java.ctrlspecbuilder.odt.document.fragment.table.TableTemplate;

import java.io.File;
import java.util.Arrays;

/**
 * Fills one template and writes it out: Example <DocumentType> <output folder> <project name>
 */
public class Example
{
    public static void main(String[] args)
    {
        // valueOf throws IllegalArgumentException for a name that is not a constant, and a missing
        // argument throws ArrayIndexOutOfBoundsException; no usage text is printed.
        DocumentType documentType = DocumentType.valueOf(args[0]);
        File outputFolder = new File(args[1]);
        // The boolean result is ignored, so an already existing folder is accepted.
        outputFolder.mkdirs();
        String projectName = args[2];

        // The constant's own name becomes the document name, which the tests expect as the output
        // file name, e.g. SpecTemplate2004 gives SpecTemplate2004.odt.
        Document document = documentType.getDocument(documentType.name());
        document.getPlaceholders().replace("ProjectName", projectName);
        document.getConditionals().apply("Optional", true);

        // The cast assumes the template under this name is a table; anything else throws
        // ClassCastException.
        TableTemplate tableTemplate = (TableTemplate) document.getTemplates().getTemplate("table template");
        document.addFragment(tableTemplate.createTable(Arrays.asList(
            new String[] { "Project", projectName },
            new String[] { "Template", documentType.getTemplateFileName() })));

        ListTemplate listTemplate = (ListTemplate) document.getTemplates().getTemplate("List 1");
        document.addFragment(listTemplate.createList(Arrays.asList("First item", "Second item")));

        System.out.println(Writer.writeOut(document, outputFolder).getPath());
    }
}
