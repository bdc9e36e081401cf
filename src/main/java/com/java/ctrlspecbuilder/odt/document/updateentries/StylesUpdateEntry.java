/*
 * Loads styles.xml and, on every call, returns the root's office:master-styles child, or null if
 * there is none; the master pages that PageStyles reads sit directly under it.
 */
package com.java.ctrlspecbuilder.odt.document.updateentries;

import com.controlj.green.common.foundation.serialize.ZipStreamDataInputter;

import org.jdom.Element;

/**
 * styles.xml, whose update branch is office:master-styles, where the page styles with their
 * headers and footers are.
 */
public class StylesUpdateEntry extends UpdateEntry
{
    public StylesUpdateEntry(ZipStreamDataInputter templateZipInputter)
    {
        super(templateZipInputter, "styles.xml");
    }

    public Element getUpdateBranch()
    {
        return getDocument().getRootElement().getChild("master-styles", getNamespace("office"));
    }
}
