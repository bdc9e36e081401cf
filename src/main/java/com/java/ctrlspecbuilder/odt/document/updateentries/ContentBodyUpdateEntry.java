/*
 * Loads content.xml through the base constructor and, on every call, walks from the root to
 * office:body and then to office:text; if either is missing, getUpdateBranch throws
 * NullPointerException.
 */
package com.java.ctrlspecbuilder.odt.document.updateentries;

import com.controlj.green.common.foundation.serialize.ZipStreamDataInputter;

import org.jdom.Element;
import org.jdom.Namespace;

/**
 * content.xml, whose update branch is office:body/office:text.
 */
public class ContentBodyUpdateEntry extends UpdateEntry
{
    public ContentBodyUpdateEntry(ZipStreamDataInputter templateZipInputter)
    {
        super(templateZipInputter, "content.xml");
    }

    public Element getUpdateBranch()
    {
        Namespace officeNamespace = getNamespace("office");
        return getDocument().getRootElement().getChild("body", officeNamespace).getChild("text", officeNamespace);
    }
}
