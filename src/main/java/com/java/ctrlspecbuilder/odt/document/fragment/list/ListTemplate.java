/*
 * Builds a list fragment by cloning the stored text:list and removing its items. It then adds one
 * item per string, each cloned from the first item with its paragraph text set to the string. Only
 * clones are changed, so one template can build any number of lists.
 */
package com.java.ctrlspecbuilder.odt.document.fragment.list;

import com.java.ctrlspecbuilder.odt.document.fragment.Fragment;
import com.java.ctrlspecbuilder.odt.document.templates.Template;

import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;

//<text:list text:style-name="List 1">
//  <text:list-item><text:p/></text:list-item>
//</text:list>
public class ListTemplate extends Template
{
    public ListTemplate(Element listNode)
    {
        super(listNode);
    }

    /**
     * Lists have no name of their own, so Templates keys them by their list style.
     */
    public String getName()
    {
        // The attribute is read in the list element's own namespace, which for text:list is the
        // text namespace.
        return templateNode.getAttributeValue("style-name", templateNode.getNamespace());
    }

    /**
     * Each item is made from the template's first list item; the template's own items are left out.
     */
    public Fragment createList(List<String> items)
    {
        Element listNode = (Element) templateNode.clone();
        Namespace textNamespace = listNode.getNamespace();
        // Read before the items are removed; a template with no text:list-item leaves this null,
        // so any non-empty item list throws NullPointerException, while an empty one gives an
        // empty list.
        Element itemTemplate = listNode.getChild("list-item", textNamespace);
        listNode.removeChildren("list-item", textNamespace);

        for (String item : items)
        {
            Element listItemNode = (Element) itemTemplate.clone();
            // setText replaces everything in the item's first text:p; e.g. ["First item", "Second
            // item"] gives two text:list-item elements in that order, and an item without text:p
            // throws NullPointerException.
            listItemNode.getChild("p", textNamespace).setText(item);
            listNode.addContent(listItemNode);
        }

        return new Fragment(listNode);
    }
}
