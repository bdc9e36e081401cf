/*
 * Builds one output document from a template. It opens the template's zip, wraps its content and
 * styles entries as two UpdateEntry objects, and hands these to the helpers that edit them.
 * Placeholders and Conditionals work on both entries, Templates and Sections on content only, and
 * PageStyles on styles only, so all their edits land in the same two in-memory trees. Writer later
 * asks isUpdateEntry and getUpdateEntry which zip entries to replace with those trees.
 */
package com.java.ctrlspecbuilder.odt.document;

import com.controlj.green.common.foundation.serialize.ZipStreamDataInputter;
import com.java.ctrlspecbuilder.odt.document.fragment.Fragment;
import com.java.ctrlspecbuilder.odt.document.updateentries.ContentBodyUpdateEntry;
import com.java.ctrlspecbuilder.odt.document.updateentries.StylesUpdateEntry;
import com.java.ctrlspecbuilder.odt.document.updateentries.UpdateEntry;

import java.util.Arrays;
import java.util.zip.ZipEntry;

import org.jdom.Element;
import org.jdom.Namespace;

public class Document
{
    private String name;
    private ZipStreamDataInputter templateZipFileInputter;

    private UpdateEntry contentUpdateEntry;
    private UpdateEntry stylesUpdateEntry;

    private Placeholders placeholders;
    private Templates templates;
    private Sections sections;
    private Conditionals conditionals;
    private PageStyles pageStyles;

    public Document(String name, DocumentTemplate documentTemplate)
    {
        this.name = name;
        initialize(documentTemplate);
    }

    private void initialize(DocumentTemplate documentTemplate)
    {
        templateZipFileInputter = documentTemplate.getDocumentTemplateZipInputter();

        // Must run before the helpers below are built, since each helper is handed these fields;
        // building a helper first would pass it null.
        initUpdateEntries();

        placeholders = new Placeholders(Arrays.asList(contentUpdateEntry, stylesUpdateEntry));
        // Creating Templates detaches the template section from the content tree, so templates
        // never reach the written file.
        templates = new Templates(contentUpdateEntry);
        sections = new Sections(contentUpdateEntry);
        conditionals = new Conditionals(Arrays.asList(contentUpdateEntry, stylesUpdateEntry));
        pageStyles = new PageStyles(stylesUpdateEntry);
    }

    private void initUpdateEntries()
    {
        contentUpdateEntry = new ContentBodyUpdateEntry(templateZipFileInputter);
        stylesUpdateEntry = new StylesUpdateEntry(templateZipFileInputter);
    }

    public String getName()
    {
        return name;
    }

    public ZipStreamDataInputter getTemplateZipFileInputter()
    {
        return templateZipFileInputter;
    }

    public boolean isUpdateEntry(String entryName)
    {
        return contentUpdateEntry.getName().equals(entryName) || stylesUpdateEntry.getName().equals(entryName);
    }

    public UpdateEntry getUpdateEntry(ZipEntry zipEntry)
    {
        return getUpdateEntry(zipEntry.getName());
    }

    /**
     * Matches the exact zip entry name against the two entries and returns null for any other
     * name, so callers test isUpdateEntry first.
     */
    public UpdateEntry getUpdateEntry(String entryName)
    {
        if (entryName.equals(contentUpdateEntry.getName()))
            return contentUpdateEntry;

        if (entryName.equals(stylesUpdateEntry.getName()))
            return stylesUpdateEntry;

        return null;
    }

    public Templates getTemplates()
    {
        return templates;
    }

    public Placeholders getPlaceholders()
    {
        return placeholders;
    }

    public PageStyles getPageStyles()
    {
        return pageStyles;
    }

    public Conditionals getConditionals()
    {
        return conditionals;
    }

    public Sections getSections()
    {
        return sections;
    }

    public void addFragment(Fragment fragment)
    {
        // Appends the fragment's node as the last child of office:text, so fragments appear in the
        // order they are added.
        Element bodyTextNode = getContentBodyTextNode(contentUpdateEntry);
        bodyTextNode.addContent(fragment.getNode());
    }

    //protected methods
    protected static Element getContentBodyNode(UpdateEntry updateEntry)
    {
        org.jdom.Document contentDom = updateEntry.getDocument();
        Element rootElement = contentDom.getRootElement();
        // Looks up the namespace bound to the office prefix on the root; the result is null when
        // the root has no office:body child.
        Namespace officeNamespace = rootElement.getNamespace("office");
        return rootElement.getChild("body", officeNamespace);
    }

    protected static Element getContentBodyTextNode(UpdateEntry updateEntry)
    {
        Element bodyNode = getContentBodyNode(updateEntry);
        Namespace officeNamespace = bodyNode.getNamespace("office");
        return bodyNode.getChild("text", officeNamespace);
    }
}
