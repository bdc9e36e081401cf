/*
 * Finds every text:placeholder element under the update branches of the given entries and files it
 * under its displayed name. On replace, each such element is swapped for a plain text node holding
 * the value. The placeholder element itself is dropped, so the written file shows only the value
 * in the surrounding paragraph.
 */
package com.java.ctrlspecbuilder.odt.document;

import com.java.ctrlspecbuilder.odt.document.updateentries.UpdateEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.jdom.Text;
import org.jdom.filter.ElementFilter;

//<text:placeholder text:placeholder-type="text">&lt;ProjectName&gt;</text:placeholder>
public class Placeholders
{
    /**
     * Keyed by the placeholder's text without its enclosing < and >. Several placeholders may share
     * a name, in the body and in headers and footers alike.
     */
    private HashMap<String, List<Element>> placeholdersMap = new HashMap<String, List<Element>>();

    public Placeholders(List<UpdateEntry> updateEntries)
    {
        for (UpdateEntry updateEntry : updateEntries)
            extractPlaceholders(updateEntry);
    }

    private void extractPlaceholders(UpdateEntry updateEntry)
    {
        // The text namespace is looked up per entry from that entry's own root.
        ElementFilter placeholderFilter = new ElementFilter("placeholder", updateEntry.getNamespace("text"));
        Iterator descendants = updateEntry.getUpdateBranch().getDescendants(placeholderFilter);

        while (descendants.hasNext())
        {
            Element placeholderElement = (Element) descendants.next();
            String text = placeholderElement.getText();
            // Drops the first and last character, e.g. "<ProjectName>" gives "ProjectName"; the
            // characters are not checked, and text shorter than two characters makes substring
            // throw StringIndexOutOfBoundsException while the object is built.
            String name = text.substring(1, text.length() - 1);

            if (!placeholdersMap.containsKey(name))
                placeholdersMap.put(name, new ArrayList<Element>());
            placeholdersMap.get(name).add(placeholderElement);
        }
    }

    /**
     * Puts the value as plain text in place of each placeholder of that name. The placeholders are
     * then gone, so the same name can't be replaced twice.
     */
    public void replace(String name, String value)
    {
        List<Element> placeholderElements = placeholdersMap.remove(name);
        if (placeholderElements == null)
            throw new RuntimeException("Placeholder name '" + name + "' doesn't exist!");

        // Placeholders of one name are replaced in the order found, across all entries, in one
        // call.
        for (Element placeholderElement : placeholderElements)
        {
            Element parentElement = placeholderElement.getParentElement();
            // setContent(index, child) replaces the child at that index, so the value sits exactly
            // where the placeholder was, between its neighbours; the index is looked up per
            // element, so several placeholders in one paragraph are each found where they are at
            // that moment.
            parentElement.setContent(parentElement.indexOf(placeholderElement), new Text(value));
        }
    }
}
