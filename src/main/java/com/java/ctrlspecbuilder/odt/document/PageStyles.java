/*
 * Indexes the style:master-page elements under the styles entry's update branch by style:name and
 * hands out the live element for a name, so that a caller's edits to its headers and footers go
 * into the written file.
 */
package com.java.ctrlspecbuilder.odt.document;

import com.java.ctrlspecbuilder.odt.document.updateentries.UpdateEntry;

import java.util.HashMap;

import org.jdom.Element;
import org.jdom.Namespace;

//<office:master-styles>
//  <style:master-page style:name="Standard"><style:header>...</style:header></style:master-page>
//</office:master-styles>
public class PageStyles
{
    private HashMap<String, Element> pageStylesMap = new HashMap<String, Element>();

    public PageStyles(UpdateEntry updateEntry)
    {
        Namespace styleNamespace = updateEntry.getNamespace("style");

        // getChildren looks one level down only, so master pages nested deeper are not indexed; a
        // repeated name keeps the last element found.
        for (Object child : updateEntry.getUpdateBranch().getChildren("master-page", styleNamespace))
        {
            Element masterPageElement = (Element) child;
            pageStylesMap.put(masterPageElement.getAttributeValue("name", styleNamespace), masterPageElement);
        }
    }

    /**
     * The page style's element itself, so that changes to it are written out.
     */
    public Element getPageStyle(String name)
    {
        Element masterPageElement = pageStylesMap.get(name);
        if (masterPageElement == null)
            throw new RuntimeException("Page style name '" + name + "' doesn't exist!");

        return masterPageElement;
    }
}
