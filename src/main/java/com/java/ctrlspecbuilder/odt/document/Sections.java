/*
 * Indexes every text:section under the content body by text:name, nested sections included, so
 * that a caller can detach a whole named section before the document is written.
 */
package com.java.ctrlspecbuilder.odt.document;

import com.java.ctrlspecbuilder.odt.document.updateentries.UpdateEntry;

import java.util.HashMap;
import java.util.Iterator;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.filter.ElementFilter;

//<text:section text:name="Notes">...</text:section>
public class Sections
{
    /**
     * Keyed by text:name, nested sections included. The Templates section is already gone when
     * this is built.
     */
    private HashMap<String, Element> sectionsMap = new HashMap<String, Element>();

    public Sections(UpdateEntry updateEntry)
    {
        Namespace textNamespace = updateEntry.getNamespace("text");
        Iterator descendants = updateEntry.getUpdateBranch().getDescendants(new ElementFilter("section", textNamespace));

        while (descendants.hasNext())
        {
            Element sectionElement = (Element) descendants.next();
            // A repeated name keeps the last section found in document order, so only that one can
            // be removed by name.
            sectionsMap.put(sectionElement.getAttributeValue("name", textNamespace), sectionElement);
        }
    }

    /**
     * Detaches the section with all that it holds.
     */
    public void remove(String name)
    {
        // Removing an outer section leaves its nested sections in the map; removing one of them
        // later only detaches it from the already detached outer element, which changes nothing
        // that is written.
        Element sectionElement = sectionsMap.remove(name);
        if (sectionElement == null)
            throw new RuntimeException("Section name '" + name + "' doesn't exist!");

        sectionElement.detach();
    }
}
