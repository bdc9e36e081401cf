/*
 * Gathers every text:hidden-paragraph marker under the update branches of the given entries and
 * groups them by marker name, so that one call settles every marker of a name with a boolean.
 * Building the map only reads the tree; the changes happen when apply hands the condition to each
 * marker's own apply. A name found in several entries is grouped across all of them, so one call
 * reaches every entry.
 */
package com.java.ctrlspecbuilder.odt.document;

import com.java.ctrlspecbuilder.odt.document.fragment.conditional.ConditionalBase;
import com.java.ctrlspecbuilder.odt.document.fragment.conditional.HiddenParagraph;
import com.java.ctrlspecbuilder.odt.document.updateentries.UpdateEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.filter.ElementFilter;

//<text:p><text:hidden-paragraph text:name="X" text:condition="false"/>...</text:p>
public class Conditionals
{
    /**
     * Keyed by text:name; several markers may share a name.
     */
    private HashMap<String, List<ConditionalBase>> conditionalsMap = new HashMap<String, List<ConditionalBase>>();

    /**
     * Entries are scanned in list order, so markers of one name keep that order across entries.
     */
    public Conditionals(List<UpdateEntry> updateEntries)
    {
        for (UpdateEntry updateEntry : updateEntries)
            extractHiddenParagraphs(updateEntry);
    }

    private void extractHiddenParagraphs(UpdateEntry updateEntry)
    {
        Namespace textNamespace = updateEntry.getNamespace("text");
        Iterator descendants = updateEntry.getUpdateBranch().getDescendants(new ElementFilter("hidden-paragraph", textNamespace));
        // Collected first, because applying a marker would change the tree under the iterator.
        while (descendants.hasNext())
        {
            Element hiddenParagraphElement = (Element) descendants.next();
            // A marker without text:name is stored under the null key, which HashMap allows, so
            // only apply(null, ...) reaches it.
            String name = hiddenParagraphElement.getAttributeValue("name", textNamespace);

            if (!conditionalsMap.containsKey(name))
                conditionalsMap.put(name, new ArrayList<ConditionalBase>());
            conditionalsMap.get(name).add(new HiddenParagraph(hiddenParagraphElement));
        }
    }

    /**
     * Applies every marker of that name. The markers are then gone, so a name applies once.
     */
    public void apply(String name, boolean condition)
    {
        // Using remove rather than get makes a repeated name fail with the same error as an
        // unknown one.
        List<ConditionalBase> conditionals = conditionalsMap.remove(name);
        if (conditionals == null)
            throw new RuntimeException("Conditional name '" + name + "' doesn't exist!");

        // Markers are applied in the order they were found in the tree.
        for (ConditionalBase conditional : conditionals)
            conditional.apply(condition);
    }
}
