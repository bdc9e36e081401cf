/*
 * Parses one named entry of a template archive into a JDOM tree when constructed and keeps that
 * tree, so every later lookup and edit works on the same in-memory copy. Subclasses pick the entry
 * name and the branch to search, and namespaces are resolved by prefix on the root element.
 */
package com.java.ctrlspecbuilder.odt.document.updateentries;

import com.controlj.green.common.foundation.serialize.ZipStreamDataInputter;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.input.SAXBuilder;

/**
 * One XML entry of the template, parsed once when built. Writer writes this tree out in place of
 * the template's entry.
 */
public abstract class UpdateEntry
{
    private String name;
    private org.jdom.Document document;

    protected UpdateEntry(ZipStreamDataInputter templateZipInputter, String name)
    {
        this.name = name;

        try
        {
            // The checked parse and I/O exceptions, including the missing-entry error, all become
            // one RuntimeException that keeps the message but not the cause.
            document = new SAXBuilder().build(templateZipInputter.getInputStream(name).inputStream);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Template entry '" + name + "' can't be read: " + e.getMessage());
        }
    }

    public String getName()
    {
        return name;
    }

    public org.jdom.Document getDocument()
    {
        return document;
    }

    /**
     * The namespace that the root element declares under this prefix, or null.
     */
    public Namespace getNamespace(String prefix)
    {
        // Only the root element is searched, so a prefix declared only on an inner element gives
        // null.
        return document.getRootElement().getNamespace(prefix);
    }

    /**
     * The element under which placeholders, conditionals, sections and templates are looked for.
     */
    public abstract Element getUpdateBranch();
}
